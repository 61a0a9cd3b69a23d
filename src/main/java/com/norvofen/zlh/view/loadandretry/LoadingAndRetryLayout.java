/*
 * Wraps one content view in a FrameLayout and keeps the three state views as its other children.
 * show makes exactly one child visible and hides every other, so the children act as mutually
 * exclusive states.
 */
package com.norvofen.zlh.view.loadandretry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The frame around a content view, with its loading, retry and empty views; shows one of the four.
 */
public class LoadingAndRetryLayout extends FrameLayout {
    View contentView;
    View loadingView;
    View retryView;
    View emptyView;

    public LoadingAndRetryLayout(Context context) {
        super(context);
    }

    /**
     * Inflates with this frame as parent so the layout's own params are honoured, then attaches it
     * separately; the child keeps whatever visibility its layout gives it until show runs.
     */
    View add(int layoutId) {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(view);
        return view;
    }

    /**
     * Children that are not shown become GONE, not INVISIBLE, so they take no space; passing null
     * hides every child.
     */
    void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Replaces the empty view by the given layout.
     */
    public View setEmptyView(int layoutId) {
        // Remembers whether the old empty view was on screen, so the swap keeps the current
        // visible state.
        boolean shown = emptyView != null && emptyView.getVisibility() == View.VISIBLE;
        if (emptyView != null) {
            removeView(emptyView);
        }
        emptyView = add(layoutId);
        emptyView.setVisibility(shown ? View.VISIBLE : View.GONE);
        return emptyView;
    }
}
