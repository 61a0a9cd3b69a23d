/*
 * Static confirmation screen: initView binds the views and sets the title, and one click handler
 * serves both the toolbar back button and the confirm button.
 */
package com.norvofen.zlh.view.activity.post;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.base.BaseActivity;

/**
 * Shown after posts are submitted; the button goes back to the main tabs.
 */
public class PostPublishSuccessActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_post_publish_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("发布成功");
    }

    @OnClick({R.id.back, R.id.confirm})
    public void onViewClicked(View view) {
        // Both buttons end this screen, but only confirm opens TablesActivity first, so back just
        // returns to the screen beneath it in the stack.
        if (view.getId() == R.id.confirm) {
            LoadingTool.launchActivity(this, TablesActivity.class);
        }
        finish();
    }
}
