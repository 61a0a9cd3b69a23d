/*
 * Holds the fragment lifecycle provider that subclass view models receive through their
 * constructors and expose via getProvider.
 */
package com.norvofen.zlh.viewmodel.fragment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

public class BaseFragmentModel {

    private LifecycleProvider<FragmentEvent> provider;

    public BaseFragmentModel(LifecycleProvider<FragmentEvent> provider) {
        this.provider = provider;
    }

    public LifecycleProvider<FragmentEvent> getProvider() {
        return provider;
    }

    /**
     * The default returns null, so callers must handle a null list unless a subclass overrides it.
     */
    protected List initData() {return null;};

}
