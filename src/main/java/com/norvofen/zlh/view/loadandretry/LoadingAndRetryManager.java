package com.norvofen.zlh.view.loadandretry;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Puts a content view in a frame with a loading, a retry and an empty view, and shows one of the four.
 */
public class LoadingAndRetryManager {
    public static int BASE_LOADING_LAYOUT_ID;
    public static int BASE_RETRY_LAYOUT_ID;
    public static int BASE_EMPTY_LAYOUT_ID;

    private final FrameLayout frame;
    private final View content;
    private final OnLoadingAndRetryListener listener;
    private View loadingView;
    private View retryView;
    private View emptyView;

    /**
     * @param target an Activity, a Fragment whose view is in its container, or a view in a parent
     */
    public static LoadingAndRetryManager generate(Object target, OnLoadingAndRetryListener listener) {
        View content;
        if (target instanceof Activity) {
            content = ((ViewGroup) ((Activity) target).findViewById(android.R.id.content)).getChildAt(0);
        } else if (target instanceof Fragment) {
            content = ((Fragment) target).getView();
        } else {
            content = (View) target;
        }
        return new LoadingAndRetryManager(content, listener);
    }

    private LoadingAndRetryManager(View content, OnLoadingAndRetryListener listener) {
        this.content = content;
        this.listener = listener;
        frame = new FrameLayout(content.getContext());
        ViewGroup parent = (ViewGroup) content.getParent();
        ViewGroup.LayoutParams params = content.getLayoutParams();
        int index = parent.indexOfChild(content);
        parent.removeView(content);
        frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(frame, index, params);
    }

    private View add(int layoutId) {
        View view = LayoutInflater.from(frame.getContext()).inflate(layoutId, frame, false);
        frame.addView(view);
        return view;
    }

    private void show(View shown) {
        for (int i = 0; i < frame.getChildCount(); i++) {
            View child = frame.getChildAt(i);
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = add(BASE_LOADING_LAYOUT_ID);
        }
        show(loadingView);
    }

    public void showRetry() {
        if (retryView == null) {
            retryView = add(BASE_RETRY_LAYOUT_ID);
            if (listener != null) {
                listener.setRetryEvent(retryView);
            }
        }
        show(retryView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = add(BASE_EMPTY_LAYOUT_ID);
            if (listener != null) {
                listener.setEmptyEvent(emptyView);
            }
        }
        show(emptyView);
    }

    public void showContent() {
        show(content);
    }
}
