/*
 * Lists the user's bidding history for request status 2 and reloads it when FootmarkTotal events
 * arrive. Item clicks open CompetitionOrderDetailActivity with the tapped post id, but only when
 * NoDoubleClick.check on the view id returns false, so repeated taps are dropped. An RxBus event
 * reloads at once if the fragment is visible. Otherwise it sets needRefresh, and onResume picks
 * that up. processNetworkData shows a progress dialog, sends the token and status, and swaps
 * between the list and the no-data view.
 */
package com.norvofen.zlh.view.fragment.service;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.FootmarkTotal;
import com.norvofen.zlh.bean.responsebean.biddingHistory;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.server.CompetitionOrderDetailActivity;
import com.norvofen.zlh.view.base.BaseFragment;
import com.norvofen.zlh.view.binder.Sevice.FootmarkGoingViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 足迹 竞价中
 */

public class FootmarkGoingFragment extends BaseFragment {

    private RecyclerView swipeTarget;
    private MultiTypeAdapter adapter;
    /**
     * The id_loading_and_retry view of this layout, used here only as the no-data view shown in
     * place of swipeTarget.
     */
    private View nodata;
    /**
     * Marks a reload missed while hidden. Many missed events collapse into one reload on the next
     * onResume.
     */
    boolean needRefresh = false;

    public FootmarkGoingFragment() {
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_footmark_going, container, false);
        nodata = root.findViewById(R.id.id_loading_and_retry);
        swipeTarget = (RecyclerView) root.findViewById(R.id.swipe_target);
        adapter = new MultiTypeAdapter();
        swipeTarget.setAdapter(adapter);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        swipeTarget.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y20), true));
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is keyed by the view id, not by the item. Views that share an id are
                // throttled together.
                if (!NoDoubleClick.check(v.getId())) {
                    Intent intent = new Intent();
                    // The tag must be an Integer post id. A null tag fails on unboxing and any
                    // other type fails the cast.
                    intent.putExtra("post_id", ((Integer) v.getTag()).intValue());
                    LoadingTool.launchActivity(getActivity(), CompetitionOrderDetailActivity.class, intent);
                }
            }
        };
        adapter.register(biddingHistory.PostListBean.class, new FootmarkGoingViewBinder(listener));
        //数据更新接收
        RxBus.getInstance().register(FootmarkTotal.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<FootmarkTotal>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<FootmarkTotal>() {
                    @Override
                    public void accept(FootmarkTotal data) throws Exception {
                        // A hidden fragment defers the reload instead of running it, so the dialog
                        // does not appear for a list the user cannot see.
                        if (isVisible()) {
                            processNetworkData();
                        } else {
                            needRefresh = true;
                        }
                    }
                });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            processNetworkData();
            // Cleared after the request starts, so later resumes do not reload again until another
            // event sets the flag.
            needRefresh = false;
        }
    }

    @Override
    protected void processNetworkData() {
        // Shown for each request. Both onNext and onError dismiss it.
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            // Status 2 is the value this fragment sends to biddingHistory. FootmarkCloseFragment
            // uses 3 with the same request shape.
            jsonObject.put("status", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .biddingHistory(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<biddingHistory>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<biddingHistory>(AL.instance()) {
                    @Override
                    public void onNext(biddingHistory data) {
                        progressDialog.dismiss();
                        // An empty list shows the no-data view and makes the list INVISIBLE, which
                        // keeps its layout space. A non-empty list reverses that and replaces the
                        // adapter's items outright.
                        if (data.getPost_list().size() == 0) {
                            nodata.setVisibility(View.VISIBLE);
                            swipeTarget.setVisibility(View.INVISIBLE);
                        } else {
                            nodata.setVisibility(View.INVISIBLE);
                            swipeTarget.setVisibility(View.VISIBLE);
                            adapter.setItems(data.getPost_list());
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber handles the error first, then the dialog from
                        // processNetworkData is dismissed.
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });
    }
}
