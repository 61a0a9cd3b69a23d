package com.norvofen.zlh.view.activity.post;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.PostJob.HistoryPostFragment;

/**
 * Hosts a single HistoryPostFragment in the R.id.fragment container.
 */
public class HistoryPostActivity extends BaseActivity {

    private HistoryPostFragment historyPostFragment;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_history_post;
    }

    @Override
    protected void initView( Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("历史招聘");
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            historyPostFragment = new HistoryPostFragment();
            // The fragment is added only when there is no saved instance state, with an empty tag,
            // so it cannot be looked up by tag later.
            fragmentTransaction.add(R.id.fragment, historyPostFragment, "")
                    .commit();
        }
    }

    @BindView(R.id.title)
    TextView title;

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
