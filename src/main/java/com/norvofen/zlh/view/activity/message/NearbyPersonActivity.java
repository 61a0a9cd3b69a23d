/*
 * Shows nearby users as avatar markers on a Baidu map and reloads them as the user pans. About two
 * seconds after initMap, nearbypeople asks the server for users around the last scroll position,
 * falling back to the device location. drawMakers turns each new user's avatar into a marker, adds
 * it to a ClusterManager and animates the map to fit the list: firstAnimite handles the first
 * avatar and setMapStatus handles the rest. MapStatus events from RxBus start a new request once
 * the center moves past a zoom-dependent distance, except while the buzy flag marks a programmatic
 * animation. Tapping a marker fetches its details into an info window, and tapping a cluster
 * animates the map to fit that cluster's members.
 */
package com.norvofen.zlh.view.activity.message;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.Map.MyLocation;
import com.norvofen.zlh.bean.parse.MapProcessData;
import com.norvofen.zlh.bean.responsebean.friendAllfriend;
import com.norvofen.zlh.bean.responsebean.friendNearbyDetail;
import com.norvofen.zlh.inter.BitmapListener;
import com.norvofen.zlh.map.Cluster;
import com.norvofen.zlh.map.ClusterManager;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.Constant;
import com.norvofen.zlh.net.MapNetprocess;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MapUtils;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class NearbyPersonActivity extends BaseActivity {
    @BindView(R.id.baiduMapView)
    MapView baiduMapView;
    @BindView(R.id.title)
    TextView title;
    /**
     * Stays true until the first avatar marker is built; firstAnimite clears it. drawMakers uses
     * it to choose between the first-time animation and the normal one, and onResume uses it to
     * decide whether to show the search dialog.
     */
    private Boolean init = true;
    /**
     * Set by any successful nearby response, even one with an empty list, so onResume stops
     * re-showing the search dialog after that point.
     */
    private boolean searched = false;
    private BaiduMap mBaiduMap;
    private BitmapDescriptor mIconLocation;
    private MyLocationConfiguration.LocationMode mLocationMode;
    /**
     * Inflated once and reused for every info window; showMarkerDetail rebinds its views and click
     * listeners on each call, so only one detail window can exist at a time.
     */
    private View mMarkerLy;
    private boolean isMarkerShow = false;
    /**
     * Holds the zoom level of the last reload, which changes only when the RxBus handler starts a
     * new request.
     */
    public double zoom = 13f;
    /**
     * Holds every user placed on the map. drawMakers scans it by uid so that users repeated in
     * later responses are not added twice.
     */
    private ClusterManager<friendAllfriend.UserListBean> mClusterManager;
    /**
     * These two fields hold the center of the last reload. Both start at 0.0, so the first status
     * event measures its distance from latitude 0, longitude 0 until a reload records a real
     * center.
     */
    double mDinstacelatitude;
    double mDinstacelongitude;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_nearby_person;
    }

    @Override
    protected void beforeInit() {
        // Baidu's map SDK must be initialized before any MapView is created from the layout, so
        // this runs in the pre-layout hook.
        SDKInitializer.initialize(AL.instance());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mBaiduMap = baiduMapView.getMap();
        title.setText("附近的人");
        initMap();
        // The view is inflated without a parent because it is only ever handed to an InfoWindow,
        // never added to the activity's hierarchy.
        mMarkerLy = getLayoutInflater().inflate(R.layout.map_nearby_userinfo, null);

    }

    private void initMap() {
        mBaiduMap = baiduMapView.getMap();
        // Zoom is clamped to levels 6 to 19, and the map starts at 13, which matches the initial
        // value of the zoom field.
        mBaiduMap.setMaxAndMinZoomLevel(19f, 6f);
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(13.0f);
        mBaiduMap.setMapStatus(msu);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        UiSettings uiSettings = mBaiduMap.getUiSettings();
        // Tilt and rotation are disabled, which keeps the map flat and north-up.
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        // The map click listener is set here, but the status-change and marker-click listeners go
        // to the cluster manager further down, so those two events are handled inside it.
        initMapListener();
        // Reload nearby people once the map center has moved far enough for the current zoom level
        RxBus.getInstance().register(MapStatus.class).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<MapStatus>() {
                    @Override
                    public void accept(MapStatus mapStatus) throws Exception {
                        // buzy suppresses reloads while setMapStatus is animating. Without it, the
                        // camera moves that follow each batch of markers could trigger another
                        // request, which would fit again and request again.
                        if (!buzy) {
                            LatLng latLng = mapStatus.target;
                            LatLng lng = new LatLng(mDinstacelatitude, mDinstacelongitude);
                            double distance = DistanceUtil.getDistance(lng, latLng);
                            double zoomLevel = mBaiduMap.getMapStatus().zoom;
                            // The threshold comes from the integer part of the current zoom, so
                            // zoom 13.7 and zoom 13.0 use the same distance. Only when the
                            // threshold is passed does the new center replace the stored one.
                            if (distance > MapNetprocess.getScrollDistance((int) (zoomLevel))) {
                                zoom = zoomLevel;
                                // The shared MyLocation singleton stores the zoom and center:
                                // nearbypeople reads them as the request center, and the non-first
                                // path of setMapStatus reads them as its start point.
                                MyLocation.getInstance().setZoom((int) zoom);
                                mDinstacelongitude = latLng.longitude;
                                mDinstacelatitude = latLng.latitude;
                                MyLocation.getInstance().setScrollLatitudeFriend(mDinstacelatitude);
                                MyLocation.getInstance().setScrollLongitudeFriend(mDinstacelongitude);
                                nearbypeople(MapNetprocess.getDistance((int) zoomLevel), false);
                            }
                        }

                    }
                });
        // The 50 ms post followed by the 2 s timer runs the first request about two seconds after
        // setup. This call passes a fixed argument to getDistance instead of the current zoom
        // level.
        baiduMapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Observable.timer(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        nearbypeople(MapNetprocess.getDistance(12000), false);
                        // initPoint runs only after the delay because it reads the MapView's width
                        // and height; before layout both are 0, and the center point would land at
                        // the top-left corner.
                        initPoint();
                    }
                });
            }
        }, 50);

        baiduMapView.getChildAt(2).setPadding(0, 0, 40, 80);

        mClusterManager = new ClusterManager<friendAllfriend.UserListBean>(this, mBaiduMap);

        // The cluster manager now receives camera changes and marker taps and dispatches them to
        // the two listeners registered below.
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        mBaiduMap.setOnMarkerClickListener(mClusterManager);

        mClusterManager
                .setOnClusterClickListener(new ClusterManager.OnClusterClickListener<friendAllfriend.UserListBean>() {
                    @Override
                    public boolean onClusterClick(
                            Cluster<friendAllfriend.UserListBean> cluster) {
                        // The cluster's members are copied into a list so getMapResult2 can
                        // compute a center and zoom for them. setMapStatus then animates the map
                        // to that framing without the first-time effect. Returning false leaves
                        // the event unconsumed.
                        List<friendAllfriend.UserListBean> list = new ArrayList<friendAllfriend.UserListBean>();
                        for (final friendAllfriend.UserListBean item : cluster.getItems()) {
                            list.add(item);
                        }
                        MapProcessData result = MyHelpers.getMapResult2(list, true);
                        setMapStatus(result, false);
                        return false;
                    }
                });
        mClusterManager
                .setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<friendAllfriend.UserListBean>() {
                    @Override
                    public boolean onClusterItemClick(friendAllfriend.UserListBean item) {
                        // The user's own coordinates are where the detail window will be anchored.
                        showMarkerDetailNet(new LatLng(item.getLatitude(), item.getLongitude()), item);
                        return false;
                    }
                });
    }

    /**
     * For each user not yet in the cluster manager, this loads the avatar at 160 by 160 and, once
     * it arrives, makes it the marker icon. Users with an empty avatar are skipped and never
     * placed on the map, and a failed load is ignored. The uid check runs before the asynchronous
     * load, so it only sees users whose markers were already added.
     */
    public void drawMakers(final List<friendAllfriend.UserListBean> user_list) {
        for (final friendAllfriend.UserListBean infoBuffer : user_list) {
            final friendAllfriend.UserListBean info = infoBuffer;
            boolean contion = false;
            for (friendAllfriend.UserListBean item : mClusterManager.getItems()) {
                if (item.getUid().equals(info.getUid())) {
                    contion = true;
                    break;
                }
            }
            if (!contion) {
                if (!TextUtils.isEmpty(info.getAvatar())) {
                    // Markers are built one per successful image load, not all at once, so they
                    // appear on the map as their avatars arrive.
                    FileUtils.getBitmapWithProcessor(info.getAvatar(), AL.instance(), 160, 160, null, new BitmapListener() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            LatLng latLng = new LatLng(info.getLatitude(), info.getLongitude());
                            View view = getLayoutInflater().inflate(R.layout.map_header, null, false);
                            SimpleDraweeView header = (SimpleDraweeView) view.findViewById(R.id.header);
                            header.setImageBitmap(bitmap);
                            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
                            info.setBitmapDescriptor(bitmapDescriptor);
                            mClusterManager.addItem(info);
                            // The framing is recomputed from the whole user_list, including users
                            // whose avatars have not loaded yet, so each success re-fits the same
                            // area. For example, with three avatars that load, firstAnimite runs
                            // once and setMapStatus(result, false) runs twice.
                            MapProcessData result = MyHelpers.getMapResult2(user_list, false);
                            if (init) {
                                firstAnimite(result);
                            } else {
                                setMapStatus(result, false);
                            }
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                }
            }
        }


    }

    /**
     * Would replace the cluster manager as the status listener with one that only closes the open
     * info window when a camera move starts.
     */
    private void dragListener() {
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                mBaiduMap.hideInfoWindow();
                isMarkerShow = false;
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

            }
        });

    }

    /**
     * Fetches one user's details by uid with the stored token, then swaps any open info window for
     * a new one at latLng. The progress dialog is dismissed on both success and error.
     */
    private void showMarkerDetailNet(final LatLng latLng, final friendAllfriend.UserListBean bean) {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("uid", bean.getUid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // subscribeOn affects the upstream wherever it is placed, so the request runs on the IO
        // scheduler while onNext and onError arrive on the main thread.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).friendNearbyDetail(jsonObject)
                .observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<friendNearbyDetail>(AL.instance()) {
                    @Override
                    public void onNext(friendNearbyDetail data) {
                        mBaiduMap.hideInfoWindow();
                        showMarkerDetail(latLng, data);
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        super.onError(e);
                    }
                });
    }

    /**
     * Rebinds the shared marker layout with the fetched user. The click listeners are replaced on
     * every call, so they always act on the most recently shown user.
     */
    private void showMarkerDetail(final LatLng latLng, final friendNearbyDetail bean) {
        SimpleDraweeView header = (SimpleDraweeView) mMarkerLy.findViewById(R.id.header);
        header.setImageURI(bean.getAvatar());
        TextView name = (TextView) mMarkerLy.findViewById(R.id.name);
        TextView distance = (TextView) mMarkerLy.findViewById(R.id.distance);
        TextView post_title = (TextView) mMarkerLy.findViewById(R.id.post_title);
        TextView function = (TextView) mMarkerLy.findViewById(R.id.function);
        View like = mMarkerLy.findViewById(R.id.like);
        header.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("uid", bean.getUid());
                intent.putExtra("isFriend", false);
                // Type 0 opens the personal homepage, and any other type value opens the HR
                // homepage.
                if (bean.getType() == 0) {
                    LoadingTool.launchActivity(NearbyPersonActivity.this, PersonHomepageActivity.class, intent);
                } else {
                    LoadingTool.launchActivity(NearbyPersonActivity.this, HrHomepageActivity.class, intent);
                }
            }
        });
        like.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("uid", bean.getUid());
                intent.putExtra("isFriend", false);
                LoadingTool.launchActivity(NearbyPersonActivity.this, AddRequireActivity.class, intent);
            }
        });
        name.setText(MyHelpers.getName(bean.getName()));
        post_title.setText(MyHelpers.getPosition(bean.getPost_title()));
        function.setText(bean.getTag());
        // Projecting to an integer screen Point and back snaps the anchor to the nearest pixel,
        // and the window is placed at that snapped position.
        Point p =mBaiduMap.getProjection().toScreenLocation(latLng);
        LatLng ll = mBaiduMap.getProjection().fromScreenLocation(p);
        // The shown distance runs from the marker to the device location in MyLocation, not to the
        // current map center.
        String strDistance = MapUtils
                .getDistance(ll.latitude, ll.longitude, MyLocation.getInstance().getmLatitude(), MyLocation.getInstance().getMlongitude());
        distance.setText(strDistance);
        // The negative y offset raises the window 80 pixels so that it sits above the marker icon.
        InfoWindow infoWindow = new InfoWindow(mMarkerLy, ll, -80);
        mBaiduMap.showInfoWindow(infoWindow);
        mMarkerLy.setVisibility(View.VISIBLE);
    }


    private void initLocation() {
        mLocationMode = MyLocationConfiguration.LocationMode.NORMAL;
        // mIconLocation is never assigned in this class, so it is passed as null here.
        MyLocationConfiguration config = new MyLocationConfiguration(mLocationMode, true, mIconLocation);
        mBaiduMap.setMyLocationConfiguration(config);
        centerToMyLocation();
    }

    /**
     * This pan keeps the current zoom and is not guarded by buzy, so a long jump can pass the
     * distance threshold and start a reload.
     */
    private void centerToMyLocation() {
        LatLng latLng = new LatLng(MyLocation.getInstance().getmLatitude(), MyLocation.getInstance().getMlongitude());
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.animateMapStatus(msu, 1000);
    }

    @OnClick({R.id.back, R.id.action_title_sub, R.id.to_my_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_title_sub:
                LoadingTool.launchActivity(this, NearbyPersonListActivity.class);
                break;
            case R.id.to_my_location:
                centerToMyLocation();
                break;
        }
    }

    private void initMapListener() {
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Hiding the layout as well as the window keeps it invisible until
                // showMarkerDetail sets it back to VISIBLE.
                mMarkerLy.setVisibility(View.GONE);
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

    }

    /**
     * Adds a fixed overlay at the center of the map widget. Absolute mode keeps it in screen
     * position while the map moves, so it marks mapStatus.target, the point that reload distances
     * are measured from.
     */
    private void initPoint() {
        View pointView = getLayoutInflater().inflate(R.layout.map_point, null, false);
        MapViewLayoutParams.Builder builder = new MapViewLayoutParams.Builder();
        builder.layoutMode(MapViewLayoutParams.ELayoutMode.absoluteMode);
        builder.width((int) getResources().getDimension(R.dimen.x46));
        builder.height((int) getResources().getDimension(R.dimen.x46));
        builder.point(new Point(baiduMapView.getWidth() / 2, baiduMapView.getHeight() / 2));
        builder.align(MapViewLayoutParams.ALIGN_CENTER_HORIZONTAL, MapViewLayoutParams.ALIGN_CENTER_VERTICAL);
        baiduMapView.addView(pointView, builder.build());
    }

    /**
     * The request center falls back to the device location for each coordinate that is still
     * exactly 0.0; before any qualifying pan, both fall back. When needProcess is true, the
     * response is received but no markers are drawn. Every call in this class passes false.
     */
    public void nearbypeople(int distance, final boolean needProcess) {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("distance", distance);
            jsonObject.put("longitude", MyLocation.getInstance().getScrollLongitudeFriend() == 0.0 ? MyLocation.getInstance().getMlongitude() : MyLocation.getInstance().getScrollLongitudeFriend());
            jsonObject.put("latitude", MyLocation.getInstance().getScrollLatitudeFriend() == 0.0 ? MyLocation.getInstance().getmLatitude() : MyLocation.getInstance().getScrollLatitudeFriend());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceFactory.getInstacne().getProxy(RetrofitService.class).friendAllfriend(jsonObject)
                .observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<friendAllfriend>(AL.instance()) {
                    @Override
                    public void onNext(friendAllfriend data) {
                        // Setting searched here means that a later onResume no longer re-opens the
                        // search dialog.
                        searched = true;
                        progressDialog.dismiss();
                        if (!needProcess) {
                            drawMakers(data.getUser_list());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        baiduMapView.onResume();
        // The search dialog is shown on resume only while no marker image is ready and no search
        // has returned yet.
        if (init && !searched) {
            progressDialog.show();
            progressDialog.setContent("正在为您搜索附近的人");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        baiduMapView.onPause();

    }

    @Override
    protected void onDestroy() {
        // The MapView is torn down before the base class handles the destroy event.
        baiduMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Set for the duration of each programmatic animation in setMapStatus and cleared by a timer
     * of one animateDute. It is read on the main thread but cleared on an IO thread in the
     * non-first path.
     */
    boolean buzy = false;

    public void setMapStatus(final MapProcessData mapResult, boolean first) {
        if (first) {
            buzy = true;
            // Start slightly south and one level closer, then settle on the target after the animation
            LatLng latLng = new LatLng(mapResult.getCentLat() - 0.05, mapResult.getCentLng());
            // For example, a result centered at latitude 30.00 with zoom 12 first animates to
            // 29.95 at zoom 13, then after animateDute settles on 30.00 at zoom 12.
            MapStatusUpdate zoomStu = MapStatusUpdateFactory.zoomTo(mapResult.getZoom() + 1);
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);

            // The zoom and pan updates are issued back to back with the same duration, and the
            // timer below waits that same duration before starting the second stage.
            mBaiduMap.animateMapStatus(zoomStu, Constant.animateDute);
            mBaiduMap.animateMapStatus(msu, Constant.animateDute);
            Observable.timer(Constant.animateDute, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Long>() {
                @Override
                public void accept(@NonNull Long aLong) throws Exception {

                    MapStatusUpdate zoomStu = MapStatusUpdateFactory.zoomTo(mapResult.getZoom());
                    mBaiduMap.animateMapStatus(zoomStu, Constant.animateDute);
                    LatLng latLng = new LatLng(mapResult.getCentLat(), mapResult.getCentLng());
                    MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
                    mBaiduMap.animateMapStatus(msu, Constant.animateDute);
                    // buzy is cleared right after the settle animations are issued, not when they
                    // finish.
                    buzy = false;


                }
            });
        } else {
            buzy = true;
            // The map first moves to the stored scroll center shifted 0.001 degrees west, then
            // back to the center itself, each over 10 ms, before animating to the fitted result.
            LatLng buf = new LatLng(MyLocation.getInstance().getScrollLatitudeFriend(), MyLocation.getInstance().getScrollLongitudeFriend() - 0.001);
            MapStatusUpdate bufStu = MapStatusUpdateFactory.newLatLng(buf);
            mBaiduMap.animateMapStatus(bufStu, 10);

            buf = new LatLng(MyLocation.getInstance().getScrollLatitudeFriend(), MyLocation.getInstance().getScrollLongitudeFriend());
            bufStu = MapStatusUpdateFactory.newLatLng(buf);
            mBaiduMap.animateMapStatus(bufStu, 10);

            LatLng latLng = new LatLng(mapResult.getCentLat(), mapResult.getCentLng());
            MapStatusUpdate zoomStu = MapStatusUpdateFactory.zoomTo(mapResult.getZoom());
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
            mBaiduMap.animateMapStatus(zoomStu, Constant.animateDute);
            mBaiduMap.animateMapStatus(msu, Constant.animateDute);
            // This timer runs and delivers on the IO scheduler, so buzy is cleared off the main
            // thread.
            Observable.timer(Constant.animateDute, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Long>() {
                @Override
                public void accept(@NonNull Long aLong) throws Exception {


                    buzy = false;


                }
            });


        }

    }

    /**
     * Clears init at the start, so any avatars that load afterwards take the normal setMapStatus
     * path. It then enables the location layer and pans to the device over 1000 ms. After
     * animateDute it runs the first-style two-stage animation to the fitted result.
     */
    private void firstAnimite(final MapProcessData result) {
        init = false;
        initLocation();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog text is replaced before it is dismissed, so the search message from
                // onResume is not kept for later show calls.
                progressDialog.setContent("正在为您努力加载");
                progressDialog.dismiss();
            }
        });

        Observable.timer(Constant.animateDute, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Long>() {
            @Override
            public void accept(@NonNull Long aLong) throws Exception {

                setMapStatus(result, true);


            }
        });

    }
}
