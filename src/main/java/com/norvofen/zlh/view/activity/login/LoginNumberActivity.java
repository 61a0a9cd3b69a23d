/*
 * Logs a user in with an account code and a password typed into two ButterKnife-bound fields,
 * sending them plus the stored role to the userCodelogin service through RxJava. The login button
 * and the keyboard's done action on the code field both run login(); the remaining buttons open
 * registration, the identity choice screen or the mobile login screen. A reply with a non-empty
 * code stores the token, saves the user in the local database, reloads UserInfo and opens
 * TablesActivity; an empty code only asks the user to register. The progress dialog inherited from
 * BaseActivity is shown before the request and dismissed on both the success and the error path.
 */
package com.norvofen.zlh.view.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RegisterBean;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.PerfectInformationActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginNumberActivity extends BaseActivity implements TextView.OnEditorActionListener{

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.et_security_code)
    EditText etSecurityCode;

    @Override
    protected int getContentViewLayoutID() {
        // Supplies the layout id directly instead of using data binding; the annotated fields are
        // then looked up in it by ButterKnife.bind.
        return R.layout.activity_login_number;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding has to come before the next line, since ButterKnife is what fills
        // etSecurityCode.
        ButterKnife.bind(this);

        etSecurityCode.setOnEditorActionListener(this);
    }

    private void login() {
        // The dialog is shown before the request is built; both onNext and onError below dismiss
        // it.
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("only_code", etPhone.getText().toString());
            // The text of the security-code field is sent under the "password" key.
            jsonObject.put("password", etSecurityCode.getText().toString());
            jsonObject.put("role_type", PreferencesUtility.getInstance().getRole());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The call runs on an io thread and delivers results on the main thread, so the dialog,
        // toasts and navigation in the subscriber happen on the UI thread; bindUntilEvent(DESTROY)
        // ends the subscription once this activity is destroyed, so no callback runs after that.
        ServiceFactory.getInstacne().createService(RetrofitService.class).userCodelogin(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<RegisterBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<RegisterBean>(AL.instance()) {
                    @Override
                    public void onNext(RegisterBean rb) {
                        progressDialog.dismiss();
                        // An empty or null onlyCode in the reply is handled as not registered: a
                        // toast and no navigation.
                        if (TextUtils.isEmpty(rb.getOnlyCode())) {
                            showToast("请先去注册吧");
                        } else {
                            // The token is stored first, then a user row built from the reply plus
                            // the stored role, then UserInfo is initialised and TablesActivity
                            // opened; this screen is not finished.
                            PreferencesUtility.getInstance().setPostToken(rb.getToken());
                            DbDataManager.getIntance().addUser(rb.getUid(), PreferencesUtility.getInstance().getRole(), rb.getMobile(), rb.getOnlyCode(), rb.getImToken(), rb.getGender());
                            UserInfo.instance().init();
                            Log.d(TAG, "user: " + DbDataManager.getIntance().getUser().toString());
                            LoadingTool.launchActivity(LoginNumberActivity.this, TablesActivity.class, false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The base subscriber's own error handling runs before the dialog is
                        // closed.
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * 点击键盘完成按钮
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                login();
                break;
        }
        // Returning true for every action consumes the event, so the keyboard does none of its own
        // handling.
        return true;
    }

    @OnClick({R.id.btLogin, R.id.btSign, R.id.back_to_chioce,R.id.moibleLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btLogin:
                login();
                break;
            case R.id.btSign:
                LoadingTool.launchActivity(LoginNumberActivity.this, PerfectInformationActivity.class, new Intent());
                break;
            case R.id.back_to_chioce:
                LoadingTool.launchActivity(LoginNumberActivity.this, IdChoiceActivity.class, new Intent());
                break;
            case R.id.moibleLogin:
                LoadingTool.launchActivity(LoginNumberActivity.this, LoginNewActivity.class, new Intent());
                break;
        }
    }

}
