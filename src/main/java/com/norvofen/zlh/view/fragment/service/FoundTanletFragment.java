/*
 * Shows a paged list of entries from the finduser request, 20 per page, with pull-to-refresh, load
 * more and a header action that opens a guide screen. The view is built lazily in
 * onCreateViewLazy. The first onResumeLazy calls autoRefresh, whose refresh listener resets page
 * to 1 and calls setData. setData sends token, page_size and page, then either rebuilds items for
 * page 1 or appends to them for later pages, and closes the header or footer. A FoundTanletRx
 * event on the RxBus opens a private chat or a web page.
 */
package com.norvofen.zlh.view.fragment.service;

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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.FoundTanletRx;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.WebGeneralActivity;
import com.norvofen.zlh.view.activity.server.HrGuideActivity;
import com.norvofen.zlh.view.base.LazyNewFragment;
import com.norvofen.zlh.view.binder.Sevice.FoundTanlet;
import com.norvofen.zlh.view.binder.Sevice.FoundTanletViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class FoundTanletFragment extends LazyNewFragment {
    /**
     * Holds the ButterKnife binding made in onCreateViewLazy. onDestroyViewLazy unbinds it before
     * the base class tears the view down.
     */
    private Unbinder unbinder;
    @BindView(R.id.back)
    View back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitle;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.errorStateRelativeLayout)
    RelativeLayout errorStateRelativeLayout;
    @BindView(R.id.errorStateContentTextView)
    TextView errorStateContentTextView;
    @BindView(R.id.id_btn_retry)
    Button idBtnRetry;
    private MultiTypeAdapter adapter;
    /**
     * Next page to request, counted from 1. onRefresh resets it, onLoadMore raises it, and a
     * failed later page lowers it again.
     */
    int page = 1;
    /**
     * Backing list for the adapter across pages. Page 1 clears and refills it, and later pages
     * append to it.
     */
    private Items items = new Items();
    /**
     * Cleared in onDestroyViewLazy, so a rebuilt view makes its own first refresh on the next
     * onResumeLazy.
     */
    private boolean initData = false;//标志位，标志已经初始化完成
    private boolean showErrorSwith = false;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_found_tanlet);
        unbinder = ButterKnife.bind(this, getContentView());
        back.setVisibility(View.INVISIBLE);
        title.setText("找人才");
        actionTitle.setText("引导");
        errorStateRelativeLayout.setVisibility(View.INVISIBLE);
        // Load more is on here; finishLoadMoreWithNoMoreData later marks the end when a page
        // comes back short.
        refreshLayout.setEnableLoadMore(true);
        adapter = new MultiTypeAdapter();
        adapter.register(FoundTanlet.EntrustListBean.class,
                new FoundTanletViewBinder());
        swipeTarget.setAdapter(adapter);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        swipeTarget.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y20), false));
        // Bound to DESTROY_VIEW, so the subscription ends with the view and is made again when
        // onCreateViewLazy rebuilds it. Index 0 stores the uid as the IM target and then starts a
        // RongIM private chat with that uid and name. Index 2 opens the event's url in
        // WebGeneralActivity, and any other index does nothing.
        RxBus.getInstance().register(FoundTanletRx.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<FoundTanletRx>() {
                    @Override
                    public void accept(FoundTanletRx foundTanletRx) throws Exception {
                        Intent intent = new Intent();
                        if (foundTanletRx.getIndex() == 0) {
                            PreferencesUtility.getInstance().setIMtargtID(foundTanletRx.getUid());
                            RongIM.getInstance().
                                    startPrivateChat(getActivity(), foundTanletRx.getUid(), foundTanletRx.getName());
                        } else if (foundTanletRx.getIndex() == 2) {
                            intent.putExtra("url", foundTanletRx.getUrl());
                            LoadingTool.launchActivity(getActivity(), WebGeneralActivity.class, intent);
                        }
                    }
                });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                setData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the request. A failed load rolls it back, so the
                // next load more asks for the same page again.
                page++;
                setData();
            }
        });

    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        if (!initData) {
            initData = true;
            // autoRefresh fires the OnRefreshListener set in onCreateViewLazy, so the first load
            // takes the same page = 1 path as a manual pull.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        initData = false;
        unbinder.unbind();
        super.onDestroyViewLazy();
    }

    private void setData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            // This page size of 20 must match the 20 used in onNext for the insert offset and the
            // end-of-list check.
            jsonObject.put("page_size", 20);
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .finduser(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<FoundTanlet>(AL.instance()) {
                    @Override
                    public void onNext(FoundTanlet foundTanlet) {
                        if (foundTanlet.getEntrust_list() == null || foundTanlet.getEntrust_list().size() == 0) {
                            // An empty first page clears the list and shows the empty view; an
                            // empty later page just closes the footer and keeps the current items.
                            if (page == 1) {
                                items.clear();
                                adapter.notifyDataSetChanged();
                                empty.setVisibility(View.VISIBLE);
                            }
                            refreshLayout.closeHeaderOrFooter();
                        } else {
                            empty.setVisibility(View.GONE);
                            // Start index of the new rows, assuming every earlier page held a full
                            // 20: page 3 gives (3 - 1) * 20 = 40. A short page ends load more
                            // below, so no page is appended after it.
                            int postion = (page - 1) * 20;
                            if (page == 1) {
                                items.clear();
                                // Only page 1 copies the response's banner onto its first entry.
                                // Later pages leave their entries' banner as it came.
                                foundTanlet.getEntrust_list().get(0).setBanner(foundTanlet.getBanner());
                                items.addAll(foundTanlet.getEntrust_list());
                                // setItems receives the same items list that later pages append
                                // to, which is why those pages notify only the inserted range.
                                adapter.setItems(items);
                                adapter.notifyDataSetChanged();
                                refreshLayout.finishRefresh();
                            } else {
                                items.addAll(foundTanlet.getEntrust_list());
                                adapter.notifyItemRangeInserted(postion, foundTanlet.getEntrust_list().size());
                                refreshLayout.finishLoadMore();
                            }
                            // Any size other than 20 marks the end. For example, 12 entries on
                            // page 2 stop further load more. An exactly full last page still
                            // allows one more request, which comes back empty and only closes the
                            // footer.
                            if (foundTanlet.getEntrust_list().size() != 20) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // The page > 1 guard keeps a failed refresh at page 1 instead of dropping
                        // it to 0.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.closeHeaderOrFooter();
                    }
                });

    }

    /**
     * Only the action_title_sub header text is bound here, and it opens HrGuideActivity.
     */
    @OnClick({R.id.action_title_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_title_sub:
                LoadingTool.launchActivity(getActivity(), HrGuideActivity.class);
                break;
        }
    }
}
