/*
 * Hosts PostPublishLayoutFragment and keeps a reference to it for result handling. On first
 * creation it builds the fragment from post_id_list and public_id, with false as the third
 * argument. After recreation it takes the restored fragment from the container instead.
 * onActivityResult acts only on result code 500 with data: it hands the returned public_id to the
 * fragment, then reloads it.
 */
package com.norvofen.zlh.view.activity.post;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.PostJob.PostPublishLayoutFragment;

/**
 * Lists the requirements of one publication ("public_id", "post_id_list") in
 * PostPublishLayoutFragment; a requirement saved in PostReiqureActivity (result 500) reloads it.
 */
public class PostPublishActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    /**
     * Assigned on both branches of initView so that onActivityResult can reach the current
     * fragment.
     */
    private PostPublishLayoutFragment fragment;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_post_publish;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("发布职位");
        CharSequence publicId = getIntent().getCharSequenceExtra("public_id");
        if (savedInstanceState == null) {
            fragment = PostPublishLayoutFragment.newInstance(getIntent().getIntegerArrayListExtra("post_id_list"),
                    publicId == null ? null : publicId.toString(), false);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, fragment, "").commit();
        } else {
            fragment = (PostPublishLayoutFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked. Any other result code, or null data, leaves the
        // fragment unchanged.
        if (resultCode == 500 && data != null) {
            // The public_id is set before setData so the reload uses the returned id.
            fragment.setPostID(data.getCharSequenceExtra("public_id"));
            fragment.setData();
        }
    }
}
