/*
 * Lists unpaid recruitment orders fetched from the server and sends a tapped item to one of three
 * post screens based on its process status. initView builds the list with a single binder, hooks
 * up pull-to-refresh and registers a receiver for the "UNPAY" broadcast. setData posts the token,
 * then fills the list or shows the empty or retry state. The receiver only flags a refresh, and
 * onResume reloads once when the flag is set. The receiver and the binder are both released in
 * onDestroy.
 */
package com.norvofen.zlh.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.unpayRecruitk;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.Constant;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.post.PostOrderActivity;
import com.norvofen.zlh.view.activity.post.PostPublishActivity;
import com.norvofen.zlh.view.activity.post.PostSelectActivity;
import com.norvofen.zlh.view.base.BaseLayoutFragment;
import com.norvofen.zlh.view.binder.RecruitkViewBinder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class UnPayFragment extends BaseLayoutFragment implements OnRefreshListener {

    private MultiTypeAdapter adapter;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView list;
    private MyReceiver receiver;
    /**
     * The broadcast sets this flag, and onResume consumes it with a single reload.
     */
    private boolean refresh = false;
    private RecruitkViewBinder recruitkViewBinder;


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_un_pay, container, false);
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        list = (RecyclerView) view.findViewById(R.id.swipe_target);
        adapter = new MultiTypeAdapter();
        recruitkViewBinder = new RecruitkViewBinder();
        // Only UnpayPostListBean is registered, so the list passed to setItems must hold elements
        // of that class.
        adapter.register(unpayRecruitk.UnpayPostListBean.class, recruitkViewBinder);
        list.setAdapter(adapter);
        // setHasFixedSize tells RecyclerView that adapter changes do not change the list's own
        // size.
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        swipeToLoadLayout.setOnRefreshListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("UNPAY");
        receiver = new MyReceiver();
        // The receiver stays registered until onDestroy.
        getActivity().registerReceiver(receiver, filter, Constant.BROADCAST_PERMISSION, null);
        setOnClick();
        return view;
    }

    private void setOnClick() {
        // The binder reports the tapped item's status, public id, post id list and collect id; all
        // but the status travel as intent extras.
        recruitkViewBinder.setOnItemClickListener(new RecruitkViewBinder.MyItemClickListener() {
            @Override
            public void onItemClick(int ProcessStatus, String publicId, ArrayList<Integer> list, int colletId) {
                Intent intent = new Intent();
                intent.putExtra("post_id_list", list);
                intent.putExtra("public_id", publicId);
                intent.putExtra("collect_id", colletId);
                Log.e(TAG, "ProcessStatus: " + ProcessStatus);
                // Each request code equals the status: for example, status 2 opens
                // PostSelectActivity with request code 2. Any status other than 1 to 3 is logged
                // but opens nothing.
                switch (ProcessStatus) {
                    case 1:
                        LoadingTool.launchResultActivity(getActivity(), PostPublishActivity.class, intent, 1);
                        break;
                    case 2:
                        LoadingTool.launchResultActivity(getActivity(), PostSelectActivity.class, intent, 2);
                        break;
                    case 3:
                        LoadingTool.launchResultActivity(getActivity(), PostOrderActivity.class, intent, 3);
                        break;
                }
            }
        });
    }

    @Override
    protected void setData() {
        mLoadingAndRetryManager.showContent();
        // The spinner is shown here because setData runs on the first load and also from onRefresh
        // and onResume.
        swipeToLoadLayout.setRefreshing(true);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<unpayRecruitk> recruitkUnpayObservable = ServiceFactory.getInstacne().getProxy(RetrofitService.class).unpayOrder(jsonObject);
        recruitkUnpayObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<unpayRecruitk>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<unpayRecruitk>(AL.instance()) {
                    @Override
                    public void onNext(unpayRecruitk stringObjectMap) {
                        // A null response, a null list or an empty list all show the empty state,
                        // and the adapter keeps whatever items it already held.
                        if (stringObjectMap == null || stringObjectMap.getUnpay_post_list() == null || stringObjectMap.getUnpay_post_list().size() == 0) {
                            swipeToLoadLayout.setRefreshing(false);
                            mLoadingAndRetryManager.showEmpty();
                        } else {

                            adapter.setItems(stringObjectMap.getUnpay_post_list());
                            adapter.notifyDataSetChanged();
                            swipeToLoadLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        swipeToLoadLayout.setRefreshing(false);
                        // The spinner is stopped before the retry view is shown, so the two never
                        // appear together.
                        mLoadingAndRetryManager.showRetry();
                    }
                });

    }


    @Override
    public void onRefresh() {
        setData();
    }

    @Override
    public void onDestroy() {
        // The binder is released before the receiver is unregistered and before the base teardown
        // runs.
        recruitkViewBinder.relese();
        if (receiver != null)
            getActivity().unregisterReceiver(receiver);
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag before setData means only one reload runs for each batch of
        // broadcasts.
        if (refresh) {
            refresh = false;
            setData();
        }

    }


    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            refresh = true;
        }
    }
}
