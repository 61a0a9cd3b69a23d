package com.norvofen.zlh.view.loadandretry;

import android.view.View;

/**
 * Sets up the retry and empty views when they are first shown.
 */
public abstract class OnLoadingAndRetryListener {
    public abstract void setRetryEvent(View retryView);

    public void setEmptyEvent(View emptyView) {
    }
}
