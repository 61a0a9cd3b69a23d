/*
 * Shows the enterprise certification status screen: it starts in the not-certified state, then
 * fetches the enterprise details with the post token and fills in name, applicant phone and email.
 * The is_auth value from that response sets the isAuth flag, which the certification row's click
 * handler reads to either show a tip or open EnterpriseCertSuccessActivity.
 */
package com.norvofen.zlh.view.activity.userCenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.enterpriseDetail;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterpriseCertStatusActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.enterprise_name)
    TextView enterpriseName;
    @BindView(R.id.my_duty)
    TextView myDuty;
    @BindView(R.id.enterprise_email)
    TextView enterpriseEmail;
    @BindView(R.id.cetr_status)
    TextView cetrStatus;
    /**
     * Stays false until a response reports is_auth 1, so taps made before the load completes take
     * the not-certified branch.
     */
    Boolean isAuth = false;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_enterprise_cert_status;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText(R.string.enterprise_profile);
        // The red not-certified label is the default until the detail request answers.
        cetrStatus.setText(R.string.not_ce);
        cetrStatus.setTextColor(ContextCompat.getColor(this, R.color.red));
    }

    /**
     * Builds a body holding only the post token; the dialog shown here is dismissed on both
     * success and error.
     */
    @Override
    protected void processNetworkData() {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",PreferencesUtility.getInstance()
                    .getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .enterpriseDetail(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<enterpriseDetail>(AL.instance()) {
                    @Override
                    public void onNext(enterpriseDetail rb) {
                        progressDialog.dismiss();
                        // Each empty field falls back to the no_fill_in string; the myDuty view
                        // shows the applicant phone.
                        enterpriseName.setText(TextUtils.isEmpty(rb.getEnterprise().getEnterprise_name())?
                                getString(R.string.no_fill_in):rb.getEnterprise().getEnterprise_name());
                        myDuty.setText(TextUtils.isEmpty(rb.getEnterprise().getApply_tel())?
                                getString(R.string.no_fill_in):rb.getEnterprise().getApply_tel());
                        enterpriseEmail.setText(TextUtils.isEmpty(rb.getEnterprise().getEmail())?
                                getString(R.string.no_fill_in):rb.getEnterprise().getEmail());

                        // 1 means the enterprise is certified
                        if (rb.getEnterprise().getIs_auth() == 1){
                            isAuth = true;
                            // With the more arrow gone, the status label gets new layout params
                            // that pin it to the parent's right edge, vertically centred, with the
                            // default right margin, so it takes the arrow's place.
                            more.setVisibility(View.GONE);
                            cetrStatus.setText(R.string.yes_ce);
                            cetrStatus.setTextColor(ContextCompat.getColor(AL.instance(),R.color.colorPrimary));
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(cetrStatus.getLayoutParams());
                            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            lp.addRule(RelativeLayout.CENTER_VERTICAL);
                            lp.setMargins(0,0,getResources().getDimensionPixelSize(R.dimen.default_margin),0);
                            cetrStatus.setLayoutParams(lp);
                        }else {
                            // Any other is_auth value clears the flag and restores the red label,
                            // so a later response can switch the state back.
                            isAuth = false;
                            cetrStatus.setText(R.string.not_ce);
                            cetrStatus.setTextColor(ContextCompat.getColor(AL.instance(),R.color.red));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.back, R.id.rl_cetr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // A certified enterprise only gets a tip; otherwise the success activity is launched
            // through LoadingTool.
            case R.id.rl_cetr:
                if (isAuth){
                    showToast(getString(R.string.yet_cert_tip));
                }else {
                    new Intent().putExtra("isAuth",false);
                    LoadingTool.launchActivity(this,EnterpriseCertSuccessActivity.class);
                }
                break;
        }
    }
}
