/*
 * Hosts the community screen: a fixed tab bar over a ViewPager with five CommunityFragment pages,
 * one per tag, each page getting its position as its index. The title-bar button opens
 * CPublishActivity, and a type-5 CommunityRx event switches the pager to the event's page index,
 * the same event that makes that page reload when it resumes. Views are bound with ButterKnife on
 * creation and unbound when the view is destroyed.
 */
package com.norvofen.zlh.view.fragment.community;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.CommunityRx;
import com.norvofen.zlh.utils.GuideUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.UIUtils;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.community.CPublishActivity;
import com.norvofen.zlh.view.base.LazyFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 社区总fragment
 */

public class ComuuuintyTotalFragment extends LazyFragment {
    @BindView(R.id.moretab_indicator)
    FixedIndicatorView scrollIndicatorView;
    @BindView(R.id.moretab_viewPager)
    ViewPager viewPager;
    @BindView(R.id.action_title_sub)
    ImageView actionTitleSub;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    Unbinder unbinder;
    private LayoutInflater inflate;
    /**
     * The array length sets the page count, and each position doubles as the CommunityFragment
     * index.
     */
    private String[] tags = new String[]{"热门", "头条", "说说", "攻略", "互助"};
    private IndicatorViewPager indicatorViewPager;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_comuuuinty_total);
        unbinder = ButterKnife.bind(this, getContentView());
        back.setVisibility(View.INVISIBLE);
        title.setText(R.string.community);
        actionTitleSub.setImageResource(R.drawable.community_icon_release);
        scrollIndicatorView.setBackgroundColor(ContextCompat.getColor(AL.instance(), R.color.color_white));
        // Underline bar that follows the width of the selected tab's text, drawn in the primary
        // color.
        TextWidthColorBar textWidthColorBar = new TextWidthColorBar(AL.instance(), scrollIndicatorView, ContextCompat.getColor(AL.instance(), R.color.colorPrimary), 8);
        scrollIndicatorView.setScrollBar(textWidthColorBar);

        // Tab text color shifts between these two colors as the pager moves between tabs.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(ContextCompat.getColor(AL.instance(), R.color.colorPrimary), ContextCompat.getColor(AL.instance(), R.color.sub_color_first)));

        // Keeps up to two pages on each side of the current one alive, so nearby tabs keep their
        // loaded lists when switched back to.
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);

        inflate = LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(new MyAdapter(getChildFragmentManager()));
        // Lives until DESTROY, longer than the pages' own bus subscriptions, which end at their
        // DESTROY_VIEW.
        RxBus.getInstance().register(CommunityRx.class).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Consumer<CommunityRx>() {
            @Override
            public void accept(CommunityRx data) throws Exception {
                if (data.getIndex() == 5){
                    indicatorViewPager.setCurrentItem(data.getPageIndex(),true);
                }
            }
        });
        GuideUtils.getInstance().communityPage(getActivity(),"communityPage");
    }

    @Override
    protected void onDestroyViewLazy() {
        // Unbinding clears the ButterKnife-bound view fields before the base class tears the view
        // down.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyViewLazy();
    }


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
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.tab_community_top, container, false);
            }
            TextView textView = (TextView) convertView;
            // Position is always below getCount, so the modulo leaves it unchanged here.
            textView.setText(tags[position % tags.length]);
             int padding = UIUtils.dip2px(AL.instance(), 10F);
            textView.setPadding(padding, 0, padding, 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Only the index is put in the arguments; CommunityFragment reads it to choose
            // news_type, binder and title row.
            CommunityFragment mainFragment = new CommunityFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index",position);
            mainFragment.setArguments(bundle);
            return mainFragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells ViewPager that every page has changed, so a data-set change
            // rebuilds all pages instead of keeping them.
            return PagerAdapter.POSITION_NONE;
        }
    }

    @OnClick(R.id.action_title_sub)
    public void onViewClicked() {
        LoadingTool.launchActivity(getActivity(),CPublishActivity.class);
    }
}
