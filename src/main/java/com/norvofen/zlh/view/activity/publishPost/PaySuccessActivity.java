/*
 * Displays two values read from the launch extras and offers one click handler for both back and
 * confirm; nothing is loaded from the network.
 */
package com.norvofen.zlh.view.activity.publishPost;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.view.activity.userCenter.enterprise.CommentManagementActivity;
import com.norvofen.zlh.view.base.BaseActivity;

/**
 * Shown after a delegated post is paid, with the post and reward from the payment screen's extras;
 * "查看委托" opens the entrust management list.
 */
public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.recommend_number)
    TextView recommendNumber;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("支付成功");
        position.setText(getIntent().getStringExtra("position"));
        // A missing reward extra shows "¥0", and because the value is an int, no decimals are ever
        // shown.
        recommendNumber.setText("¥" + getIntent().getIntExtra("recommend_number", 0));
    }

    @OnClick({R.id.back, R.id.confirm})
    public void onViewClicked(View view) {
        // Both buttons close this screen, but confirm first opens CommentManagementActivity.
        if (view.getId() == R.id.confirm) {
            LoadingTool.launchActivity(this, CommentManagementActivity.class);
        }
        finish();
    }
}
