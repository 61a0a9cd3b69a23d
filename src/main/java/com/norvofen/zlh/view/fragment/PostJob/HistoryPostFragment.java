/*
 * Shows the employer's past posts in a pull-to-refresh list and opens a web detail page when one
 * is tapped. initView builds the RecyclerView with a MultiTypeAdapter whose HistoryRecruitkBinder
 * renders each HistoryRecruitk.PostsBean, and wires the swipe gesture back to this fragment.
 * setData and onRefresh share one path: request the history with the stored post token, then
 * replace the adapter items or show the empty or retry state. The binder is kept as a field so
 * onDestroy can release it.
 */
package com.norvofen.zlh.view.fragment.PostJob;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.HistoryRecruitk;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.WebGeneralActivity;
import com.norvofen.zlh.view.base.BaseLayoutFragment;
import com.norvofen.zlh.view.binder.HistoryRecruitkBinder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史发布界面
 */

public class HistoryPostFragment extends BaseLayoutFragment implements OnRefreshListener {
    private MultiTypeAdapter adapter;
    private RecyclerView list;
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Held as a field because the click listener is attached to it after registration and it must
     * be released in onDestroy.
     */
    private HistoryRecruitkBinder recruitkBinder;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_history_post, container, false);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MultiTypeAdapter();
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        list = (RecyclerView) view.findViewById(R.id.swipe_target);
        recruitkBinder = new HistoryRecruitkBinder();
        // The binder is registered for PostsBean before any items arrive, since the adapter picks
        // each row's binder by the item's class.
        adapter.register(HistoryRecruitk.PostsBean.class, recruitkBinder);
        list.setAdapter(adapter);
        list.setHasFixedSize(true);
        list.setLayoutManager(manager);
        recruitkBinder.setOnItemClickListener(new HistoryRecruitkBinder.MyItemClickListener() {
            @Override
            public void onItemClick(int post_id) {
                //跳转到web页面
                Intent intent = new Intent();
                // The post id travels both as its own string extra and inside the page address,
                // and the activity starts with request code 1.
                intent.putExtra("postId",String.valueOf(post_id));
                intent.putExtra("url","http://www.jobsite.example/home/orderDetails?show=false&post_id="+post_id);

                LoadingTool.launchResultActivity(getActivity(), WebGeneralActivity.class, intent, 1);
            }
        });
        swipeToLoadLayout.setOnRefreshListener(this);
        return view;
    }

    @Override
    protected void setData() {
        // Switching to the content state first keeps the refresh indicator visible even when an
        // earlier load left the empty or retry view showing.
        mLoadingAndRetryManager.showContent();
        swipeToLoadLayout.setRefreshing(true);
        JSONObject jsonObject = new JSONObject();
        // A JSONException here is only logged, so the request still goes out with whatever fields
        // were put before it.
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("status", 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<HistoryRecruitk> mRecruitkDetialObservable = ServiceFactory.getInstacne()
                .getProxy(RetrofitService.class)
                .HistoryRequirements(jsonObject);
        // The network call runs on the io scheduler and the callbacks touch views on the main
        // thread, and the stream is disposed when the fragment is destroyed.
        mRecruitkDetialObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<HistoryRecruitk>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<HistoryRecruitk>(AL.instance()) {
                    @Override
                    public void onNext(HistoryRecruitk history) {
                        // A null reply, a null post list and an empty list all lead to the empty
                        // state. For example, a reply with three posts fills three rows.
                        if (history != null && history.getPosts() != null && history.getPosts().size() != 0) {
                            adapter.setItems(history.getPosts());
                            adapter.notifyDataSetChanged();
                            swipeToLoadLayout.setRefreshing(false);
                        } else {
                            // The adapter's previous items are left in place; only the state view
                            // changes.
                            mLoadingAndRetryManager.showEmpty();
                            swipeToLoadLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The refresh indicator is stopped in every outcome so the swipe layout
                        // can be pulled again.
                        swipeToLoadLayout.setRefreshing(false);
                        mLoadingAndRetryManager.showRetry();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reruns the whole load, including the request and the state switch.
        setData();
    }

    @Override
    public void onDestroy() {
        // The binder is released before the base class runs its own teardown.
        recruitkBinder.relese();
        super.onDestroy();
    }
}
