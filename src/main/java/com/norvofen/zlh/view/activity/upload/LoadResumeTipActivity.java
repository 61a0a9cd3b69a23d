/*
 * Static tip screen for uploading a resume from the phone: it sets the title text and closes when
 * back is tapped.
 */
package com.norvofen.zlh.view.activity.upload;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseActivity;

public class LoadResumeTipActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_load_resume_tip;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must run before title is used, because ButterKnife injects that field.
        ButterKnife.bind(this);
        title.setText("手机上传简历");
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
