/*
 * Thin host that sets the title and adds the candidate fragment for the post id, with a back
 * button that closes the screen.
 */
package com.norvofen.zlh.view.activity.publishPost;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.service.PositionCandidateListFragment;

/**
 * Candidates recommended for a post ("post_id"), listed by PositionCandidateListFragment.
 */
public class PositionCandidateListActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_position_candidate_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("候选人");
        // Added only on first creation, since the FragmentManager restores the fragment after
        // recreation; a missing post id reaches the fragment as 0.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment,
                    PositionCandidateListFragment.newInstance(getIntent().getIntExtra("post_id", 0)), "").commit();
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
