/*
 * Subclasses must supply retry wiring; empty-view wiring is optional and does nothing by default.
 */
package com.norvofen.zlh.view.loadandretry;

import android.view.View;

/**
 * Sets up the retry view when it is first shown, and the empty view each time it is shown.
 */
public abstract class OnLoadingAndRetryListener {
    public abstract void setRetryEvent(View retryView);

    public void setEmptyEvent(View emptyView) {
    }
}
