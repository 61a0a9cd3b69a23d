/*
 * Loads the HR home screen lazily and fills a multi-type list from one request. On the first
 * resume after a view is created, it shows the loading view and posts the stored post token to
 * newindexhr. processData then shows either the fill-info prompt or a list of a title row, the
 * posts plus a gap (or an Empty row), and starts the marquee with the roll dynamics. MainNewRx
 * events from RxBus open search details, a private chat or enterprise info, or mark the data for
 * reload. The bus subscription and the request both end at DESTROY_VIEW, and initData and
 * showErrorSwith decide when to load and when to show the error panel.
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

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.MainNewRx;
import com.norvofen.zlh.bean.responsebean.Gap20;
import com.norvofen.zlh.bean.responsebean.newindexhr;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.Search.SearchActivity;
import com.norvofen.zlh.view.activity.Search.SearchDetailActivity;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseInfoActivity;
import com.norvofen.zlh.view.activity.server.HRPerfectInformationActivity;
import com.norvofen.zlh.view.base.LazyFragment;
import com.norvofen.zlh.view.binder.Empty;
import com.norvofen.zlh.view.binder.EmptyViewBinder;
import com.norvofen.zlh.view.binder.Gap20ViewBinder;
import com.norvofen.zlh.view.binder.mainPager.BottomPublishPost;
import com.norvofen.zlh.view.binder.mainPager.BottomPublishPostViewBinder;
import com.norvofen.zlh.view.binder.mainPager.MainTitle;
import com.norvofen.zlh.view.binder.mainPager.MainTitleViewBinder;
import com.norvofen.zlh.view.binder.mainPager.RequirementViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;
import com.norvofen.zlh.view.custom.XiaoMaiRefreshView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HR端 首页
 */

public class HrMainFragment extends LazyFragment implements OnRefreshListener {


