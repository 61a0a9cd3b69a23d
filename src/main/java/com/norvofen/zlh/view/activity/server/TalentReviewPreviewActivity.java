/*
 * Hosts a preview fragment for one candidate: the layout's fragment container receives a
 * TalentReviewPreviewFragment built from the uid extra, and the back control closes the screen.
 */
package com.norvofen.zlh.view.activity.server;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.service.TalentReviewPreviewFragment;

public class TalentReviewPreviewActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_talent_review_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("职业评估");
        // A new fragment is added only on first creation. After a restore, the fragment manager
        // brings back the existing one on the same container.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The uid comes from the launching intent, and TalentReviewDetailActivity forwards its
            // own intent here, so the same uid reaches the fragment.
            TalentReviewPreviewFragment fragment = TalentReviewPreviewFragment.newInstance(getIntent().getStringExtra("uid"));
            fragmentTransaction.add(R.id.fragment, fragment, "").commit();
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

}
