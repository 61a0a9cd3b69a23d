/*
 * Starts the contacts test, or in rank mode the asset valuation screen, and forwards this
 * activity's own intent so its flags and other extras reach the next screen. The isRank and
 * isExplore extras are read once in initView. isRank decides whether the assets link is shown, and
 * either flag makes this page close after starting the test.
 */
package com.norvofen.zlh.view.activity.contact;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.activity.server.AssetValuationActivity;
import com.norvofen.zlh.view.base.BaseActivity;

/**
 * Start page of the contacts ("人脉") test for users not yet evaluated. "isRank" also offers the
 * asset centre; in rank and explore modes this page closes once the user moves on.
 */
public class StartContactActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.to_assets)
    TextView toAssets;
    private boolean isRank;
    private boolean isExplore;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_start_contact;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        isRank = getIntent().getBooleanExtra("isRank", false);
        isExplore = getIntent().getBooleanExtra("isExplore", false);
        title.setText("人脉测评");
        toAssets.setVisibility(isRank ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.back, R.id.start, R.id.to_assets})
    public void onViewClicked(View view) {
        // Repeated taps on the same view are dropped before any branch runs.
        if (NoDoubleClick.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.start:
                LoadingTool.launchActivity(this, ContactsTestActivity.class, getIntent());
                // Without either flag, this page stays in the back stack under the test.
                if (isRank || isExplore) finish();
                break;
            case R.id.to_assets:
                LoadingTool.launchActivity(this, AssetValuationActivity.class, getIntent());
                finish();
                break;
        }
    }
}
