/*
 * Message center menu. Back closes it, the system-notify row opens SystemNotifyActivity, and the
 * daily-special row opens WebGeneralActivity on the system-message page with a localized heading.
 */
package com.norvofen.zlh.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.view.base.BaseActivity;

public class MessageCenterActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText(R.string.message_center);
    }

    @OnClick({R.id.back, R.id.sysytem_notify, R.id.dailyspecial})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sysytem_notify:
                LoadingTool.launchActivity(this, SystemNotifyActivity.class);
                break;
            case R.id.dailyspecial:
                // The page address and heading go in the "url" and "title" extras, the same keys
                // ServiceTicketActivity uses when it opens WebGeneralActivity.
                Intent intent = new Intent();
                intent.putExtra("url","http://www.hrportal.example/home/systemMessage");
                intent.putExtra("title",getString(R.string.stystem_message));
                LoadingTool.launchActivity(this, WebGeneralActivity.class, intent);
                break;
        }
    }
}
