package com.norvofen.zlh.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norvofen.zlh.R;
import com.norvofen.zlh.databinding.ActivityChangePhoneBinding;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.viewmodel.activity.ChangePhoneViewModel;

public class ChangePhoneActivity extends BaseActivity {
    private ActivityChangePhoneBinding binding;
    private ChangePhoneViewModel viewModel;


    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_phone);
        viewModel = new ChangePhoneViewModel(this, binding);
        ((TextView) findViewById(R.id.title)).setText(R.string.change_phone);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
