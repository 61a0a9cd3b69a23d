/*
 * Adds nothing of its own: the constructor passes the listener to AddFileInfoViewBinder, which
 * does all the binding.
 */
package com.norvofen.zlh.view.binder.Resume;

import android.view.View;

/**
 * File row of the upload picker; it looks and behaves like AddFileInfoViewBinder, passing the
 * file path as the clicked view's tag.
 */
public class LocalFileViewBinderViewBinder extends AddFileInfoViewBinder {

    public LocalFileViewBinderViewBinder(View.OnClickListener listener) {
        super(listener);
    }
}
