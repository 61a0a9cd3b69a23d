/*
 * Shows a MatchingPersonFragment, created with false, in the fragment container; the back button
 * finishes the activity.
 */
package com.norvofen.zlh.view.activity.post;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.MatchingPersonFragment;

public class MatchingPersonActivity extends BaseActivity {

    private MatchingPersonFragment matchingPersonFragment;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_matching_person;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Only a fresh start adds the fragment. After recreation the fragment manager restores it,
        // and this field stays null.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            matchingPersonFragment = MatchingPersonFragment.newInstance(false);
            fragmentTransaction.add(R.id.fragment, matchingPersonFragment, "")
                    .commit();
        }
    }

    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.title)
    TextView title;

    @OnClick({R.id.back, R.id.activity_matching_person_click1})
    public void onViewClicked(View view) {
        // The second bound view, activity_matching_person_click1, reaches the default branch and
        // does nothing here.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

}
