/*
 * Builds the subclass view, wraps it in a FrameLayout, and once the view exists hands it to
 * LoadingAndRetryManager. The manager's retry view is wired to show loading and call setData
 * again. The lifecycle fixes the order: onCreateView sets rootView, onViewCreated creates
 * mLoadingAndRetryManager, then onActivityCreated runs the first setData. So setData may use both
 * rootView and the manager.
 */
package com.norvofen.zlh.view.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norvofen.zlh.view.loadandretry.LoadingAndRetryManager;
import com.norvofen.zlh.view.loadandretry.OnLoadingAndRetryListener;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base of the fragments that show loading, retry and empty states around their view; setData loads
 * the data, and a tap on the retry view loads it again.
 */
public abstract class BaseLayoutFragment extends RxFragment {
    protected final String TAG = getClass().getSimpleName();
    protected View rootView;
    protected MaterialDialog progressDialog;
    protected LoadingAndRetryManager mLoadingAndRetryManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built before initView so both initView and setData can use it. A new one is made each
        // time the view is recreated.
        progressDialog = new MaterialDialog.Builder(getActivity()).content("加载中").progress(true, 0).build();
        rootView = initView(inflater, container);
        // The frame, not rootView, goes back to the fragment manager, so rootView already sits in
        // a parent owned here when LoadingAndRetryManager receives it.
        FrameLayout frame = new FrameLayout(getActivity());
        frame.addView(rootView);
        return frame;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(rootView, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Loading is shown first, then setData runs the same load that
                        // onActivityCreated started the first time.
                        mLoadingAndRetryManager.showLoading();
                        setData();
                    }
                });
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setData();
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container);

    protected void setData() {
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
