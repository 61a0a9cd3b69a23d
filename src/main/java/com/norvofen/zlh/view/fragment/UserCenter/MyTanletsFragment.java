/*
 * Shows a refreshable list of talent resumes for the current user, fetched from one of two
 * endpoints chosen by the "yetReview" argument. setData builds a JSON body holding only the post
 * token and calls the chosen endpoint on an io thread. Back on the main thread, it either fills
 * the adapter, shows the empty layout, or shows the error layout if no load has succeeded yet.
 * Loads start at view creation, once more 100 ms after the first lazy resume, on pull-to-refresh,
 * on a tap of the error layout, and on any Tanlet event from the RxBus. Every Rx subscription is
 * bound to the fragment's DESTROY event.
 */
package com.norvofen.zlh.view.fragment.UserCenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.Tanlet;
import com.norvofen.zlh.bean.responsebean.MyTanlets;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.utils.shareUtils;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.Resume.ResumeCategoryActivity;
import com.norvofen.zlh.view.activity.server.TalentReviewActivity;
import com.norvofen.zlh.view.activity.server.TalentReviewBaseActivity;
import com.norvofen.zlh.view.activity.userCenter.HRCertActivity;
import com.norvofen.zlh.view.base.LazyFragment;
import com.norvofen.zlh.view.binder.UserCenter.MyTanletsViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;
import com.norvofen.zlh.view.custom.XiaoMaiRefreshView;
import com.norvofen.zlh.view.popupwindow.CompletePersonInfoPopView;
import com.norvofen.zlh.view.popupwindow.SharePopView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTanletsFragment extends LazyFragment implements OnRefreshListener {

    @BindView(R.id.swipe_target)
    RecyclerView list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout swipeToLoadLayout;
    /**
     * Holds the ButterKnife binding made in onCreateViewLazy; onDestroyViewLazy releases it.
     */
    Unbinder unbinder;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;
    @BindView(R.id.loading_view)
    XiaoMaiRefreshView mLoadingView;
    @BindView(R.id.errorStateRelativeLayout)
    RelativeLayout errorStateRelativeLayout;         //错误状态布局
    /**
     * Read from the arguments; it picks the endpoint in setData and is passed to the row binder.
     */
    private Boolean yetReview;
    private MultiTypeAdapter adapter;
    private boolean refresh = false; // 用来判断是否刷新
    CompletePersonInfoPopView completePersonInfoPopView;//完善个人信息弹窗
    /**
     * Makes the delayed reload in onResumeLazy run only on the first lazy resume.
     */
    private Boolean isInit = false;//判断数据
    /**
     * Becomes true after the first successful load and is never reset, so later failures keep the
     * current list instead of showing the error layout.
     */
    private boolean showErrorSwith = false;   //错误界面的隐藏或显示
    /**
     * Built on the first share click and reused for every later one.
     */
    private SharePopView sharePopView;
    private MyTanletsViewBinder myTanletsViewBinder;
    /**
     * Arguments must be set before the fragment is attached, since setData rereads yetReview from
     * them on every load.
     */
    public static MyTanletsFragment newInstance(boolean param, int index) {
        Bundle args = new Bundle();
        args.putBoolean("yetReview", param);
        args.putInt("index", index);
        args.putBoolean("intent_boolean_lazyLoad",false);
        MyTanletsFragment fragment = new MyTanletsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_my_tanlets);
        // Binding must come after setContentView and before any @BindView field is touched below.
        unbinder = ButterKnife.bind(this, contentView);

        yetReview = getArguments().getBoolean("yetReview");
        adapter = new MultiTypeAdapter();
        errorStateRelativeLayout.setVisibility(View.INVISIBLE);
        // The binder gets the same flag so rows render for the chosen list, and the registration
        // means adapter items must be MyTanlets.PostsBean.
        myTanletsViewBinder = new MyTanletsViewBinder(yetReview);
        adapter.register(MyTanlets.PostsBean.class, myTanletsViewBinder);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        list.setAdapter(adapter);
        list.setHasFixedSize(true);
        list.addItemDecoration(new SpacesItemDecoration(0,0,getResources().getDimensionPixelSize(R.dimen.y20),false));
        myTanletsViewBinder.setOnItemClickListener(new MyTanletsViewBinder.MyItemClickListener() {
            @Override
            public void onItemClick(int index, String sharetitle, int resumeId) {
                Intent personalintent = new Intent();
                personalintent.putExtra("uid", sharetitle);
                personalintent.putExtra("resumeId", resumeId);

                if (index == 0) {//未完成简历
                    LoadingTool.launchActivity(getActivity(), ResumeCategoryActivity.class, personalintent);
                } else if (index == 1) {//分享
                    // The popup is created once with both buttons overridden. Each button
                    // dismisses the popup first and then shares a link built from the post token.
                    if (sharePopView == null) {
                        sharePopView = new SharePopView(getActivity(), getActivity().getWindow().getDecorView().getRootView()) {
                            @Override
                            public void onTopButtonClick() {
                                sharePopView.dismiss();
                                // The token is read at click time, so the link follows the token
                                // stored when the button is tapped rather than when the popup was
                                // built.
                                shareUtils.instance(AL.instance())
                                        .shareToWXSceneSession(
                                                "https://share.example/824/s.html?t=" + PreferencesUtility.getInstance().getPostToken(),
                                                "我想帮你寻一个高薪职位",
                                                "上传简历轻松坐等优质职位上门找");
                            }

                            @Override
                            public void onBottomButtonClick() {
                                sharePopView.dismiss();
                                shareUtils.instance(AL.instance())
                                        .shareToWXSceneTimeline("https://share.example/824/s.html?t=" + PreferencesUtility.getInstance().getPostToken(),
                                                "我想帮你寻一个高薪职位",
                                                "上传简历轻松坐等优质职位上门找",
                                                "http://cdn.example/logo.png");

                            }
                        };
                        sharePopView.show();

                    } else {
                        sharePopView.show();
                    }
                } else if (index == 2) { //认证
                    // Created lazily like the share popup; its update button opens HRCertActivity.
                    if (completePersonInfoPopView == null) {
                        completePersonInfoPopView = new CompletePersonInfoPopView(getActivity(),
                                getActivity().getWindow().getDecorView().getRootView()) {
                            @Override
                            public void onUpdateClick() {
                                LoadingTool.launchActivity(MyTanletsFragment.this.getActivity(), HRCertActivity.class);
                            }
                        };
                    }
                    completePersonInfoPopView.show();
                } else if (index == 3) {//不可评估
                    showToast("先完善该人才信息才能评估哦");
                } else if (index == 4) {//去评估
                    LoadingTool.launchActivity(getActivity(), TalentReviewBaseActivity.class, personalintent);
                } else if (index == 5) {//已评估
                    LoadingTool.launchActivity(getActivity(), TalentReviewActivity.class, personalintent);
                }
                // Set after every click, whichever index was handled.
                refresh = true;
            }
        });
        swipeToLoadLayout.setOnRefreshListener(this);
        setData();
        // Each Tanlet event calls autoRefresh, which reaches onRefresh and so setData. Events are
        // observed on the main thread because they touch the refresh view.
        RxBus.getInstance().register(Tanlet.class).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Tanlet>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<Tanlet>() {
                    @Override
                    public void accept(Tanlet data) throws Exception {
                        swipeToLoadLayout.autoRefresh();
                    }
                });
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Only the first lazy resume gets here; it shows the loading view and runs a second
        // setData after a 100 ms timer, on top of the one started in onCreateViewLazy.
        if (!isInit ) {
            isInit = true;
            mLoadingView.setVisibility(View.VISIBLE);
            // The timer ticks on an io thread but delivers to the main thread; binding to DESTROY
            // drops the tick if the fragment is destroyed within those 100 ms.
            Observable.timer(100, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<Long>bindUntilEvent(FragmentEvent.DESTROY)).
                    subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(@NonNull Long aLong) throws Exception {
                            setData();
                        }
                    });
        }
    }

    protected void setData() {
        // Reread on each load so the endpoint always matches the arguments.
        yetReview = getArguments().getBoolean("yetReview");
        JSONObject jsonObject = new JSONObject();
        // If put throws, the body is sent without a token.
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<MyTanlets> mEntity;
        // true calls myperson and false calls mypersonnot; both deliver results on the main
        // thread.
        if (yetReview) {
            mEntity = ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                    .myperson(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            mEntity = ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                    .mypersonnot(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread());
        }

        // subscribeOn runs the request off the main thread, while the earlier observeOn keeps
        // onNext and onError on the main thread, where views may be changed.
        mEntity.subscribeOn(Schedulers.io())
                .compose(this.<MyTanlets>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<MyTanlets>(AL.instance()) {
                    @Override
                    public void onNext(MyTanlets mData) {


                        // A success hides the error layout and loading view and stops the refresh
                        // spinner, whichever trigger started the load.
                        if (errorStateRelativeLayout.getVisibility() == View.VISIBLE) {
                            errorStateRelativeLayout.setVisibility(View.INVISIBLE);
                        }
                        mLoadingView.setVisibility(View.GONE);
                        showErrorSwith = true;
                        swipeToLoadLayout.finishRefresh();

                        // The choice between list and empty state rests on getTotal, not on the
                        // size of getPosts; when total is 0 the adapter is left as it was.
                        if (mData.getTotal() != 0) {
                            adapter.setItems(mData.getPosts());
                            adapter.notifyDataSetChanged();
                            layoutEmpty.setVisibility(View.INVISIBLE);
                        } else {
                            layoutEmpty.setVisibility(View.VISIBLE);
                            if (yetReview) {
                                tv.setText("暂时还没有人才简历哦");
                            } else {
                                tv.setText("暂时还没有人才简历哦");
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Example: if the first load fails, showErrorSwith is still false, so the
                        // error layout appears and a tap on it retries through onViewClicked.
                        // After one success it stays hidden on failures.
                        mLoadingView.setVisibility(View.GONE);
                        swipeToLoadLayout.finishRefresh();
                       //错误弹窗
                        if (!showErrorSwith) {
                            errorStateRelativeLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Views are unbound here, so no view field may be used after this point; the binder's
        // relese runs only if it was created.
        unbinder.unbind();
        if (myTanletsViewBinder!=null){//防止内存泄漏
            myTanletsViewBinder.relese();
        }
    }

    //错误界面重新加载按钮
    @OnClick(R.id.errorStateRelativeLayout)
    public void onViewClicked() {
        // Retries the same load path used on refresh.
        setData();
    }

    @Override
    public void onRefresh(@android.support.annotation.NonNull RefreshLayout refreshLayout) {
        // Called both by a user pull and by autoRefresh from a bus event.
        setData();
    }

}
