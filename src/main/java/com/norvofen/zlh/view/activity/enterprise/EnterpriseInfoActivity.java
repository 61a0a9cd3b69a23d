/*
 * Shows one enterprise's profile: a collapsing header with logo, name and a collect button, above
 * two tabs that host a base-info fragment and a posted-positions fragment, both given the
 * enterprise id from the launching intent. initView reads the intent extras, binds views, builds
 * the tab pager and subscribes to EnterpriseInfo bus events, and processNetworkData loads the
 * detail record and fills the header. The collect button calls the collect endpoint. That reply
 * and the detail reply both go through setCollectStatus and are re-posted on the bus as an
 * EnterpriseColletRx with index 2. hrName is shared state: only the detail reply sets it, and the
 * chat event reads it.
 */
package com.norvofen.zlh.view.activity.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.EnterpriseColletRx;
import com.norvofen.zlh.bean.RxBean.EnterpriseInfo;
import com.norvofen.zlh.bean.responsebean.collectStore;
import com.norvofen.zlh.bean.responsebean.searchEnterpriseDetail;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.StatusBar.SystemBarHelper;
import com.norvofen.zlh.utils.UIUtils;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.UserCenter.EnterpriseBaseInfoFragment;
import com.norvofen.zlh.view.fragment.UserCenter.EnterprisePositionFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterpriseInfoActivity extends BaseActivity {
    @BindView(R.id.moretab_indicator)
    FixedIndicatorView scrollIndicatorView;
    @BindView(R.id.moretab_viewPager)
    ViewPager viewPager;
    @BindView(R.id.header)
    SimpleDraweeView header;
    @BindView(R.id.enterprise_name)
    TextView enterpriseName;
    @BindView(R.id.like)
    TextView like;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.AppFragment_CollapsingToolbarLayout)
    CollapsingToolbarLayout AppFragmentCollapsingToolbarLayout;
    @BindView(R.id.AppFragment_AppBarLayout)
    AppBarLayout AppFragmentAppBarLayout;
    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;
    /**
     * Tab titles in page order. getCount returns their length, so the adapter builds two pages,
     * and getFragmentForPage maps index 0 to base info and any other index to positions.
     */
    private String[] tags = {"公司概况", "发布过的职位"};
    /**
     * Read from the "uid" extra. It is sent as "enterprise_uid" when loading details and as "uid"
     * when collecting, and it is also passed to both fragments and used as the chat target.
     */
    private String enterpriseId;
    /**
     * Read from the "own" extra, false when absent. Its only effect is hiding the collect button.
     */
    private boolean own;
    /**
     * Contact name from the detail reply, used as the chat display name. It is null until that
     * reply arrives.
     */
    private String hrName;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_enterprise_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarHelper.immersiveStatusBar(this, 0.0f);
        enterpriseId = getIntent().getStringExtra("uid");
        own = getIntent().getBooleanExtra("own", false);
        // Binding must come before the indicator, pager and title are touched below, or those
        // fields are still null.
        ButterKnife.bind(this);
        scrollIndicatorView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white));

        scrollIndicatorView.setScrollBar(new TextWidthColorBar(this, scrollIndicatorView, ContextCompat.getColor(this, R.color.colorPrimary), 8));

        // The selected tab's text takes the primary color and the others take sub_color_first.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(ContextCompat.getColor(this, R.color.colorPrimary), ContextCompat.getColor(this, R.color.sub_color_first)));

        // With only two pages, this limit keeps both fragments attached while switching tabs, so
        // they are not rebuilt.
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        inflate = LayoutInflater.from(getApplicationContext());

        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // Starts empty. The detail reply fills it with the enterprise name.
        title.setText("");
        AppFragmentAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when expanded down to minus the total scroll range
                // when collapsed, so alpha is the collapsed fraction. With a range of 400, an
                // offset of -360 gives 0.9 and shows the title, while -300 gives 0.75 and hides
                // it.
                float alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                if (alpha > 0.8) {
                    title.setVisibility(View.VISIBLE);
                } else {
                    title.setVisibility(View.INVISIBLE);
                }
            }
        });
        if (own) {
            like.setVisibility(View.GONE);
        }
        // Handled on the main thread until DESTROY. Index 0 opens the post detail screen with
        // isPerson set, index 1 opens a private chat, and any other index is ignored.
        RxBus.getInstance().register(EnterpriseInfo.class).observeOn(AndroidSchedulers.mainThread()).compose(this.<EnterpriseInfo>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<EnterpriseInfo>() {
            @Override
            public void accept(EnterpriseInfo data) throws Exception {
                Intent intent = new Intent();
                if (data.getIndex() == 0) {
                    intent.putExtra("isPerson", true);
                    intent.putExtra("post_id", data.getPost_id());
                    LoadingTool.launchActivity(EnterpriseInfoActivity.this, DirectDetailsActivicty.class, intent);
                } else if (data.getIndex() == 1) {
                    //聊天
                    RongIM.getInstance().startPrivateChat(EnterpriseInfoActivity.this, enterpriseId, hrName);
                }
            }
        });
    }

    @OnClick({R.id.like, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.like:
                toLike();
                break;
        }
    }

    /**
     * Sends the login token and enterprise id. The reply's is_collect is the new state, and the
     * button, a toast and a bus event all follow it.
     */
    private void toLike() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("uid", enterpriseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        progressDialog.show();
        // The request runs on the io scheduler and the reply is handled on the main thread. The
        // reply is dropped if the activity is destroyed first.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).collectStore(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseSubscriber<collectStore>(AL.instance()) {
            @Override
            public void onNext(collectStore data) {
                progressDialog.dismiss();
                setCollectStatus(data.getIs_collect());
                // 0 means not collected, so the toast reports a cancel; any other value reports
                // success.
                if (data.getIs_collect() == 0) {
                    showToast(getString(R.string.cancel_collect));
                } else {
                    showToast(getString(R.string.success_collect));
                }
                EnterpriseColletRx rx = new EnterpriseColletRx();
                rx.setIs_collect(data.getIs_collect());
                rx.setUid(enterpriseId);
                rx.setIndex(2);
                RxBus.getInstance().post(rx);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Dismissed after the base handler, so the dialog does not stay up on failure.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Only 0 counts as not collected, showing "+收藏" on an outline background. Any other value
     * shows "已收藏" on the filled background, and the text stays white in both states.
     */
    public void setCollectStatus(int isCollect) {
        if (isCollect == 0) {
            like.setText("+收藏");
            like.setTextColor(ContextCompat.getColor(this, R.color.color_white));
            like.setBackgroundResource(R.drawable.shape_white_nofill_6_alpha);
        } else {
            like.setText("已收藏");
            like.setTextColor(ContextCompat.getColor(this, R.color.color_white));
            like.setBackgroundResource(R.drawable.yet_collect_bg);
        }
    }

    /**
     * Uses the same token and enterprise id as toLike, but under the key enterprise_uid.
     */
    @Override
    protected void processNetworkData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("enterprise_uid", enterpriseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        progressDialog.show();
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).searchEnterpriseDetail(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseSubscriber<searchEnterpriseDetail>(AL.instance()) {
            @Override
            public void onNext(searchEnterpriseDetail data) {
                progressDialog.dismiss();
                header.setImageURI(data.getEnterprise_logo());
                enterpriseName.setText(data.getEnterprise_name());
                // Kept for the chat branch of the bus handler in initView.
                hrName = data.getHr_name();
                title.setText(data.getEnterprise_name());
                setCollectStatus(data.getIs_collect());
                // Announces the loaded collect state the same way toLike does, so listeners learn
                // it without a click.
                EnterpriseColletRx rx = new EnterpriseColletRx();
                rx.setUid(enterpriseId);
                rx.setIs_collect(data.getIs_collect());
                rx.setIndex(2);
                RxBus.getInstance().post(rx);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progressDialog.dismiss();
            }
        });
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
            // Reuses a recycled tab view when given one. The inflated layout's root must be a
            // TextView, since it is cast below.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.tab_community_top, container, false);
            }
            TextView textView = (TextView) convertView;
            // The modulo keeps the index inside tags; for example, position 3 with two tags gives
            // index 1.
            textView.setText(tags[position % tags.length]);
            // 10dp of side padding, converted to pixels for the device density.
            int padding = UIUtils.dip2px(AL.instance(), 10.0f);
            textView.setPadding(padding, 0, padding, 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return position == 0 ? EnterpriseBaseInfoFragment.newInstance(enterpriseId) : EnterprisePositionFragment.newInstance(enterpriseId);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the ViewPager that no page keeps its place after
            // notifyDataSetChanged, so it removes and re-requests every page.
            return FragmentPagerAdapter.POSITION_NONE;
        }
    }
}
