/*
 * Shows the contacts-asset test and lets the user skip it; isFirst and route come from the
 * launching intent and are passed on to ContactsTotalFragment. Skipping, or pressing the hardware
 * back key, on a first run goes to TablesActivity; otherwise skipping just closes this screen.
 */
package com.norvofen.zlh.view.activity.server;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.UserCenter.ContactsTotalFragment;

public class ContactsTestActivity extends BaseActivity {


    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    private boolean isFirst;
    private int route;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_contacts_test;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The back view is hidden, and its click case below does nothing, so skip and the hardware
        // key are the only ways out.
        back.setVisibility(View.INVISIBLE);
        title.setText("人脉资产评测");
        actionTitleSub.setText("跳过");
        isFirst=getIntent().getBooleanExtra("isFirst",false);
        route=getIntent().getIntExtra("route",0);
        // The fragment is created only on a fresh start, so after recreation the restored fragment
        // keeps the arguments it was first given.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment, ContactsTotalFragment.newInstance(isFirst,route),"").commit();
        }
    }

    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:

                break;
            case R.id.action_title_sub:
                // On a first run the skip opens the main tables screen; otherwise it returns to
                // whatever started the test.
                if (isFirst){
                    LoadingTool.launchActivity(this, TablesActivity.class);
                }else{
                    finish();
                }
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 直接按下了返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && isFirst) {
            LoadingTool.launchActivity(this, TablesActivity.class);
        }
        return super.onKeyDown(keyCode, event);
    }
}
