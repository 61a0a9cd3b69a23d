/*
 * Shows the enterprise certification state and lets the user start or restart certification. On
 * every resume, processNet posts the stored post token to the auth-info endpoint on an IO thread.
 * Back on the main thread it stores is_auth and calls certStatus, which swaps the image, the
 * button and the tip. A bus subscription made in initView closes the screen when an
 * EnterpriseCretRx event with index 0 arrives, and both subscriptions end on destroy. The click
 * handler reads the same is_auth field, so it acts on the latest response, or on 0 before any
 * response arrives.
 */
package com.norvofen.zlh.view.activity.userCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.EnterpriseCretRx;
import com.norvofen.zlh.bean.responsebean.userAuthinfos;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseCretFirstTtepActivity;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

//企业认证管理中心
public class EnterpriseCretNewActivity extends BaseActivity {

    /**
     * Certification state from the last auth-info response. It starts at 0, which both certStatus
     * and the click handler treat as not yet certified.
     */
    private int is_auth;
    private int hr_is_auth;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.next_step)
    TextView next;
    @BindView(R.id.tip)
    TextView tip;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_enterprise_cret_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding has to happen before title or any other bound view is touched.
        ButterKnife.bind(this);
        title.setText("认证管理中心");
        //注册
        RxBus.getInstance()
                .register(EnterpriseCretRx.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<EnterpriseCretRx>() {
                    @Override
                    public void accept(EnterpriseCretRx data) throws Exception {
                        // Only index 0 closes this screen; other indices are ignored here.
                        if (data.getIndex() == 0) {
                            EnterpriseCretNewActivity.this.finish();
                        }
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-queried on each resume, so returning from the certification steps shows the updated
        // state.
        processNet();

    }

    //调取网络，查询认证信息
    private void processNet() {
        JSONObject jsonObject = new JSONObject();
        try {
            // If the put throws, the request is still sent, only without a token.
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ServiceFactory.getInstacne().createService(RetrofitService.class)
                .userAuthinfos(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<userAuthinfos>(AL.instance()) {
                    @Override
                    public void onNext(userAuthinfos data) {
                        // is_auth is the only value read from the response.
                        is_auth = data.getIs_auth();//企业法人认证
                        certStatus();
                    }

                    // The empty body leaves the screen as it was when the query fails.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    //设置认证状态
    private void certStatus() {
        // Values 0, 1 and 2 each set a layout. Any other value, such as 3, leaves the views as the
        // layout or an earlier call left them.
        if (is_auth == 0) {
            iv.setImageResource(R.drawable.enterpriseuncertified);
            next.setVisibility(View.VISIBLE);
            tip.setVisibility(View.GONE);
        } else if (is_auth == 1) {
            next.setVisibility(View.GONE);
            tip.setVisibility(View.VISIBLE);
            tip.setText("正在申请认证，请您耐心等待！\n　　(需要一到三个工作日)");
            iv.setImageResource(R.drawable.applicationforcertification);
        } else if (is_auth == 2) {
            next.setVisibility(View.VISIBLE);
            next.setText(R.string.reset_enterprise_cert);
            tip.setVisibility(View.VISIBLE);
            tip.setText(R.string.cert_fall);
            iv.setImageResource(R.drawable.enterprisenotpass);
        }
    }

    @OnClick({R.id.back, R.id.next_step})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next_step:
                // 1 and 3 only show a toast. Every other value, including the default 0 and 2,
                // opens the first certification step.
                if (is_auth == 1) {
                    showToast("企业认证正在审核中，请稍等");
                    return;
                }else if (is_auth ==3){
                    showToast("企业认证已审核完成");
                    return;
                }else if (is_auth == 2){
                    //未通过 可以继续认证
                    LoadingTool.launchActivity(this, EnterpriseCretFirstTtepActivity.class);
                }else {
                    LoadingTool.launchActivity(this, EnterpriseCretFirstTtepActivity.class);
                }
                break;
        }
    }
}
