/*
 * Shows the community feed as five tabs over a ViewPager, with a fixed indicator strip above it.
 * Each page is a new CommunityFragment that receives its tab position under the key "index".
 * CommunityRx events from RxBus steer the screen: index 5 moves to the page given by getPageIndex,
 * and index 10 opens a photo preview of the event's images without a delete button. The release
 * icon in the title bar opens CPublishActivity.
 */
package com.norvofen.zlh.view.activity.community;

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
import com.norvofen.zlh.bean.RxBean.CommunityRx;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.UIUtils;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.community.CommunityFragment;
import com.norvofen.zlh.view.photoPicker.PhotoPreview;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class CommunityActivity extends BaseActivity  {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.moretab_indicator)
    FixedIndicatorView scrollIndicatorView;
    @BindView(R.id.moretab_viewPager)
    ViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;

    /**
     * These labels set both the tab titles and the page count. Their order is the position passed
     * to each fragment, so "热门" is index 0 and "互助" is index 4.
     */
    private String[] tags = new String[]{"热门", "头条", "说说", "攻略", "互助"};

    @BindView(R.id.action_title_sub)
    ImageView actionTitleSub;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_community;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText(R.string.community);
        actionTitleSub.setImageResource(R.drawable.community_icon_release);

        scrollIndicatorView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white));
        // Draws a bar under the selected tab in the primary colour, sized to the width of the tab
        // text.
        scrollIndicatorView.setScrollBar(new TextWidthColorBar(this, scrollIndicatorView, ContextCompat.getColor(this, R.color.colorPrimary), 8));
        // Selected tab text uses the primary colour and the others use sub_color_first, blended by
        // the indicator during swipes.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(ContextCompat.getColor(this, R.color.colorPrimary), ContextCompat.getColor(this, R.color.sub_color_first)));
        // Keeps two pages on each side alive. With five tabs, standing on the middle one keeps
        // every page in memory.
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        // The inflater must be set before the adapter, because getViewForTab uses it to build each
        // tab view.
        inflate = LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));

        RxBus.getInstance().register(CommunityRx.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<CommunityRx>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<CommunityRx>() {
                    @Override
                    public void accept(CommunityRx data) throws Exception {

                        // Index 5 animates to the requested page. Index 10 opens a read-only
                        // preview starting at getImagesIndex. Any other index is ignored.
                        if (data.getIndex() == 5) {
                            indicatorViewPager.setCurrentItem(data.getPageIndex(), true);
                        } else if (data.getIndex() == 10) {
                            PhotoPreview.builder()
                                    .setPhotos(data.getImages())
                                    .setCurrentItem(data.getImagesIndex())
                                    .setShowDeleteButton(false)
                                    .start(CommunityActivity.this);

                        }


                    }
                });

    }

    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:

                finish();
                break;

            case R.id.action_title_sub:

                LoadingTool.launchActivity(this, CPublishActivity.class);
                break;
        }
    }


    /**
     * Supplies both the tab label views and the fragments for the indicator and pager, with one of
     * each per entry in tags.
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
            // A recycled tab view is reused, and only a missing one is inflated. The inflated root
            // is cast straight to TextView, so the tab layout's root must be a TextView.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.tab_community_top, container, false);

            }
            TextView textView = (TextView) convertView;
            textView.setText(tags[position % tags.length]);
            // 10dp of horizontal padding, converted to pixels for the current screen density.
            int padding = UIUtils.dip2px(AL.instance(), 10);
                textView.setPadding(padding, 0, padding, 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Builds a fresh fragment on each call, and the fragment reads its tab position from
            // the "index" argument.
            CommunityFragment communityFragment = new CommunityFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", position);
            communityFragment.setArguments(bundle);
            return communityFragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the ViewPager treat every page as changed whenever the
            // adapter is notified, so it rebuilds the pages instead of reusing them.
            return PagerAdapter.POSITION_NONE;
        }
    }


}
