/*
 * Shows a list of position orders requested with status 1, and opens a detail or evaluation screen
 * when an entry is tapped. initView builds the RecyclerView, its multi-type adapter and the
 * SmartRefreshLayout, then starts a refresh whose listener calls processNetworkData. That method
 * posts the stored token to the positionOrder endpoint on the io scheduler. Back on the main
 * thread, it replaces the whole adapter list with the reply's post list and shows or hides the
 * empty view. Pull-to-refresh and load-more both go through this same request.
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
import com.norvofen.zlh.view.binder.Sevice.PositionTotalViewBinder;
import com.norvofen.zlh.view.binder.Sevice.SeviceContent;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPositionTotalFragment extends BaseFragment {
    private RecyclerView swipeTarget;
    private MultiTypeAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Placeholder view shown only while the last reply had no posts; the list itself stays visible
     * underneath.
     */
    private View empty;
    private int page;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_order_position_total, container, false);
        swipeTarget = (RecyclerView) view.findViewById(R.id.swipe_target);
        adapter = new MultiTypeAdapter();
        swipeTarget.setAdapter(adapter);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Adds vertical spacing of the y20 dimension between rows; the last flag is passed as true
        // here, unlike the other service fragments.
        swipeTarget.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y20), true));
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The click is dropped when NoDoubleClick.check reports true for this view id, so a
              // fast second tap does not launch the screen twice.
              if(!NoDoubleClick.check(v.getId())) {
                  Intent intent = new Intent();
                  // The binder must tag each clickable view with an Integer post id; a missing tag
                  // unboxes null and throws a NullPointerException, and a non-Integer tag throws
                  // ClassCastException.
                  intent.putExtra("post_id", ((Integer) v.getTag()).intValue());
                  // One listener serves two targets. A tapped TextView opens the evaluation
                  // screen, and any other view type opens the order detail, both with the same
                  // post_id extra.
                  if (v instanceof TextView) {
                      LoadingTool.launchActivity(getActivity(), EvaluateActivity.class, intent);
                  } else {
                      LoadingTool.launchActivity(getActivity(), PositionOrderActivity.class, intent);
                  }
              }
            }
        };
        // Only PostListBean items are registered, so any other item type handed to the adapter
        // would have no binder.
        adapter.register(SeviceContent.PostListBean.class, new PositionTotalViewBinder(listener));
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        empty = view.findViewById(R.id.id_loading_and_retry);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down starts again from page 1 before reloading.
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
        // Triggers the refresh listener above, so the first load happens as soon as the view is
        // built, with page set to 1.
        refreshLayout.autoRefresh();
        return view;
    }

    @Override
    protected void processNetworkData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // If put throws, the exception is only printed and the request is still sent with
            // whatever fields were added.
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("status", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The network call runs on io and results arrive on the main thread;
        // bindUntilEvent(DESTROY) ends the subscription when the fragment is destroyed, so
        // callbacks never touch views after that.
        ServiceFactory.getInstacne().createService(RetrofitService.class)
                .positionOrder(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<SeviceContent>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<SeviceContent>(AL.instance()) {

                    @Override
                    public void onNext(SeviceContent data) {
                        // Closes whichever indicator is running, header for refresh or footer for
                        // load-more, before the list is updated.
                        refreshLayout.closeHeaderOrFooter();
                        // Every reply replaces the adapter contents; an empty one shows the empty
                        // view.
                        if (data.getPost_list().size() > 0) {
                            empty.setVisibility(View.GONE);
                            adapter.setItems(data.getPost_list());
                            adapter.notifyDataSetChanged();
                        } else {
                            empty.setVisibility(View.VISIBLE);
                            adapter.setItems(data.getPost_list());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Still closes the indicator on failure, so the spinner does not stay
                        // open; the list keeps its previous contents.
                        refreshLayout.closeHeaderOrFooter();
                    }
                });
    }
}
