/*
 * Shows the signed-in user's own resume as a vertical list of sections fetched from the server,
 * and opens an editor screen for each section on request. initView maps each section item class to
 * a view binder and subscribes to ResumeCategoryRx events on the RxBus, whose index picks which
 * editor to launch. It then starts an auto-refresh, which calls getData through onRefresh. getData
 * rebuilds the whole item list and ends the refresh. Editors are launched for result with request
 * code 0, and a non-null result intent triggers another refresh, so edits reappear in the list.
 */
package com.norvofen.zlh.view.activity.Resume;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.ResumeCategoryRx;
import com.norvofen.zlh.bean.responsebean.Gap20;
import com.norvofen.zlh.bean.responsebean.personalShowinfo;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.Gap20ViewBinder;
import com.norvofen.zlh.view.binder.Resume.CategoryAdvance;
import com.norvofen.zlh.view.binder.Resume.CategoryAdvanceViewBinder;
import com.norvofen.zlh.view.binder.Resume.CategoryEdu;
import com.norvofen.zlh.view.binder.Resume.CategoryEduViewBinder;
import com.norvofen.zlh.view.binder.Resume.CategoryPositionViewBinder;
import com.norvofen.zlh.view.binder.Resume.CategoryProject;
import com.norvofen.zlh.view.binder.Resume.CategoryProjectViewBinder;
import com.norvofen.zlh.view.binder.Resume.CategoryTime;
import com.norvofen.zlh.view.binder.Resume.CategoryTimeViewBinder;
import com.norvofen.zlh.view.binder.Resume.CategoryTitle;
import com.norvofen.zlh.view.binder.Resume.CategoryTitleViewBinder;
import com.norvofen.zlh.view.binder.Resume.CategoryWork;
import com.norvofen.zlh.view.binder.Resume.CategoryWorkViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeCategoryActivity extends BaseActivity implements OnRefreshListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    private CategoryTitleViewBinder categoryTitleViewBinder;
    /**
     * Shared by initView, which registers the binders, and getData, which replaces the item list
     * on every refresh.
     */
    private MultiTypeAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_resume_category;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        actionTitleSub.setText("简历预览");
        refreshLayout.setOnRefreshListener(this);
        categoryTitleViewBinder = new CategoryTitleViewBinder(null);
        adapter = new MultiTypeAdapter();
        adapter.register(CategoryTitle.class, categoryTitleViewBinder);
        // getData adds data.getResume_data() unwrapped, so this registration of the bean class
        // itself is what renders it. Every class that getData adds must be registered here, or the
        // adapter has no binder for it.
        adapter.register(personalShowinfo.ResumeDataBean.class, new CategoryPositionViewBinder());
        adapter.register(CategoryWork.class, new CategoryWorkViewBinder());
        adapter.register(CategoryEdu.class, new CategoryEduViewBinder());
        adapter.register(CategoryProject.class, new CategoryProjectViewBinder());
        adapter.register(CategoryAdvance.class, new CategoryAdvanceViewBinder());
        adapter.register(CategoryTime.class, new CategoryTimeViewBinder());
        adapter.register(Gap20.class, new Gap20ViewBinder());
        swipeTarget.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(linearLayoutManager);
        // observeOn the main thread lets the consumer start activities directly.
        // bindUntilEvent(DESTROY) disposes the subscription when the activity is destroyed, so the
        // bus stops delivering to a dead screen.
        RxBus.getInstance().register(ResumeCategoryRx.class).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ResumeCategoryRx>() {
                    @Override
                    public void accept(ResumeCategoryRx data) throws Exception {
                        Intent intent = new Intent();
                        // Indexes pair up as "new" and "existing" editors: 2/3 open work
                        // experience, 4/5 education and 6/7 projects, and the odd member passes
                        // the id of the entry to edit. 0 opens base info in edit mode, 1 opens
                        // work expectation and 8 opens personal advantage. Any other index does
                        // nothing. All of them use request code 0, which onActivityResult checks.
                        switch (data.getIndex()) {
                            case 0:
                                intent.putExtra("isEdit", true);
                                LoadingTool.launchResultActivity(ResumeCategoryActivity.this, ResumeBaseInfoActivity.class, intent, 0);
                                break;
                            case 2:
                                LoadingTool.launchResultActivity(ResumeCategoryActivity.this, WorkExpActivity.class, intent, 0);
                                break;
                            case 3:
                                intent.putExtra("work_id", data.getWork_id());
                                LoadingTool.launchResultActivity(ResumeCategoryActivity.this, WorkExpActivity.class, intent, 0);
                                break;
                            case 4:
                                LoadingTool.launchResultActivity(ResumeCategoryActivity.this, EduActivity.class, intent, 0);
                                break;
                            case 5:
                                intent.putExtra("edu_id", data.getEdu_id());
                                LoadingTool.launchResultActivity(ResumeCategoryActivity.this, EduActivity.class, intent, 0);
                                break;
                            case 6:
                                LoadingTool.launchResultActivity(ResumeCategoryActivity.this, ProjectExpActivity.class, intent, 0);
                                break;
                            case 7:
                                intent.putExtra("pro_id", data.getPro_id());
                                LoadingTool.launchResultActivity(ResumeCategoryActivity.this, ProjectExpActivity.class, intent, 0);
                                break;
                            case 8:
                                LoadingTool.launchResultActivity(ResumeCategoryActivity.this, ResumePersonalAdvantageActivity.class, intent, 0);
                                break;
                            case 1:
                                LoadingTool.launchResultActivity(ResumeCategoryActivity.this, WorkExpectActivity.class, intent, 0);
                                break;
                        }
                    }
                });

        // autoRefresh is queued on the view rather than called inline, so it runs after initView
        // returns. It shows the refresh header and fires onRefresh, which loads the data.
        refreshLayout.post(() -> refreshLayout.autoRefresh());
    }

    /**
     * Posts the stored token to personalShowinfo and turns the response into list items. It is
     * called only from onRefresh, so each load is paired with a finishRefresh on success or error.
     */
    protected void getData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler and the result arrives on the main thread, so the
        // views can be updated in onNext. The binding to DESTROY drops late responses.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .personalShowinfo(jsonObject)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<personalShowinfo>(AL.instance()) {
                    @Override
                    public void onNext(personalShowinfo data) {
                        // An empty name gives the plain title "简历". Otherwise the name is
                        // prefixed, so a name "A" shows "A的简历".
                        title.setText(TextUtils.isEmpty(data.getInfo_data().getName()) ? "简历" : data.getInfo_data().getName() + "的简历");
                        // The insertion order here is the on-screen order: header, a 20-unit gap,
                        // position data, work, education, projects, advantage, and last the update
                        // time.
                        Items items = new Items();
                        items.add(new CategoryTitle(data.getInfo_data()));
                        items.add(new Gap20());
                        items.add(data.getResume_data());
                        items.add(new CategoryWork(data.getWork_exp_list()));
                        items.add(new CategoryEdu(data.getEducation_exp_list()));
                        items.add(new CategoryProject(data.getProject_exp_list()));
                        items.add(new CategoryAdvance(data.getPersonal_advantage()));
                        items.add(new CategoryTime(data.getInfo_data().getUpdate_time()));
                        // The list is replaced wholesale rather than diffed, so
                        // notifyDataSetChanged rebinds every row.
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                        // Returns to the top after each reload, so the header is visible after an
                        // edit.
                        swipeTarget.smoothScrollToPosition(0);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // Ends the refresh on failure too, otherwise the refresh header would keep
                        // spinning.
                        refreshLayout.finishRefresh();
                    }
                });

    }

    private File mTempPhotoPath;
    private Uri mDestinationUri;

    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                // This writes into this activity's own intent, which stays changed afterwards.
                // ResumeLookActivity reads "hide" with a default of true, so false is set
                // explicitly.
                getIntent().putExtra("hide", false);
                LoadingTool.launchActivity(this, ResumeLookActivity.class, getIntent());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // Editors that return no intent, for example when backed out of, leave the list
                // unchanged. Only request code 0 is handled, which every editor launch uses.
                if (data != null) refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void onRefresh(@android.support.annotation.NonNull RefreshLayout refreshLayout) {
        getData();
    }
}
