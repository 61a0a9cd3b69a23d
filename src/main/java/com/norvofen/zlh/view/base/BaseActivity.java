/*
 * Fixes the order of screen setup in onCreate, so subclasses only fill in hooks. The progress
 * dialog and the window flag come first, then beforeInit, the layout, initView and
 * processNetworkData.
 */
package com.norvofen.zlh.view.base;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base of the screens: beforeInit reads the extras, the layout is shown (unless its id is 0, for a
 * screen that shows its own binding), then initView, then processNetworkData loads the data.
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    /**
     * Taken from the runtime class, so each subclass gets its own name.
     */
    protected final String TAG = getClass().getSimpleName();
    public MaterialDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before any hook runs, so initView and processNetworkData can show it.
        progressDialog = new MaterialDialog.Builder(this).content("加载中").progress(true, 0).build();
        if (translucentStatusBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        beforeInit();
        if (getContentViewLayoutID() != 0) {
            setContentView(getContentViewLayoutID());
        }
        initView(savedInstanceState);
        // Runs on every creation, including recreation after rotation, so the data loads again
        // each time.
        processNetworkData();
    }

    /**
     * Runs before setContentView, so views do not exist yet at this point.
     */
    protected void beforeInit() {
    }

    /**
     * Whether the screen draws under the status bar.
     */
    protected boolean translucentStatusBar() {
        return false;
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initView(Bundle savedInstanceState);

    protected void processNetworkData() {
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
