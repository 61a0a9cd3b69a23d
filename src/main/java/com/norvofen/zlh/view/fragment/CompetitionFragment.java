/*
 * Lazily builds a screen that lists PostsBean items in a vertical RecyclerView inside a
 * SwipeToLoadLayout, topped by three filter toggles. The list views, adapter, binder and broadcast
 * receiver are all created in onCreateViewLazy. They are released in onDestroyViewLazy, so the two
 * calls must pair up. While the view exists, a receiver listens for the "REFRESH" action, and
 * clicks on the toggles keep exactly one of them checked.
 */
package com.norvofen.zlh.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.resumeFormhrBean;
import com.norvofen.zlh.net.Constant;
import com.norvofen.zlh.view.base.LazyFragment;
import com.norvofen.zlh.view.binder.resumeFormhrViewBinder;
import com.norvofen.zlh.view.custom.CheckableTextView;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import java.util.ArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Screen whose list content is driven by setData, onRefresh and the REFRESH receiver.
 */
public class CompetitionFragment extends LazyFragment implements OnRefreshListener {
    Unbinder unbinder;

    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Starts at 2, while the first load in onCreateViewLazy asks for page 1.
     */
    private int mPage = 2;
    private int pageSize = 10;
    private MultiTypeAdapter adapter;
    private ArrayList<resumeFormhrBean.PostsBean> dataList;
    private resumeFormhrViewBinder viewBinder;
    private RefreshReceiver refreshReceiver;
    @BindView(R.id.total)
    CheckableTextView total;
    @BindView(R.id.happening)
    CheckableTextView happening;
    @BindView(R.id.finish)
    CheckableTextView finish;
    Unbinder unbinder1;
    boolean up = true;

    /**
     * Puts the index and lazy-load flag in the arguments Bundle, which the framework restores when
     * it recreates the fragment; a constructor parameter would be lost.
     */
    public static CompetitionFragment newInstance(int index,  boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        CompetitionFragment fragment = new CompetitionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_resume_formhr);
        // Must follow setContentView so contentView exists; this fills the @BindView fields and
        // wires onViewClicked, and the returned unbinder is released in onDestroyViewLazy.
        unbinder = ButterKnife.bind(this, contentView);
        dataList = new ArrayList<>();

        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        RecyclerView list = (RecyclerView) findViewById(R.id.swipe_target);
        adapter = new MultiTypeAdapter();
        viewBinder = new resumeFormhrViewBinder();
        // MultiTypeAdapter picks the binder by item class, so PostsBean must be registered before
        // any items are set.
        adapter.register(resumeFormhrBean.PostsBean.class, viewBinder);
        list.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setHasFixedSize(true);
        list.setLayoutManager(layoutManager);
        list.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y20), true));
        // Runs before the click and refresh listeners are attached below.
        setData(1);
        viewBinder.setOnItemClickListener(new resumeFormhrViewBinder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, String sid) {

            }
        });
        swipeToLoadLayout.setOnRefreshListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("REFRESH");
        refreshReceiver = new RefreshReceiver();
        // With a permission argument, only senders holding Constant.BROADCAST_PERMISSION reach
        // this receiver. It stays registered on the activity until onDestroyViewLazy.
        getActivity().registerReceiver(refreshReceiver, filter, Constant.BROADCAST_PERMISSION, null);
        swipeToLoadLayout.setRefreshing(true);
    }

    private void setData(int page) {

    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Called on the binder from onCreateViewLazy before the bound views are released.
        viewBinder.relese();
        unbinder.unbind();
        // refreshReceiver is null when onCreateViewLazy did not get as far as creating it, and
        // unregistering an unknown receiver would throw.
        if (refreshReceiver != null)
            getActivity().unregisterReceiver(refreshReceiver);
    }

    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }


    @Override
    public void onRefresh() {

    }

    /**
     * Each branch sets all three toggles, so after any click exactly the tapped one is checked;
     * until then, the checked state comes from the layout.
     */
    @OnClick({R.id.total, R.id.happening, R.id.finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.total:
                total.setChecked(true);
                happening.setChecked(false);
                finish.setChecked(false);
                break;
            case R.id.happening:
                total.setChecked(false);
                happening.setChecked(true);
                finish.setChecked(false);
                break;
            case R.id.finish:
                total.setChecked(false);
                happening.setChecked(false);
                finish.setChecked(true);
                break;
        }
    }
}
