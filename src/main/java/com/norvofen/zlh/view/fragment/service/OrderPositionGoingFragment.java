/*
 * Lists position orders fetched with status 2 and sends a tap to the evaluate screen or the order
 * detail screen, with the same layout and listeners as the status 3 list. initView wires up the
 * list and PositionGoingViewBinder, and autoRefresh then sends the first request through the
 * refresh listener. processNetworkData posts the token and status to positionOrder on the io
 * scheduler. On the main thread it replaces the adapter's items with the reply and shows the empty
 * view when the reply holds no rows.
 */
package com.norvofen.zlh.view.fragment.service;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.publishPost.EvaluateActivity;
import com.norvofen.zlh.view.activity.server.PositionOrderActivity;
import com.norvofen.zlh.view.base.BaseFragment;
import com.norvofen.zlh.view.binder.Sevice.PositionGoingViewBinder;
import com.norvofen.zlh.view.binder.Sevice.SeviceContent;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPositionGoingFragment extends BaseFragment {
    private RecyclerView swipeTarget;
    private MultiTypeAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private View empty;
    /**
     * Starts at 0, is set to 1 on each refresh and goes up by one per load more.
     */
    private int page;

    @Override
    protected View initView(LayoutInflater inflater, final ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_order_position_total, container, false);
        swipeTarget = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        adapter = new MultiTypeAdapter();
        swipeTarget.setAdapter(adapter);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        swipeTarget.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y20),
                true));
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap is handled only when NoDoubleClick.check returns false for the view id.
                // The view's tag must be an Integer post id, or the (int) cast throws.
                if (!NoDoubleClick.check(view.getId())) {
                    Intent intent = new Intent();
                    intent.putExtra("post_id", (int) view.getTag());
                    intent.putExtra("post_id", (int) view.getTag());
                    // Button is a TextView too, so it takes the evaluate branch. Other views open
                    // the detail screen.
                    if (view instanceof TextView) {//评价
                        LoadingTool.launchActivity(getActivity(), EvaluateActivity.class, intent);
                    } else {//跳转详情
                        LoadingTool.launchActivity(getActivity(), PositionOrderActivity.class, intent);
                    }
                }
            }
        };
        adapter.register(SeviceContent.PostListBean.class,
                new PositionGoingViewBinder(onClickListener));
        // Looked up before autoRefresh, so both fields are set before any reply reaches onNext or
        // onError.
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        empty = rootView.findViewById(R.id.id_loading_and_retry);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                processNetworkData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                processNetworkData();

            }
        });
        // Fires the OnRefreshListener, which sets page to 1 and starts the first
        // processNetworkData call.
        refreshLayout.autoRefresh();
        return rootView;
    }


    @Override
    protected void processNetworkData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            // Status 2 picks this list's orders from positionOrder, and the status 3 list uses the
            // same call.
            jsonObject.put("status", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne()
                .createService(RetrofitService.class)
                .positionOrder(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<SeviceContent>(AL.instance()) {
                    @Override
                    public void onNext(SeviceContent seviceContent) {
                        // The indicator is closed before the list is checked, so it stops for
                        // both full and empty replies.
                        refreshLayout.closeHeaderOrFooter();
                        // size() is called on getPost_list unchecked, so the reply must carry a
                        // list, even an empty one. An empty list still replaces the old rows.
                        if (seviceContent.getPost_list().size() > 0) {
                            empty.setVisibility(View.GONE);
                            adapter.setItems(seviceContent.getPost_list());
                            adapter.notifyDataSetChanged();
                        } else {
                            empty.setVisibility(View.VISIBLE);
                            adapter.setItems(seviceContent.getPost_list());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after the base subscriber's error handling. The adapter keeps its
                        // last items, so the previous rows stay on screen.
                        refreshLayout.closeHeaderOrFooter();
                    }
                });

    }
}
