/*
 * Login screen offering Weibo, QQ and WeChat sign-in through the UMeng social SDK, plus links to
 * the user agreement and a mobile login. A platform tap shows the progress dialog, remembers the
 * entry code ("wb", "qq" or "wx"), and asks UMShareAPI for the user's platform profile. On success
 * the profile is copied into the shared intent field, and thirdPartyLogin asks the server whether
 * the account exists. Existing accounts are stored locally and routed to TablesActivity or, for hr
 * users not yet evaluated, to ContactsTestActivity; unknown accounts go to BindingMobileActivity
 * carrying the profile extras.
 */
package com.norvofen.zlh.view.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.responsebean.checkExist;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.LoginService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MySystemUtils;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.StatusBar.SystemBarHelper;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.WebGeneralActivity;
import com.norvofen.zlh.view.activity.contact.ContactsTestActivity;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginWxActivity extends BaseActivity {

    @BindView(R.id.iv_user_agreement)
    ImageView ivUserAgreement;
    /**
     * Shared across clicks and callbacks: the mobile entry and onComplete both put extras into
     * this same object, later passed to BindingMobileActivity, so extras from an earlier attempt
     * stay unless overwritten or removed.
     */
    private Intent intent = new Intent();
    private UMShareAPI mShareAPI;
    private boolean isIdChoice;
    /**
     * Entry code of the platform tapped last; it is assigned before authorization is called and
     * read in onComplete, so that order must hold.
     */
    private String enter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login_wx;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarHelper.immersiveStatusBar(this, 0);
        ButterKnife.bind(this);
        // Set by IdChoiceActivity; decides where the back button leads.
        isIdChoice = getIntent().getBooleanExtra("isIdChoice", false);
        mShareAPI = UMShareAPI.get(this);
    }

    @OnClick({R.id.back, R.id.weibo, R.id.qq, R.id.weixin, R.id.to_user_agreement, R.id.mobile, R.id.activity_login_wx_click1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.weibo:
                progressDialog.show();
                enter = "wb";
                authorization(SHARE_MEDIA.SINA);
                break;
            case R.id.qq:
                // getPackageUid returning -1 is treated as QQ not being installed, so the user
                // gets a prompt and no progress dialog is shown.
                if (MySystemUtils.getPackageUid(AL.instance(), "com.tencent.mobileqq")==-1){
                    showToast("请先安装QQ，才能进行登录");
                    return;
                }
                progressDialog.show();
                enter = "qq";
                authorization(SHARE_MEDIA.QQ);
                break;

            case R.id.weixin:
                if (MySystemUtils.getPackageUid(AL.instance(), "com.tencent.mm")==-1){
                    showToast("请先安装微信，才能进行登录");
                    return;
                }
                progressDialog.show();
                enter = "wx";
                authorization(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.back:
                // Without isIdChoice, back opens IdChoiceActivity before finishing; with it, back
                // only finishes this screen.
                if (!isIdChoice)
                    LoadingTool.launchActivity(this, IdChoiceActivity.class);
                finish();
                break;
            case R.id.to_user_agreement: {
                Intent intent = new Intent();
                intent.putExtra("url", "http://h5.recruit-portal.example/906/index.html");
                LoadingTool.launchActivity(this, WebGeneralActivity.class, intent);
                break;
            }
            case R.id.mobile:
                // Written into the shared intent field, so it stays there until onComplete removes
                // it.
                intent.putExtra("isLogin", true);
                LoadingTool.launchActivity(LoginWxActivity.this, BindingMobileActivity.class, intent);
                break;
        }

    }

    /**
     * getPlatformInfo runs the platform's authorization and returns the user profile as a string
     * map; every callback path dismisses the dialog shown by the click handler.
     */
    private void authorization(final SHARE_MEDIA platform) {
        mShareAPI.getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.d(TAG, "onStart 授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int temp, Map<String, String> map) {
                progressDialog.dismiss();
                String uid = map.get("uid");
                String openId = map.get("openid");
                String unionid = map.get("unionid");
                String accessToken = map.get("access_token");
                String refreshToken = map.get("refresh_token");
                String expiration = map.get("expires_in");
                String name = map.get("name");
                String gender = map.get("gender");
                String iconUrl = map.get("iconurl");
                String province = map.get("province");
                String city = map.get("city");
                intent.putExtra("uid", uid);
                intent.putExtra("name", name);
                intent.putExtra("entry", enter);
                intent.putExtra("avatar", iconUrl);
                intent.putExtra("city", city);
                intent.putExtra("province", province);
                intent.putExtra("gender", gender);
                // isLogin may remain from an earlier mobile tap; removing it means
                // BindingMobileActivity sees false when reached after platform login.
                intent.removeExtra("isLogin");
                Log.d(TAG, "onComplete: " + share_media);
                // The platform uid, not the openid value, is what gets sent to the server, paired
                // with the entry code chosen by the click.
                thirdPartyLogin(uid, enter);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.d(TAG, "onError 授权失败");
                progressDialog.dismiss();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.d(TAG, "onCancel 授权取消");
                progressDialog.dismiss();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets UMShareAPI finish the authorization that returns through this
        // activity's results and fire the listener callbacks.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }


    public void thirdPartyLogin(String openid, String entry) {
        progressDialog.show();
        // The request body carries the platform uid under "openid", the entry code and the type
        // from preferences; a JSONException is only printed, so the request is still sent with
        // whatever fields were put.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("openid", openid);
            jsonObject.put("entry", entry);
            jsonObject.put("type", PreferencesUtility.getInstance().getType());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The call runs on the io scheduler, delivers on the main thread, and is disposed when the
        // activity is destroyed, so onNext does not run after onDestroy.
        ServiceFactory.getInstacne().createService(LoginService.class).checkExist(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<checkExist>(AL.instance()) {
                    @Override
                    public void onNext(checkExist checkExist) {
                        progressDialog.dismiss();
                        if (checkExist.isExist()) {
                            // An existing account without only_code is treated as a failed login:
                            // nothing is saved and the user stays on this screen.
                            if (TextUtils.isEmpty(checkExist.getOnly_code())) {
                                showToast("登录失败，请重新登录");
                                return;
                            }
                            // 用户已存在，保存登录信息
                            PreferencesUtility.getInstance().setPostToken(checkExist.getToken());
                            // The post token is stored before the user record is added and
                            // UserInfo re-initialised, so later screens read the new session; the
                            // role comes from preferences as set by IdChoiceActivity.
                            DbDataManager.getIntance().addUser(checkExist.getUid(), PreferencesUtility.getInstance().getRole(), checkExist.getMobile(), checkExist.getOnly_code(), checkExist.getIM_token(), checkExist.getGender(), checkExist.getName(),checkExist.getAvater() );
                            UserInfo.instance().init();
                            // Only the hr role with is_evaluation false goes to
                            // ContactsTestActivity with isFirst true; every other existing
                            // account, including hr users already evaluated, goes to
                            // TablesActivity.
                            if (PreferencesUtility.getInstance().getRole().equals("hr")&&!checkExist.isIs_evaluation()) {
                                //hr角色
                                Intent intent1 = new Intent();
                                intent1.putExtra("isFirst",true);
                                LoadingTool.launchActivity(LoginWxActivity.this, ContactsTestActivity.class,intent1);
                            } else {
                                LoadingTool.launchActivity(LoginWxActivity.this, TablesActivity.class);
                            }
                        } else {
                            //绑定手机号
                            LoadingTool.launchActivity(LoginWxActivity.this, BindingMobileActivity.class, intent);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The base subscriber's onError runs first, then the dialog shown at the
                        // start of the request is dismissed.
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });

    }


}
