/*
 * A menu screen whose four buttons route the user: back closes it, and each of the other three
 * opens its own activity (tips, computer upload or local upload). Every tap first passes through
 * NoDoubleClick.
 */
package com.norvofen.zlh.view.activity.upload;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.base.BaseActivity;

public class UpLoadResumeBasicActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_up_load_resume_basic;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("上传简历");
    }

    @OnClick({R.id.back, R.id.tip, R.id.computer_upload, R.id.local_upload})
    public void onViewClicked(View view) {
        // When NoDoubleClick.check returns true for the view id, the click is dropped before the
        // switch, so no screen is opened or closed.
        if (NoDoubleClick.check(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tip:
                LoadingTool.launchActivity(this, LoadResumeTipActivity.class);

                break;
            case R.id.computer_upload:
                LoadingTool.launchActivity(this, ComputerUploadResumeActivity.class);
                break;
            case R.id.local_upload:
                LoadingTool.launchActivity(this, LocalUploadResumeActivity.class);

                break;
        }
    }
}
