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

/**
 * Hosts the preview fragment for the talent given by the "uid" extra.
 */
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
        // A new fragment is added on every initView call. If this runs again after a restore, a
        // second one may sit on the same container.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        TalentReviewPreviewFragment fragment = TalentReviewPreviewFragment.newInstance(getIntent().getStringExtra("uid"));
        fragmentTransaction.add(R.id.fragment, fragment, "").commit();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

}
