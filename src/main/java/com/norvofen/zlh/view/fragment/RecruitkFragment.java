/*
 * Shows a pull-to-refresh list of job posts loaded from a server request that sends the saved post
 * token and status 2. Views, the list adapter and a broadcast receiver are set up in
 * onCreateViewLazy, and all three are torn down in onDestroyViewLazy. A broadcast with action
 * "RECUITER" does not reload at once. It only sets the refresh flag, and onResumeLazy consumes
 * that flag to call setData when the fragment is both resumed and visible. Tapping an item either
 * shows a notice dialog or opens a web page for a result, depending on the flag the binder passes
 * back.
 */
package com.norvofen.zlh.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.RecruitkDetial;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.Constant;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.Search.SearchActivity;
import com.norvofen.zlh.view.activity.UnPayActivity;
import com.norvofen.zlh.view.activity.WebGeneralActivity;
import com.norvofen.zlh.view.activity.post.HistoryPostActivity;
import com.norvofen.zlh.view.activity.post.PostReiqureActivity;
import com.norvofen.zlh.view.base.LazyFragment;
import com.norvofen.zlh.view.binder.RecruitkBinder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class RecruitkFragment extends LazyFragment implements OnRefreshListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    Unbinder unbinder;
    /**
     * Created and registered in onCreateViewLazy; the null check on teardown covers a view that
     * was destroyed before registration happened.
     */
    private MyReceiver receiver;
    private ArrayList<RecruitkDetial.PostsBean> dataList = new ArrayList<>();
    private MultiTypeAdapter adapter;
    /**
     * Written by MyReceiver and cleared by onResumeLazy, so several broadcasts before the next
     * visible resume cause only one reload.
     */
    private boolean refresh = false;
    private RecruitkBinder recruitkBinder;



    /**
     * The values go into the arguments bundle rather than fields, so they survive when the system
     * recreates the fragment.
     */
    public static RecruitkFragment newInstance(int tabIndex, boolean isLazyload) {
        Bundle args = new Bundle();
        args.putInt("index", tabIndex);
        args.putBoolean("intent_boolean_lazyLoad", isLazyload);
        RecruitkFragment fragment = new RecruitkFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_recruitk);
        // Binding has to follow setContentView, because the annotated views are looked up in
        // contentView; title and the other views are null before this line.
        unbinder = ButterKnife.bind(this, contentView);
        title.setText(R.string.recruitk);
        swipeToLoadLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MultiTypeAdapter();
        recruitkBinder = new RecruitkBinder();
        // Each PostsBean item in the adapter's list is rendered by this one binder, which is also
        // the source of the click callbacks set below.
        adapter.register(RecruitkDetial.PostsBean.class, recruitkBinder);
        swipeTarget.setAdapter(adapter);
        swipeTarget.setHasFixedSize(true);
        swipeTarget.setLayoutManager(layoutManager);
        recruitkBinder.setOnItemClickListener(new RecruitkBinder.MyItemClickListener() {
            @Override
            public void onItemClick(boolean zhiliu, int collecId, int orderId, int posid) {
                if (!zhiliu) {
                    setTip();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("url", "https://www.recruit-portal.example/server/serverOrder?post_id=" + posid + "&token=" + PreferencesUtility.getInstance().getPostToken());
                    intent.putExtra("isResume", true);
                    intent.putExtra("collectId", String.valueOf(collecId));
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("postId",String.valueOf(posid));
                    LoadingTool.launchResultActivity(getActivity(), WebGeneralActivity.class, intent, 1);
                }
            }


        });

        // The first load happens here, after the adapter exists, since onNext writes into it.
        setData();

        IntentFilter filter = new IntentFilter();
        filter.addAction("RECUITER");
        receiver = new MyReceiver();
        // The permission argument means the receiver only accepts "RECUITER" broadcasts from
        // senders holding Constant.BROADCAST_PERMISSION.
        getActivity().registerReceiver(receiver, filter, Constant.BROADCAST_PERMISSION, null);


    }

    private void setTip() {


        new MaterialDialog.Builder(getActivity())
                .title(R.string.sending_orders)
                .content("正光速为您匹配智猎顾问安排每位人才的面试工作,请稍候。")
                .positiveText(R.string.know)
                .buttonsGravity(GravityEnum.CENTER)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Shows the spinner, then posts a JSON body of token and status 2. The posts in the response
     * replace the adapter's whole item list. A failed put leaves that key out but still sends the
     * request.
     */
    public void setData() {
        swipeToLoadLayout.setRefreshing(true);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("status", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<RecruitkDetial> recruitkDetialObservable = ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .enterprise_requirements(jsonObject);
        // subscribeOn moves the network call to the io scheduler, and observeOn brings the results
        // back to the main thread so onNext and onError may touch views. bindUntilEvent disposes
        // the stream at DESTROY_VIEW, before unbind clears the bound views.
        recruitkDetialObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.<RecruitkDetial>bindUntilEvent(FragmentEvent.DESTROY_VIEW)) // 指定绑定的生命周期
                .subscribe(new BaseSubscriber<RecruitkDetial>(AL.instance()) {
                    @Override
                    public void onNext(RecruitkDetial recruitkDetial) {
                        swipeToLoadLayout.setRefreshing(false);
                        // A null response or null posts list leaves the earlier items on screen;
                        // the spinner has already been stopped one line above.
                        if (recruitkDetial != null && recruitkDetial.getPosts() != null) {
                            adapter.setItems(recruitkDetial.getPosts());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber handles the error first; the spinner is stopped
                        // afterwards so the refresh gesture is not left stuck.
                        super.onError(e);
                        swipeToLoadLayout.setRefreshing(false);
                    }
                });

    }


    @Override
    protected void onDestroyViewLazy() {
        // The binder is released before the views are unbound and before the receiver is removed.
        recruitkBinder.relese();

        super.onDestroyViewLazy();
        unbinder.unbind();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    /**
     * Search, post-job and unpaid screens open with request code 0; the history screen opens
     * without expecting a result.
     */
    @OnClick({R.id.search, R.id.postjob, R.id.sellyourself, R.id.historypost})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.search:
                intent = new Intent();
                LoadingTool.launchResultActivity(getActivity(), SearchActivity.class, intent, 0);
                break;
            case R.id.postjob:
                intent = new Intent();
                intent.putExtra("url", "http://www.recruit-portal.example/server/postJob");
                intent.putExtra("public_id", "");
                intent.putExtra("is_new", true);
                // An empty public_id together with is_new true asks the posting screen for a new
                // post.
                LoadingTool.launchResultActivity(getActivity(), PostReiqureActivity.class, intent, 0);
                break;
            case R.id.sellyourself:
                intent = new Intent();
                LoadingTool.launchResultActivity(getActivity(), UnPayActivity.class, intent, 0);
                break;
            case R.id.historypost:
                LoadingTool.launchActivity(getActivity(), HistoryPostActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        setData();
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // Clearing the flag before calling setData ensures a later resume without a new broadcast
        // does not reload again.
        if (getUserVisibleHint() && refresh) {
            refresh = false;
            setData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A page of a ViewPager can become visible while already resumed without getting a new
        // resume call, so this runs the resume logic at that moment and a pending refresh is not
        // delayed.
        if (isVisibleToUser && isResumed()) {
            onResumeLazy();
        }
    }

    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("收到广播了", "收到广播了");
            // Only marks the list as stale; the reload waits for onResumeLazy, so a hidden
            // fragment does not fetch.
            refresh = true;

        }
    }
}
