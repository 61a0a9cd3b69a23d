/*
 * Shows a fixed page telling the user that enterprise certification has been submitted and is
 * pending, with a back button that closes the page.
 */
package com.norvofen.zlh.view.activity.enterprise;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseActivity;

/**
 * 企业认证
 */

public class EnterpriseCretFinshActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tip)
    TextView tip;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_enterprise_cret_finsh;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText(R.string.enterprise_certcation);
        // The tip has two lines: a waiting message and, after the newline, an indented note with
        // the processing time.
        tip.setText("正在申请认证，请您耐心等待！\n　　(需要一到三个工作日)");
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
