/*
 * Hosts the bid detail fragment for the post id passed in, with a back button that closes the
 * screen.
 */
package com.norvofen.zlh.view.activity.server;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.counselor.CompetitionDetailFragment;

/**
 * Detail of a post the counselor bid on ("post_id"), shown by CompetitionDetailFragment.
 */
public class CompetitionOrderDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_competition_order_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("竞标详情");
        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // again would stack a second copy. A missing "post_id" passes 0.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment,
                    CompetitionDetailFragment.newInstance(getIntent().getIntExtra("post_id", 0)), "").commit();
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        // Closing the activity also removes the hosted fragment with it.
        finish();
    }
}
