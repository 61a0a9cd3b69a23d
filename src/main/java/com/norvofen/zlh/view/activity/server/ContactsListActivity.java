/*
 * Hosts the contacts list fragment in the R.id.fragment container and sends the header's secondary
 * action to a follow-up screen that depends on that fragment's is_eval state. initView must bind
 * views before touching the title or the action text, and it must get the fragment reference
 * before any click can read is_eval.
 */
package com.norvofen.zlh.view.activity.server;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.service.ContactsListFragment;

public class ContactsListActivity extends BaseActivity {


    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.fragment)
    FrameLayout fragment;


    private ContactsListFragment contactsListFragment;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_contacts_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // On a fresh start a new fragment is added; after recreation the fragment manager has
        // already restored one, so it is looked up instead of adding a duplicate.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            contactsListFragment=ContactsListFragment.newInstance();
            fragmentTransaction.add(R.id.fragment,contactsListFragment,"").commit();
        } else {
            contactsListFragment = (ContactsListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        }
        title.setText("人脉榜单");

        // When the extra is true the action view is hidden but keeps its space (INVISIBLE); when
        // the extra is false or missing it stays visible with its label set.
        boolean visiable = getIntent().getBooleanExtra("visiableActionSub", false);
        if (visiable) {
            actionTitleSub.setVisibility(View.INVISIBLE);
        } else {
            actionTitleSub.setText("我的资产");

        }

    }

    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        // A repeated click on the same view id that NoDoubleClick reports as too soon is dropped.
        if (NoDoubleClick.check(view.getId()))return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                // is_eval 1 opens asset valuation and 2 opens the test screen with route 1; any
                // other value does nothing.
                if (contactsListFragment.is_eval == 1) {
                    LoadingTool.launchActivity(this, AssetValuationActivity.class);
                }else if (contactsListFragment.is_eval == 2){
                    Intent intent=new Intent();
                    intent.putExtra("route",1);
                    LoadingTool.launchActivity(this, ContactsTestActivity.class,intent);
                }

                break;
        }
    }
}
