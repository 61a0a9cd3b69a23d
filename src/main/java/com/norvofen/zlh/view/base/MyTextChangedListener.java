/*
 * Leaves beforeTextChanged and afterTextChanged empty, so a subclass implements only
 * onTextChanged, which stays abstract.
 */
package com.norvofen.zlh.view.base;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher for those who only need onTextChanged.
 */
public abstract class MyTextChangedListener implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
