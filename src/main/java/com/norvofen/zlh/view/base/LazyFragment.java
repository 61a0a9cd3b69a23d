/*
 * Returns an empty FrameLayout at once and defers the real content until init runs. That happens
 * either right in onCreateView or on the first setUserVisibleHint(true) after the frame exists.
 * isInit gates the lazy hooks, so onResumeLazy, onPauseLazy and onDestroyViewLazy run only once
 * content was built. onDestroyView resets the flag, so a recreated view goes lazy again.
 */
package com.norvofen.zlh.view.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * A fragment that makes its view only when it is first shown, unless its arguments say
 * "intent_boolean_lazyLoad" false. Subclasses build the view in onCreateViewLazy with setContentView.
 */
public abstract class LazyFragment extends RxFragment {
    protected final String TAG = getClass().getSimpleName();
    protected LayoutInflater inflater;
    protected ViewGroup container;
    protected View contentView;
    protected MaterialDialog progressDialog;
    private FrameLayout layout;
    private Bundle savedState;
    private boolean isInit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        savedState = savedInstanceState;
        progressDialog = new MaterialDialog.Builder(getActivity()).content("加载中").progress(true, 0).build();
        layout = new FrameLayout(getActivity());
        // Missing arguments or a missing key both count as lazy. Only an explicit false builds the
        // content at once.
        boolean lazyLoad = getArguments() == null || getArguments().getBoolean("intent_boolean_lazyLoad", true);
        // A fragment that is already visible when its view is made is built here, because no later
        // hint change would trigger it.
        if (!lazyLoad || getUserVisibleHint()) {
            init();
        }
        return layout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // layout is null before onCreateView and after onDestroyView. A hint that arrives then is
        // picked up by the visibility check in onCreateView instead.
        if (isVisibleToUser && !isInit && layout != null) {
            init();
            // onResume has already run while isInit was false, so the resume hook is delivered
            // here instead.
            if (isResumed()) {
                onResumeLazy();
            }
        }
    }

    private void init() {
        isInit = true;
        onCreateViewLazy(savedState);
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    protected void onDestroyViewLazy() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) {
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInit) {
            onPauseLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isInit) {
            onDestroyViewLazy();
        }
        // Cleared so the next onCreateView starts over with an empty frame and a fresh init.
        isInit = false;
        layout = null;
    }

    public void setContentView(int layoutResID) {
        // Needs the inflater and layout saved in onCreateView, so it works only from
        // onCreateViewLazy onward.
        setContentView(inflater.inflate(layoutResID, layout, false));
    }

    public void setContentView(View view) {
        contentView = view;
        layout.removeAllViews();
        layout.addView(view);
    }

    public View getContentView() {
        return contentView;
    }

    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public Context getApplicationContext() {
        return getActivity().getApplicationContext();
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
