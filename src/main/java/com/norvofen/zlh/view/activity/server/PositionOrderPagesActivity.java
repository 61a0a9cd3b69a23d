/*
 * Shows job-post orders in three swipeable tabs: all, in progress and ended. Each tab is backed by
 * its own fragment in a MainPagesAdapter, and the TabLayout is linked to the ViewPager.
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
import com.norvofen.zlh.view.fragment.service.OrderPositionCloseFragment;
import com.norvofen.zlh.view.fragment.service.OrderPositionGoingFragment;
import com.norvofen.zlh.view.fragment.service.OrderPositionTotalFragment;

public class PositionOrderPagesActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tables)
    TabLayout tables;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private MainPagesAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_position_order_pages;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("职位订单");
        tables.addTab(tables.newTab().setText("全部"));
        tables.addTab(tables.newTab().setText("进行中"));
        tables.addTab(tables.newTab().setText("已结束"));
        // Linking the TabLayout to the ViewPager makes tab taps change the page and swipes move
        // the selected tab.
        tables.setupWithViewPager(viewPager);
        adapter = new MainPagesAdapter(getSupportFragmentManager());
        adapter.addFragment(new OrderPositionTotalFragment(),"全部");
        adapter.addFragment(new OrderPositionGoingFragment(),"进行中");
        adapter.addFragment(new OrderPositionCloseFragment(),"已结束");
        // A limit of 3 covers both neighbors of any of the three pages, so all three fragments
        // stay alive and none is recreated when switching tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
