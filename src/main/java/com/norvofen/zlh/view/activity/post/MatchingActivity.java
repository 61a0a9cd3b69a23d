/*
 * Hosts a MatchingFragment for one post, given by the postId extra, under a title taken from the
 * title extra. A fresh start creates and adds the fragment; after recreation the existing one is
 * looked up in the container, so the field refers to the live instance when one is found. Taps on
 * exchange hand the fragment a one-element list holding the post id. The top-right action opens
 * YetInviteActivity for the same post, and back or ok just finish.
 */
package com.norvofen.zlh.view.activity.post;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.norvofen.zlh.R;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.fragment.PostJob.MatchingFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MatchingActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.exchange)
    TextView exchange;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.fragment)
    FrameLayout fragment;
    private int postId;
    private MatchingFragment matchingFragment;
    private ArrayList<Integer> postIdList;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_matching;
    }

    @Override
    protected void initView( Bundle savedInstanceState) {
        // A missing postId extra gives 0, and that 0 is then used for the fragment, the list and
        // the invite screen.
        postId = getIntent().getIntExtra("postId", 0);
        // The list holds exactly this one id and is the same object on every exchange tap.
        postIdList = new ArrayList<>();
        postIdList.add(postId);
        ButterKnife.bind(this);
        title.setText(getIntent().getCharSequenceExtra("title"));
        actionTitleSub.setText(R.string.yet_invite);
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            matchingFragment = MatchingFragment.newInstance(postId);
            fragmentTransaction.add(R.id.fragment, matchingFragment, "")
                    .commit();
        } else {
            matchingFragment = (MatchingFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        }
        // throttleLast passes on only the last click in each one-second window, so a burst of taps
        // gives a single update. The subscription ends with the activity lifecycle. The null check
        // covers a recreation where findFragmentById found no fragment.
        RxView.clicks(exchange)
                .throttleLast(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (matchingFragment != null){
                            matchingFragment.setPostIdList(postIdList);
                        }
                    }
                });
    }

    @OnClick({R.id.back, R.id.action_title_sub,R.id.ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                // YetInviteActivity receives the post id under the post_id key.
                Intent intent = new Intent();
                intent.putExtra("post_id",postId);
                LoadingTool.launchResultActivity(MatchingActivity.this,YetInviteActivity.class,intent,0);
                break;
            case R.id.ok:
                finish();
                break;
        }
    }
}
