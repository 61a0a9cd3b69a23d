/*
 * Static screen for the ranking explanation: it shows the activity_ranking_explain layout, sets
 * the "榜单说明" title, and finishes when back is tapped.
 */
package com.norvofen.zlh.view.activity.server;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseActivity;

public class RankingExplainActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ranking_explain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("榜单说明");
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
