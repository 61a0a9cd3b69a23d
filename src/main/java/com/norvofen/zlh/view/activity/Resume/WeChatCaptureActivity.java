/*
 * Returns a text typed by the user to the caller in the "rawResult" extra. The confirm action
 * refuses an empty field with a toast and stays open. With text in the field it sets RESULT_OK and
 * closes. Back closes without setting any result, so the caller gets the default cancelled code.
 */
package com.norvofen.zlh.view.activity.Resume;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseActivity;

/**
 * Stand-in for the QR scanner (a camera is a device): the code is typed into a field and handed back
 * in the "rawResult" extra, as a scan would be.
 */
public class WeChatCaptureActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.code)
    EditText code;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_we_chat_capture;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("扫一扫");
        actionTitleSub.setText("确定");
    }

    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.action_title_sub) {
            // TextUtils.isEmpty on the Editable rejects only a zero-length field, so text made
            // only of spaces passes.
            if (TextUtils.isEmpty(code.getText())) {
                showToast("请输入二维码内容");
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("rawResult", code.getText().toString()));
        }
        finish();
    }
}
