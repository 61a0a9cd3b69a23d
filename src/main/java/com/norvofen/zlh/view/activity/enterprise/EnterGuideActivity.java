/*
 * Guide screen that plays a Lottie intro animation, counts up to a number fetched from the server,
 * and then offers suggested post titles or a typed title as the start of publishing a post.
 * initView sets up the animation and its end listener. processNetworkData requests the count and
 * titles and starts the animation after a 50 ms delay. When the animation ends, the root view
 * slides up and the search box and tag list appear. Picking a tag or searching opens
 * PublishNewActivity and closes this screen. PushHelper's need-process flag is true from initView
 * until onDestroy.
 */
package com.norvofen.zlh.view.activity.enterprise;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.resumeCount;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.PushQueue.PushHelper;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.publishPost.PublishNewActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterGuideActivity extends BaseActivity {

    @BindView(R.id.back)
    View back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.root_view)
    View rootView;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.num_ll)
    LinearLayout numLl;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.search_ll)
    View search_ll;
    @BindView(R.id.post_list)
    TagFlowLayout postList;

    private LottieAnimationView animationView;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_enter_guide;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // This is reset to false in onDestroy, so the flag stays true only while this screen
        // exists.
        PushHelper.setNeedProcess(true);
        ButterKnife.bind(this);
        back.setVisibility(View.GONE);
        title.setText(R.string.foundtalent);
        actionTitleSub.setText(R.string.skip);
        // The animation view is looked up directly rather than bound, and its end listener drives
        // the rest of the reveal.
        animationView = (LottieAnimationView) findViewById(R.id.animation_view);
        animationView.setImageAssetsFolder("scale/");
        animationView.setAnimation("scale.json");
        animationView.useExperimentalHardwareAcceleration(true);
        animationView.setSpeed(1.5f);
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The root slides from its current offset up by the animation's height over 1.5 s;
                // a 600 px tall animation moves it to -600.
                ObjectAnimator animator = ObjectAnimator.ofFloat(rootView,
                        "translationY", rootView.getTranslationY(), -animationView.getHeight());
                animator.setDuration(1500);
                animator.start();
                search_ll.setVisibility(View.VISIBLE);
                postList.setVisibility(View.VISIBLE);
            }
        });


    }

    @Override
    protected void processNetworkData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request still runs on the io scheduler and onNext runs on the main thread; the call
        // is dropped on destroy.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).resumeCount(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<resumeCount>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<resumeCount>(AL.instance()) {
                    @Override
                    public void onNext(resumeCount data) {

                        // The count text is animated, so a count of 1200 shows integers from 0 up
                        // to 1200 over 4000 ms.
                        ValueAnimator animator = ValueAnimator.ofInt(0, data.getCount());
                        animator.setDuration(4000);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                numTv.setText(animation.getAnimatedValue().toString());
                            }
                        });
                        animator.start();
                        // The adapter is stored in the field so the tag click listener can read
                        // the chosen title by position.
                        postAdapter = new TagAdapter<String>(data.getTitles()) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tag_search_tv, postList, false);
                                tv.setText(s);
                                return tv;
                            }
                        };

                        postList.setAdapter(postAdapter);

                        postList.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                            @Override
                            public boolean onTagClick(View view, int position, FlowLayout parent) {
                                Intent intent = new Intent();
                                intent.putExtra("title",  postAdapter.getItem(position));
                                intent.putExtra("isCounselor", false);
                                LoadingTool.launchActivity(EnterGuideActivity.this, PublishNewActivity.class, intent);
                                // The guide is finished after launching, so going back does not
                                // return to it.
                                finish();
                                return true;
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
        // The animation starts 50 ms after the request is sent, and its end triggers the slide-up
        // and the reveal.
        animationView.postDelayed(new Runnable() {
            @Override
            public void run() {
                animationView.playAnimation();
            }
        }, 50);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The portrait request is made only when the screen is actually closing, not on every
        // pause.
        if (isFinishing()){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    @Override
    protected void onDestroy() {
        PushHelper.setNeedProcess(false);
        super.onDestroy();
    }


    /**
     * Stays null until the count response arrives, and tags can only be tapped after that.
     */
    private TagAdapter<String> postAdapter;
    @OnClick({R.id.action_title_sub, R.id.search})
    public void onViewClicked(View view) {
        if (NoDoubleClick.check(view.getId())) {
            return;
        }
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.action_title_sub:
                finish();
                break;
            case R.id.search:
                // An empty entry shows a toast and stays on this screen. Only this path adds the
                // "isGuide" extra.
                if (TextUtils.isEmpty(et.getText().toString())) {
                    showToast("请先输入职位哦");
                    return;
                }
                intent.putExtra("title", et.getText().toString());
                intent.putExtra("isCounselor", false);
                intent.putExtra("isGuide", true);
                LoadingTool.launchActivity(EnterGuideActivity.this, PublishNewActivity.class, intent);
                finish();
                break;

        }
    }
}
