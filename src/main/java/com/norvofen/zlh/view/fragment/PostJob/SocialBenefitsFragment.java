/*
 * Fragment that only inflates the social benefits layout. newInstance stores the lazy-load flag
 * under "intent_boolean_lazyLoad" for the base fragment.
 */
package com.norvofen.zlh.view.fragment.PostJob;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseFragment;

public class SocialBenefitsFragment extends BaseFragment {


    /**
     * index is not used; only isLazyLoad goes into the arguments.
     */
    public static SocialBenefitsFragment newInstance(int index
            , boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        SocialBenefitsFragment fragment = new SocialBenefitsFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_social_benefits, container, false);
    }
}
