/*
 * Holds the optional click and after-draw listeners of one highlight; both setters return the same
 * object so calls can be chained, and either field may stay null when its setter is never called.
 */
package com.norvofen.zlh.view.guide.model;

import android.view.View;

import com.norvofen.zlh.view.guide.listener.OnHighlightDrewListener;

/**
 * Extras of one highlight: a click listener for taps inside it and a callback after it is drawn.
 */
public class HighlightOptions {
    public View.OnClickListener onClickListener;
    public OnHighlightDrewListener onHighlightDrewListener;

    public HighlightOptions setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
        return this;
    }

    public HighlightOptions setOnHighlightDrewListener(OnHighlightDrewListener listener) {
        onHighlightDrewListener = listener;
        return this;
    }
}
