/*
 * Runs a paged assessment for one resume. processNetworkData fetches the questions for the uid and
 * resumeId taken from the intent and builds one TalentTestFragment per page. Integer events on
 * RxBus either move the pager or trigger submit. submit fills the shared TalentTest instance with
 * uid, token and an answers type and posts it as JSON. It then opens TalentReviewDetailActivity
 * with this screen's intent and clears the shared instance.
 */
package com.norvofen.zlh.view.activity.server;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.databean.TalentTest;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.personQuestions;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.adapter.MainPagesAdapter;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.custom.NoScrollViewPager;
import com.norvofen.zlh.view.fragment.service.TalentTestFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class TalentReviewActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    /**
     * Page count. It bounds the bus values that select pages, sets the offscreen limit and fixes
     * how many questions are read from the response.
     */
    public static int pagesNum = 4;
    private MainPagesAdapter pagesAdapter;
    private int resumeId;
    private String uid;
    Disposable subscribe;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_talent_review;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Falls back to 0 when the extra is missing.
        resumeId = getIntent().getIntExtra("resumeId", 0);
        ButterKnife.bind(this);
        title.setText(R.string.tanlet_record_review);
        uid = getIntent().getStringExtra("uid");
        pagesAdapter = new MainPagesAdapter(getSupportFragmentManager());
        // Scrolling is turned off on this pager; in this code, pages change through setCurrentItem
        // in the bus handler.
        viewpager.setScroll(false);
        // A limit of pagesNum keeps every page's fragment in memory, so they are not recreated as
        // the current page changes.
        viewpager.setOffscreenPageLimit(pagesNum);
        viewpager.setAdapter(pagesAdapter);

        // Values 0 to pagesNum-1 jump to that page, exactly pagesNum submits, and any other value
        // is ignored. With pagesNum 4, a value of 2 shows the third page, 4 submits, and 5 or -1
        // do nothing. The subscription is tied to the activity lifecycle.
        subscribe = RxBus.getInstance().register(Integer.class)
                .compose(this.<Integer>bindToLifecycle())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (integer >= 0 && integer < pagesNum) {
                            viewpager.setCurrentItem(integer, true);
                        } else if (integer == pagesNum) {
                            submit();
                        }
                    }
                });


    }

    @Override
    protected void processNetworkData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("uid", uid);
            jsonObject.put("resume_id", resumeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Observable<personQuestions> observable = ServiceFactory.getInstacne().getProxy(RetrofitService.class).personQuestions(jsonObject).
                observeOn(AndroidSchedulers.mainThread());

        observable.subscribeOn(Schedulers.io())
                .compose(TalentReviewActivity.this.<personQuestions>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<personQuestions>(AL.instance()) {
                    @Override
                    public void onNext(personQuestions data) {
                        // Questions are read by index 0 to pagesNum-1, so the response must hold
                        // at least that many. Each fragment receives the index of the page it
                        // occupies.
                        for (int i = 0; i < pagesNum; i++) {
                            pagesAdapter.addFragment(TalentTestFragment.newInstance(i, data.getQuestions().getQuestions().get(i)), "");
                        }
                        // Tells the pager to show the fragments that were added after setAdapter.
                        pagesAdapter.notifyDataSetChanged();
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    private void submit() {
        // Fields are set on the shared singleton and then the whole object is serialized with
        // Gson, so anything it already holds goes into the request too.
        TalentTest.getIntance().setUid(uid);
        TalentTest.getIntance().setToken(PreferencesUtility.getInstance().getPostToken());
        TalentTest.getIntance().setAnswers_type(1);
        Gson gson=new Gson();
        String s = gson.toJson(TalentTest.getIntance());

        Observable<BaseReopenseBean> observable = ServiceFactory.getInstacne().getProxy(RetrofitService.class).
                personAnswers(s).observeOn(AndroidSchedulers.mainThread());
        observable.subscribeOn(Schedulers.io())
                .compose(TalentReviewActivity.this.<BaseReopenseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean data) {
                      // The detail screen receives this activity's intent, so uid and resumeId
                      // pass on. The shared instance is cleared only on success, and only after
                      // the request string was built from it.
                      LoadingTool.launchActivity(TalentReviewActivity.this,TalentReviewDetailActivity.class,getIntent());
                        TalentTest.getIntance().clean();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
