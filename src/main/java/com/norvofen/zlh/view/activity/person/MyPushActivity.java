/*
 * Shows the user's submissions as five tabs over a ViewPager, labelled from the tags array. Each
 * tab page is a fresh MyPushFragment whose "index" argument is the tab position 0 to 4. A MyPushRx
 * event posted on the bus opens the direct-details screen with post_id taken from the event and
 * isPerson set.
 */
package com.norvofen.zlh.view.activity.person;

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
import com.norvofen.zlh.bean.RxBean.MyPushRx;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.UIUtils;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.enterprise.DirectDetailsActivicty;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.UserCenter.MyPushFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class MyPushActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.moretab_indicator)
    FixedIndicatorView scrollIndicatorView;
    @BindView(R.id.moretab_viewPager)
    ViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;
    /**
     * Tab labels in display order; a tab's position is also the index handed to its fragment, so
     * reordering this array changes what each page receives.
     */
    private String[] tags = {"全部", "被查看", "邀面试", "未查看", "不合适"};

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_push;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText(R.string.my_push);

        scrollIndicatorView.setBackgroundColor(ContextCompat.getColor(this,R.color.color_white));
        scrollIndicatorView.setScrollBar(new TextWidthColorBar(this, scrollIndicatorView, ContextCompat.getColor(this,R.color.colorPrimary), 8));
        OnTransitionTextListener onTransitionTextListener = new OnTransitionTextListener().setColor(ContextCompat.getColor(this,R.color.colorPrimary), ContextCompat.getColor(this,R.color.sub_color_first));
        scrollIndicatorView.setOnTransitionListener(onTransitionTextListener);
        // Keeps up to two pages on each side of the current one alive instead of recreating them
        // while the user swipes.
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        inflate = LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));

        // Bound to DESTROY so the activity stops launching screens from bus events once it is
        // gone.
        RxBus.getInstance().register(MyPushRx.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<MyPushRx>() {
                    @Override
                    public void accept(MyPushRx myPushRx) throws Exception {
                        Intent intent = new Intent();
                        intent.putExtra("post_id", myPushRx.getPosition());
                        intent.putExtra("isPerson", true);
                        LoadingTool.launchActivity(MyPushActivity.this, DirectDetailsActivicty.class, intent);
                    }
                });
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Supplies one label view and one fragment per entry of tags, so the tab count always follows
     * the array length.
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
            // The tab view is inflated only when there is no view to reuse; a reused view is
            // relabelled and padded again.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.tab_community_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tags[position % tags.length]);
            // Adds 10 dp of horizontal padding on both sides of the label, converted to pixels for
            // the current screen.
            int padding = UIUtils.dip2px(AL.instance(), 10f);
            textView.setPadding(padding, 0, padding, 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // The position goes into the fragment's arguments bundle, and the fragment reads it as
            // "index" to choose its content.
            MyPushFragment fragment = new MyPushFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE tells the ViewPager to treat every page as changed whenever
            // the adapter is notified, so pages are rebuilt rather than kept.
            return PagerAdapter.POSITION_NONE;
        }
    }

}
