/*
 * Drives the main tabbed screen. The constructor builds the bottom tabs from the stored role and
 * starts periodic location updates; the caller invokes the remaining public methods. The network
 * calls share one pattern: a fresh JSON body with the post token, work on an io thread, the result
 * on the main thread, and disposal at the activity's DESTROY event. Results go into shared state:
 * the tab badge, PreferencesUtility, MyLocation, and the observable fields the binding reads.
 * setOnReceiveMessageListener registers an IM listener, a message handler and a broadcast
 * receiver, and only unSetOnReceiveMessageListener removes them, so the two must be called as a
 * pair.
 */
package com.norvofen.zlh.viewmodel.activity;

import android.content.Intent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import com.google.gson.Gson;
import com.norvofen.zlh.bean.RebbitMQ.Type;
import com.norvofen.zlh.bean.greendao.Notification;
import com.norvofen.zlh.manager.DbDataManager;
import com.norvofen.zlh.net.Constant;
import com.norvofen.zlh.net.rabiitMq.MQConsumer;
import com.norvofen.zlh.receiver.RongYunMessageReceiver;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.PushQueue.PushHelper;
import com.norvofen.zlh.view.RongYun.CustomizeMessage;
import com.norvofen.zlh.view.RongYun.CustomExpression.CustomizeCommentMessage;
import com.norvofen.zlh.bean.RxBean.communityNumberRx;
import com.norvofen.zlh.utils.SharedPreferenceUtil;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.activity.counselor.OrderDetailActivity;
import com.norvofen.zlh.view.popupwindow.NewOrderPopView;
import io.rong.imlib.model.Message;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.Map.MyLocation;
import com.norvofen.zlh.bean.UserInfo;
import com.norvofen.zlh.bean.responsebean.allUnread;
import com.norvofen.zlh.bean.responsebean.uptoken;
import com.norvofen.zlh.bean.responsebean.vesion;
import com.norvofen.zlh.databinding.ActivityFalshBinding;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.custom.bottomtabbar.BottomTabBar;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View model of the main shell: bottom tabs by role, unread badge on the message tab, location,
 * version check, Qiniu upload token and the IM connection.
 */
public class TablesViewModel extends BaseViewModel {
    /** Message tab, the same index for every role. */
    private static final int MESSAGE_TAB = 1;

    /** Raised when the user still has to complete the profile. */
    public final ObservableBoolean completeInfo = new ObservableBoolean();
    /** A newer version the user should be offered; null until the check finds one. */
    public final ObservableField<vesion> newVesionInfo = new ObservableField<>();

    /**
     * Both this and mLocationListener are assigned in startLocation, which the constructor calls,
     * so they are non-null once construction returns.
     */
    public LocationClient mLocationClient;
    public BDAbstractLocationListener mLocationListener;

    /**
     * Used as the Context for package info and receiver registration, and as the host of the order
     * popup.
     */
    private final TablesActivity activity;
    private final ActivityFalshBinding binding;
    /** Background upload service started from this screen, if any; stopped with the screen. */
    private Intent uploadIntent;

    /**
     * Held in a field so that exactly this instance can be removed in
     * unSetOnReceiveMessageListener. Each run fetches the unread count from the server again.
     */
    private final Runnable imListener = new Runnable() {
        @Override
        public void run() {
            getUnReadMassage();
        }
    };

    /**
     * binding must already be inflated, because initTabs reads its bottom bar and pager at once.
     */
    public TablesViewModel(TablesActivity activity, ActivityFalshBinding binding) {
        super(activity);
        this.activity = activity;
        this.binding = binding;
        initTabs();
        startLocation();
    }

