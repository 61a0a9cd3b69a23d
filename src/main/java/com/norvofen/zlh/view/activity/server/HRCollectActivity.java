/*
 * Shows the user's company favourites in a view pager and lets the user clear them all after a
 * confirmation dialog. initView reads the uid extra, binds views and installs an adapter that
 * builds one EnterpriseCollectFragment per page from that uid. The clear button opens a dialog
 * whose confirm action calls clearCollect, which posts a token-bearing request on an IO thread. On
 * success it broadcasts an RxBus event with index 3, choosing the event class by the pager's
 * current page.
 */
package com.norvofen.zlh.view.activity.server;

import android.os.Bundle;
import android.support.annotation.NonNull;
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.EnterpriseColletRx;
import com.norvofen.zlh.bean.RxBean.ResumeColletRx;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.UIUtils;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.collet.EnterpriseCollectFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：我的收藏<p>
 */
public class HRCollectActivity extends BaseActivity {


    /**
     * Injected by ButterKnife.bind in initView, so these are null until that call has run.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.moretab_indicator)
    FixedIndicatorView scrollIndicatorView;
    @BindView(R.id.moretab_viewPager)
    ViewPager viewPager;
    /**
     * Read from the "uid" intent extra and passed to every page fragment; it is null when the
     * extra is absent.
     */
    private String uid;
    private IndicatorViewPager indicatorViewPager;

    private LayoutInflater inflate;
    /**
     * Its length sets the adapter's page count, so the pager has exactly one page.
     */
    private String[] tags = {"公司收藏"};

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_hrcollect;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must be set before the adapter is installed, because getFragmentForPage reads it.
        uid = getIntent().getStringExtra("uid");
        ButterKnife.bind(this);
        actionTitleSub.setText(R.string.clear);
        title.setText(R.string.my_collect);
        // The indicator is hidden, but its colours and text transition listener are still
        // configured for the pairing with the pager below.
        scrollIndicatorView.setVisibility(View.GONE);
        scrollIndicatorView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white));
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(ContextCompat.getColor(this, R.color.colorPrimary), ContextCompat.getColor(this, R.color.sub_color_first)));
        // Keeps up to two pages on each side of the current one alive; with a single page it has
        // no visible effect.
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        // The adapter's getViewForTab uses this inflater, so it is assigned before setAdapter.
        inflate = LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
    }

    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        // When the check returns true for this view id, the click is dropped before any action
        // runs.
        if(NoDoubleClick.check(view.getId())){
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                // Confirm dismisses the dialog and then starts clearCollect; cancel only dismisses
                // it.
                new MaterialDialog.Builder(this).title("确认清空收藏?")
                        .content("确认后，该收藏记录列表将被清空。")
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .negativeColor(ContextCompat.getColor(this, R.color.greyblack))
                        .buttonsGravity(GravityEnum.CENTER)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                clearCollect();
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
        }
    }
    /**
     * 清空所有收藏
     * */
    private void clearCollect(){
        // The body carries the stored post token and collect_type 2; if a put throws, the error is
        // printed and the request is still sent with whatever keys were set.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("collect_type",2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is dismissed in both onNext and onError, so it closes whether the request
        // succeeds or fails.
        progressDialog.show();
        // The request runs on an IO thread and results arrive on the main thread; binding to
        // DESTROY disposes the subscription so callbacks never reach views after the activity is
        // destroyed.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .collectClear(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseReopenseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean data) {
                        progressDialog.dismiss();
                        // Page 0 gets a ResumeColletRx and any other page an EnterpriseColletRx;
                        // both carry index 3 for their RxBus subscribers.
                        if(viewPager.getCurrentItem() == 0){
                            ResumeColletRx rx = new ResumeColletRx();
                            rx.setIndex(3);
                            RxBus.getInstance().post(rx);
                        }else{
                            EnterpriseColletRx rx = new EnterpriseColletRx();
                            rx.setIndex(3);
                            RxBus.getInstance().post(rx);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs first, then the progress
                        // dialog is hidden.
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Supplies the tab label views and page fragments for the indicator pager.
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
            // Reuses a recycled tab view when one is given; the cast below requires the inflated
            // layout's root to be a TextView.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.tab_community_top, container, false);
            }
            TextView textView = (TextView) convertView;
            // The modulo keeps the index inside the array, e.g. position 0 with one tag gives
            // index 0.
            textView.setText(tags[position % tags.length]);
            // Converts 10 dp to pixels for equal left and right padding.
            int paddingH = UIUtils.dip2px(AL.instance(), 10);
            textView.setPadding(paddingH, 0, paddingH, 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Each call creates a new fragment instance for the same uid.
            return EnterpriseCollectFragment.newInstance(uid);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every page as changed on
            // notifyDataSetChanged and rebuild it.
            return PagerAdapter.POSITION_NONE;
        }


    }
}
