/*
 * A lazily loaded fragment with no content of its own; newInstance only stores the tab index and
 * the lazy-load flag in its arguments.
 */
package com.norvofen.zlh.view.fragment;

import android.os.Bundle;

import com.norvofen.zlh.view.base.LazyFragment;

public class TestFragment extends LazyFragment {

    public static TestFragment newInstance(int tabIndex, boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putInt("index", tabIndex);
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        TestFragment fragment = new TestFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
