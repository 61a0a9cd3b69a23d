/*
 * Shows YetInviteFragment for the post id given in the post_id extra, with a back button that
 * finishes the screen.
 */
package com.norvofen.zlh.view.activity.post;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.PostJob.YetInviteFragment;

public class YetInviteActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    private int postId;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_yet_invite;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Defaults to 0 when the extra is absent.
        postId = getIntent().getIntExtra("post_id", 0);
        // A fragment is added only on first creation; after recreation the FragmentManager
        // restores it, so no reference to it is kept here.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            YetInviteFragment postJobFragment = YetInviteFragment.newInstance(postId);
            fragmentTransaction.add(R.id.fragment, postJobFragment, "").commit();
        }
        title.setText(R.string.yet_invite);
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
