/*
 * View model for a list fragment. It takes a lifecycle provider and the generated list binding,
 * attaches itself as the binding's view model, and exposes loading, error and item state for the
 * layout.
 */
package com.norvofen.zlh.viewmodel.fragment;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.bean.databean.hrOrderList;
import com.norvofen.zlh.databinding.FragmentListBinding;

public class ServiceFragmentModel extends BaseFragmentModel {

    public final ObservableBoolean isShowLoading = new ObservableBoolean();
    public final ObservableField<String> errorMessage = new ObservableField<>();
    /**
     * Adding or removing hrOrderList items here notifies any bound list view.
     */
    public final ObservableArrayList<hrOrderList> data = new ObservableArrayList<>();
    private FragmentListBinding mBinding;

    public ServiceFragmentModel(LifecycleProvider<FragmentEvent> provider, FragmentListBinding binding) {
        super(provider);
        mBinding=binding;
        mBinding.setViewModel(this);
        // The loading flag is already true at construction, while data is still empty.
        isShowLoading.set(true);
    }

}
