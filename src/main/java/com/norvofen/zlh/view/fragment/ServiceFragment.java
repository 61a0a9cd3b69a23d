/*
 * Builds the service tab's view lazily and hands the bound layout to ServiceFragmentModel, which
 * owns the tab's behaviour.
 */
package com.norvofen.zlh.view.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.norvofen.zlh.R;
import com.norvofen.zlh.databinding.FragmentListBinding;
import com.norvofen.zlh.view.base.LazyFragment;
import com.norvofen.zlh.viewmodel.fragment.ServiceFragmentModel;

/**
 * 服务 tab of the main page: the order list bound to ServiceFragmentModel.
 */
public class ServiceFragment extends LazyFragment {
    private ServiceFragmentModel viewModel;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // inflater and container are inherited from LazyFragment. The binding root becomes the
        // content view before the model is created, so the model starts with its views in place.
        FragmentListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list, container, false);
        setContentView(binding.getRoot());
        viewModel = new ServiceFragmentModel(this, binding);
    }
}
