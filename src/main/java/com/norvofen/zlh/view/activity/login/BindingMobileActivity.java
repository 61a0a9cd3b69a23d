/*
 * Screen that collects a security code and submits it through BindingMobileViewModel, which is
 * built from the binding and the launching intent and so can read any extras passed in. The
 * activity only wires input to viewModel.login(), from the button or the keyboard Done action. It
 * then reacts to two observable fields the view model sets: isShowLoading drives the progress
 * dialog, and errorMessage either routes to TablesActivity on the value "goto" or is shown as a
 * toast.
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
import com.norvofen.zlh.databinding.ActivityBindingMobileBinding;
import com.norvofen.zlh.utils.ActivityUtils;
import com.norvofen.zlh.utils.AppUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.viewmodel.activity.BindingMobileViewModel;

public class BindingMobileActivity extends BaseActivity implements TextView.OnEditorActionListener {

    private BindingMobileViewModel viewModel;
    private ActivityBindingMobileBinding binding;

    private boolean isLogin;

    @Override
    protected int getContentViewLayoutID() {
        // Returns 0 because the layout is attached in initView through
        // DataBindingUtil.setContentView, which also yields the binding object.
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read from the launching intent; LoginWxActivity sets it true for its mobile entry and
        // removes it before launching here after platform authorization.
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_binding_mobile);
        // The view model must be created after setContentView so the binding it receives is
        // already inflated; it also gets the intent so it can read the extras passed in.
        viewModel = new BindingMobileViewModel(this, binding, getIntent());
        // Footer text is the app name directly followed by the version name, with no separator
        // between them.
        binding.versionName.setText(AppUtils.getAppName(AL.instance()) + AppUtils.getVersionName(AL.instance()));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The layout's click handler is shared through the binding, and only btLogin is acted on
        // here.
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btLogin:
                        viewModel.login();
                        break;
                }
            }
        });
        binding.etSecurityCode.setOnEditorActionListener(this);
        //控制进度条的显示与影藏
        viewModel.isShowLoading.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Reads the field again rather than using the callback arguments, so show and
                // dismiss always follow the current value.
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
                // The view model signals success with the sentinel "goto": the activities beneath
                // are cleared through removeBefore and TablesActivity opens with isLaunch set.
                if (viewModel.errorMessage.get().equals("goto")){
                    Intent intent = new Intent();
                    ActivityUtils.instance().removeBefore();
                    intent.putExtra("isLaunch", true);
                    LoadingTool.launchActivity(BindingMobileActivity.this, TablesActivity.class, intent);
                }else {

                    // Any other non-empty value is a message for the user; resetting to empty
                    // afterwards means the same message counts as a change and notifies again next
                    // time.
                    if (!TextUtils.isEmpty(viewModel.errorMessage.get()))
                        showToast(viewModel.errorMessage.get());
                    viewModel.errorMessage.set("");
                }
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                viewModel.login();
                break;
        }
        // Returns true for every action, so the editor treats all IME actions as consumed, not
        // only Done.
        return true;
    }
}
