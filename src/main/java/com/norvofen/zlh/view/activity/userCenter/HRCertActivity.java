/*
 * Shows two HR tasks, completing profile information and getting certified, and marks each one
 * done from a flag. is_auth and is_check come from the launching Intent with a default of 0.
 * setStatus restyles the complete row when is_auth is 1 and the certify row when is_check is 3. On
 * every resume, an HR user-info request is sent with the post token, and its success callback
 * redraws through setStatus from the same two fields. A click on the certify row opens a status
 * screen when is_check is 1 or 3, and the certification form otherwise.
 */
package com.norvofen.zlh.view.activity.userCenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.hrUserinfo;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.CertificationActivity;
import com.norvofen.zlh.view.activity.CertificationStatusActivity;
import com.norvofen.zlh.view.activity.server.HRPerfectInformationActivity;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

//HR认证
public class HRCertActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.to_complete)
    TextView toComplete;
    @BindView(R.id.to_complete_iv)
    TextView toCompleteIv;
    @BindView(R.id.to_cert)
    TextView toCert;
    @BindView(R.id.to_cert_iv)
    TextView toCertIv;

    /**
     * 1 makes setStatus show the profile row as already completed.
     */
    private int is_auth;
    /**
     * 1 opens the status screen as in progress and 3 opens it as certified. Any other value opens
     * the certification form.
     */
    private int is_check;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_hrcert;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read before binding and setStatus, so the first paint already uses the Intent values.
        is_auth = getIntent().getIntExtra("is_auth", 0);
        is_check = getIntent().getIntExtra("is_check",0);
        ButterKnife.bind(this);
        title.setText("认证与特权");
        setStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on each resume, including the first one right after initView.
        processNetworkData();
    }

    @Override
    protected void processNetworkData() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .hrUserinfo(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<hrUserinfo>(AL.instance()) {
                    @Override
                    public void onNext(hrUserinfo data) {
                        HRCertActivity.this.setStatus();
                    }

                    // The empty body leaves both rows as setStatus last drew them when the request
                    // fails.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }


    private void setStatus() {
        // Only the done look is applied here. For any other value, the row keeps the look the
        // layout gives it.
        if (is_auth == 1) {
            toComplete.setText("已完善");
            toComplete.setTextColor(ContextCompat.getColor(this, R.color.ButtonDark));
            toComplete.setBackgroundResource(R.drawable.shape_primarydurk_nofill_20);
            // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
            // set first. It is then placed above the text.
            Drawable drawable = getResources().getDrawable(R.drawable.approve_icon_perfectdata_s);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            toCompleteIv.setCompoundDrawables(null, drawable, null, null);
        }
        if (is_check == 3) {
            toCert.setText("已认证");
            toCert.setTextColor(ContextCompat.getColor(this, R.color.ButtonDark));
            toCert.setBackgroundResource(R.drawable.shape_primarydurk_nofill_20);
            Drawable drawable = getResources().getDrawable(R.drawable.approve_icon_certification_);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            toCertIv.setCompoundDrawables(null, drawable, null, null);
        }

   
    }

    @OnClick({R.id.back, R.id.ll_to_complete, R.id.ll_to_cert})
    public void onViewClicked(View view) {
        // When NoDoubleClick.check reports a repeat for this view id, the tap is dropped.
        if (NoDoubleClick.check(view.getId())) {
            return;
        }
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_to_complete:
                LoadingTool.launchActivity(this, HRPerfectInformationActivity.class);
                break;
            case R.id.ll_to_cert:
                // For example, is_check 1 opens the status screen with certing true, and is_check
                // 3 opens it with certing false.
                if (is_check == 1 || is_check == 3) {
                    if (is_check == 1) {
                        intent.putExtra("certing", true);

                    } else if (is_check == 3) {
                        intent.putExtra("certing", false);
                    }
                    LoadingTool.launchActivity(this, CertificationStatusActivity.class, intent);
                } else {
                    // Any other value, including the default 0, opens the certification form.
                    LoadingTool.launchActivity(this, CertificationActivity.class);
                    break;
                }
        }
    }
}
