/*
 * Hosts the contacts test screen. On first creation it places ContactsTotalFragment in the
 * R.id.fragment container and fills in the header. The header back button and the hardware back
 * key both go through exit(). exit() asks for confirmation in a dialog before the activity
 * finishes.
 */
package com.norvofen.zlh.view.activity.contact;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.UserCenter.ContactsTotalFragment;

public class ContactsTestActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.title)
    TextView title;
    private int route;
    private boolean isFirst;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_contacts_test;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        ButterKnife.bind(this);
        back.setVisibility(View.VISIBLE);
        title.setText("人脉二度测评");
        actionTitleSub.setText("");
        // Add the fragment only on first creation; after recreation the FragmentManager restores
        // the existing one, and adding again would stack a second copy in the container.
        if (savedInstanceState == null) {
            FragmentManager manager=getSupportFragmentManager();
            FragmentTransaction fragmentTransaction=manager.beginTransaction();
            fragmentTransaction.add(R.id.fragment,ContactsTotalFragment.newInstance(isFirst,route),"").commit();
        }
    }

    /**
     * Only R.id.back has a case, so a click on action_title_sub passes through the switch without
     * any effect.
     */
    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                exit();
                break;
        }
    }

    /**
     * 重写回退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for KEYCODE_BACK consumes the key and skips the default back handling, so
        // the activity closes only when the dialog's positive button calls finish(). Any other key
        // goes to the superclass unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * The dialog has only a positive button, so closing it any other way leaves the user on the
     * test screen.
     */
    private void exit() {
        new MaterialDialog.Builder(this)
                .title("还没测试完哦，是否退出？")
                .positiveText("先退出")
                .buttonsGravity(GravityEnum.CENTER)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The dialog is dismissed before finish() so its window is not left
                        // attached to an activity that is going away.
                        dialog.dismiss();
                        finish();
                    }
                }).show();
    }
}
