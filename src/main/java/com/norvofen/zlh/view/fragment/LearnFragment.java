/*
 * Provides a fragment whose view is just the inflated learn layout, with no state or logic of its
 * own.
 */
package com.norvofen.zlh.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvofen.zlh.R;

/**
 * 学习 tab of the main page.
 */
public class LearnFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container to the fragment manager.
        return inflater.inflate(R.layout.fragment_learn, container, false);
    }
}
