/*
 * Hosts the phone registration screen through data binding and a RegisterViewModel. The register
 * button and the done action on the repeated-password field both call setRegisterInfo(); the back
 * view closes the screen, and any other click routed through the bound listener opens
 * LoginActivity. The view model answers through three observable fields: isShowLoading toggles the
 * inherited progress dialog, isNext turning true opens PerfectInformationActivity, and a non-empty
 * errorMessage is shown as a toast and then cleared.
 */
package com.norvofen.zlh.view.activity.login;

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
import com.norvofen.zlh.databinding.ActivityRegisterBinding;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.view.activity.PerfectInformationActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.event.RegisterCallbacks;
import com.norvofen.zlh.viewmodel.activity.RegisterViewModel;

public class RegisterActivity extends BaseActivity implements TextView.OnEditorActionListener {
    private RegisterViewModel registerViewModel;

    @Override
    protected int getContentViewLayoutID() {
        // Returns 0 because the layout is installed by DataBindingUtil.setContentView in initView.
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ActivityRegisterBinding activityRegisterBinding = DataBindingUtil.setContentView(this, R.layout.activity_register);
        registerViewModel = new RegisterViewModel(this, activityRegisterBinding);
        // The title and back views are found with findViewById rather than through the binding,
        // which works because setContentView has already installed the layout.
        TextView centerText = (TextView) findViewById(R.id.title);
        centerText.setText(getText(R.string.phone_register));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        activityRegisterBinding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.bt_register:
                        registerViewModel.setRegisterInfo();
                        break;
                    // Every id other than bt_register lands here, so any further view wired to
                    // this listener also opens LoginActivity.
                    default:
                        LoadingTool.launchActivity(RegisterActivity.this, LoginActivity.class, true);
                        break;
                }
            }
        });
        RegisterCallbacks registerCallbacks = new RegisterCallbacks();
        // A new RegisterCallbacks object is handed to the layout's callbacks variable for the
        // layout to use.
        activityRegisterBinding.setCallbacks(registerCallbacks);

        registerViewModel.isShowLoading.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (registerViewModel.isShowLoading.get()) {
                    progressDialog.show();
                } else {
                    progressDialog.dismiss();
                }
            }
        });


        registerViewModel.isNext.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only a true value navigates; a change back to false also fires this callback but
                // does nothing. This screen stays open underneath PerfectInformationActivity.
                if (registerViewModel.isNext.get()) {
                    LoadingTool.launchActivity(RegisterActivity.this, PerfectInformationActivity.class);
                }
            }
        });

        registerViewModel.errorMessage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (!TextUtils.isEmpty(registerViewModel.errorMessage.get())) {
                    Toast.makeText(getApplicationContext(), registerViewModel.errorMessage.get(), Toast.LENGTH_SHORT).show();
                    // Clearing fires this callback again with "", which the isEmpty check skips;
                    // the clear also lets a later message arrive as a change.
                    registerViewModel.errorMessage.set("");
                }
            }
        });
        activityRegisterBinding.etPasswordAgain.setOnEditorActionListener(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                registerViewModel.setRegisterInfo();
                break;
        }
        // Returning true for every action consumes the event, so the keyboard does none of its own
        // handling.
        return true;
    }
}
