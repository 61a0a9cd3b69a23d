/*
 * Hosts an alternate login screen built on data binding and a LoginNewViewModel. The login button
 * and the keyboard's done action on the security-code field both call viewModel.login(), while
 * other buttons open registration, number-based login or the identity choice screen. Results come
 * back through the view model's observable fields: isShowLoading drives the progress dialog, and
 * errorMessage holds either "goto", which opens TablesActivity and closes this screen, or an error
 * text that is shown as a toast and then cleared.
 */
package com.norvofen.zlh.view.activity.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.norvofen.zlh.R;
import com.norvofen.zlh.databinding.ActivityLoginNewBinding;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.view.activity.PerfectInformationActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.viewmodel.activity.LoginNewViewModel;

public class LoginNewActivity extends BaseActivity implements TextView.OnEditorActionListener {
    private LoginNewViewModel viewModel;
    private ActivityLoginNewBinding binding;

    @Override
    protected int getContentViewLayoutID() {
        // Returns 0 since the layout comes from DataBindingUtil.setContentView in initView.
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_new);
        viewModel = new LoginNewViewModel(this, binding);
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btLogin:
                        viewModel.login();
                        break;
                    case R.id.btSign:
                        LoadingTool.launchActivity(LoginNewActivity.this, PerfectInformationActivity.class, new Intent(), false);
                        break;
                    case R.id.numberLogin:
                        LoadingTool.launchActivity(LoginNewActivity.this, LoginNumberActivity.class, new Intent(), false);
                        break;
                    case R.id.back_to_chioce:
                        LoadingTool.launchActivity(LoginNewActivity.this, IdChoiceActivity.class, new Intent(), false);
                        // Of these buttons, only the return to the identity choice also finishes
                        // this screen, so it is not left on the back stack.
                        finish();
                        break;
                }
            }
        });
        // Pressing done on the security-code field runs the same login as the button, through
        // onEditorAction below.
        binding.etSecurityCode.setOnEditorActionListener(this);

        viewModel.isShowLoading.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.isShowLoading.get()) {
                    // progressDialog is not declared in this class, so this is the field inherited
                    // from BaseActivity.
                    progressDialog.show();
                } else {
                    progressDialog.dismiss();
                }
            }
        });

        viewModel.errorMessage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.errorMessage.get().equals("goto")) {
                    Intent intent = new Intent();
                    LoadingTool.launchActivity(LoginNewActivity.this, TablesActivity.class, intent, false);

                    finish();
                }else{
                    if (!TextUtils.isEmpty(viewModel.errorMessage.get())){
                        showToast(viewModel.errorMessage.get());
                    }
                    // Resetting to "" fires this callback once more; that pass is not "goto",
                    // shows no toast and sets "" again, and since ObservableField notifies only
                    // when the value changes, the chain stops there. Clearing also lets a later
                    // error arrive as a change.
                    viewModel.errorMessage.set("");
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
                viewModel.login();
                break;
        }
        // Returning true for every action consumes the event, so the keyboard does none of its own
        // handling.
        return true;
    }
}
