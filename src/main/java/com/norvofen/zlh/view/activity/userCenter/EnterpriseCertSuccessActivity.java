/*
 * Shows the certification management center: each time it comes to the foreground it requests the
 * user's certification info with the post token and fills in the logo, certified name and
 * certification date, and its buttons open the enterprise info and HR info screens.
 */
package com.norvofen.zlh.view.activity.userCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.userAuthinfos;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.userCenter.enterprise.EnterpriseHrInfoActivity;
import com.norvofen.zlh.view.activity.userCenter.enterprise.EnterpriseInfoActivity;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterpriseCertSuccessActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.logo)
    SimpleDraweeView logo;
    @BindView(R.id.enterprise_name)
    TextView enterpriseName;
    @BindView(R.id.time)
    TextView time;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_enterprise_cert_transition;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("认证管理中心");
    }

    /**
     * Reloading in onResume rather than initView refreshes the data whenever the screen returns to
     * the front, including after the info screens opened below.
     */
    @Override
    protected void onResume() {
        super.onResume();
        processNet();
    }

    private void processNet(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().createService(RetrofitService.class).
                userAuthinfos(jsonObject).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                compose(bindUntilEvent(ActivityEvent.DESTROY)).
                subscribe(new BaseSubscriber<userAuthinfos>(AL.instance()) {
                    @Override
                    public void onNext(userAuthinfos data) {
                        // The SimpleDraweeView loads the logo from the returned URI string.
                        logo.setImageURI(data.getLogo());
                        enterpriseName.setText(data.getAuth_name());
                        // The date follows a fixed label and is shown exactly as the server sends
                        // it.
                        time.setText("认证日期：  "+data.getAuth_time());
                    }
                    // On error nothing is shown and the views keep their previous content.
                    @Override
                    public void onError(Throwable e) { }
                });

    }


    /**
     * back closes the screen; each of the other two buttons opens its screen through LoadingTool.
     */
    @OnClick({R.id.back, R.id.enterprise_info, R.id.hr_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.enterprise_info:
                LoadingTool.launchActivity(this,EnterpriseInfoActivity.class);
                break;
            case R.id.hr_info:
                LoadingTool.launchActivity(this,EnterpriseHrInfoActivity.class);
                break;
        }
    }
}
