/*
 * Login screen combining a code-based login handled by ThirdpartyLoginViewModel with Weibo, QQ and
 * WeChat sign-in through the UMeng social SDK. A platform tap shows the progress dialog, records
 * the entry code and requests the platform profile. On success the profile is packed into a fresh
 * intent, and the uid and entry code go to viewModel.thirdPartyLogin. The view model reports back
 * through isShowLoading, which drives the dialog, and through errorMessage: "goto" opens
 * TablesActivity, "bindphone" opens BindingMobileActivity with the saved profile intent, and
 * anything else is shown as a long toast.
 */
package com.norvofen.zlh.view.activity.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norvofen.zlh.R;
import com.norvofen.zlh.databinding.ActivityThirdpartyLoginBinding;
import com.norvofen.zlh.utils.ActivityUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MySystemUtils;
import com.norvofen.zlh.utils.UIUtils;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.WebGeneralActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.viewmodel.activity.ThirdpartyLoginViewModel;

import java.util.Map;

public class ThirdpartyLoginActivity extends BaseActivity implements TextView.OnEditorActionListener {

    private ThirdpartyLoginViewModel viewModel;
    private ActivityThirdpartyLoginBinding binding;
    private UMShareAPI mShareAPI;
    private String enter;
    private Intent intent;

    @Override
    protected int getContentViewLayoutID() {
        // Returns 0 because the layout is set through DataBindingUtil in initView, which also
        // yields the binding.
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_thirdparty_login);
        viewModel = new ThirdpartyLoginViewModel(this, binding);

        // When opened with loginout set, the back control is hidden; INVISIBLE keeps its space in
        // the layout.
        if (getIntent().getBooleanExtra("loginout", false)) {
            binding.back.setVisibility(View.INVISIBLE);
        }
        mShareAPI = UMShareAPI.get(this);
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止重复点击
                if(NoDoubleClick.check(view.getId()))return;
                    switch (view.getId()) {
                        case R.id.btLogin:
                            viewModel.login();
                            break;
                        case R.id.weibo:
                            progressDialog.show();
                            enter = "wb";
                            authorization(SHARE_MEDIA.SINA);
                            break;
                        case R.id.qq:
                            // A value of -1 from getPackageUid means the QQ app isn't present; the
                            // user is prompted and no dialog is shown.
                            if (MySystemUtils.getPackageUid(AL.instance(), "com.tencent.mobileqq") == -1) {
                                showToast("请先安装QQ，才能进行登录");
                                return;
                            }
                            progressDialog.show();
                            enter = "qq";
                            authorization(SHARE_MEDIA.QQ);
                            break;
                        case R.id.weixin:
                            if (MySystemUtils.getPackageUid(AL.instance(), "com.tencent.mm") == -1) {
                                showToast("请先安装微信，才能进行登录");
                                return;
                            }
                            progressDialog.show();
                            enter = "wx";
                            authorization(SHARE_MEDIA.WEIXIN);
                            break;
                    }
                }

        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.user_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("url", "http://h5.recruit-portal.example/906/index.html");
                LoadingTool.launchActivity(ThirdpartyLoginActivity.this, WebGeneralActivity.class, intent);
            }
        });
        // Done on the security-code keyboard submits the same login as btLogin, through
        // onEditorAction.
        binding.etSecurityCode.setOnEditorActionListener(this);
        //控制进度条的显示与影藏
        viewModel.isShowLoading.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (viewModel.isShowLoading.get()) {
                    progressDialog.show();
                } else {
                    progressDialog.dismiss();
                }
            }
        });
        //根据错误信息跳转或提示
        viewModel.errorMessage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (viewModel.errorMessage.get().equals("goto")) {
                    // On "goto", earlier activities are cleared with removeBefore before
                    // TablesActivity opens with isLaunch true.
                    ActivityUtils.instance().removeBefore();
                    Intent intent = new Intent();
                    intent.putExtra("isLaunch", true);
                    LoadingTool.launchActivity(ThirdpartyLoginActivity.this, TablesActivity.class, intent);
                } else if (viewModel.errorMessage.get().equals("bindphone")) {
                    // Passes the intent field filled by the latest onComplete, so
                    // BindingMobileActivity receives that platform profile.
                    LoadingTool.launchActivity(ThirdpartyLoginActivity.this, BindingMobileActivity.class, intent);
                } else {
                    if (!TextUtils.isEmpty(viewModel.errorMessage.get()))
                        UIUtils.showMyToast(Toast.makeText(ThirdpartyLoginActivity.this, viewModel.errorMessage.get(), Toast.LENGTH_LONG), 5000);
                }
                // Reset after every value, including the sentinels, so the next identical value is
                // still a change and notifies again.
                viewModel.errorMessage.set("");
            }
        });
    }


    /**
     * Every callback path dismisses the dialog shown by the click; on success the work is handed
     * to the view model instead of calling the server here.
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
                // A fresh Intent for each success means no extras carry over from an earlier
                // attempt.
                intent = new Intent();
                intent.putExtra("uid", uid);
                intent.putExtra("name", name);
                intent.putExtra("entry", enter);
                intent.putExtra("avatar", iconUrl);
                intent.putExtra("city", city);
                intent.putExtra("province", province);
                intent.putExtra("gender", gender);
                Log.d(TAG, "onComplete 授权成功");
                // The uid is sent as the account key together with the entry code; the view model
                // then answers through errorMessage.
                viewModel.thirdPartyLogin(uid, enter);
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
        // Forwarding lets UMShareAPI complete the authorization that returns through activity
        // results and fire the listener callbacks.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                viewModel.login();
                break;
        }
        // True is returned for every action id, so all IME actions count as handled.
        return true;
    }


    @Override
    protected void onDestroy() {
        // Releases the UMShareAPI obtained in initView before the base class teardown runs.
        mShareAPI.release();
        super.onDestroy();
    }
}
