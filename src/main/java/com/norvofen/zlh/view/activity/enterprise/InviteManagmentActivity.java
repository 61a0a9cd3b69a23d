/*
 * Builds a two-tab interview management screen: a fixed tab strip linked to a ViewPager, where
 * page 0 is an InvitingFragment and every other page an InviteEndFragment. initView binds the
 * views, styles the strip, and joins strip and pager through IndicatorViewPager with MyAdapter. It
 * then calls read, which posts the saved token to readInterviews, and BaseSubscriber handles any
 * error. The tags array sets both the number of tabs and their labels.
 */
package com.norvofen.zlh.view.activity.enterprise;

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
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.UIUtils;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.enterprise.InviteEndFragment;
import com.norvofen.zlh.view.fragment.enterprise.InvitingFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteManagmentActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;

    /**
     * Links the tab strip to the pager; it is created in initView before the adapter is set.
     */
    private IndicatorViewPager indicatorViewPager;

    /**
     * Assigned before setAdapter, so it is ready when the adapter asks for tab views.
     */
    private LayoutInflater inflate;
    /**
     * Order matters: index 0 pairs with InvitingFragment and index 1 with InviteEndFragment. Any
     * label added later gets a page with InviteEndFragment.
     */
    private String[] tags = {"日程","已结束"};

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_invite_managment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("面试管理");
        ViewPager viewPager = (ViewPager)findViewById(R.id.viewPager);
        FixedIndicatorView scrollIndicatorView = (FixedIndicatorView)findViewById(R.id.moretab_indicator);
        scrollIndicatorView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white));
        scrollIndicatorView.setScrollBar(new TextWidthColorBar(this, scrollIndicatorView, ContextCompat.getColor(this,R.color.color_white), 8));
        // Selected tab text uses colorPrimary and unselected tab text uses sub_color_first.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(ContextCompat.getColor(this, R.color.colorPrimary), ContextCompat.getColor(this, R.color.sub_color_first)));

        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView,viewPager);
        inflate = LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        read();
    }

    private void read() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().createService(RetrofitService.class).readInterviews(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(this.<BaseReopenseBean>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
            @Override
            public void onNext(BaseReopenseBean data) {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Supplies one tab view and one fragment per entry in tags.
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
            // A recycled convertView is reused, and the layout is inflated only when none is
            // given. The cast below expects the root of tab_community_top to be a TextView.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.tab_community_top, container, false);
            }
            TextView mTextView = (TextView) convertView;
            // With two tags, position 0 maps to index 0 and 1 maps to 1. The modulo keeps any
            // larger position inside the array.
            mTextView.setText(tags[position % tags.length]);
            // 10 dp is converted to pixels for the device density and applied only to the left and
            // right sides.
            int padding = UIUtils.dip2px(AL.instance(), 10);
            mTextView.setPadding(padding, 0, padding, 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // A new fragment instance is created on each call; only position 0 gets the ongoing
            // list.
            if (position == 0) {
                return new InvitingFragment();
            }
            return new InviteEndFragment();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as changed, so on notifyDataSetChanged the pager
            // rebuilds pages instead of keeping them.
            return PagerAdapter.POSITION_NONE;
        }
    }

}
