/*
 * Inflates the personality layout and binds no data. newInstance stores only the lazy-load flag
 * under "intent_boolean_lazyLoad".
 */
package com.norvofen.zlh.view.fragment.PostJob;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseFragment;

public class PersonalityFragment extends BaseFragment {

    /**
     * The position argument is accepted but not put into the arguments.
     */
    public static PersonalityFragment newInstance(int position, boolean lazyLoad) {
        Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        PersonalityFragment fragment = new PersonalityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_personality, container, false);
        return view;

    }
}
