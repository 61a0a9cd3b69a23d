/*
 * Fragment that inflates a vertical list whose adapter draws resume items through
 * MatchingPersonViewBinder; no items are given to the adapter here, so the list stays empty.
 */
package com.norvofen.zlh.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.PostSelect;
import com.norvofen.zlh.view.base.BaseLayoutFragment;
import com.norvofen.zlh.view.binder.PostJob.MatchingPersonViewBinder;

import me.drakeet.multitype.MultiTypeAdapter;

public class MatchingPersonFragment extends BaseLayoutFragment {
    Unbinder unbinder;
    @BindView(R.id.list)
    RecyclerView list;
    private MultiTypeAdapter adapter;

    /**
     * Only the lazy-load flag goes into the arguments, under "intent_boolean_lazyLoad".
     */
    public static MatchingPersonFragment newInstance(boolean lazyLoad) {
        Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        MatchingPersonFragment fragment = new MatchingPersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_matching_person, container, false);
        unbinder = ButterKnife.bind(this, view);
        adapter = new MultiTypeAdapter();
        MatchingPersonViewBinder matchingPersonViewBinder = new MatchingPersonViewBinder();
        // Only ResumesBean items from a post-select response can be drawn by this adapter.
        adapter.register(PostSelect.DbPostsBean.ResumesBean.class, matchingPersonViewBinder);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        return view;
    }

    /**
     * The bindings are released once the base class has handled the view's destruction, so bound
     * fields must not be used after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The ignore and communicate buttons are bound to this handler, and neither case does anything
     * yet.
     */
    @OnClick({R.id.ignore, R.id.communicate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ignore:

                break;
            case R.id.communicate:
                break;
        }
    }
}
