/*
 * Lists the nearby users the server returns for the stored token and the current coordinates,
 * sorted nearest first. When a FRIEND_STATUS broadcast arrives, it updates that one row's friend
 * status without fetching again. The datas field keeps a reference to the last non-empty list
 * shown, so refreshData can change a single row in place. BaseLayoutFragment's loading manager
 * switches between the loading, content, empty and retry states around each fetch.
 */
package com.norvofen.zlh.view.fragment.Message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.Map.MyLocation;
import com.norvofen.zlh.bean.responsebean.friendListNearbypeople;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.Constant;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.MapUtils;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseLayoutFragment;
import com.norvofen.zlh.view.binder.message.NearbyPersonViewBinder;
import com.norvofen.zlh.view.custom.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近的人列表
 */

public class NearbyPersonListFragment extends BaseLayoutFragment {


    private MultiTypeAdapter adapter;

    private MyBroadcastReceiver mBroadcastReceiver;
    /**
     * After a non-empty fetch this is the same list object the adapter holds, so an index found
     * here is also the adapter position. Before the first such fetch it is empty, and broadcasts
     * change nothing.
     */
    ArrayList<friendListNearbypeople.UserListBean> datas = new ArrayList<>();

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_nearby_person_list, container, false);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.swipe_target);
        adapter = new MultiTypeAdapter();
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.y20), true));
        adapter.register(friendListNearbypeople.UserListBean.class, new NearbyPersonViewBinder());
        // Registered while the view is built and unregistered in onDestroy. Only senders that hold
        // Constant.BROADCAST_PERMISSION are delivered.
        mBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("FRIEND_STATUS");
        getActivity().registerReceiver(mBroadcastReceiver, intentFilter, Constant.BROADCAST_PERMISSION, null);
        return view;
    }

    @Override
    protected void setData() {
        mLoadingAndRetryManager.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("longitude", MyLocation.getInstance().getMlongitude());
            jsonObject.put("latitude", MyLocation.getInstance().getmLatitude());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).friendListNearbypeople(jsonObject).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<friendListNearbypeople>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<friendListNearbypeople>(AL.instance()) {
            @Override
            public void onNext(friendListNearbypeople data) {
                mLoadingAndRetryManager.showContent();
                // The sort runs before the size check and reorders the response list in place.
                // Each comparison measures distance from MyLocation at the moment it runs.
                Collections.sort(data.getUser_list(), new SortByDistance());
                if (data.getUser_list().size() > 0) {
                    // The cast needs the response list to be an ArrayList. Keeping this reference
                    // is what lets refreshData update rows by index.
                    datas =(ArrayList<friendListNearbypeople.UserListBean>)data.getUser_list();
                    adapter.setItems(data.getUser_list());
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty result shows the empty state and leaves datas and the adapter as
                    // they were.
                    mLoadingAndRetryManager.showEmpty();
                }
            }

            @Override
            public void onError(Throwable e) {
                // super.onError is not called here; only the retry state is shown.
                mLoadingAndRetryManager.showRetry();
            }
        });


    }


    /**
     * Searches datas by uid, updates only the first match and redraws only that row. For example,
     * if datas holds uids A, B and C and a broadcast targets B with status 1, index 1 is set and
     * notifyItemChanged(1) rebinds just that row. A uid not in the list changes nothing.
     */
    private void refreshData(String targetId, int status) {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getUid().equals(targetId)) {
                datas.get(i).setStatus(status);
                adapter.setItems(datas);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Maps the broadcast type to a row status: 1 becomes 0, 2 becomes 255 and 3 becomes 1. Any
     * other type is ignored, and so is a missing or empty uid. So the uid-less broadcast that
     * NewFriendFragment sends after accepting a request leaves this list unchanged.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String targetId = intent.getStringExtra("uid");
            int type = intent.getIntExtra("type", 0);
            if (!TextUtils.isEmpty(targetId)) {
                if (type == 1) {
                    refreshData(targetId, 0);
                } else if (type == 2) {
                    refreshData(targetId, 255);
                } else if (type == 3) {
                    refreshData(targetId, 1);
                }
            }
        }
    }


    /**
     * Orders users by rising distance from the current location, so the nearest comes first. For
     * example, if s1 is 1.2 away and s2 is 0.5 away, Double.compare returns a positive value and
     * s2 sorts ahead of s1.
     */
    class SortByDistance implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            friendListNearbypeople.UserListBean s1 = (friendListNearbypeople.UserListBean) o1;
            friendListNearbypeople.UserListBean s2 = (friendListNearbypeople.UserListBean) o2;
            // Equal distances compare as 0, keeping the ordering symmetric as Comparator requires.
            return Double.compare(MapUtils.DistanceOfTwoPoints(MyLocation.getInstance().getmLatitude(), MyLocation.getInstance().getMlongitude(),
                    s1.getLatitude(), s1.getLongitude()), MapUtils.DistanceOfTwoPoints(MyLocation.getInstance().getmLatitude(),
                    MyLocation.getInstance().getMlongitude(),
                    s2.getLatitude(), s2.getLongitude()));
        }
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
