/*
 * Hosts two tabs, position commissions and talent commissions, in a ViewPager linked to a
 * FixedIndicatorView. MyAdapter supplies each tab's label view from the tags array and creates the
 * fragment for each page by position. The screen also listens on RxBus for HRcommission events and
 * opens the matching detail screen. Index 0 passes post_id to the position detail, and index 1
 * passes entrust_id to the person detail. The subscription lives until the activity is destroyed.
 */
package com.norvofen.zlh.view.activity.userCenter.hr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.HRcommission;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.UIUtils;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.UserCenter.PersonCommissionFragment;
import com.norvofen.zlh.view.fragment.UserCenter.PositonCommissionFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class CommissionActivity extends BaseActivity {
    private LayoutInflater inflate;
    /**
     * Label order must match getFragmentForPage: index 0 is the position fragment and index 1 is
     * the person fragment; the array length is also the page count.
     */
    private String[] tags = {"职位委托", "人才委托"};
    private IndicatorViewPager indicatorViewPager;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.moretab_indicator)
    FixedIndicatorView scrollIndicatorView;
    @BindView(R.id.moretab_viewPager)
    ViewPager viewPager;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_commission;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("全部委托");
        scrollIndicatorView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white));
        scrollIndicatorView.setScrollBar(new TextWidthColorBar(this, scrollIndicatorView, ContextCompat.getColor(this, R.color.color_white), 8));
        scrollIndicatorView
                .setOnTransitionListener(new OnTransitionTextListener()
                        .setColor(ContextCompat.getColor(this, R.color.sub_color_first), ContextCompat.getColor(this, R.color.sub_color_second)));
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        // Kept in a field because getViewForTab inflates each tab label with it.
        inflate = LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(new CommissionActivity.MyAdapter(getSupportFragmentManager()));
        // Events are moved to the main thread because the handler starts activities, and delivery
        // stops when the activity is destroyed.
        RxBus.getInstance().register(HRcommission.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<HRcommission>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<HRcommission>() {
                    @Override
                    public void accept(HRcommission hRcommission) throws Exception {
                        Intent intent = new Intent();
                        // An index other than 0 or 1 builds the intent but starts nothing.
                        if (hRcommission.getIndex() == 0) {
//                            跳转委托详情
                            intent.putExtra("post_id", hRcommission.getPost_id());
                            LoadingTool.launchActivity(CommissionActivity.this, PositionCommissionDetailActivity.class, intent);
                        } else if (hRcommission.getIndex() == 1) {
//                            跳转委托详情
                            intent.putExtra("entrust_id", hRcommission.getEntrust_id());
                            LoadingTool.launchActivity(CommissionActivity.this, PersonCommissionDetailActivity.class, intent);
                        }
                    }
                });
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }


    /**
     * Adapter for both the indicator tabs and the ViewPager pages, driven by the same position.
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
            if (convertView == null) {
                // A recycled tab view is reused when one is given; the cast below assumes the
                // inflated layout's root is a TextView.
                convertView = inflate.inflate(R.layout.tab_community_top, container, false);
            }
            TextView textView = (TextView) convertView;
            // Because getCount equals tags.length, the modulo never changes the position; for
            // example, position 1 gives 1 % 2 = 1.
            textView.setText(tags[position % tags.length]);

            // Converts 10 dp to pixels for equal left and right padding on each tab label.
            int padding = UIUtils.dip2px(AL.instance(), 10);
            textView.setPadding(padding, 0, padding, 0);

            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Any position other than 0 falls through to the person commission fragment.
            if (position == 0) {
                return new PositonCommissionFragment();
            } else {
                return new PersonCommissionFragment();
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting POSITION_NONE makes the pager treat every page as changed, so a data-set
            // change discards the existing pages and recreates them.
            return PagerAdapter.POSITION_NONE;
        }

    }
}
