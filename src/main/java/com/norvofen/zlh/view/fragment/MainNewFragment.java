/*
 * Home-page fragment that loads two server responses together, one with posts and
 * profile-completion flags and one with banner images, and renders them as an image banner above a
 * MultiType list. Loading is gated by initData: the first onResumeLazy sets it and fetches, and it
 * is cleared when the view is destroyed or when an RxBus MainNewRx event with index 1 arrives, so
 * the next resume fetches again. Pull-to-refresh, the retry button and the first resume all go
 * through onRefresh, whose zipped result reaches processData on the main thread. The two
 * completion flags from the response decide between showing the post list and a prompt whose click
 * opens the first unfinished profile step.
 */
package com.norvofen.zlh.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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
import com.norvofen.zlh.bean.RxBean.MainNewRx;
import com.norvofen.zlh.bean.responsebean.Gap20;
import com.norvofen.zlh.bean.responsebean.newindex;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.GlideImageLoader;
import com.norvofen.zlh.utils.GuideUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.Resume.ResumeBaseInfoActivity;
import com.norvofen.zlh.view.activity.Resume.ResumeLookActivity;
import com.norvofen.zlh.view.activity.Resume.WorkExpectActivity;
import com.norvofen.zlh.view.activity.Search.SearchActivity;
import com.norvofen.zlh.view.activity.Search.SearchDetailActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.WebGeneralActivity;
import com.norvofen.zlh.view.activity.enterprise.DirectDetailsActivicty;
import com.norvofen.zlh.view.base.LazyFragment;
import com.norvofen.zlh.view.binder.Gap20ViewBinder;
import com.norvofen.zlh.view.binder.mainPager.BottomPublishPost;
import com.norvofen.zlh.view.binder.mainPager.BottomPublishPostViewBinder;
import com.norvofen.zlh.view.binder.mainPager.MainServiceButton;
import com.norvofen.zlh.view.binder.mainPager.MainServiceButtonViewBinder;
import com.norvofen.zlh.view.binder.mainPager.MainTitle;
import com.norvofen.zlh.view.binder.mainPager.MainTitleViewBinder;
import com.norvofen.zlh.view.binder.mainPager.MianPostViewBinder;
import com.norvofen.zlh.view.binder.mainPager.PersonViewBinder;
import com.norvofen.zlh.view.binder.mainPager.PublishPost;
import com.norvofen.zlh.view.binder.mainPager.PublishPostViewBinder;
import com.norvofen.zlh.view.binder.mainPager.RequirementViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;
import com.norvofen.zlh.view.popupwindow.SharePopView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class MainNewFragment extends LazyFragment implements OnRefreshListener {
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.id_btn_retry)
    Button idBtnRetry;
    @BindView(R.id.errorStateContentTextView)
    TextView errorStateContentTextView;
    @BindView(R.id.errorStateRelativeLayout)
    RelativeLayout errorStateRelativeLayout;
    @BindView(R.id.need_complete)
    View needComplete;
    @BindView(R.id.search_content)
    TextView searchContent;
    /**
     * Copied from the latest index response in processData; when it is 0, the completion prompt
     * opens the base-info screen first.
     */
    private int isFillInfo;
    /**
     * Also copied from the latest response; it is only checked when isFillInfo is non-zero.
     */
    private int isExpectFillInfo;
    @BindView(R.id.banner)
    Banner banner;
    private Unbinder unbinder;
    private MultiTypeAdapter adapter;
    @BindView(R.id.loading_view)
    View loadingView;
    private SharePopView sharePopView;
    /**
     * True while a load has been started for the current view; it stops every later onResumeLazy
     * from fetching again until something resets it.
     */
    private boolean initData = false;
    /**
     * Becomes true after the first successful load and is never reset here, so once data has been
     * shown, later failures only end the refresh and keep the current content instead of showing
     * the error layout.
     */
    private boolean showErrorSwith = false;
    private PersonViewBinder personViewBinder;

    /**
     * Stores the tab index under "index" and the lazy flag under "intent_boolean_lazyLoad" in the
     * arguments bundle, so they survive the fragment being recreated.
     */
    public static MainNewFragment newInstance(int tabIndex, boolean lazyLoad) {
        Bundle args = new Bundle();
        args.putInt("index", tabIndex);
        args.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        MainNewFragment fragment = new MainNewFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_main_new);
        unbinder = ButterKnife.bind(this, contentView);
        // The error, completion-prompt and empty views start hidden; onRefresh and processData
        // later decide which of them to show.
        errorStateRelativeLayout.setVisibility(View.INVISIBLE);
        needComplete.setVisibility(View.INVISIBLE);
        empty.setVisibility(View.INVISIBLE);
        adapter = new MultiTypeAdapter();
        // Shared by the publish-post binder: an Integer tag makes the host switch to its map
        // fragment, so the host must be a TablesActivity or the cast throws; any other tag must be
        // a String URL, which is opened in WebGeneralActivity.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (v.getTag() instanceof Integer) {
                    intent.putExtra("is_new", true);
                    ((TablesActivity) getActivity()).setMapFragment();
                } else {
                    intent.putExtra("url", (String) v.getTag());
                    LoadingTool.launchActivity(getActivity(), WebGeneralActivity.class, intent);
                }
            }
        };
        PublishPostViewBinder publishPostViewBinder = new PublishPostViewBinder(onClickListener);
        personViewBinder = new PersonViewBinder();
        BottomPublishPostViewBinder bottomPublishPostViewBinder = new BottomPublishPostViewBinder(null);
        MianPostViewBinder mianPostViewBinder = new MianPostViewBinder(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag must hold the post id as an Integer, or the cast and
                // unboxing fail.
                int postId = (Integer) v.getTag();
                Intent intent = new Intent();
                intent.putExtra("post_id", postId);
                intent.putExtra("isPerson", true);
                LoadingTool.launchActivity(getActivity(), DirectDetailsActivicty.class, intent);
            }
        });
        MainServiceButtonViewBinder mainServiceButtonViewBinder = new MainServiceButtonViewBinder(null);
        RequirementViewBinder requirementViewBinder = new RequirementViewBinder(null);
        // Each item class in the adapter's list is drawn by the binder registered for it; the list
        // built in processData holds PostListBean and Gap20 items.
        adapter.register(PublishPost.class, publishPostViewBinder);
        adapter.register(MainTitle.class, new MainTitleViewBinder());
        adapter.register(Gap20.class, new Gap20ViewBinder());
        adapter.register(BottomPublishPost.class, bottomPublishPostViewBinder);
        adapter.register(MainServiceButton.class, mainServiceButtonViewBinder);
        adapter.register(newindex.PostListBean.class, mianPostViewBinder);
        refreshLayout.setOnRefreshListener(this);
        // Load-more is turned off, so the only gesture this layout handles is pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        swipeTarget.setAdapter(adapter);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        swipeTarget.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y20), false));
        personViewBinder.setOnItemClickListener(new PersonViewBinder.MyItemClickListener() {
            @Override
            public void onItemClick(String uid, int resume_id, String name) {
                Intent personalintent = new Intent();
                personalintent.putExtra("uid", uid);
                personalintent.putExtra("collect", true);
                personalintent.putExtra("name", name);
                LoadingTool.launchActivity(getActivity(), ResumeLookActivity.class, personalintent);
            }
        });
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setImageLoader(new GlideImageLoader());
        // The subscription is bound to DESTROY_VIEW so it ends with the view. Index 0 opens search
        // details for the event's title; index 1 only clears initData, so the reload happens on
        // the next onResumeLazy rather than at once.
        RxBus.getInstance().register(MainNewRx.class).observeOn(AndroidSchedulers.mainThread()).compose(this.<MainNewRx>bindUntilEvent(FragmentEvent.DESTROY_VIEW)).
                subscribe(new Consumer<MainNewRx>() {
                    @Override
                    public void accept(MainNewRx data) throws Exception {
                        Intent intent = new Intent();
                        if (data.getIndex() == 0) {
                            intent.putExtra("word", data.getTitle());
                            LoadingTool.launchActivity(getActivity(), SearchDetailActivity.class, intent);
                        } else if (data.getIndex() == 1) {
                            initData = false;
                        }
                    }
                });
        // The role from preferences picks the search hint; only the person role also shows the
        // home-page guide, and any role other than the two leaves the hint unchanged.
        if (PreferencesUtility.getInstance().getRole().equals("person")) {
            GuideUtils.getInstance().personHomePage(getActivity(), "personHomePage");
            searchContent.setText("输入公司/职位关键字");
        } else if (PreferencesUtility.getInstance().getRole().equals("enterprise")) {
            searchContent.setText("高端人才任你搜");
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Example: on the first resume initData is false, so it becomes true, the loading view
        // shows and a fetch starts; later resumes skip this branch until initData is reset.
        if (!initData) {
            initData = true;
            loadingView.setVisibility(View.VISIBLE);
            onRefresh();
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        // Cleared so that a recreated view fetches its data again on its first resume.
        initData = false;
        unbinder.unbind();
        personViewBinder.relese();
        super.onDestroyViewLazy();
    }

    public void onRefresh() {
        // One request body is built and sent to both calls: the stored token plus key 0 for the
        // enterprise role and key 1 for any other role.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            if (PreferencesUtility.getInstance().getRole().equals("enterprise")) {
                jsonObject.put("key", 0);
            } else {
                jsonObject.put("key", 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<newindex> newindex = ServiceFactory.getInstacne().getProxy(RetrofitService.class).newindex(jsonObject);
        Observable<PublishPost> banner = ServiceFactory.getInstacne().getProxy(RetrofitService.class).userGetbanner(jsonObject);
        // zip waits until both calls have emitted and pairs them into one map under keys "0" and
        // "1"; if either call fails, onError runs and nothing from the other call is shown.
        Observable.zip(newindex,
                banner, new BiFunction<newindex, PublishPost, Map<String, Object>>() {
                    @Override
                    public Map<String, Object> apply(newindex data1, PublishPost data2) throws Exception {
                        Map<String, Object> objMap = new HashMap();
                        objMap.put("0", data1);
                        objMap.put("1", data2);
                        return objMap;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
                compose(this.<Map<String, Object>>bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new BaseSubscriber<Map<String, Object>>(AL.instance()) {
            @Override
            public void onNext(Map<String, Object> data) {
                // Hides the error layout left by an earlier failed load before the new data is
                // drawn.
                if (errorStateRelativeLayout.getVisibility() == View.VISIBLE) {
                    errorStateRelativeLayout.setVisibility(View.INVISIBLE);
                }
                loadingView.setVisibility(View.GONE);
                showErrorSwith = true;
                processData(data);
                // Ends the pull-to-refresh animation once processData has finished drawing.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                refreshLayout.finishRefresh();
                loadingView.setVisibility(View.GONE);
                // The error layout is only shown if no load has yet succeeded; otherwise the
                // previous content stays on screen.
                if (!showErrorSwith) {
                    errorStateRelativeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void processData(final Map<String, Object> maps) {
        // Keys "0" and "1" match the order in which the zip function stored the two responses.
        newindex data = (newindex) maps.get("0");
        isFillInfo = data.getIs_fillinfo();
        isExpectFillInfo = data.getIs_expect_fillinfo();
        final PublishPost bannerBean = (PublishPost) maps.get("1");
        Items items = new Items();
        ArrayList list = new ArrayList();
        // Image URLs are collected in the same order as banner_list, so the click position below
        // indexes the same entry to get its active URL.
        for (PublishPost.BannerListBean item : bannerBean.getBanner_list()) {
            list.add(item.getImg_url());
        }
        banner.setImages(list);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("url", bannerBean.getBanner_list().get(position).getActive_url());
                LoadingTool.launchActivity(getActivity(), WebGeneralActivity.class, intent);
            }
        });
        banner.start();
        // The post list is drawn only when both flags equal 1; any other value shows the
        // completion prompt and leaves the adapter's items as they were.
        if (data.getIs_fillinfo() == 1 && data.getIs_expect_fillinfo() == 1) {
            needComplete.setVisibility(View.INVISIBLE);
            if (data.getPost_list().size() > 0) {
                empty.setVisibility(View.INVISIBLE);
                // Only the first post is given show_line set to true.
                data.getPost_list().get(0).setShow_line(true);
                items.addAll(data.getPost_list());
                // A Gap20 item is added after the last post as a trailing spacer.
                items.add(new Gap20());
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            } else {
                empty.setVisibility(View.VISIBLE);
            }
        } else {
            needComplete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler for retry, the completion prompt and the search bar.
     */
    @OnClick({R.id.id_btn_retry, R.id.need_complete, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_btn_retry:
                // Retry shows the loading view and runs the same fetch as pull-to-refresh.
                loadingView.setVisibility(View.VISIBLE);
                onRefresh();
                break;
            case R.id.need_complete:
                // Steps are checked in order: with isFillInfo 0 base info opens; with isFillInfo 1
                // and isExpectFillInfo 0 the work-expectation screen opens with isComplete set;
                // when both are 1 nothing opens.
                if (isFillInfo == 0) {
                    LoadingTool.launchActivity(getActivity(), ResumeBaseInfoActivity.class);
                } else if (isExpectFillInfo == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("isComplete", true);
                    LoadingTool.launchActivity(getActivity(), WorkExpectActivity.class, intent);
                }
                break;
            case R.id.search:
                LoadingTool.launchActivity(getActivity(), SearchActivity.class);
                break;
        }
    }

    /**
     * SmartRefreshLayout's pull callback, which runs the same fetch as the initial load.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        onRefresh();
    }
}
