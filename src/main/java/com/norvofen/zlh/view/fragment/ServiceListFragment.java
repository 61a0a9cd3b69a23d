/*
 * Hosts three order-list pages in a ViewPager and keeps three checkable tabs in step with the page
 * shown. onCreateViewLazy inflates and binds the views, fills the pager with MyOrderFragment pages
 * for indexes 0, 1 and 2, and registers a receiver for the "RECUITER" broadcast. The receiver only
 * sets the refresh flag. onResumeLazy clears that flag and calls loadData, but only while the
 * fragment is visible. setUserVisibleHint forwards to onResumeLazy when an already resumed
 * fragment becomes visible. Tab clicks and page swipes both leave exactly one tab checked.
 */
package com.norvofen.zlh.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.norvofen.zlh.R;
import com.norvofen.zlh.net.Constant;
import com.norvofen.zlh.view.activity.server.MyOrderFragment;
import com.norvofen.zlh.view.adapter.MainPagesAdapter;
import com.norvofen.zlh.view.base.LazyFragment;
import com.norvofen.zlh.view.binder.ServiceMultiViewBinderViewBinder;
import com.norvofen.zlh.view.custom.CheckableTextView;

public class ServiceListFragment extends LazyFragment implements OnRefreshListener {

    /**
     * The bindings are created in onCreateViewLazy and released in onDestroyViewLazy.
     */
    Unbinder unbinder;
    @BindView(R.id.total)
    CheckableTextView total;
    @BindView(R.id.happening)
    CheckableTextView happening;
    @BindView(R.id.finish)
    CheckableTextView finish;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private ServiceMultiViewBinderViewBinder serviceMultiViewBinderViewBinder;
    private MainPagesAdapter adapter;
    private MyReceiver receiver;
    /**
     * MyReceiver sets this flag on any matching broadcast, and onResumeLazy consumes it once, so
     * several broadcasts before one resume lead to one reload.
     */
    private boolean refresh = false;


    public static ServiceListFragment newInstance(int tabIndex, boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putInt("index", tabIndex);
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        ServiceListFragment fragment = new ServiceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_service_list);
        unbinder = ButterKnife.bind(this, contentView);
        // "total" starts checked to match page 0, which the pager shows first.
        total.setChecked(true);
        adapter = new MainPagesAdapter(getChildFragmentManager());
        // Page order matters: pages 0, 1 and 2 correspond to the tabs total, happening and finish
        // in both onPageSelected and onViewClicked.
        adapter.addFragment(MyOrderFragment.newInstance(0, false), "");
        adapter.addFragment(MyOrderFragment.newInstance(1, false), "");
        adapter.addFragment(MyOrderFragment.newInstance(2, false), "");
        // A limit of 2 keeps both other pages alive whichever one is shown, so switching tabs does
        // not recreate the order lists.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This keeps the tab state in step when the user swipes; positions outside 0..2
                // leave the tabs unchanged.
                switch (position) {
                    case 0:
                        total.setChecked(true);
                        happening.setChecked(false);
                        finish.setChecked(false);
                        break;
                    case 1:
                        total.setChecked(false);
                        happening.setChecked(true);
                        finish.setChecked(false);
                        break;
                    case 2:
                        total.setChecked(false);
                        happening.setChecked(false);
                        finish.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        loadData();
        IntentFilter filter = new IntentFilter();
        filter.addAction("RECUITER");
        receiver = new MyReceiver();
        // The receiver is registered on the activity, so it is unregistered in onDestroyViewLazy.
        // Only broadcasts from senders holding Constant.BROADCAST_PERMISSION are delivered.
        getActivity().registerReceiver(receiver, filter, Constant.BROADCAST_PERMISSION, null);
    }

    private void loadData() {
    }

    @Override
    protected void onDestroyViewLazy() {
        // Teardown order is: release the binder if set, unbind the views, unregister the receiver,
        // then run the base teardown.
        if (serviceMultiViewBinderViewBinder != null)
            serviceMultiViewBinderViewBinder.release();
        unbinder.unbind();
        if (receiver != null)
            getActivity().unregisterReceiver(receiver);
        super.onDestroyViewLazy();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            refresh = true;
        }
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // A reload happens only when the fragment is both resumed and the visible page, so hidden
        // pages in the pager do not refetch.
        if (getUserVisibleHint()) {
            if (refresh) {
                refresh = false;
                loadData();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This covers a fragment that was already resumed off-screen and is then swiped into view;
        // onResumeLazy then checks the pending flag.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isResumed()) {
                onResumeLazy();
            }
        }
    }

    @OnClick({R.id.total, R.id.happening, R.id.finish})
    public void onViewClicked(View view) {
        // A click sets the tab states directly and moves the pager. When the page actually
        // changes, onPageSelected applies the same states again.
        switch (view.getId()) {
            case R.id.total:
                total.setChecked(true);
                happening.setChecked(false);
                finish.setChecked(false);
                viewPager.setCurrentItem(0);
                break;
            case R.id.happening:
                total.setChecked(false);
                happening.setChecked(true);
                finish.setChecked(false);
                viewPager.setCurrentItem(1);
                break;
            case R.id.finish:
                total.setChecked(false);
                happening.setChecked(false);
                finish.setChecked(true);
                viewPager.setCurrentItem(2);
                break;
        }
    }
}
