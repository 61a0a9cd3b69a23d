/*
 * Shows position commission orders in a pull-to-refresh RecyclerView, fetched twenty at a time.
 * The views are set up lazily in onCreateViewLazy, which wires refresh and load-more listeners
 * that set page and call setData, then starts an automatic refresh for the first load. setData
 * posts the token and page to PositionCommission. Page 1 replaces items and later pages append to
 * them, and a page shorter than 20 rows ends load-more.
 */
package com.norvofen.zlh.view.fragment.UserCenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.LazyNewFragment;
import com.norvofen.zlh.view.binder.UserCenter.PositionCommission;
import com.norvofen.zlh.view.binder.UserCenter.PositionCommissionViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class PositonCommissionFragment extends LazyNewFragment {

    RecyclerView list;
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page read by setData; refresh sets it to 1, load-more increments it, and a failed
     * request above page 1 decrements it.
     */
    int page = 1;
    private MultiTypeAdapter adapter;
    /**
     * Rows shown by the adapter; handed to it through setItems when a page 1 response has rows.
     */
    private Items items = new Items();
    private View empty;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_positon_commission);
        list = (RecyclerView) findViewById(R.id.list);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        empty = findViewById(R.id.empty);
        // Hidden until a page 1 response comes back empty.
        empty.setVisibility(View.GONE);
        adapter = new MultiTypeAdapter();
        // Only PositionCommission.OrderListBean rows have a binder, so items must hold only that
        // type.
        adapter.register(PositionCommission.OrderListBean.class, new PositionCommissionViewBinder());
        list.setAdapter(adapter);
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new SpacesItemDecoration(0, 0,
                getResources().getDimensionPixelSize(R.dimen.y1), false));
        // Refresh restarts at page 1 before loading.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                setData();
            }
        });
        // Load-more requests the next page before loading.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                setData();
            }
        });
        // Fires the refresh listener above, so the first load goes through the same page = 1 path
        // as a pull-to-refresh.
        refreshLayout.autoRefresh();

    }

    private void setData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            // Page size 20 is fixed here and repeated in the offset and end-of-list checks below.
            jsonObject.put("page_size", 20);
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .PositionCommission(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<PositionCommission>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<PositionCommission>(AL.instance()) {
                    @Override
                    public void onNext(PositionCommission data) {
                        // An empty first page clears items and shows the empty view; no
                        // end-of-list state is set.
                        if (data.getOrder_list() == null || data.getOrder_list().size() == 0) {
                            if (page == 1) {
                                items.clear();
                                adapter.notifyDataSetChanged();
                                empty.setVisibility(View.VISIBLE);
                            }
                            refreshLayout.closeHeaderOrFooter();
                        } else {
                            empty.setVisibility(View.GONE);
                            // Offset of the first new row, assuming every earlier page held 20
                            // rows: page 3 gives (3 - 1) * 20 = 40.
                            int start = (page - 1) * 20;
                            if (page == 1) {
                                items.clear();
                                items.addAll(data.getOrder_list());
                                adapter.setItems(items);
                                adapter.notifyDataSetChanged();
                                refreshLayout.finishRefresh();//传入false表示刷新失败
                            } else {
                                items.addAll(data.getOrder_list());
                                // Notifies only the new rows: 20 rows at offset 40 become
                                // positions 40 to 59.
                                adapter.notifyItemRangeInserted(start, data.getOrder_list().size());
                                refreshLayout.finishLoadMore();
                            }
                            // Fewer than 20 rows is taken as the last page, so load-more is
                            // switched off; exactly 20 keeps it enabled.
                            if (data.getOrder_list().size() != 20) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        // On failure the header or footer is closed and any increment made by
                        // load-more is undone.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.closeHeaderOrFooter();
                    }
                });
    }

}
