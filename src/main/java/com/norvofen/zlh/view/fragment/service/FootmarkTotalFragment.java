/*
 * Shows a one-page list of bidding history records fetched with status 1, and opens the order
 * detail screen for a tapped record. A FootmarkTotal event on the RxBus asks for a reload. It runs
 * at once while the fragment is visible, or waits in needRefresh until the next onResume.
 * processNetworkData shows the shared progressDialog and sends the request on the io scheduler. It
 * handles the reply on the main thread, where it either fills the adapter or swaps the list for
 * the no-data view.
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
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.server.CompetitionOrderDetailActivity;
import com.norvofen.zlh.view.base.BaseFragment;
import com.norvofen.zlh.view.binder.Sevice.FootmarkTotalViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class FootmarkTotalFragment extends BaseFragment {
    private RecyclerView swipeTarget;
    private MultiTypeAdapter adapter;
    private View nodata;
    /**
     * Set by a FootmarkTotal event that arrives while the fragment is not visible. onResume
     * consumes and clears it, so several missed events lead to a single reload.
     */
    boolean needRefresh=false;


    @Override
    protected View initView(LayoutInflater inflater, final ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_footmark_total, container, false);
        swipeTarget = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        nodata=rootView.findViewById(R.id.id_loading_and_retry);
        adapter = new MultiTypeAdapter();
        swipeTarget.setAdapter(adapter);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        swipeTarget.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y20),
                true));

        // The row's tag must hold an Integer post id. The (int) cast unboxes it, so a null tag
        // throws NullPointerException and any other type throws ClassCastException.
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.putExtra("post_id",(int) view.getTag());
                LoadingTool.launchActivity(getActivity(), CompetitionOrderDetailActivity.class,intent);
            }
        };
        adapter.register(biddingHistory.PostListBean.class,
                new FootmarkTotalViewBinder(onClickListener));
        // Bound to FragmentEvent.DESTROY, so the subscription lasts until the fragment is
        // destroyed. Events are observed on the main thread because the handler may start a
        // request that updates views.
        RxBus.getInstance().register(FootmarkTotal.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<FootmarkTotal>() {
                    @Override
                    public void accept(FootmarkTotal footmarkTotal) throws Exception {
                        if(isVisible()){
                            processNetworkData();
                        }else {
                            needRefresh=true;
                        }
                    }
                });
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            // The flag is cleared right after the reload starts. The request runs asynchronously,
            // so a failed load does not set the flag again.
            processNetworkData();
            needRefresh = false;
        }
    }

    @Override
    protected void processNetworkData() {
        progressDialog.show();
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("status", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne()
                .getProxy(RetrofitService.class)
                .biddingHistory(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<biddingHistory>(AL.instance()) {
                    @Override
                    public void onNext(biddingHistory biddingHistory) {
                        progressDialog.dismiss();
                        // getPost_list is dereferenced without a null check, so the reply must
                        // carry a list. INVISIBLE keeps the hidden view's space in the layout,
                        // unlike GONE.
                        if(biddingHistory.getPost_list().size()==0){
                            nodata.setVisibility(View.VISIBLE);
                            swipeTarget.setVisibility(View.INVISIBLE);
                        }else {
                            nodata.setVisibility(View.INVISIBLE);
                            swipeTarget.setVisibility(View.VISIBLE);
                            // The adapter's items are replaced as a whole and notifyDataSetChanged
                            // redraws every row. No paging is done here.
                            adapter.setItems(biddingHistory.getPost_list());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed after the base subscriber's own error handling
                        // runs, so both a reply and a failure close it.
                        super.onError(e);
                        progressDialog.dismiss();
                    }
                });

    }
}
