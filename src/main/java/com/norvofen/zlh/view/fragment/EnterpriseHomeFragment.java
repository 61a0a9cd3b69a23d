/*
 * Builds a home screen with a collapsing app bar, a search entry and a two-tab indicator bound to
 * a ViewPager of child fragments. onCreateViewLazy wires the indicator and pager through
 * IndicatorViewPager and MyAdapter, which reads the tab titles from tags and the shared inflater.
 * An app-bar offset listener recolours the tab strip once the bar is mostly collapsed. Both search
 * views open the same search activity.
 */
package com.norvofen.zlh.view.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.UIUtils;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.Search.SearchActivity;
import com.norvofen.zlh.view.base.LazyNewFragment;
import com.norvofen.zlh.view.fragment.home.EnterpriseRecommandFragment;
import com.norvofen.zlh.view.fragment.home.EnterpriseTanletFragment;

/**
 * Bound views are valid only between onCreateViewLazy and onDestroyViewLazy, where the unbinder is
 * released.
 */
public class EnterpriseHomeFragment extends LazyNewFragment {


    Unbinder unbinder;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.moretab_indicator)
    FixedIndicatorView scrollIndicatorView;
    @BindView(R.id.moretab_viewPager)
    ViewPager viewPager; @BindView(R.id.search_content)
    TextView searchContent;
    @BindView(R.id.search_bar)
    LinearLayout searchBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.AppFragment_AppBarLayout)
    AppBarLayout AppFragmentAppBarLayout;
    @BindView(R.id.AppFragment_CollapsingToolbarLayout)
    CollapsingToolbarLayout AppFragmentCollapsingToolbarLayout;
    @BindView(R.id.tabbar)
    FrameLayout tabbar;
    /**
     * Sets both the tab count and the tab titles; the order must match getFragmentForPage, where
     * index 0 is the first fragment.
     */
    private String[] tags = {"找人才", "找伯乐"};
    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_enterprise_home);
        unbinder = ButterKnife.bind(this, getContentView());
        scrollIndicatorView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_white));
        // The underline under the selected tab is drawn at the width of its text in the primary
        // colour.
        scrollIndicatorView.setScrollBar(new TextWidthColorBar(getContext(), scrollIndicatorView, ContextCompat.getColor(getContext(), R.color.colorPrimary), 8));
        // These starting colours match the expanded-bar branch of the offset listener below, so
        // nothing jumps when that listener first fires.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary), ContextCompat.getColor(getContext(), R.color.sub_color_first)));
        // Keeps pages up to two positions away alive, so both child fragments stay in memory when
        // swiped away.
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        // Must be set before setAdapter, because getViewForTab uses this inflater as soon as the
        // indicator asks for tab views.
        inflate = LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(new MyAdapter(getChildFragmentManager()));
        AppFragmentAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset goes from 0 when expanded to minus the total scroll range when
                // collapsed, so this is the collapsed fraction. Example: range 300 and offset -210
                // give 0.7, which is above 0.68, so the dark branch runs. With a range of 0, the
                // result is NaN at offset 0 and falls to the white branch.
                float offaet = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                if (offaet > 0.68) {
                    tabbar.setBackgroundColor(ContextCompat.getColor(EnterpriseHomeFragment.this.getContext(), R.color.colorPrimaryDark));
                    // Selected and unselected text are both white against the dark strip. A new
                    // listener replaces the old one on every offset callback.
                    scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(ContextCompat.getColor(EnterpriseHomeFragment.this.getContext(), R.color.color_white)
                            , ContextCompat.getColor(EnterpriseHomeFragment.this.getContext(), R.color.color_white)));
                    scrollIndicatorView.setBackgroundColor(ContextCompat.getColor(EnterpriseHomeFragment.this.getContext(), R.color.colorPrimaryDark));
                } else {
                    tabbar.setBackgroundColor(ContextCompat.getColor(EnterpriseHomeFragment.this.getContext(), R.color.color_white));
                    scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(ContextCompat.getColor(EnterpriseHomeFragment.this.getContext(), R.color.colorPrimary)
                            , ContextCompat.getColor(EnterpriseHomeFragment.this.getContext(), R.color.sub_color_first)));
                    scrollIndicatorView.setBackgroundColor(ContextCompat.getColor(EnterpriseHomeFragment.this.getContext(), R.color.color_white));
                }
            }
        });


    }

    @Override
    protected void onDestroyViewLazy() {
        // Views are unbound before the base class tears down its content view.
        unbinder.unbind();
        super.onDestroyViewLazy();
    }

    @OnClick({R.id.search_bar, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_bar:
                // Both the bar and the icon open the same search screen.
                LoadingTool.launchActivity(getActivity(), SearchActivity.class);
                break;
            case R.id.search:
                LoadingTool.launchActivity(getActivity(), SearchActivity.class);
                break;
        }
    }

    /**
     * Supplies the tab views and page fragments that IndicatorViewPager binds together, one pair
     * per entry in tags.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tags.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses the recycled tab view when given one, and otherwise inflates a new view that
            // must be a TextView for the cast below.
            if (convertView == null) {
                convertView = EnterpriseHomeFragment.this.inflate.inflate(R.layout.tab_community_top, container, false);
            }
            TextView textView = (TextView) convertView;
            // The modulo keeps the index within tags, even if positions go past the count.
            textView.setText(tags[position % tags.length]);
            // 20dp of horizontal padding is converted to pixels using the application instance.
            int pandding = UIUtils.dip2px(AL.instance(), 20);
            textView.setPadding(pandding, 0, pandding, 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Position 0 gets the first tab's fragment and every other position gets the second,
            // so a third tag would show a second recommend page.
            if (position == 0) {
                return new EnterpriseTanletFragment();

            }
            return new EnterpriseRecommandFragment();

        }

        @Override
        public int getItemPosition(Object object) {
            // Makes the pager treat every page as changed on notifyDataSetChanged, so pages are
            // recreated rather than reused.
            return PagerAdapter.POSITION_NONE;
        }
    }

}
