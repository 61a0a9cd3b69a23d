/*
 * Intro screen shown before the assessment. It sets a title and hides the back button. On the
 * submit tap it closes itself and opens TalentReviewActivity with the same intent, so the uid and
 * resumeId extras pass along.
 */
package com.norvofen.zlh.view.activity.server;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.base.BaseActivity;

public class TalentReviewBaseActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sumbit)
    TextView sumbit;
    private String uid;
    private int resumeId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_talent_review_base;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("职业评估");
        uid = getIntent().getStringExtra("uid");
        resumeId = getIntent().getIntExtra("resumeId", 0);
        // INVISIBLE keeps the button's space in the layout; a click on it would fall to the
        // default case anyway.
        back.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.back, R.id.sumbit})
    public void onViewClicked(View view) {
        if (NoDoubleClick.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.sumbit:
                // Finishing before the launch removes this intro from the back stack, so back from
                // the assessment does not return here.
                finish();
                LoadingTool.launchActivity(this,TalentReviewActivity.class,getIntent());
                break;
            default:
                break;
        }
    }

}
