/*
 * Shows a titled screen that hosts a list fragment of nearby people and opens a follow-up screen
 * when a NearbyPerson event arrives on the app-wide RxBus. The fragment is added only on first
 * creation, but the bus subscription is made on every creation and lasts until the activity is
 * destroyed. Both the back button and the hardware back key call ActivityUtils.removeLastAct
 * before finishing.
 */
package com.norvofen.zlh.view.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.ActivityUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.message.NearbyPerson;
import com.norvofen.zlh.view.fragment.Message.NearbyPersonListFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 附近的人
 */

public class NearbyPersonListActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.fragment)
    FrameLayout fragment;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_nearby_person_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("附近的人");
        // After a restore the fragment manager re-adds the saved fragment itself, so adding here
        // again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment, new NearbyPersonListFragment(), "").commit();
        }

        // Delivery is switched to the main thread because the handler shows toasts and starts
        // activities; bindUntilEvent(DESTROY) ends the subscription so a destroyed activity is not
        // kept alive or used.
        RxBus.getInstance().register(NearbyPerson.class).observeOn(AndroidSchedulers.mainThread())
                .compose(NearbyPersonListActivity.this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<NearbyPerson>() {
            @Override
            public void accept(NearbyPerson responseBean) throws Exception {
                Intent intent = new Intent();
                intent.putExtra("uid", responseBean.getUid());
                // isFriend is true only when status equals 1, e.g. status 2 gives false.
                intent.putExtra("isFriend", responseBean.getStatus()==1);
                // Index 0 sends a friend request unless status is 1, which only shows a toast; any
                // other index opens a homepage, the person page for type 0 and the HR page for
                // every other type.
                if (responseBean.getIndex() == 0) {
                    if (responseBean.getStatus() == 1) {
                        NearbyPersonListActivity.this.showToast("您和TA已是好友关系");
                    } else {
                        LoadingTool.launchActivity(NearbyPersonListActivity.this, AddRequireActivity.class, intent);
                    }
                } else {
                    if (responseBean.getType() == 0) {
                        LoadingTool.launchActivity(NearbyPersonListActivity.this, PersonHomepageActivity.class, intent);
                    } else {
                        LoadingTool.launchActivity(NearbyPersonListActivity.this, HrHomepageActivity.class, intent);
                    }
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                ActivityUtils.instance().removeLastAct();
                finish();
                break;
            case R.id.action_title_sub:
                // Unlike the back button, this finishes without calling removeLastAct.
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                ActivityUtils.instance().removeLastAct();
                finish();
                // super is not reached here, so the default back handling never runs on top of
                // this finish.
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
