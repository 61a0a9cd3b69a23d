/*
 * Base for fragments whose view a subclass builds. onCreateView makes an indeterminate progress
 * dialog first, then gets the view from initView, then calls processNetworkData, and returns the
 * view last.
 */
package com.norvofen.zlh.view.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base of the fragments: initView makes the view, then processNetworkData loads the data.
 */
public abstract class BaseFragment extends RxFragment {
    protected final String TAG = getClass().getSimpleName();
    protected MaterialDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built before initView so both initView and processNetworkData can show or dismiss it. A
        // new dialog is made each time the view is created.
        progressDialog = new MaterialDialog.Builder(getActivity()).content("加载中").progress(true, 0).build();
        View view = initView(inflater, container);
        // Runs before the view is returned and attached, so it can reach only views found inside
        // the one initView returned.
        processNetworkData();
        return view;
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container);

    protected void processNetworkData() {
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
