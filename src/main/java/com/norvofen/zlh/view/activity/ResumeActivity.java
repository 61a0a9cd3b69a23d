/*
 * Shows one user's resume in a collapsing-header list and offers a review action. initView fades
 * the header as the app bar collapses and registers a view binder for each section class on a
 * MultiTypeAdapter. processNetworkData zips six requests into a map keyed "0" to "5". processData
 * reads that map back into the header fields and a list of section items. Tapping the title button
 * runs an auth check and then either shows a profile-completion popup or opens the review screen
 * with this activity's own intent. progressDialog is shown before each request and dismissed on
 * its result or error.
 */
package com.norvofen.zlh.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.responsebean.PostExpect;
import com.norvofen.zlh.bean.responsebean.ResumeBaseMore;
import com.norvofen.zlh.bean.responsebean.WorkExcept;
import com.norvofen.zlh.bean.responsebean.eduExp;
import com.norvofen.zlh.bean.responsebean.getPer;
import com.norvofen.zlh.bean.responsebean.getUserPeradv;
import com.norvofen.zlh.bean.responsebean.getWorkexp;
import com.norvofen.zlh.bean.responsebean.isAuth;
import com.norvofen.zlh.bean.responsebean.projectExp;
import com.norvofen.zlh.bean.responsebean.workExp;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.StatusBar.StatusBarUtil;
import com.norvofen.zlh.utils.StatusBar.SystemBarHelper;
import com.norvofen.zlh.utils.UIUtils;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.server.TalentReviewBaseActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.Resume.ResumeBaseMoreViewBinder;
import com.norvofen.zlh.view.binder.Resume.ResumeEduExpViewBinder;
import com.norvofen.zlh.view.binder.Resume.ResumePostExpectViewBinder;
import com.norvofen.zlh.view.binder.Resume.ResumeProExpViewBinder;
import com.norvofen.zlh.view.binder.Resume.ResumeWorkExpViewBinder;
import com.norvofen.zlh.view.binder.Resume.userPeradvViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;
import com.norvofen.zlh.view.popupwindow.CompletePersonInfoPopView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function6;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeActivity extends BaseActivity {
    @BindView(R.id.AppFragment_recyclerView)
    RecyclerView list;
    @BindView(R.id.name)
    TextView name;
    /**
     * The adapter picks a binder by the exact class of each item, so only instances of the classes
     * registered in initView can be shown.
     */
    private MultiTypeAdapter adapter;
    @BindView(R.id.image_view)
    SimpleDraweeView imageView;
    @BindView(R.id.back)
    View back;
    @BindView(R.id.AppFragment_Toolbar)
    Toolbar AppFragmentToolbar;
    @BindView(R.id.AppFragment_CollapsingToolbarLayout)
    CollapsingToolbarLayout AppFragmentCollapsingToolbarLayout;
    @BindView(R.id.AppFragment_AppBarLayout)
    AppBarLayout AppFragmentAppBarLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.title)
    TextView title;
    /**
     * Kept in a field so the anonymous subclass's onUpdateClick can dismiss the same instance that
     * was shown.
     */
    private CompletePersonInfoPopView completePersonInfoPopView;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_resume;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarHelper.immersiveStatusBar(this,0);
        StatusBarUtil.from(this).setLightStatusBar(true).process();
        // Binding must come before any use of the @BindView fields below; until then they are
        // null.
        ButterKnife.bind(this);

        AppFragmentAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and negative while collapsing, so this
                // is the collapsed fraction. For example, -180 over a total scroll range of 200
                // gives 0.9, which takes the dark branch.
                float offaet = Math.abs((float)verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                // The test is strict, so exactly 0.8 still takes the white, fading branch.
                if (offaet > 0.8) {
                    ivBack.setBackgroundResource(R.drawable.nav_back);
                    title.
                            setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_first));
                    actionTitleSub.setTextColor(ContextCompat.getColor(AL.instance(), R.color.sub_color_first));
                } else {
                    ivBack.setBackgroundResource(R.drawable.nav_back_2);
                    // Text alpha is 1 - fraction: fully opaque white when expanded, and 0.2 alpha
                    // at a fraction of 0.8, just before the switch to the solid colour.
                    title.setTextColor(UIUtils.ChangeAlpha(getResources().getColor(R.color.color_white), 1 - offaet));
                    actionTitleSub.setTextColor(UIUtils.ChangeAlpha(getResources().getColor(R.color.color_white), 1 - offaet));
                }
            }
        });

        adapter = new MultiTypeAdapter();
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y20),true));

        ResumeEduExpViewBinder eduExpViewBinder = new ResumeEduExpViewBinder(false);
        ResumeWorkExpViewBinder workExpViewBinder = new ResumeWorkExpViewBinder(false);
        ResumeProExpViewBinder proExpViewBinder = new ResumeProExpViewBinder(false);
        ResumePostExpectViewBinder postExpectViewBinder = new ResumePostExpectViewBinder(false);
        userPeradvViewBinder peradvViewBinder = new userPeradvViewBinder(false);

        // The header binder takes the "hide" intent extra. It is registered for UserinfoBean, not
        // ResumeBaseMore, because processData adds getUserinfo() to the list.
        adapter.register(ResumeBaseMore.UserinfoBean.class, new ResumeBaseMoreViewBinder(false, getIntent().getBooleanExtra("hide",false)));
        adapter.register(eduExp.class, eduExpViewBinder);
        adapter.register(workExp.class, workExpViewBinder);
        adapter.register(projectExp.class, proExpViewBinder);
        adapter.register(WorkExcept.class, postExpectViewBinder);
        adapter.register(getPer.class, peradvViewBinder);


        // Only the label changes here; onViewClicked handles taps on this view whatever the extra.
        if (getIntent().getBooleanExtra("review", false)) {
            actionTitleSub.setText(R.string.review);
        }
    }

    @Override
    protected void processNetworkData() {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());

            // A type of 0 sends only the token. Any other type also sends the "uid" extra, which
            // may be null if the caller did not supply it.
            if (PreferencesUtility.getInstance().getType() != 0) {
                jsonObject.put("uid", getIntent().getStringExtra("uid"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // All six calls share this one jsonObject as their request body.
        Observable<ResumeBaseMore> userBase = ServiceFactory.getInstacne().getProxy(RetrofitService.class).userUserInfo(jsonObject);
        Observable<workExp> userWorkExp = ServiceFactory.getInstacne().getProxy(RetrofitService.class).userWorkExp(jsonObject);
        Observable<eduExp> eduExp = ServiceFactory.getInstacne().getProxy(RetrofitService.class).geteduexp(jsonObject);
        Observable<projectExp> projectExp = ServiceFactory.getInstacne().getProxy(RetrofitService.class).getprojectexp(jsonObject);
        Observable<PostExpect> postExpect = ServiceFactory.getInstacne().getProxy(RetrofitService.class).PostExpect(jsonObject);
        Observable<getUserPeradv> getPeradv = ServiceFactory.getInstacne().getProxy(RetrofitService.class).getPeradv(jsonObject);

        // zip emits only after every source has produced a value, and it fails as a whole if any
        // one request errors, so the dialog is then closed in onError. apply puts each result
        // under a string key that processData casts back by the same key. Work runs on the io
        // scheduler, results arrive on the main thread, and bindToLifecycle ends the subscription
        // with the activity.
        Observable.zip(userBase, userWorkExp, eduExp, projectExp, postExpect, getPeradv, new Function6<ResumeBaseMore, workExp, eduExp, projectExp, PostExpect, getUserPeradv, Map<String, Object>>() {
            @Override
            public Map<String, Object> apply(ResumeBaseMore baseReopenseBean, workExp workExp, eduExp eduExp, projectExp projectExp, PostExpect postExpect, getUserPeradv userPeradv) throws Exception {
                Map<String, Object> objMap = new HashMap<>();
                objMap.put("0", baseReopenseBean);
                objMap.put("1", workExp);
                objMap.put("2", eduExp);
                objMap.put("3", projectExp);
                objMap.put("4", postExpect);
                objMap.put("5", userPeradv);
                return objMap;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<Map<String, Object>>bindToLifecycle())
                .subscribe(new BaseSubscriber<Map<String, Object>>(AL.instance()) {
                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {
                        // apply always builds six entries, so when onNext runs this check passes
                        // unless the map is null.
                        if (stringObjectMap != null && stringObjectMap.size() != 0) {
                            processData(stringObjectMap);
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Each cast must match the type stored under that key in apply; changing one side alone causes
     * a ClassCastException.
     */
    private void processData(Map<String, Object> stringObjectMap) {
        ResumeBaseMore resumeBaseMore = (ResumeBaseMore) stringObjectMap.get("0");
        workExp workExp = (workExp) stringObjectMap.get("1");
        eduExp eduExp = (eduExp) stringObjectMap.get("2");
        projectExp projectExp = (projectExp) stringObjectMap.get("3");
        PostExpect expect = (PostExpect) stringObjectMap.get("4");
        getUserPeradv userPeradv = (getUserPeradv) stringObjectMap.get("5");

        name.setText(resumeBaseMore.getUserinfo().getName());
        imageView.setImageURI(resumeBaseMore.getUserinfo().getAvatar());

        // List order is set here, not by the map keys: profile, then education, work, projects,
        // personal advantage. Empty sections are left out entirely.
        Items items = new Items();
        items.add(resumeBaseMore.getUserinfo());
        if (eduExp.getEdu().size() != 0) {
            items.add(eduExp);
        }

        if (workExp.getWork().size() != 0) {
            items.add(workExp);
        }

        if (projectExp.getProject().size() != 0) {
            items.add(projectExp);
        }

        // Unlike the other sections, this one is also null-checked and is dropped when its text is
        // empty.
        if (userPeradv!=null&&!TextUtils.isEmpty(userPeradv.getPersonal_advantage())){
            items.add(userPeradv);
        }

        adapter.setItems(items);
        // The item list has just been replaced, so a full redraw is needed.
        adapter.notifyDataSetChanged();
        list.smoothScrollToPosition(0);
    }

    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:


                progressDialog.show();

                JSONObject jsonObject = new JSONObject();
                try {
                    // The auth check is sent for the logged-in user and role, not for the resume's
                    // uid.
                    jsonObject.put("uid", UserInfo.instance().getUid());
                    jsonObject.put("role_type", PreferencesUtility.getInstance().getRole());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ServiceFactory.getInstacne().
                        createService(RetrofitService.class)
                        .checkauth(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new BaseSubscriber<isAuth>(AL.instance()) {
                            @Override
                            public void onNext(isAuth token) {
                                progressDialog.dismiss();
                                // An is_auth of 0 opens the completion popup; any other value goes
                                // straight to the review screen.
                                if (token.getIs_auth() == 0) {
                                    // The popup is anchored to the window's root view. Its update
                                    // action closes it before launching PerfectInformationActivity
                                    // with the current uid in the URL extra.
                                    completePersonInfoPopView = new CompletePersonInfoPopView(ResumeActivity.this, getWindow().getDecorView().getRootView()) {

                                        @Override
                                        public void onUpdateClick() {
                                            completePersonInfoPopView.dismiss();
                                            Intent intent = new Intent();
                                            intent.putExtra("url", "https://www.talenthub.example/#/personal/PreArchivesHr?hr_id=" + UserInfo.instance().getUid());
                                            LoadingTool.launchActivity(ResumeActivity.this, PerfectInformationActivity.class, intent);

                                        }
                                    };
                                    completePersonInfoPopView.show();
                                } else {
                                    // Forwarding this activity's intent passes its extras, such as
                                    // "uid" and "review", on to the review screen.
                                    LoadingTool.launchActivity(ResumeActivity.this, TalentReviewBaseActivity.class, ResumeActivity.this.getIntent());
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                progressDialog.dismiss();
                            }
                        });
                break;
            default:
                break;
        }
    }
}
