/*
 * Shows incoming friend requests under a header block and lets the user accept one or open the
 * requester's homepage. Both actions arrive from the row binder as NewFriendRx events on RxBus.
 * Accepting posts agreeAdd and, on success, sends a FRIEND_STATUS broadcast of type 3 with no uid.
 * This fragment's own receiver also catches that broadcast and reloads the list. While the
 * fragment is paused, isFront and needRefresh hold back that reload, driven here by the plain
 * onResume and onPause callbacks.
 */
package com.norvofen.zlh.view.fragment.Message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.RxBean.NewFriendRx;
import com.norvofen.zlh.bean.responsebean.BaseReopenseBean;
import com.norvofen.zlh.bean.responsebean.Gap20;
import com.norvofen.zlh.bean.responsebean.friendAddList;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.Constant;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.message.HrHomepageActivity;
import com.norvofen.zlh.view.activity.message.PersonHomepageActivity;
import com.norvofen.zlh.view.base.BaseLayoutFragment;
import com.norvofen.zlh.view.binder.Gap20ViewBinder;
import com.norvofen.zlh.view.binder.mainPager.MainTitle;
import com.norvofen.zlh.view.binder.mainPager.MainTitleViewBinder;
import com.norvofen.zlh.view.binder.message.NewFriendViewBinder;
import com.norvofen.zlh.view.custom.MyDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友请求
 */
public class NewFriendFragment extends BaseLayoutFragment {


    RecyclerView list;
    private MultiTypeAdapter adapter;
    private MyBroadcastReceiver mBroadcastReceiver;
    /**
     * True between onResume and onPause; only then does the receiver reload at once.
     */
    private boolean isFront;
    /**
     * Set when a type-3 broadcast arrives while paused; onResume reads it and clears it.
     */
    boolean needRefresh = false;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_new_friend, container, false);
        list = (RecyclerView) view.findViewById(R.id.swipe_target);
        adapter = new MultiTypeAdapter();
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new MyDecoration(getActivity(), 0));
        // Three row classes are registered because setData builds lists that mix spacer, title and
        // request items.
        adapter.register(MainTitle.class, new MainTitleViewBinder());
        adapter.register(Gap20.class, new Gap20ViewBinder());
        adapter.register(friendAddList.FriendApplyListBean.class, new NewFriendViewBinder());
        // The subscription ends at DESTROY and is observed on the main thread, because the handler
        // launches activities and starts a request that drives the loading manager.
        RxBus.getInstance().register(NewFriendRx.class).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<NewFriendRx>bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Consumer<NewFriendRx>() {
            @Override
            public void accept(NewFriendRx data) throws Exception {
                // Index 0 means accept. Only a positive add_id is sent, so a zero or negative id
                // is dropped without a message. Any other index opens a homepage.
                if (data.getIndex() == 0) {
                    if (data.getAdd_id() > 0) {
                        add(data.getAdd_id());
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("uid", data.getUid());
                    // Status 1 opens the homepage as a friend. Otherwise the extras also carry
                    // add=true and the request's add_id.
                    if (data.getStatus() == 1) {
                        intent.putExtra("isFriend",true);
                        // Type 0 picks the personal homepage and any other value the HR homepage.
                        if (data.getType() == 0) {
                            LoadingTool.launchActivity(getActivity(), PersonHomepageActivity.class, intent);
                        } else {
                            LoadingTool.launchActivity(getActivity(), HrHomepageActivity.class, intent);
                        }
                    } else {
                        intent.putExtra("isFriend",false);
                        intent.putExtra("add",true);
                        intent.putExtra("add_id",data.getAdd_id());
                        if (data.getType() == 0) {
                            LoadingTool.launchActivity(getActivity(), PersonHomepageActivity.class, intent);
                        } else {
                            LoadingTool.launchActivity(getActivity(), HrHomepageActivity.class, intent);
                        }
                    }
                }
            }
        });
        mBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("FRIEND_STATUS");
        // Only senders that hold Constant.BROADCAST_PERMISSION are delivered. The receiver is
        // unregistered in onDestroy.
        getActivity().registerReceiver(mBroadcastReceiver, intentFilter, Constant.BROADCAST_PERMISSION, null);
        return view;
    }



    /**
     * Shows loading and posts the token and add_id to agreeAdd. On success it shows a toast,
     * restores the content and broadcasts FRIEND_STATUS with type 3. This method does not change
     * the list itself. The new list comes from setData through the receiver, or on the next resume
     * if the fragment is paused.
     */
    private void add(int add_id) {
        mLoadingAndRetryManager.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("add_id", add_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).agreeAdd(jsonObject)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(this.<BaseReopenseBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<BaseReopenseBean>(AL.instance()) {
                    @Override
                    public void onNext(BaseReopenseBean data) {
                        showToast("添加成功");
                        mLoadingAndRetryManager.showContent();
                        // No uid extra is added, so ExploreFragment and this fragment reload while
                        // NearbyPersonListFragment ignores the broadcast.
                        Intent intent = new Intent("FRIEND_STATUS");
                        intent.putExtra("type", 3);
                        getActivity().sendBroadcast(intent);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // A failed accept shows the retry state in place of the list.
                        mLoadingAndRetryManager.showRetry();
                    }
                });
    }


    @Override
    protected void setData() {
        mLoadingAndRetryManager.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).friendAddList(jsonObject).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).compose(this.<friendAddList>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<friendAddList>(AL.instance()) {
                    @Override
                    public void onNext(friendAddList data) {
                        // This check covers an empty list; the adapter keeps its earlier items in
                        // that case.
                        if (data.getFriend_apply_list().size()==0){
                            mLoadingAndRetryManager.showEmpty();
                        }else {
                            mLoadingAndRetryManager.showContent();
                            Items items = new Items();
                            items.add(new Gap20());
                            items.add(new MainTitle("好友请求", true));
                            items.add(new Gap20());
                            items.addAll(data.getFriend_apply_list());
                            adapter.setItems(items);
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        mLoadingAndRetryManager.showRetry();
                    }
                });
    }



    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String targetId = intent.getStringExtra("uid");
            int type = intent.getIntExtra("type", 0);
            // Types 1 and 2 arrive but do nothing here; only type 3, an accepted request, reloads
            // the list.
            if (type == 1) {
            } else if (type == 2) {
            } else if (type == 3) {
                if (isFront) {
                    setData();
                } else {
                    needRefresh = true;
                }
            }

        }
    }



    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
        if (needRefresh) {
            // Clears the flag before fetching, so the next resume does not reload again unless
            // another type-3 broadcast arrives.
            needRefresh = needRefresh ? false : true;
            setData();
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy before initView ran.
        if (mBroadcastReceiver != null) {
            getActivity().unregisterReceiver(mBroadcastReceiver);
        }
        super.onDestroy();
    }
}