    /**
     * Scrolls the roll_dynamics list from each response that carries one.
     */
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.id_btn_retry)
    Button idBtnRetry;
    /**
     * Prompt shown in place of the list when the response has is_fillinfo == 0; tapping it opens
     * HRPerfectInformationActivity.
     */
    @BindView(R.id.need_complete)
    View needComplete;


    private Unbinder unbinder;
    private MultiTypeAdapter adapter;

    /**
     * Kept as a field, but it is only used here to register the handler for
     * newindexhr.PostListBean rows.
     */
    private RequirementViewBinder requirementViewBinder;

    @BindView(R.id.loading_view)
    XiaoMaiRefreshView mLoadingView;

    @BindView(R.id.errorStateContentTextView)
    TextView errorStateContentTextView;

    @BindView(R.id.errorStateRelativeLayout)
    RelativeLayout errorStateRelativeLayout;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    public static HrMainFragment newInstance(int tabIndex, boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putInt("index", tabIndex);
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        HrMainFragment fragment = new HrMainFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 当前界面数据是否加载完成
     */
    private boolean initData = false;

    /**
     * Set to true on the first successful response and never reset in this class, so a later
     * failed refresh keeps the old list on screen and does not show the error panel.
     */
    private boolean showErrorSwith = false;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_hr_main_new);
        unbinder = ButterKnife.bind(this, contentView);

        // Both panels start INVISIBLE, which keeps their layout space, until a response or an
        // error decides which one to show.
        errorStateRelativeLayout.setVisibility(View.INVISIBLE);
        needComplete.setVisibility(View.INVISIBLE);

        // Only pull-to-refresh is used; the home list has no paging.
        refreshLayout.setEnableLoadMore(false);

        adapter = new MultiTypeAdapter();


        // 处理首页事件：搜索、私聊、企业详情、重新加载
        RxBus.getInstance().register(MainNewRx.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<MainNewRx>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<MainNewRx>() {
                    @Override
                    public void accept(MainNewRx data) throws Exception {
                        Intent intent = new Intent();
                        // Index routing: 0 searches with the title as "word", 1 opens a private
                        // chat, 2 opens enterprise info for the uid, and 3 clears initData so the
                        // next onResumeLazy reloads. Any other index only creates an unused
                        // Intent.
                        if (data.getIndex() == 0) {
                            intent.putExtra("word", data.getTitle());
                            LoadingTool.launchActivity(getActivity(), SearchDetailActivity.class, intent);
                        } else if (data.getIndex() == 1) {
                            // The uid is saved as the IM target before the chat screen starts, so
                            // code that reads it later sees this conversation.
                            PreferencesUtility.getInstance().setIMtargtID(data.getUid());
                            RongIM.getInstance().startPrivateChat(getActivity(), data.getUid(), data.getName());
                        } else if (data.getIndex() == 2) {
                            intent.putExtra("uid", data.getUid());
                            LoadingTool.launchActivity(getActivity(), EnterpriseInfoActivity.class, intent);
                        } else if (data.getIndex() == 3) {
                            initData = false;
                        }
                    }
                });


        // Each item class gets one binder; processData adds only MainTitle, PostListBean, Gap20
        // and Empty items, so every row it builds has a registered binder.
        BottomPublishPostViewBinder bottomPublishPostViewBinder = new BottomPublishPostViewBinder(null);

        requirementViewBinder = new RequirementViewBinder(null);


        adapter.register(MainTitle.class, new MainTitleViewBinder());
        adapter.register(Gap20.class, new Gap20ViewBinder());
        adapter.register(Empty.class, new EmptyViewBinder());
        adapter.register(BottomPublishPost.class, bottomPublishPostViewBinder);
        adapter.register(newindexhr.PostListBean.class, requirementViewBinder);

        swipeTarget.setAdapter(adapter);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Adds spacing of the y20 dimension between rows.
        swipeTarget.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y20), true));

        // Bridges SmartRefreshLayout's callback to the swipetoloadlayout onRefresh this class
        // implements, so pull-down, retry and the first load all send the same request.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                HrMainFragment.this.onRefresh();
            }
        });
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Loads only once per view; the flag is cleared again by onDestroyViewLazy or by a
        // MainNewRx event with index 3.
        if (!initData) {
            //没加载过数据
            initData = true;
            mLoadingView.setVisibility(View.VISIBLE);
            onRefresh();
        }

    }

    @Override
    protected void onDestroyViewLazy() {
        // Unbinding clears the bound views; the network request is disposed at DESTROY_VIEW, so the
        // data is loaded again when a new view resumes.
        initData = false;
        unbinder.unbind();
        super.onDestroyViewLazy();
    }

    @Override
    public void onRefresh() {
        JSONObject jsonObject = new JSONObject();
        try {
            // If the put fails, the stack trace is printed and the request is still sent, without
            // a token.
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler and its results arrive on the main thread. Because
        // it is bound to DESTROY_VIEW, no result reaches views that were already unbound.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).newindexhr(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<newindexhr>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseSubscriber<newindexhr>(AL.instance()) {
                    @Override
                    public void onNext(newindexhr data) {
                        mLoadingView.setVisibility(View.GONE);
                        progressDialog.dismiss();
                        // A successful retry hides the error panel left by an earlier failure.
                        if (errorStateRelativeLayout.getVisibility() == View.VISIBLE) {
                            errorStateRelativeLayout.setVisibility(View.INVISIBLE);
                        }
                        refreshLayout.finishRefresh();

                        showErrorSwith = true;

                        processData(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseSubscriber's handling runs first, then the loading view and the
                        // refresh animation are stopped so neither keeps spinning.
                        super.onError(e);
                        mLoadingView.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();
                        //判断 当前界面是否已经显示填充了数据
                        if (!showErrorSwith) {
                            errorStateRelativeLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    private void processData(newindexhr data) {
        // When is_fillinfo is 0, only the prompt is shown and the adapter is not touched, so any
        // rows set earlier remain.
        if (data.getIs_fillinfo() == 0) {
            needComplete.setVisibility(View.VISIBLE);
        } else {
            needComplete.setVisibility(View.INVISIBLE);
            Items items = new Items();
            items.add(new MainTitle("最近需求"));
            // Example: three posts give five rows (title, three posts with the first flagged,
            // Gap20); no posts give two rows (title, Empty).
            if (data.getPost_list().size() > 0) {
                data.getPost_list().get(0).setLine(true);
                items.addAll(data.getPost_list());
                items.add(new Gap20());
            } else {
                items.add(new Empty());
            }
            // The whole item list is replaced and fully redrawn on every response.
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }

        //启动滚动
        if (data.getRoll_dynamics() != null) {
            marqueeView.startWithList(data.getRoll_dynamics());
        }


    }

    @OnClick({R.id.id_btn_retry, R.id.need_complete, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_btn_retry:
                // Starts the refresh header animation and calls onRefresh directly to send the
                // request.
                refreshLayout.autoRefresh();
                onRefresh();
                break;
            case R.id.need_complete:
                LoadingTool.launchActivity(getActivity(), HRPerfectInformationActivity.class);
                break;
            case R.id.search:
                LoadingTool.launchActivity(getActivity(), SearchActivity.class);
                break;
            default:
                break;
        }
    }
}
