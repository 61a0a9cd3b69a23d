/*
 * Role-selection screen shown without a back arrow. Tapping one of three entries stores the role
 * string ("person", "enterprise" or "hr") in PreferencesUtility and opens ThirdpartyLoginActivity
 * with isIdChoice set. The stored role is read after login, for example to send hr users who have
 * not been evaluated to the evaluation screen.
 */
package com.norvofen.zlh.view.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.base.BaseActivity;

public class IdChoiceActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    View rlTitle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    View back;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    private boolean isTest = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_id_choice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The title bar's back arrow is hidden, so this screen offers no way back through it.
        back.setVisibility(View.GONE);
        title.setText(R.string.id_choice);
    }

    @OnClick({R.id.back, R.id.action_title_sub, R.id.ll_geren, R.id.ll_qiye, R.id.ll_hr})
    public void onViewClicked(View view) {
        // One intent is built per click and shared by all three role branches; the role must be
        // saved before launching because the login flow reads it from preferences.
        Intent intent = new Intent();
        intent.putExtra("isIdChoice", true);
        switch (view.getId()) {
            case R.id.ll_geren:
                PreferencesUtility.getInstance().setRole("person");
                LoadingTool.launchActivity(this, ThirdpartyLoginActivity.class, intent);
                break;
            case R.id.ll_qiye:
                PreferencesUtility.getInstance().setRole("enterprise");
                LoadingTool.launchActivity(this, ThirdpartyLoginActivity.class, intent);
                break;
            case R.id.ll_hr:
                PreferencesUtility.getInstance().setRole("hr");
                LoadingTool.launchActivity(this, ThirdpartyLoginActivity.class, intent);
                break;
        }
    }


}
