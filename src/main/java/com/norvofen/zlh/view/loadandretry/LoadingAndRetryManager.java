/*
 * Moves an existing content view into a LoadingAndRetryLayout that takes its slot in the parent,
 * then switches the frame between content, loading, retry and empty. Each state view is inflated
 * lazily from the static layout ids on its first show and is then reused, so those ids must be set
 * before any show call. The optional listener receives the retry and empty views so it can attach
 * handlers to them.
 */
package com.norvofen.zlh.view.loadandretry;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts a content view in a frame with a loading, a retry and an empty view, and shows one of the four.
 */
public class LoadingAndRetryManager {
    /**
     * Shared by all managers; each id is read only when its state view is first inflated.
     */
    public static int BASE_LOADING_LAYOUT_ID;
    public static int BASE_RETRY_LAYOUT_ID;
    public static int BASE_EMPTY_LAYOUT_ID;

    public final LoadingAndRetryLayout mLoadingAndRetryLayout;
    private final OnLoadingAndRetryListener listener;

    /**
     * @param target an Activity, a Fragment whose view is in its container, or a view in a parent
     */
    public static LoadingAndRetryManager generate(Object target, OnLoadingAndRetryListener listener) {
        View content;
        if (target instanceof Activity) {
            // For an Activity the wrapped view is the first child of the window's content frame,
            // the root of the layout given to setContentView.
            content = ((ViewGroup) ((Activity) target).findViewById(android.R.id.content)).getChildAt(0);
        } else if (target instanceof Fragment) {
            // getView is null before the fragment's view exists, and the constructor needs a
            // non-null view that already has a parent.
            content = ((Fragment) target).getView();
        } else {
            content = (View) target;
        }
        return new LoadingAndRetryManager(content, listener);
    }

    private LoadingAndRetryManager(View content, OnLoadingAndRetryListener listener) {
        this.listener = listener;
        LoadingAndRetryLayout frame = new LoadingAndRetryLayout(content.getContext());
        mLoadingAndRetryLayout = frame;
        frame.contentView = content;
        // The frame takes over the content's slot with the same index and original layout params,
        // while the content fills the frame with MATCH_PARENT; the content is removed first
        // because a view can have only one parent.
        ViewGroup parent = (ViewGroup) content.getParent();
        ViewGroup.LayoutParams params = content.getLayoutParams();
        int index = parent.indexOfChild(content);
        parent.removeView(content);
        frame.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(frame, index, params);
    }

    public void showLoading() {
        LoadingAndRetryLayout layout = mLoadingAndRetryLayout;
        if (layout.loadingView == null) {
            layout.loadingView = layout.add(BASE_LOADING_LAYOUT_ID);
        }
        layout.show(layout.loadingView);
    }

    public void showRetry() {
        LoadingAndRetryLayout layout = mLoadingAndRetryLayout;
        if (layout.retryView == null) {
            layout.retryView = layout.add(BASE_RETRY_LAYOUT_ID);
            // The listener sees the retry view only once, because the view is created only once
            // and later calls reuse it.
            if (listener != null) {
                listener.setRetryEvent(layout.retryView);
            }
        }
        layout.show(layout.retryView);
    }

    public void showEmpty() {
        LoadingAndRetryLayout layout = mLoadingAndRetryLayout;
        if (layout.emptyView == null) {
            layout.emptyView = layout.add(BASE_EMPTY_LAYOUT_ID);
        }
        // Unlike retry, the empty view goes to the listener on every call, so handlers set there
        // are applied again each time.
        if (listener != null) {
            listener.setEmptyEvent(layout.emptyView);
        }
        layout.show(layout.emptyView);
    }

    public void showContent() {
        // State views are only hidden and stay attached for the next show call.
        mLoadingAndRetryLayout.show(mLoadingAndRetryLayout.contentView);
    }
}
