/*
 * Shows the user's identity verification state. When the cached status is 1 or the caller passes
 * "certing" or "enterCert", it shows the applied panel with a fixed title. Otherwise it shows the
 * other panel with the cached name and avatar and fetches the name and ID number from the server.
 * All three close controls simply finish the activity.
 */
package com.norvofen.zlh.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.responsebean.checkIdcard;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificationStatusActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.image_view)
    SimpleDraweeView imageView;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.ID)
    TextView ID;
    @BindView(R.id.rl_yet)
    RelativeLayout rlYet;
    @BindView(R.id.rl_no)
    LinearLayout rlNo;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_certification_status;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Status 1 is the value CertificationActivity stores after a successful submission.
        if (UserInfo.instance().getCertStatus() == 1 || getIntent().getBooleanExtra("certing",false)) {
            //认证已申请
            rlNo.setVisibility(View.VISIBLE);
            rlYet.setVisibility(View.INVISIBLE);
            title.setText("认证已申请");
        } else {
            //未申请
            rlNo.setVisibility(View.INVISIBLE);
            rlYet.setVisibility(View.VISIBLE);
            name.setText(UserInfo.instance().getName());
            imageView.setImageURI(UserInfo.instance().getAvatar());
            // Only this branch asks the server, so the ID label stays empty while the applied
            // panel is shown.
            setData();
        }
        // Checked after the branch above, so "enterCert" forces the applied panel even when
        // setData has already been started.
        if (getIntent().getBooleanExtra("enterCert", false)){
            rlNo.setVisibility(View.VISIBLE);
            rlYet.setVisibility(View.INVISIBLE);
            title.setText("认证已申请");
        }
    }

    private void setData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).checkIdcard(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseSubscriber<checkIdcard>(AL.instance()) {
            @Override
            public void onNext(checkIdcard info) {
                name.setText(info.getName());
                // The ID number passes through MyHelpers.IDToStar before display rather than being
                // shown as received.
                ID.setText(MyHelpers.IDToStar(info.getIdcard_num()));
            }

            // Overrides the base handler without calling super, so a failed request leaves the
            // cached name in place and nothing is shown here.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @OnClick({R.id.back, R.id.back1, R.id.bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.back1:
            case R.id.bt:
                finish();
                break;
        }
    }
}
