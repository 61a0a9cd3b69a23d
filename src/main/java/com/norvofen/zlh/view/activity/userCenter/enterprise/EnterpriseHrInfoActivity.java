/*
 * Loads the signed-in user's authentication info with the stored post token once, from initView,
 * and shows the registrant's name, HR position and company telephone. Back closes the screen.
 */
package com.norvofen.zlh.view.activity.userCenter.enterprise;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.userAuthinfos;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterpriseHrInfoActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.postsion)
    TextView postsion;
    @BindView(R.id.enterprise_call)
    TextView enterpriseCall;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_enterprise_hr_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The title is fixed text, and only the three detail fields depend on the response.
        title.setText("申请人信息");
        processNet();
    }

    private void processNet() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The response is delivered on the main thread so onNext can set text directly, and it is
        // dropped once the activity reaches DESTROY.
        ServiceFactory.getInstacne().createService(RetrofitService.class).userAuthinfos(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<userAuthinfos>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<userAuthinfos>(AL.instance()) {
                    @Override
                    public void onNext(userAuthinfos data) {
                        // Each field is copied straight from the response without formatting.
                        name.setText(data.getRegister_name());
                        postsion.setText(data.getHr_position());
                        enterpriseCall.setText(data.getEnterprise_telephone());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
