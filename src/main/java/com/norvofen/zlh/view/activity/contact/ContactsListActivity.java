/*
 * Hosts ContactsListFragment under a fixed title and uses the fragment's is_eval field to decide
 * where the header action leads. An ExploreRx event with index 2 sets is_eval to 1, and the action
 * then opens the asset center; while is_eval is 0 it opens StartContactActivity with isRank set.
 */
package com.norvofen.zlh.view.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.ExploreRx;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.activity.server.AssetValuationActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.service.ContactsListFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 *  如果 是被评价，就前往资产中心，如果是主动评价 就选择是否邀请
 */

public class ContactsListActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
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

        // A fresh start creates the fragment; after recreation the restored one is looked up, so
        // the click handler and the event subscriber still have a reference.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            contactsListFragment = ContactsListFragment.newInstance();
            fragmentTransaction.add(R.id.fragment, contactsListFragment, "").commit();
        } else {
            contactsListFragment = (ContactsListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        }
        title.setText("人脉榜单");
        // When visiableActionSub is true the action is hidden; when it is false or absent the
        // action shows with the text 我的资产.
        if (!getIntent().getBooleanExtra("visiableActionSub",false))
            actionTitleSub.setText("我的资产");
        else
            actionTitleSub.setVisibility(View.INVISIBLE);

        RxBus.getInstance().register(ExploreRx.class).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ExploreRx>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ExploreRx>() {
                    @Override
                    public void accept(ExploreRx data) throws Exception {
                        // Only index 2 changes is_eval; other ExploreRx indexes are ignored here.
                        if (data.getIndex() ==2)
                          contactsListFragment.is_eval =1;
                    }
                });
    }

    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        if (NoDoubleClick.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                // is_eval values other than 0 or 1 leave this click with no effect.
                if (contactsListFragment.is_eval ==1)
                    LoadingTool.launchActivity(this, AssetValuationActivity.class);
                else if (contactsListFragment.is_eval ==0){
                    Intent intent = new Intent();
                    intent.putExtra("isRank",true);
                    LoadingTool.launchActivity(this, StartContactActivity.class,intent);
                }
                break;
        }
    }
}
