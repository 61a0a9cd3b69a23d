/*
 * Shows job seekers near the post in Publish as Baidu map markers and lets the recruiter invite
 * them before publishing. processNetworkData asks MapActivityNetprocess for nearby people and, for
 * a saved post, its invited people, while drawMakers, setSelectPerson, setProcessDialog and
 * conserveReqSuccess are the entry points that class can call back. Tapping a marker loads that
 * seeker's details and offers an invitation by résumé id. The invited list is the shared state:
 * the confirm button publishes with it, and leaving with a non-empty list saves a draft instead of
 * closing at once.
 */
package com.norvofen.zlh.view.activity.publishPost;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.Map.MyLocation;
import com.norvofen.zlh.bean.push.Publish;
import com.norvofen.zlh.bean.responsebean.nearbydetail;
import com.norvofen.zlh.bean.responsebean.nearbypeople;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.Constant;
import com.norvofen.zlh.net.MapActivityNetprocess;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen form of the map posting step, driven by MapActivityNetprocess: job seekers near the post
 * of the Publish draft are shown as markers, a marker invites that seeker, "publish" publishes the
 * post with the invited people, and leaving with invitations saves the draft first.
 */
public class MapActivity extends BaseActivity {

    /**
     * Starting zoom of the map; its int value, 12, also selects the search distance through
     * MapActivityNetprocess.getDistance.
     */
    private static final float ZOOM = 12;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.baiduMapView)
    MapView mapView;
    @BindView(R.id.confirm)
    TextView confirm;
    private BaiduMap baiduMap;
    /**
     * Links each drawn marker to its seeker's uid so a tap can find whom to show; the values also
     * let drawMakers skip seekers already on the map.
     */
    private final Map<Marker, String> markers = new HashMap<>();
    /**
     * Replaced wholesale by setSelectPerson and never null; its size decides whether leaving
     * finishes at once or saves a draft first.
     */
    private ArrayList<nearbydetail> invited = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Index 1: an invitation went through; anything else: the post was published or sent
            // to certification, which ends this step.
            if (intent.getIntExtra("index", 0) == 1) {
                MapActivityNetprocess.getIntance().getPerson(MapActivity.this);
            } else {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Baidu's SDK has to be initialized before a MapView is created, so this runs ahead of
        // super.onCreate, with the application context.
        SDKInitializer.initialize(AL.instance());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_map;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("附近人才");
        baiduMap = mapView.getMap();
        // Centres on the user's stored location at ZOOM before any people are loaded.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(
                new LatLng(MyLocation.getInstance().getmLatitude(), MyLocation.getInstance().getMlongitude()), ZOOM));
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                String uid = markers.get(marker);
                if (uid != null) showPerson(uid);
                // Returning true marks the tap as handled by this listener.
                return true;
            }
        });
        // Only broadcasts from senders holding Constant.BROADCAST_PERMISSION reach the receiver;
        // it stays registered until onDestroy.
        registerReceiver(receiver, new IntentFilter("MAP"), Constant.BROADCAST_PERMISSION, null);
        // Sets the button label to zero invitations on a fresh screen.
        setSelectPerson(invited);
    }

    @Override
    protected void processNetworkData() {
        int postId = Publish.getInstance().getPost_id();
        // A positive post id means the post already exists, and only then are its invited people
        // fetched as well; the search distance is getDistance(12).
        MapActivityNetprocess.getIntance().nearbypeoples(this, postId > 0, postId, MapActivityNetprocess.getDistance((int) ZOOM), false);
        if (postId > 0) MapActivityNetprocess.getIntance().getPerson(this);
    }

    public void setProcessDialog(boolean show) {
        if (show) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    public void drawMakers(List<nearbypeople.UserListBean> userList, long id) {
        if (userList == null) return;
        for (nearbypeople.UserListBean user : userList) {
            // containsValue scans every marker, so a seeker returned by several loads is drawn
            // once.
            if (markers.containsValue(user.getUid())) continue;
            Marker marker = baiduMap.addOverlay(new MarkerOptions()
                    .position(new LatLng(user.getLatitude(), user.getLongitude()))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.headportrait_bg)));
            markers.put(marker, user.getUid());
        }
    }

    public void setSelectPerson(ArrayList<nearbydetail> list) {
        // A null list is stored as empty so exit and the publish button always have a list; e.g.
        // three invitations label the button "发布职位（已邀请3人）".
        invited = list == null ? new ArrayList<nearbydetail>() : list;
        confirm.setText("发布职位（已邀请" + invited.size() + "人）");
    }

    public void conserveReqSuccess() {
        showToast("已保存为草稿");
        finish();
    }

    private void showPerson(String uid) {
        JSONObject jsonObject = new JSONObject();
        // A failed put is only logged; the request is still sent with whatever fields were set.
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs on an IO thread, delivers on the main thread for the dialog, and is dropped once
        // the activity is destroyed, so no dialog opens on a dead window.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).nearbydetail(jsonObject)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(this.<nearbydetail>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseSubscriber<nearbydetail>(AL.instance()) {
                    @Override
                    public void onNext(final nearbydetail data) {
                        new MaterialDialog.Builder(MapActivity.this)
                                .title(data.getName())
                                .content("期望职位：" + data.getExpect_title() + "\n期望年薪：" + data.getExpect_year_salary())
                                .positiveText("邀请")
                                .negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        MapActivityNetprocess.getIntance().ivitePerson(MapActivity.this, data.getResume_id());
                                    }
                                }).show();
                    }
                });
    }

    @OnClick({R.id.back, R.id.confirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.confirm) {
            MapActivityNetprocess.getIntance().confime(this, invited);
        } else {
            exit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through exit so invitations are not lost; returning true stops the default
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // With invitations the screen stays open here; conserveReqSuccess is what finishes it
        // after the draft is saved.
        if (invited.isEmpty()) {
            finish();
        } else {
            MapActivityNetprocess.getIntance().conserveReq(this, invited);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity's lifecycle calls forwarded to resume and pause its
        // rendering.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The receiver is removed before the map is destroyed so no broadcast reaches a torn-down
        // screen.
        unregisterReceiver(receiver);
        mapView.onDestroy();
        super.onDestroy();
    }
}
