/*
 * View model for the main fragment. It takes a lifecycle provider and the generated binding, sets
 * itself as that binding's variable, and exposes observable flags and an error message for layout
 * expressions to read.
 */
package com.norvofen.zlh.viewmodel.fragment;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.databinding.FragmentMainBinding;

public class MainFragmentModel extends BaseFragmentModel {
    public static final long RECENT_TAG_STICKY = 1;
    public FragmentMainBinding mBinding;
    public ObservableBoolean isCertification = new ObservableBoolean();
    public final ObservableBoolean isShowLoading = new ObservableBoolean();
    public final ObservableField<String> errorMessage = new ObservableField<>();
    public final ObservableBoolean msgIsLoaded = new ObservableBoolean();

    public MainFragmentModel(LifecycleProvider<FragmentEvent> provider, FragmentMainBinding mainBinding) {
        super(provider);
        mBinding = mainBinding;
        // From here on, the layout's expressions resolve against this model's observable fields.
        mBinding.setMainFragmentModel(this);
        // Certification starts true, while the other flags keep ObservableBoolean's default of
        // false and errorMessage starts null.
        isCertification.set(true);
    }
}