    private void initTabs() {
        // getRole must not return null here, since equals is called on the result.
        String role = PreferencesUtility.getInstance().getRole();
        BottomTabBar tabBar = binding.bottomNavigationBar;
        // Home and Messages always come first, which is why MESSAGE_TAB can be the constant 1. The
        // third tab depends on the role, and Mine is always the fourth, at index 3.
        tabBar.addItem(R.drawable.tab_home, "首页").addItem(R.drawable.tab_message, "消息");
        // "hr" gets the talent search tab and "enterprise" the job posting tab. Any other role
        // string gets the green channel tab.
        if (role.equals("hr")) {
            tabBar.addItem(R.drawable.tab_found, "发现人才");
        } else if (role.equals("enterprise")) {
            tabBar.addItem(R.drawable.tab_publish, "发布职位");
        } else {
            tabBar.addItem(R.drawable.tab_commission, "绿色通道");
        }
        tabBar.addItem(R.drawable.tab_mine, "我的");
        tabBar.setOnTabSelectedListener(new BottomTabBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // The check keeps a tap on the current tab from resetting the pager. Passing false
                // switches pages without the scroll animation.
                if (binding.container.getCurrentItem() != position) {
                    binding.container.setCurrentItem(position, false);
                }
            }
        });
        // The screen opens on Home, at index 0.
        tabBar.selectTab(0);
    }

    private void startLocation() {
        mLocationClient = new LocationClient(AL.instance());
        mLocationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A null fix is ignored, and the previous coordinates stay in MyLocation.
                if (location == null) {
                    return;
                }
                // Only the latest fix is kept, in the MyLocation singleton.
                MyLocation.getInstance().setmLatitude(location.getLatitude());
                MyLocation.getInstance().setMlongitude(location.getLongitude());
            }
        };
        mLocationClient.registerLocationListener(mLocationListener);
        LocationClientOption option = new LocationClientOption();
        // Locates again every five minutes while the shell is alive.
        option.setScanSpan(5 * 60 * 1000);
        // The span is 5 * 60 * 1000 = 300000 ms. The option is set before start, so the first
        // request already uses it.
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Badge of the message tab: unread notices plus pending friend requests.
     */
    public void setUnReadMassage(int unreadMessage, int friendApply) {
        // For example, 3 unread notices and 2 pending requests show a badge of 5 on tab 1.
        binding.bottomNavigationBar.setBadge(MESSAGE_TAB, unreadMessage + friendApply);
    }

    /**
     * Only the unread notice count comes from this answer; the friend-request count is read from
     * UserInfo at that moment. Only onNext is overridden here, so the badge changes only after a
     * successful answer.
     */
    public void getUnReadMassage() {
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).allUnread(tokenJson())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<allUnread>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<allUnread>(AL.instance()) {
                    @Override
                    public void onNext(allUnread data) {
                        setUnReadMassage(data.getAll_news(), UserInfo.instance().getFriendApplyNumber());
                    }
                });
    }

    /**
     * Start-up requests: the Qiniu upload token and the version check.
     */
    public void getToken() {
        // The two requests run independently of each other, and neither waits for the other.
        getQiNiuToken();
        checkVersion();
    }

    /**
     * Fetches a fresh Qiniu upload token, e.g. after an upload was refused.
     */
    public void getQiNiuToken() {
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).get_token(tokenJson())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<uptoken>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<uptoken>(AL.instance()) {
                    @Override
                    public void onNext(uptoken token) {
                        // Each successful call overwrites the token stored by the previous one.
                        PreferencesUtility.getInstance().setQiNiuToken(token.uptoken);
                    }
                });
    }

    private void checkVersion() {
        JSONObject json = tokenJson();
        try {
            // Sends the installed package's versionCode as version_num; for example, versionCode
            // 12 goes out as version_num 12.
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            json.put("version_num", info.versionCode);
        } catch (PackageManager.NameNotFoundException | JSONException e) {
            // If the package lookup or the put fails, the check is skipped rather than sent
            // without a version.
            Log.e(TAG, "checkVersion: ", e);
            return;
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).vesion(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().<vesion>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<vesion>(AL.instance()) {
                    @Override
                    public void onNext(vesion data) {
                        // Only is_new == 1 sets the field. Any other value leaves it null, or on
                        // an offer set by an earlier check.
                        if (data.getIs_new() == 1) {
                            newVesionInfo.set(data);
                        }
                    }
                });
    }

    /**
     * Signs the current user in to the IM client with the IM token of the login, which then pulls
     * waiting messages.
     */
    public void connect() {
        final UserInfo user = UserInfo.instance();
        // An empty uid means no user is signed in, so neither the IM connection nor the queue
        // consumer is started.
        if (TextUtils.isEmpty(user.getUid())) {
            return;
        }
        RongIM.connect(user.getRongYunToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                // An empty avatar becomes a null Uri instead of a parse of the empty string.
                Uri avatar = TextUtils.isEmpty(user.getAvatar()) ? null : Uri.parse(user.getAvatar());
                RongIM.getInstance().setCurrentUserInfo(new io.rong.imlib.model.UserInfo(userId, user.getName(), avatar));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Errors and token rejections are only logged here, with no retry.
                Log.e(TAG, "connect: " + errorCode);
            }

            @Override
            public void onTokenIncorrect() {
                Log.e(TAG, "connect: token incorrect");
            }
        });
        // new orders are pushed over the message queue, addressed by the user's only code
        MQConsumer.statr(user.getOnlyCode());
    }

    /**
     * Refreshes the message badge whenever the IM client's messages change.
     */
    public void setOnReceiveMessageListener() {
        // unSetOnReceiveMessageListener removes this same Runnable.
        RongIMClient.addListener(imListener);
        // system notices come as chat messages: stored, counted, queued or notified
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                // CustomizeMessage content is passed to RongYunMessageReceiver, while comment
                // messages only raise a counter; other message types get neither.
                if (message.getContent() instanceof CustomizeMessage) {
                    RongYunMessageReceiver.getInstance().receivData((CustomizeMessage) message.getContent());
                } else if (message.getContent() instanceof CustomizeCommentMessage) {
                    // a comment, reply or like on the user's posts: the community's title row counts it
                    communityNumberRx number = new communityNumberRx();
                    // For example, a stored count of 4 becomes 5, which is saved and then posted
                    // on RxBus.
                    number.setNumber(SharedPreferenceUtil.getCommentNewNumber() + 1);
                    SharedPreferenceUtil.saveCommentNewNumber(number.getNumber());
                    RxBus.getInstance().post(number);
                }
                return false;
            }
        });
        // pushed orders waiting in PushHelper's queue show here, one at a time
        activity.registerReceiver(pushReceiver, new IntentFilter(Constant.MSGPOP), Constant.BROADCAST_PERMISSION, null);
        PushHelper.setNeedProcess(false);
        // The receiver is already registered at this point, so a MSGPOP broadcast sent while the
        // queue is checked has a receiver to reach.
        PushHelper.checkNoConsumeMessage(activity);
    }

    public void unSetOnReceiveMessageListener() {
        // This undoes each registration made by setOnReceiveMessageListener. Calling it without
        // that method first makes unregisterReceiver throw IllegalArgumentException.
        RongIMClient.removeListener(imListener);
        RongIM.setOnReceiveMessageListener(null);
        activity.unregisterReceiver(pushReceiver);
    }

    /**
     * Each MSGPOP broadcast carries a msgId. The stored Notification for that id supplies the
     * order text, and no popup appears if the record is missing.
     */
    private final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String msgId = intent.getStringExtra("msgId");
            Notification notification = DbDataManager.getIntance().getNotification(msgId);
            if (notification == null) {
                return;
            }
            // Tapping update opens the order detail for the id, and dismissing passes the id to
            // PushHelper.consumeMessage.
            NewOrderPopView pop = new NewOrderPopView(activity, binding.getRoot(), msgId) {
                @Override
                public void onUpdateClick(String id) {
                    Intent order = new Intent();
                    order.putExtra("detail", id);
                    LoadingTool.launchActivity(activity, OrderDetailActivity.class, order);
                }

                @Override
                public void onMyDismiss(String id) {
                    PushHelper.consumeMessage(activity, id);
                }
            };
            // Gson returns null for empty content, and that case shows an empty detail text.
            Type order = new Gson().fromJson(notification.getMsgContent(), Type.class);
            pop.setOrderDetail(order == null ? "" : order.getContent());
            pop.show();
        }
    };

    public Intent getUploadIntent() {
        return uploadIntent;
    }

    /**
     * Returns a new object on each call, so the version check can add version_num without changing
     * the body of any other request.
     */
    private JSONObject tokenJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("token", PreferencesUtility.getInstance().getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
