/*
 * Gives activity view models a shared lifecycle provider and a log tag.
 */
package com.norvofen.zlh.viewmodel.activity;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Holds the activity's lifecycle provider so subclasses can bind their requests to activity
 * events.
 */
public class BaseViewModel {
    /**
     * getClass resolves at runtime, so a subclass logs under its own name, such as
     * TablesViewModel.
     */
    protected final String TAG = getClass().getSimpleName();

    private LifecycleProvider<ActivityEvent> provider;

    public BaseViewModel(LifecycleProvider<ActivityEvent> provider) {
        this.provider = provider;
    }

    public LifecycleProvider<ActivityEvent> getProvider() {
        return provider;
    }
}
