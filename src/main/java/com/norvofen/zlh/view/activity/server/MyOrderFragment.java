/*
 * Fragment whose newInstance packs a tab index and a lazy-load flag into its arguments.
 * finishCreateView reads the index back into a field, and the layout comes from fragment_my_order.
 */
package com.norvofen.zlh.view.activity.server;

import android.os.Bundle;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.RxLazyFragment;

public class MyOrderFragment extends RxLazyFragment{

    private int index;

    public static MyOrderFragment newInstance(int index,boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putInt("INTENT_INT_INDEX", index);
        args.putBoolean("intent_boolean_lazyLoad",isLazyLoad);
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my_order;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // This works only for a fragment made through newInstance; otherwise getArguments()
        // returns null here.
        index = getArguments().getInt("INTENT_INT_INDEX");
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
