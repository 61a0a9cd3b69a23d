/*
 * Shows one user's resume as a read-only vertical list, built from a single network response.
 * newInstance stores the uid, and initView maps each item class to the view binder that draws it.
 * setData starts the refresh layout's automatic refresh, which reaches onRefresh and then getData.
 * getData posts the token and uid; on success it replaces the adapter's whole item list in a fixed
 * section order, and on failure it ends the refresh and shows the retry view. The "hide" argument
 * reaches only the base-info binder.
 */
package com.norvofen.zlh.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.Gap20;
import com.norvofen.zlh.bean.responsebean.getPer;
import com.norvofen.zlh.bean.responsebean.nearbydetail;
import com.norvofen.zlh.bean.responsebean.post_Expect;
import com.norvofen.zlh.bean.responsebean.resumedetail;
import com.norvofen.zlh.bean.responsebean.workbean;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseLayoutFragment;
import com.norvofen.zlh.view.binder.Gap20ViewBinder;
import com.norvofen.zlh.view.binder.Resume.AvaterViewBinder;
import com.norvofen.zlh.view.binder.Resume.CategoryTitle;
import com.norvofen.zlh.view.binder.Resume.Projects;
import com.norvofen.zlh.view.binder.Resume.ResumeBaseInfoViewBinder;
import com.norvofen.zlh.view.binder.Resume.ResumeEduExpViewBinder;
import com.norvofen.zlh.view.binder.Resume.ResumePostExpectViewBinder;
import com.norvofen.zlh.view.binder.Resume.ResumeProExpViewBinder;
import com.norvofen.zlh.view.binder.Resume.ResumeWorkExpViewBinder;
import com.norvofen.zlh.view.binder.Resume.edudatas;
import com.norvofen.zlh.view.binder.Resume.userPeradvViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预览简历
 */

public class ResumeLookFragment extends BaseLayoutFragment implements OnRefreshListener {

    /**
     * These views are bound by ButterKnife in initView and released through unbinder in
     * onDestroyView, so they are only usable between those two calls.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    Unbinder unbinder;
    /**
     * The adapter is created once in initView and reused by every later response, which replaces
     * its items instead of appending to them.
     */
    private MultiTypeAdapter adapter;

    /**
     * A non-null nearby entry wins over uid. For example, newInstance("a", nearby whose uid is
     * "b", true) stores "b", while passing null for nearby stores "a". The hide flag is stored as
     * given.
     */
    public static ResumeLookFragment newInstance(String uid, nearbydetail nearby, boolean hide) {
        Bundle args = new Bundle();
        if (nearby != null) {
            args.putString("uid", nearby.getUid());
        } else {
            args.putString("uid", uid);
        }
        args.putBoolean("hide", hide);
        ResumeLookFragment fragment = new ResumeLookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_resume_look, container, false);
        unbinder = ButterKnife.bind(this, view);
        refreshLayout.setOnRefreshListener(this);
        // The adapter picks a binder by the exact class of each item that getData adds, so every
        // class used there is registered below before any data arrives.
        adapter = new MultiTypeAdapter();
        swipeTarget.setAdapter(adapter);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        AvaterViewBinder avaterViewBinder = new AvaterViewBinder();
        ResumeEduExpViewBinder eduExpViewBinder = new ResumeEduExpViewBinder(false);
        ResumeWorkExpViewBinder workExpViewBinder = new ResumeWorkExpViewBinder(false);
        ResumeProExpViewBinder proExpViewBinder = new ResumeProExpViewBinder(false);
        ResumePostExpectViewBinder postExpectViewBinder = new ResumePostExpectViewBinder(false);
        userPeradvViewBinder peradvViewBinder = new userPeradvViewBinder();
        ResumeBaseInfoViewBinder baseInfoViewBinder = new ResumeBaseInfoViewBinder();
        // The flag defaults to false when the argument is absent.
        baseInfoViewBinder.setHide(getArguments().getBoolean("hide", false));
        adapter.register(resumedetail.UserinfoBean.class, baseInfoViewBinder);
        // CategoryTitle items wrap the userinfo and are drawn by the avatar binder, which makes
        // them the header row.
        adapter.register(CategoryTitle.class, avaterViewBinder);
        adapter.register(edudatas.class, eduExpViewBinder);
        adapter.register(workbean.class, workExpViewBinder);
        adapter.register(Projects.class, proExpViewBinder);
        adapter.register(post_Expect.class, postExpectViewBinder);
        adapter.register(getPer.class, peradvViewBinder);
        adapter.register(Gap20.class, new Gap20ViewBinder());
        return view;
    }

    @Override
    protected void setData() {
        super.setData();
        // Any loading or retry state is switched back to content first; the refresh listener then
        // does the actual fetch.
        mLoadingAndRetryManager.showContent();
        refreshLayout.autoRefresh();
    }


    /**
     * The request body is a JSON object holding the saved post token and the uid argument. A
     * JSONException is only printed, and the request still goes out with whatever fields were
     * already put.
     */
    protected void getData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("uid", getArguments().getString("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Bound until DESTROY_VIEW, so a response that arrives after the view is destroyed is
        // dropped instead of touching released views.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).resumedetail(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<resumedetail>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseSubscriber<resumedetail>(AL.instance()) {
                    @Override
                    public void onNext(resumedetail data) {
                        // Section order on screen is: avatar header, optional self-evaluation,
                        // base info, expected post, then work, project and education, then two
                        // Gap20 spacers. For example, an empty self-evaluation and no projects
                        // gives avatar, base info, expected post, work, education, gap, gap.
                        Items items = new Items();
                        items.add(new CategoryTitle(data.getUserinfo()));
                        if (!TextUtils.isEmpty(data.getUserinfo().getSelf_evaluation())) {
                            items.add(new getPer(data.getUserinfo().getSelf_evaluation()));
                        }
                        items.add(data
                                .getUserinfo());
                        items.add(new post_Expect(data
                                .getUserinfo()));
                        // Empty experience lists are left out, so no empty section block is drawn.
                        if (data.getWork_exp_list().size() > 0) {
                            items.add(new workbean(data
                                    .getWork_exp_list()));
                        }
                        if (data.getProject_exp_list().size() > 0) {
                            items.add(new Projects(data
                                    .getProject_exp_list()));
                        }
                        if (data.getEducation_exp_list().size() > 0) {
                            items.add(new edudatas(data
                                    .getEducation_exp_list()));
                        }
                        items.add(new Gap20());
                        items.add(new Gap20());
                        // The previous list is replaced wholesale, so a repeat refresh never
                        // duplicates sections.
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                        // This stops the spinner, whether it was started by autoRefresh or by a
                        // pull.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The base subscriber's error handling runs first; then the spinner is
                        // stopped and the retry view is shown.
                        super.onError(e);
                        refreshLayout.finishRefresh();
                        mLoadingAndRetryManager.showRetry();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run after super so the view teardown finishes before the ButterKnife fields are
        // cleared.
        unbinder.unbind();

    }

    /**
     * The refresh layout calls this for both a pull and autoRefresh; it resets the view to content
     * and fetches again.
     */
    @Override
    public void onRefresh(@android.support.annotation.NonNull RefreshLayout refreshLayout) {
        mLoadingAndRetryManager.showContent();
        getData();
    }
}
