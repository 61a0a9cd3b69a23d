/*
 * Shows the user's commission orders as a paged list with pull-to-refresh and load-more.
 * onCreateViewLazy wires the RecyclerView, the adapter and both refresh listeners, then calls
 * autoRefresh, which fires the refresh listener and loads page 1. setData posts the token, a page
 * size of 20 and the shared page counter. onNext then either replaces the shared items list (page
 * 1) or appends to it (later pages). Both listeners set page before each setData call, and the
 * callbacks read it afterwards.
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
import com.norvofen.zlh.bean.responsebean.personentrust;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.LazyNewFragment;
import com.norvofen.zlh.view.binder.UserCenter.PersonCommissionViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonCommissionFragment extends LazyNewFragment {
    RecyclerView list;
    SmartRefreshLayout refreshLayout;
    private MultiTypeAdapter adapter;
    private View empty;
    /**
     * Page last requested, starting at 1. Refresh resets it, load-more increments it, and a failed
     * later page steps it back.
     */
    int page =1;
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_person_commission);
        list = (RecyclerView) findViewById(R.id.list);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        empty = findViewById(R.id.empty);
        // Stays hidden until a first page comes back empty.
        empty.setVisibility(View.GONE);

        adapter = new MultiTypeAdapter();
        // Only OrderListBean rows are registered, so items must hold nothing but those beans.
        adapter.register(personentrust.OrderListBean.class,new PersonCommissionViewBinder());
        list.setAdapter(adapter);
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y1), false));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Reset first so that onNext treats the reply as a fresh first page and replaces
                // the list instead of appending.
                page=1;
                setData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page is bumped before the request and rolled back on error; it is not rolled back
                // on an empty reply, so the next load-more asks for the page after it.
                page++;
                setData();
            }
        });

        // Fires the refresh listener above, so the first load always goes through page 1.
        refreshLayout.autoRefresh();

    }
    /**
     * Backing list for the adapter. It is handed over on the first non-empty page 1, and later
     * pages add to it in place.
     */
    private Items items =  new Items();
    /**
     * Builds the request body from the current page. A JSONException is only printed, which leaves
     * the failed keys out of the body.
     */
    private void setData(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            // Tied to the size check in onNext: a reply of any length other than 20 is taken as
            // the last page.
            jsonObject.put("page_size",20);
            jsonObject.put("page",page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).personentrust(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<personentrust>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<personentrust>(AL.instance()) {
                    @Override
                    public void onNext(personentrust data) {
                        // An empty later page ends the spinner without touching the list; an empty
                        // first page clears the list and shows the empty view.
                        if(data.getOrder_list() == null||data.getOrder_list().size() ==0 ){
                            if(page == 1){
                                items.clear();
                                adapter.notifyDataSetChanged();
                                empty.setVisibility(View.VISIBLE);
                            }
                            refreshLayout.closeHeaderOrFooter();
                        }else{
                            empty.setVisibility(View.GONE);
                            // Offset of the first new row in the list, taken from the rows already
                            // shown.
                            int start = items.size();
                            if(page ==1){
                                items.clear();
                                items.addAll(data.getOrder_list());
                                // Later pages only add to items and notify the inserted range, so
                                // they depend on this call having given items to the adapter.
                                adapter.setItems(items);
                                adapter.notifyDataSetChanged();
                                refreshLayout.finishRefresh();
                            }else {

                                items.addAll(data.getOrder_list());
                                // Example: with 20 rows shown and 20 new ones, start is 20, so
                                // rows 20 to 39 are announced as inserted.
                                adapter.notifyItemRangeInserted(start,data.getOrder_list().size());
                                refreshLayout.finishLoadMore();
                            }
                            // Example: a reply of 13 rows is not 20, so load-more is switched off,
                            // while a full page of 20 leaves it on. A short first page switches it
                            // off too.
                            if(data.getOrder_list().size()!=20){
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        // Page 1 is never decremented, so a failed refresh keeps a valid page. A
                        // failed load-more steps back so the next attempt asks for the same page
                        // again.
                        if(page > 1){
                            page--;
                        }
                        // Refresh and load-more share this callback, so this stops whichever
                        // spinner is running.
                        refreshLayout.closeHeaderOrFooter();
                    }
                });

    }
}
