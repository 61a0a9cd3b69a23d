/*
 * Hosts the password login screen: it inflates the layout through data binding, hands the binding
 * to a LoginViewModel, and routes button taps and the keyboard's done action either into the view
 * model's login or to the sign-up, visitor and password-recovery screens. The view model reports
 * back through two observable fields. isShowLoading shows or hides a progress dialog, and
 * errorMessage holding "goto" sends the user into TablesActivity with role "hr" and closes this
 * screen. initView creates the view model before attaching any listener that calls it.
 */
package com.norvofen.zlh.view.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.norvofen.zlh.R;
import com.norvofen.zlh.databinding.ActivityLoginBinding;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.view.activity.ForgetPasswordActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.viewmodel.activity.LoginViewModel;

public class LoginActivity extends BaseActivity implements TextView.OnEditorActionListener {
    private ProgressDialog progressDialog;
    private LoginViewModel loginViewModel;


    @Override
    protected int getContentViewLayoutID() {
        // Returns 0 because the layout is installed by DataBindingUtil.setContentView inside
        // initView instead.
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ActivityLoginBinding activityLoginBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // The view model is built from the binding before the click and editor listeners are
        // attached, so those listeners always find loginViewModel set.
        loginViewModel = new LoginViewModel(this, activityLoginBinding);
        activityLoginBinding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btLogin:
                        loginViewModel.setLoginInfo();
                        break;
                    case R.id.btSign:
                        LoadingTool.launchActivity(LoginActivity.this, IdChoiceActivity.class, new Intent(), false);
                        break;
                    case R.id.btVisitorLogin:
                        LoadingTool.launchActivity(LoginActivity.this, TablesActivity.class, new Intent(), false);
                        break;
                    case R.id.btForgetPassword:
                        LoadingTool.launchActivity(LoginActivity.this, ForgetPasswordActivity.class, new Intent(), false);
                        break;
                }
            }
        });
        activityLoginBinding.etPassword.setOnEditorActionListener(this);

        // This dialog belongs to this activity and is shown and dismissed only from the
        // isShowLoading callback below.
        progressDialog = new ProgressDialog(LoginActivity.this);
        progressDialog.setMessage("正在加载...");
        loginViewModel.isShowLoading.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (loginViewModel.isShowLoading.get()) {
                    progressDialog.show();
                } else {
                    progressDialog.dismiss();
                }
            }
        });

        loginViewModel.errorMessage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only the exact value "goto" gets a reaction here; any other message, such as an
                // error text, is neither shown nor cleared by this screen.
                if (loginViewModel.errorMessage.get().equals("goto")) {
                    Intent intent = new Intent();
                    // The "role" extra is set to "hr" only on this path; the visitor button opens
                    // the same activity with an empty intent.
                    intent.putExtra("role", "hr");
                    LoadingTool.launchActivity(LoginActivity.this, TablesActivity.class, intent, false);
                    // Finishing removes the login screen, so Back from TablesActivity does not
                    // return to it.
                    finish();
                }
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
                loginViewModel.setLoginInfo();
                break;
        }
        // Returning true for every action, not only done, consumes the event so the keyboard does
        // none of its own handling.
        return true;
    }
}
