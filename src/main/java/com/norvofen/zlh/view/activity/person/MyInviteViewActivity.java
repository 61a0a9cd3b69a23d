/*
 * Shows the signed-in user's interviews in a sectioned, paged list. Pull-to-refresh sets page to 1
 * and load-more adds one to it. Both then call onRefresh(), which posts the token, the page and a
 * page size of 20. Its reply either rebuilds or extends the items list that the MultiTypeAdapter
 * draws. Page 1 lays out an upcoming section and an ended section, and each gets a title row only
 * when it has entries; later pages append ended entries only. Bus events either open one
 * interview's detail screen or ask for a reload, which waits for onResume while the activity is
 * not in front.
 */
package com.norvofen.zlh.view.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.MyInviteViewRx;
import com.norvofen.zlh.bean.responsebean.personalInterviews;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.enterprise.InterviewInvatationEnterpriseSeeActivity;
import com.norvofen.zlh.view.base.BaseActivity;
import com.norvofen.zlh.view.binder.person.MyInviteVIewTitle;
import com.norvofen.zlh.view.binder.person.MyInviteVIewTitleViewBinder;
import com.norvofen.zlh.view.binder.person.MyInviteViewEndViewBinder;
import com.norvofen.zlh.view.binder.person.MyInviteViewIngViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class MyInviteViewActivity extends BaseActivity
        implements OnRefreshLoadMoreListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Current 1-based page for the next request: onRefresh(RefreshLayout) resets it to 1,
     * onLoadMore adds one before requesting, and onError takes one back after a failed load-more.
     */
    int page = 1;
    @BindView(R.id.empty)
    RelativeLayout empty;

    private MultiTypeAdapter adapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_invite_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        adapter = new MultiTypeAdapter();
        title.setText("我的面试");
        // The list can hold three row classes (upcoming entries, ended entries and section
        // titles), and each class is drawn by the binder registered here for it.
        adapter.register(personalInterviews.ReadyListBean.class,
                new MyInviteViewIngViewBinder());
        adapter.register(personalInterviews.OverListBean.class,
                new MyInviteViewEndViewBinder());
        adapter.register(MyInviteVIewTitle.class,
                new MyInviteVIewTitleViewBinder());
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        // Routes the layout's pull-down gesture to onRefresh(RefreshLayout) and its pull-up
        // gesture to onLoadMore.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        empty.setVisibility(View.GONE);
        // The subscription is disposed when the activity reaches DESTROY, so bus events stop
        // reaching a finished screen.
        RxBus.getInstance().register(MyInviteViewRx.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<MyInviteViewRx>() {
                    @Override
                    public void accept(@NonNull MyInviteViewRx myInviteViewRx) throws Exception {
                        Intent intent = new Intent();
                        // Index 0 opens the interview named by interview_id with isPerson set; any
                        // other index asks for a reload from page 1.
                        if (myInviteViewRx.getIndex() == 0) {
                            intent.putExtra("isPerson", true);
                            intent.putExtra("interview_id", myInviteViewRx.getInterview_id());
                            LoadingTool.launchActivity(MyInviteViewActivity.this, InterviewInvatationEnterpriseSeeActivity.class, intent);
                        } else {
                            // A reload while the activity is paused is only flagged; onResume
                            // performs it once and then clears the flag.
                            if(isFront){
                                MyInviteViewActivity.this.onRefresh(refreshLayout);
                            }else{
                                needRefresh = true;
                            }
                        }
                    }
                });
    }

    /**
     * isFront is true from onResume until onPause; needRefresh records a reload asked for while
     * isFront was false.
     */
    boolean isFront = false;
    boolean needRefresh =false;
    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
        if(needRefresh){
            MyInviteViewActivity.this.onRefresh(refreshLayout);
            needRefresh = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
    }

    @Override
    protected void processNetworkData() {
        // autoRefresh starts the header refresh, which reaches onRefresh(RefreshLayout) through
        // the listener set in initView and so loads page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * Shared row list: page 1 replaces its contents and hands it to the adapter, and later pages
     * append to the same list.
     */
    private Items items = new Items();

    public void onRefresh() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("page", page);
            jsonObject.put("page_size", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .personalInterviews(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<personalInterviews>(AL.instance()) {
                    @Override
                    public void onNext(personalInterviews personalInterviews) {
                        // A null ended list counts as an empty response.
                        int size = personalInterviews.getOver_list() == null ? 0 : personalInterviews.getOver_list().size() + personalInterviews.getReady_list().size();
                        if (personalInterviews.getOver_list() == null || size == 0) {
                            // On a later page an empty reply leaves the rows already shown in
                            // place and only closes the footer.
                            if (page == 1) {
                                // An empty page 1 clears the list and shows the empty view.
                                MyInviteViewActivity.this.items.clear();
                                adapter.notifyDataSetChanged();
                                MyInviteViewActivity.this.empty.setVisibility(View.VISIBLE);
                            }
                            refreshLayout.closeHeaderOrFooter();
                        } else {
                            MyInviteViewActivity.this.empty.setVisibility(View.GONE);
                            // Insert position for appended rows: the current number of shown
                            // rows, title rows and ready items included.
                            int start = items.size();
                            // Page 1 rebuilds everything: a title row goes before each section
                            // that has entries, so an empty section gets no header.
                            if (page == 1) {
                                items.clear();
                                if (personalInterviews.getReady_list().size() > 0) {
                                    items.add(new MyInviteVIewTitle("即将开始"));
                                }
                                items.addAll(personalInterviews.getReady_list());
                                if (personalInterviews.getOver_list().size() > 0) {
                                    items.add(new MyInviteVIewTitle("已结束"));
                                }
                                items.addAll(personalInterviews.getOver_list());
                                adapter.setItems(items);
                                adapter.notifyDataSetChanged();
                                refreshLayout.finishRefresh();
                            } else {
                                // Later pages carry only ended entries, so only the over list is
                                // appended after the last shown row.
                                items.addAll(personalInterviews.getOver_list());
                                adapter.notifyItemRangeInserted(start,
                                        personalInterviews.getOver_list().size());
                                refreshLayout.finishLoadMore();
                            }
                            // A short ended list marks the end of paging. For example, 7 ended
                            // entries on page 3 is fewer than the page size of 20, so the footer
                            // stops offering load-more.
                            if (personalInterviews.getOver_list().size() != 20) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Ends the header or footer animation so the layout is not left spinning
                        // after a failed request; a failed load-more gives its page back.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.closeHeaderOrFooter();
                    }
                });
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        onRefresh();
    }

    /**
     * Restarting at page 1 makes onNext take its rebuild branch instead of appending.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        onRefresh();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }


}
