/*
 * Shows hot recommendations as tabbed pages, one page per tag that the server returns. initView
 * builds the indicator and ViewPager, but the adapter is attached only in processNetworkData once
 * the tags arrive, and it reads the tags and size fields that the request sets. Each page is a
 * HotRecommendFragment given its position and tag. Row actions arrive as HotRecommendRx events on
 * RxBus and open the friend-request screen or a user's homepage.
 */
package com.norvofen.zlh.view.activity.message;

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

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RebbitMQ.HotRecommendRx;
import com.norvofen.zlh.bean.responsebean.getTagJson;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.UIUtils;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.HotRecommendFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotRecommendActivity extends BaseActivity {

    /**
     * Links the scrolling tab strip to the ViewPager; stays without an adapter until the tag
     * request succeeds.
     */
    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;
    private int unSelectTextColor;
    private ScrollIndicatorView scrollIndicatorView;
    /**
     * Tag names from the server, one per tab and page; null until the first reply.
     */
    private List<String> tags;
    /**
     * Page count that MyAdapter reports; 0 until tags arrive and then equal to tags.size().
     */
    private int size=0;

    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_hot_recommend;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("热门推荐");
        ViewPager viewPager = (ViewPager) findViewById(R.id.moretab_viewPager);
        scrollIndicatorView = (ScrollIndicatorView) findViewById(R.id.moretab_indicator);
        scrollIndicatorView.setBackgroundColor(ContextCompat.getColor(this,R.color.window_background));
        // The selection bar is drawn in colorPrimary under the selected tab, sized to the tab's
        // text width.
        scrollIndicatorView.setScrollBar(new TextWidthColorBar(this, scrollIndicatorView, ContextCompat.getColor(this,R.color.colorPrimary), 8));

        // Holds a colour resource id, not a colour value; it is resolved with
        // ContextCompat.getColor on the next line.
        unSelectTextColor = R.color.sub_color_first;
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(ContextCompat.getColor(this,R.color.colorPrimary), ContextCompat.getColor(this,unSelectTextColor)));


        // Keeps two pages on each side of the current one alive, so their fragments are not
        // rebuilt on short swipes.
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);


        inflate = LayoutInflater.from(getApplicationContext());
        RxBus.getInstance().register(HotRecommendRx.class).observeOn(AndroidSchedulers.mainThread()).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<HotRecommendRx>() {
            @SuppressWarnings("unchecked")
            @Override
            public void accept(HotRecommendRx data) throws Exception {
                Intent intent=new Intent();
                intent.putExtra("uid",data.getUid());
                // Same mapping as in ExploreActivity: status 1 means already friends.
                intent.putExtra("isFriend",data.getStatus()==1);
                if (data.getIndex()==0){
                    if (data.getStatus()==1){
                        showToast("您和TA已是好友关系");
                    }else {
                        LoadingTool.launchActivity(HotRecommendActivity.this, AddRequireActivity.class, intent);
                    }
                }else if (data.getType()==0){
                    LoadingTool.launchActivity(HotRecommendActivity.this,PersonHomepageActivity.class,intent);
                }else {
                    LoadingTool.launchActivity(HotRecommendActivity.this,HrHomepageActivity.class,intent);
                }
            }
        });

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Builds tab views and page fragments from the tags and size fields, so it is only created
     * after both are set.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {


        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // Tab views are reused when the indicator supplies one; otherwise tab_top is
                // inflated, and its root must be a TextView for the cast below to work.
                convertView = inflate.inflate(R.layout.tab_top, container, false);

            }
            TextView textView = (TextView) convertView;
            // size equals tags.size(), so position is always below it and the modulo returns
            // position unchanged; with 3 tags, position 2 shows tags[2].
            textView.setText(tags.get(position % tags.size()));
            // 10dp is converted to pixels and used as left and right padding only.
            int padding=UIUtils.dip2px(AL.instance(),10);
            textView.setPadding(padding,0,padding,0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Each page gets a new fragment whose arguments carry its index and tag name, so the
            // fragment knows which tag to show.
            HotRecommendFragment fragment = new HotRecommendFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("intent_int_index", position);
            bundle.putString("tag", tags.get(position));
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            //这是ViewPager适配器的特点,有两个值 POSITION_NONE，POSITION_UNCHANGED，默认就是POSITION_UNCHANGED,
            //表示数据没变化不用更新.notifyDataChange的时候重新调用getViewForPage
            return PagerAdapter.POSITION_NONE;
        }
    }
    @SuppressWarnings("unchecked")
    @Override
    protected void processNetworkData() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .getTagJson(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<getTagJson>(AL.instance()) {
                    @Override
                    public void onNext(getTagJson data) {
                        progressDialog.dismiss();

                        // tags and size are assigned before the adapter is set, because setAdapter
                        // asks the new adapter for getCount and the tab views.
                        tags=data.getRet().getTags();
                        size=tags.size();
                        // A new adapter is created on every successful reply, so the pages always
                        // match the latest tag list.
                        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The base subscriber reports the error; the tabs stay empty because no
                        // adapter has been attached.
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }
}
