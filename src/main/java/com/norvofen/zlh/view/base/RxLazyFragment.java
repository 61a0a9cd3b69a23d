/*
 * Inflates the layout named by getLayoutResId without attaching it to the container. Once the
 * fragment's view exists, it passes the saved state to finishCreateView so a subclass can find and
 * set up its views.
 */
package com.norvofen.zlh.view.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * A fragment that shows getLayoutResId, then finishCreateView sets it up.
 */
public abstract class RxLazyFragment extends RxFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        finishCreateView(savedInstanceState);
    }

    public abstract int getLayoutResId();

    public abstract void finishCreateView(Bundle state);
}
