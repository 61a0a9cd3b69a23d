/*
 * A contacts screen shown between other steps, whose header and buttons depend on flags in the
 * intent. isFirst shows a skip action in place of back, isRank and isExplore hide back, and isRank
 * turns to_contact into a link to the asset center. It shows the assets_valuation number and
 * passes the whole launching intent to whichever screen the user picks, so the flags travel
 * onward.
 */
package com.norvofen.zlh.view.activity.contact;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.ActivityUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.server.AssetValuationActivity;
import com.norvofen.zlh.view.base.BaseActivity;

public class ContactTransitionsActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.to_contact)
    TextView toContact;
    @BindView(R.id.to_assets)
    TextView toAssets;
    @BindView(R.id.number)
    TextView number;
    private boolean isFirst;
    private boolean isRank;
    private boolean isExplore;
    private int assetsValuation;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_contact_transitions;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        isRank = getIntent().getBooleanExtra("isRank", false);
        isFirst = getIntent().getBooleanExtra("isFirst", false);
        isExplore = getIntent().getBooleanExtra("isExplore", false);
        assetsValuation = getIntent().getIntExtra("assets_valuation",0);
        title.setText("通讯录");
        // The flag checks run in order, and later ones override earlier ones: with isFirst and
        // isRank both true, the skip text is cleared and back ends up INVISIBLE rather than GONE.
        if (isFirst) {
            back.setVisibility(View.GONE);
            actionTitleSub.setText(R.string.skip);
        } else {
            actionTitleSub.setText("");
            back.setVisibility(View.VISIBLE);
        }
        if (isRank) {
            actionTitleSub.setText("");
            back.setVisibility(View.INVISIBLE);
            toContact.setVisibility(View.VISIBLE);
            toContact.setText("前往资产中心");
            toAssets.setVisibility(View.GONE);
        }
        if (isExplore){
            actionTitleSub.setText("");
            back.setVisibility(View.INVISIBLE);
        }
        // The person role never sees to_assets, whatever the flags.
        if (PreferencesUtility.getInstance().getRole().equals("person")) {
            toAssets.setVisibility(View.GONE);
        }
        number.setText(String.valueOf(assetsValuation));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // During the first-run flow the back key calls ActivityUtils.removeBefore(), opens
        // TablesActivity and is consumed, instead of just closing this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && isFirst) {
            ActivityUtils.instance().removeBefore();
            LoadingTool.launchActivity(this, TablesActivity.class);
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
    @OnClick({R.id.back, R.id.action_title_sub, R.id.to_contact, R.id.to_assets})
    public void onViewClicked(View view) {
        // Clicks that NoDoubleClick.check reports for this view id are dropped.
        if (NoDoubleClick.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                LoadingTool.launchActivity(this, TablesActivity.class);
                finish();
                break;
            case R.id.to_contact:
                // Example: with isRank true the intent goes to AssetValuationActivity and this
                // screen finishes; with only isExplore true ContactActivity opens and this screen
                // also finishes; with neither flag it stays on the stack.
                if (isRank)
                    LoadingTool.launchActivity(this, AssetValuationActivity.class, getIntent());
                 else
                    LoadingTool.launchActivity(this, ContactActivity.class, getIntent());
                if (isRank||isExplore)
                    finish();
                break;
            case R.id.to_assets:
                LoadingTool.launchActivity(this, AssetValuationActivity.class, getIntent());
                if (isRank)
                    finish();
                break;
        }
    }
}
