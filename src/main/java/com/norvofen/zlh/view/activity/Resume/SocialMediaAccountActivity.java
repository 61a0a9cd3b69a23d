/*
 * Edits a single account value passed in under the "wx" extra and hands it back to the caller.
 * Save puts the edited text under the same key, sets result code 0 and finishes. Back finishes
 * without setting a result.
 */
package com.norvofen.zlh.view.activity.Resume;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseActivity;

public class SocialMediaAccountActivity extends BaseActivity {
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.wx)
    EditText wx;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_social_media_account;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("社交账号");
        actionTitleSub.setText(R.string.save);
        // If the extra is absent, getStringExtra yields null and the field starts empty.
        wx.setText(getIntent().getStringExtra("wx"));

    }

    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                // The caller reads the new value from the "wx" extra of this result intent.
                Intent intent = new Intent();
                intent.putExtra("wx", wx.getText().toString());
                setResult(0, intent);
                finish();
                break;
        }
    }

}
