/*
 * Shows a paged list of the user's posts of one kind inside a SmartRefreshLayout. Pull-to-refresh
 * resets page to 1 and load-more increments it. Both then call the no-argument onRefresh, which
 * sends the token, page, a page size of 20 and index+1 as delivers_type to the MyPush endpoint.
 * The response either replaces or extends the shared items list, toggles the empty view and closes
 * the header or footer. The page field is the state shared between the listener callbacks and the
 * response handler, and it is rolled back when a later page fails.
 */
package com.norvofen.zlh.view.fragment.UserCenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.norvofen.zlh.R;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.LazyNewFragment;
import com.norvofen.zlh.view.binder.publish.MyPush;
import com.norvofen.zlh.view.binder.publish.MyPushViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushFragment extends LazyNewFragment implements OnRefreshLoadMoreListener {

    /**
     * Tab index from the arguments; the request sends it plus one, so index 0 asks for
     * delivers_type 1.
     */
    private int index;
    /**
     * One-based page number; the refresh and load-more callbacks set it before every request, and
     * the response handler reads it to choose between replace and append.
     */
    int page = 1;
    private MultiTypeAdapter adapter;
    private Unbinder bind;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty)
    RelativeLayout empty;
    private Items items = new Items();
    public static MyPushFragment newInstance(int index, boolean intentBooleanLazyLoad) {

        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putBoolean("intent_boolean_lazyLoad",intentBooleanLazyLoad);
        MyPushFragment fragment = new MyPushFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        index = getArguments().getInt("index");
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_my_push);
        bind = ButterKnife.bind(this, getContentView());
        adapter = new MultiTypeAdapter();
        // Only MyPush.PostListBean has a binder, so the items list must hold only objects of that
        // class.
        adapter.register(MyPush.PostListBean.class,new MyPushViewBinder());
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        empty.setVisibility(View.GONE);
        // The first load goes through the listener: autoRefresh leads to onRefresh(RefreshLayout),
        // which sets page to 1 before requesting.
        refreshLayout.autoRefresh();
    }

    /**
     * Reads page when it is called, so callers must adjust page first. A JSONException is only
     * printed, and the request is still sent with whatever fields were already put.
     */
    public void onRefresh() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("page",page);
            jsonObject.put("page_size",20);
            jsonObject.put("delivers_type",index+1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .MyPush(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<MyPush>(AL.instance()) {
                    @Override
                    public void onNext(MyPush mData) {

                        if (mData.getPost_list() != null&&mData.getPost_list().size()!=0){
                            empty.setVisibility(View.GONE);
                            // Adapter position where this page starts, which assumes every earlier
                            // page held exactly 20 rows; for example, page 3 gives (3-1)*20 = 40.
                            int startIndex=(page-1)*20;
                            // Page 1 replaces the whole list and ends the header refresh, while
                            // later pages are appended and only the inserted range is notified.
                            if (page==1){
                                items.clear();
                                items.addAll(mData.getPost_list());
                                adapter.setItems(items);
                                adapter.notifyDataSetChanged();
                                refreshLayout.finishRefresh();
                            }else {
                                items.addAll(mData.getPost_list());
                                adapter.notifyItemRangeInserted(startIndex,mData.getPost_list().size());
                                refreshLayout.finishLoadMore();
                            }

                            // A page shorter than 20 rows is treated as the last one. For example,
                            // after 20 rows, a second page of 7 puts the footer into its
                            // no-more-data state.
                            if (mData.getPost_list().size()!=20){
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }else {
                            // An empty first page clears the list and shows the empty view. An
                            // empty later page keeps the existing rows, and page keeps its
                            // incremented value.
                            if (page==1){
                                items.clear();
                                adapter.setItems(items);
                                adapter.notifyDataSetChanged();
                                empty.setVisibility(View.VISIBLE);
                            }
                            refreshLayout.closeHeaderOrFooter();
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undo the increment so the next load-more asks for the same page again;
                        // for example, a failure on page 3 sets page back to 2. Page 1 is never
                        // lowered.
                        if (page>1){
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

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page=1;
        onRefresh();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Releases the ButterKnife views bound in onCreateViewLazy.
        bind.unbind();
    }
}
