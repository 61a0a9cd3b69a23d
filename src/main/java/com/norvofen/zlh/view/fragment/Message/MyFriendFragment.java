/*
 * Shows the signed-in user's friends as rows built by hand inside one LinearLayout, with no
 * adapter. initView registers a broadcast receiver. setData posts the stored token to the
 * allfriend call and rebuilds the rows on the main thread, moving the loading manager between
 * loading, empty, content and retry. Each row opens a homepage chosen by the friend's type. The
 * receiver calls setData again on every broadcast, and onDestroy unregisters it.
 */
package com.norvofen.zlh.view.fragment.Message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.responsebean.allfriend;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.Constant;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.message.HrHomepageActivity;
import com.norvofen.zlh.view.activity.message.PersonHomepageActivity;
import com.norvofen.zlh.view.base.BaseLayoutFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的朋友: all friends from friend/allfriend; a row opens the friend's person or HR homepage. A
 * FRIEND_STATUS broadcast (friend added or removed elsewhere) reloads the list.
 */
public class MyFriendFragment extends BaseLayoutFragment {

    private LinearLayout list;
    /**
     * Each broadcast reloads the whole list; with no handler given at registration, onReceive runs
     * on the main thread, so setData can touch the views directly.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setData();
        }
    };

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_my_friend, container, false);
        list = (LinearLayout) view.findViewById(R.id.list_ll);
        // Only senders holding Constant.BROADCAST_PERMISSION reach this receiver. The matching
        // unregisterReceiver call is in onDestroy.
        getActivity().registerReceiver(receiver, new IntentFilter("FRIEND_STATUS"), Constant.BROADCAST_PERMISSION, null);
        return view;
    }

    @Override
    protected void setData() {
        // This is shown before the request, so a reload started by the broadcast also covers the
        // old rows until the answer arrives.
        mLoadingAndRetryManager.showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            // A failed put is only logged, and the request then goes out without a token.
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs on an io thread and its answer is handled on the main thread.
        // bindUntilEvent(DESTROY) ends the stream when the fragment is destroyed, so onNext stops
        // arriving after that.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).allfriend(jsonObject)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(this.<allfriend>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseSubscriber<allfriend>(AL.instance()) {
                    @Override
                    public void onNext(allfriend data) {
                        // The rows are cleared first, so a reload replaces them instead of
                        // appending a second copy, and an empty answer leaves no old rows behind
                        // the empty view.
                        list.removeAllViews();
                        // A missing list is treated the same as an empty one.
                        if (data.getFriend_list() == null || data.getFriend_list().isEmpty()) {
                            mLoadingAndRetryManager.showEmpty();
                            return;
                        }
                        mLoadingAndRetryManager.showContent();
                        for (allfriend.FriendListBean friend : data.getFriend_list()) {
                            addRow(friend);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super runs first so the base subscriber's own error handling still
                        // happens; then the retry view replaces the loading one.
                        super.onError(e);
                        mLoadingAndRetryManager.showRetry();
                    }
                });
    }

    /**
     * attachToRoot is false, so list's layout params are applied without attaching; addView then
     * appends the row, which keeps the answer's order.
     */
    private void addRow(final allfriend.FriendListBean friend) {
        View row = LayoutInflater.from(getActivity()).inflate(R.layout.item_my_friend, list, false);
        ((SimpleDraweeView) row.findViewById(R.id.avatar)).setImageURI(friend.getAvatar());
        ((TextView) row.findViewById(R.id.name)).setText(friend.getName());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("uid", friend.getUid());
                // This is always true, because every row comes from the friend list.
                intent.putExtra("isFriend", true);
                // Type 0 opens the person homepage; any other value, such as 1, opens the HR
                // homepage.
                LoadingTool.launchActivity(getActivity(), friend.getType() == 0 ? PersonHomepageActivity.class
                        : HrHomepageActivity.class, intent);
            }
        });
        list.addView(row);
    }

    @Override
    public void onDestroy() {
        // This pairs with the registration in initView. Unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }
}
