/*
 * Builds a three-tab pager of fragments for all, ongoing and ended bids. The order of the
 * addFragment calls sets the order of both the pages and the tabs.
 */
package com.norvofen.zlh.view.activity.server;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.adapter.MainPagesAdapter;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.service.FootmarkCloseFragment;
import com.norvofen.zlh.view.fragment.service.FootmarkGoingFragment;
import com.norvofen.zlh.view.fragment.service.FootmarkTotalFragment;

/**
 * The counselor's bidding history in three tabs: all, ongoing and ended.
 */
public class FootmarkActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tables)
    TabLayout tables;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_footmark;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("竞标足迹");
        MainPagesAdapter adapter = new MainPagesAdapter(getSupportFragmentManager());
        adapter.addFragment(new FootmarkTotalFragment(), "全部");
        adapter.addFragment(new FootmarkGoingFragment(), "进行中");
        adapter.addFragment(new FootmarkCloseFragment(), "已结束");
        // A limit of 3 exceeds the two neighbours any of the three pages can have. All three
        // fragments therefore stay created while the user swipes, and none reloads on return.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        // Called after setAdapter so the tabs are built from the adapter's page titles.
        tables.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
