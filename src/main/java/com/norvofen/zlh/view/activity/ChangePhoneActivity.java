/*
 * Lets the user change their phone number. The layout is bound through data binding and handed
 * with this activity to ChangePhoneViewModel. Both password fields are copied into the view
 * model's registerInfo on every keystroke. Error text the view model posts is shown as a toast.
 */
package com.norvofen.zlh.view.activity;

import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jakewharton.rxbinding2.widget.RxTextView;

import com.norvofen.zlh.R;
import com.norvofen.zlh.databinding.ActivityChangePhoneBinding;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.viewmodel.activity.ChangePhoneViewModel;

public class ChangePhoneActivity extends BaseActivity {
    private ActivityChangePhoneBinding binding;
    private ChangePhoneViewModel viewModel;


    @Override
    protected int getContentViewLayoutID() {
        // Returns 0 because initView installs the layout itself through
        // DataBindingUtil.setContentView.
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_phone);
        // The view model receives the binding, so it must be created after setContentView has
        // inflated the layout.
        viewModel = new ChangePhoneViewModel(this, binding);
        ((TextView) findViewById(R.id.title)).setText(R.string.change_phone);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // the password and its repeat that the view model's check reads from registerInfo
        RxTextView.textChanges((EditText) findViewById(R.id.et_password)).subscribe(text -> viewModel.registerInfo.setPasword(text.toString()));
        RxTextView.textChanges((EditText) findViewById(R.id.et_password_again)).subscribe(text -> viewModel.registerInfo.setSecurityCodeAgain(text.toString()));
        viewModel.errorMessage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Clearing the message below runs this callback again, and the empty check ends it
                // there without a blank toast. Clearing also lets a later error with the same text
                // count as a new value.
                if (!TextUtils.isEmpty(viewModel.errorMessage.get())) {
                    Toast.makeText(getApplicationContext(), viewModel.errorMessage.get(), Toast.LENGTH_SHORT).show();
                    viewModel.errorMessage.set("");
                }
            }
        });
    }
}
