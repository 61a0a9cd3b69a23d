/*
 * Screen for resetting a forgotten password. It binds activity_forget_password and passes the
 * binding to ForgetPasswordViewModel, which holds the form logic. Submission is started either by
 * the register button or by the Done action on the repeat-password field, and both paths call
 * setRegisterInfo. The view model reports back through two observables: isShowLoading toggles the
 * progress dialog and errorMessage becomes a toast.
 */
package com.norvofen.zlh.view.activity;

import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.norvofen.zlh.R;
import com.norvofen.zlh.databinding.ActivityForgetPasswordBinding;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.viewmodel.activity.ForgetPasswordViewModel;

/**
 * 忘记密码Activity
 */

public class ForgetPasswordActivity extends BaseActivity implements TextView.OnEditorActionListener {

    private ForgetPasswordViewModel viewModel;

    @Override
    protected int getContentViewLayoutID() {
        // Returns 0 because the layout is set in initView through DataBindingUtil, which is needed
        // to obtain the binding object.
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ActivityForgetPasswordBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_forget_password);
        viewModel = new ForgetPasswordViewModel(this, binding);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(getText(R.string.forget_password));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // One listener serves every view the layout wires to clickListener, and it dispatches on
        // view id. Ids other than the two handled are ignored.
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.bt_register:
                        viewModel.setRegisterInfo();
                        break;
                    case R.id.back:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
        // Keeps the progress dialog in step with the view model. While isShowLoading is true the
        // dialog is shown, and a change to false dismisses it.
        Observable.OnPropertyChangedCallback showLoading = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (viewModel.isShowLoading.get()) {
                    progressDialog.show();
                } else {
                    progressDialog.dismiss();
                }
            }
        };
        viewModel.isShowLoading.addOnPropertyChangedCallback(showLoading);
        Observable.OnPropertyChangedCallback errorMessage = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (!TextUtils.isEmpty(viewModel.errorMessage.get())) {
                    Toast.makeText(getApplicationContext(), viewModel.errorMessage.get(), Toast.LENGTH_SHORT).show();
                    // Resetting to empty re-enters this callback, and the isEmpty check stops it
                    // there. It also lets a later identical message register as a change.
                    viewModel.errorMessage.set("");
                }
            }
        };
        viewModel.errorMessage.addOnPropertyChangedCallback(errorMessage);
        // Pressing Done on the repeat-password field submits the form, the same as pressing the
        // register button.
        binding.etPasswordAgain.setOnEditorActionListener(this);
    }

    /**
     * Always returns true, so every editor action on the field counts as handled. Actions other
     * than Done therefore do nothing, and the keyboard's default behaviour for them is suppressed.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                viewModel.setRegisterInfo();
                break;
            default:
                break;
        }
        return true;
    }
}
