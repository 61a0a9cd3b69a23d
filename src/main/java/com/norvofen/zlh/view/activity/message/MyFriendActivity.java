/*
 * Hosts the friend list screen: it sets the title, places a MyFriendFragment into the fragment
 * container and closes itself when the back control is tapped.
 */
package com.norvofen.zlh.view.activity.message;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.Message.MyFriendFragment;

/**
 * 人才朋友--我的朋友
 */

public class MyFriendActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_friend;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText(R.string.my_firend);
        // The fragment is added only when none is present, so a recreated activity keeps the
        // restored instance.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment) == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The fragment is added with an empty tag, so it is looked up by container id rather
            // than by tag.
            fragmentTransaction.add(R.id.fragment, new MyFriendFragment(), "").commit();
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
