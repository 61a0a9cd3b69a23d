/*
 * Shows nearby job seekers on a Baidu map for an employer who is posting jobs. The fragment also
 * lets the employer open a candidate's resume or start publishing a post. When the view is created
 * lazily, it sets up the map and a ClusterManager of avatar markers, starts a nearby-people search
 * through MapNetprocess (which receives this fragment), and animates to the user's stored
 * location. The public methods drawMakers, setMapStatus, setNoProcess and setProcessDialog let
 * outside callers add markers, refit the map and toggle the progress dialog. MapStatus events
 * received over RxBus start a new search once the map center has moved past a zoom-dependent
 * distance. The buzy flag is raised during programmatic animations and cleared by timers, so those
 * animations do not start searches of their own.
 */
package com.norvofen.zlh.view.fragment.PostJob;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.bean.Map.MyLocation;
import com.norvofen.zlh.bean.parse.MapProcessData;
import com.norvofen.zlh.bean.responsebean.entstate;
import com.norvofen.zlh.bean.responsebean.nearbydetail;
import com.norvofen.zlh.bean.responsebean.nearbypeople;
import com.norvofen.zlh.inter.BitmapListener;
import com.norvofen.zlh.map.Cluster;
import com.norvofen.zlh.map.ClusterManager;
import com.norvofen.zlh.net.BaseSubscriber;
import com.norvofen.zlh.net.Constant;
import com.norvofen.zlh.net.MapNetprocess;
import com.norvofen.zlh.net.RetrofitService;
import com.norvofen.zlh.net.ServiceFactory;
import com.norvofen.zlh.permissions.PermissionUtils;
import com.norvofen.zlh.utils.FileUtils;
import com.norvofen.zlh.utils.LoadingTool;
import com.norvofen.zlh.utils.MyHelpers;
import com.norvofen.zlh.utils.PreferencesUtility;
import com.norvofen.zlh.utils.noDoubleClick.NoDoubleClick;
import com.norvofen.zlh.utils.rx.RxBus;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.activity.Resume.ResumeLookActivity;
import com.norvofen.zlh.view.activity.TablesActivity;
import com.norvofen.zlh.view.activity.enterprise.EnterpriseDataActivity;
import com.norvofen.zlh.view.activity.publishPost.DelegationActivity;
import com.norvofen.zlh.view.activity.publishPost.PublishNewActivity;
import com.norvofen.zlh.view.activity.userCenter.EnterpriseCretNewActivity;
import com.norvofen.zlh.view.base.LazyFragment;
import com.norvofen.zlh.view.popupwindow.LoactionPermissionsPopView;
import com.norvofen.zlh.view.popupwindow.PublishPopView;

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

public class MapFragment extends LazyFragment {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.baiduMapView)
    TextureMapView baiduMapView;
    @BindView(R.id.main_content_frame_parent)
    LinearLayout mainContentFrameParent;
    @BindView(R.id.person_header)
    SimpleDraweeView personHeader;
    @BindView(R.id.person_name)
    TextView personName;
    @BindView(R.id.person_position)
    TextView personPosition;
    @BindView(R.id.work_years)
    TextView workYears;
    @BindView(R.id.work_address)
    TextView workAddress;
    @BindView(R.id.expect_salary)
    TextView expectSalary;
    @BindView(R.id.education)
    TextView education;
    @BindView(R.id.resume_look)
    TextView resumeLook;
    /**
     * Info panel that slides between translationY 0 (shown) and minus its own height (hidden). The
     * down and up methods move it.
     */
    @BindView(R.id.ll_user_info)
    RelativeLayout llUserInfo;
    @BindView(R.id.to_my_location)
    ImageView toMyLocation;
    @BindView(R.id.publish)
    View publish;
    /**
     * Set by showMarkerDetail and cleared whenever a map tap or drag hides the panel. up always
     * starts from 0, so calling it while the panel is already hidden would snap the panel into
     * view first; this flag prevents that.
     */
    boolean userinfoIsShow = false;//个人信息的显示没有
    private BaiduMap mBaiduMap;
    /**
     * Holds every marker item. drawMakers compares uids against these items to skip people already
     * on the map. The field is nulled when the view is destroyed, and the asynchronous bitmap
     * callbacks check for that.
     */
    private ClusterManager<nearbypeople.UserListBean> mClusterManager;
    private MyLocationConfiguration.LocationMode mLocationMode;
    private View pointView;
    /**
     * Becomes true only when the first-load timer in setMapStatus fires. Until then, setMapStatus
     * calls with first set to false do nothing.
     */
    private Boolean init = false;
    private Unbinder unbinder;
    /**
     * 拖拽,缩放记录
     */
    double mDinstacelatitude, mDinstacelongitude;
    /**
     * 动画进行中,暂停拖拽处理
     */
    boolean buzy;
    /**
     * Holds the batch id of the last drawMakers call that refit the map. Within one batch, only
     * the first successful avatar load refits the map.
     */
    long noNeedRefreshId;//不需要重画的id
    boolean isAinmation = false;
    /**
     * Starts at 13 and changes only when a drag triggers a search. The refresh button truncates it
     * to an int to size its search distance.
     */
    public double zoom = 13;//手动记录缩放
    /**
     * True between onResumeLazy and onPauseLazy. Drag events start searches only while it is true.
     */
    boolean isFront;

    /**
     * Puts the tab index and lazy-load flag into the fragment arguments under "index" and
     * "intent_boolean_lazyLoad". Arguments survive when the system recreates the fragment.
     */
    public static MapFragment newInstance(int tabIndex, boolean isLazyLoad) {
        Bundle args = new Bundle();
        args.putInt("index", tabIndex);
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        MapFragment fragment = new MapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The map SDK is initialized before setContentView inflates the layout that contains the
        // TextureMapView.
        SDKInitializer.initialize(AL.instance());
        setContentView(R.layout.fragment_map);
        unbinder = ButterKnife.bind(this, contentView);
        title.setText("发布招聘");
        // INVISIBLE hides the back button but keeps its space, so the title stays where it is.
        findViewById(R.id.back).setVisibility(View.INVISIBLE);
        initMap();
        // This first search sizes its radius with MapNetprocess.getDistance(600). Later searches
        // pass the current zoom level as an int instead.
        MapNetprocess.getIntance().nearbypeople(
                (TablesActivity) getActivity(),
                this,
                false,
                0,
                MapNetprocess.getDistance(600)
                , false
        );
        progressDialog.show();
        progressDialog.setContent("正在为您搜索附近的人才");
        // Passing null is allowed because setMapStatus never reads mapResult when first is true.
        // This call also dismisses the progress dialog and starts the zoom-18 animation to the
        // stored location.
        firstAnimite(null);
    }

    /**
     * 地图初始化
     */
    private void initMap() {
        mBaiduMap = baiduMapView.getMap();
        // Zoom is limited to levels 6 to 19. The drag listener and the refresh button truncate
        // zoom to an int, so their values also stay in that range.
        mBaiduMap.setMaxAndMinZoomLevel(19, 6);
        //普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        //不允许低头视角
        uiSettings.setOverlookingGesturesEnabled(false);
        //不允许旋转
        uiSettings.setRotateGesturesEnabled(false);
        //状态切换,点击的监听
        initMapListener();
        //拖拽监听
        dragListener();
        // The 50 ms delay lets the map view be laid out first. initPoint places the center pin
        // from baiduMapView's width and height, and up reads llUserInfo's height; both are 0
        // before layout. up(10) hides the panel almost instantly at start-up.
        baiduMapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                initPoint();
                jdugePermission();
                up(10);
            }
        }, 50);

        // Pads the map view's child at index 2 by 40 px on the right and R.dimen.y220 on the
        // bottom. This relies on the child order that TextureMapView creates.
        baiduMapView.getChildAt(2).setPadding(0, 0, 40, (int) getResources().getDimension(R.dimen.y220));
        // The ClusterManager takes the map's status-change and marker-click events, so it handles
        // marker taps and re-clustering.
        mClusterManager = new ClusterManager<>(getActivity(), mBaiduMap);
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        mBaiduMap.setOnMarkerClickListener(mClusterManager);
        mBaiduMap.setMyLocationEnabled(true);
        mLocationMode = MyLocationConfiguration.LocationMode.NORMAL;
        BitmapDescriptor mIconLocation = BitmapDescriptorFactory.fromResource(R.drawable.map_icon_currentscope);
        // Uses NORMAL mode without direction arrows and a custom icon. The same ARGB value is used
        // for the accuracy circle's fill and stroke.
        MyLocationConfiguration config = new MyLocationConfiguration(mLocationMode, false, mIconLocation, 0x112D9FFF, 0x112D9FFF);
        mBaiduMap.setMyLocationConfiguration(config);
        // The blue-dot position comes from the stored MyLocation coordinates. accuracy(20) sets
        // the radius of the drawn accuracy circle.
        final MyLocationData data = new
                MyLocationData.Builder().
                accuracy(20).
                direction(0).
                latitude(MyLocation.getInstance().getmLatitude()).
                longitude(MyLocation.getInstance().getMlongitude()).
                build();
        mBaiduMap.setMyLocationData(data);
        //针对集合的点击
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<nearbypeople.UserListBean>() {
            @Override
            public boolean onClusterClick(Cluster<nearbypeople.UserListBean> cluster) {
                // Copies the cluster's items into a List because MyHelpers.getMapResult takes a
                // List. With true as its second argument, the result drives setMapStatus to zoom
                // and center over just these people. setMapStatus does nothing until init is true.
                List<nearbypeople.UserListBean> list = new ArrayList<>();
                for (nearbypeople.UserListBean item : cluster.getItems()) {
                    list.add(item);
                }
                MapProcessData bufResult = MyHelpers.getMapResult(list, true);
                setMapStatus(bufResult, false);
                return false;
            }
        });
        //针对单点的点击
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<nearbypeople.UserListBean>() {
            @Override
            public boolean onClusterItemClick(nearbypeople.UserListBean item) {
                // A tap on a single person fetches that person's details from the server before
                // the info panel is filled and shown.
                initMarker(new LatLng(item.getLatitude(), item.getLongitude()), item);
                return false;
            }
        });

    }

    /**
     * 地图点击监听
     */
    private void initMapListener() {
        //监听单点
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map area hides the info panel with a 500 ms slide, but only if
                // the panel is showing.
                if (userinfoIsShow) {
                    up(500);
                    userinfoIsShow = false;
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

    }

    /**
     * 标记的点击
     */
    private void initMarker(final LatLng latLng, nearbypeople.UserListBean item) {
        // The detail request body carries the stored post token and the tapped person's uid.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().getPostToken());
            jsonObject.put("uid", item.getUid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // subscribeOn(io) applies to the whole chain wherever it appears, so the request runs off
        // the main thread. observeOn(main) lets showMarkerDetail touch views.
        // bindUntilEvent(DESTROY) drops the result if the fragment is destroyed first.
        ServiceFactory.getInstacne().getProxy(RetrofitService.class)
                .nearbydetail(jsonObject)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<nearbydetail>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<nearbydetail>(AL.instance()) {
                    @Override
                    public void onNext(nearbydetail data) {
                        showMarkerDetail(latLng, data);
                    }
                });
    }

    /**
     * 填充用户的视图
     */

    private void showMarkerDetail(final LatLng latLng, final nearbydetail info) {
        // The record is stored as the button's tag, so the click listener reads whichever person
        // was shown last.
        resumeLook.setTag(info);
        personHeader.setImageURI(info.getAvatar());
        personName.setText(info.getName());
        personPosition.setText(info.getExpect_title());
        workAddress.setText(MyHelpers.getCity(info.getExpect_city()));
        education.setText(MyHelpers.getEducationShow(info.getEducation()));
        workYears.setText(MyHelpers.getWorkyearsEnterpriseShow(info.getWork_year()));
        expectSalary.setText(info.getExpect_year_salary());

        resumeLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nearbydetail info = (nearbydetail) view.getTag();
                // The record is marked as not having complete base info, then the resume screen
                // opens with collect=true and isFillinfo=1.
                info.setCompleteBaseInfo(false);
                Intent intent = new Intent();
                intent.putExtra("collect", true);
                intent.putExtra("uid", info.getUid());
                intent.putExtra("name", info.getName());
                intent.putExtra("isFillinfo", 1);
                LoadingTool.launchActivity(getActivity(), ResumeLookActivity.class, intent);
            }
        });
        // The flag is set before the slide-down starts, so a tap or drag during the 500 ms
        // animation already slides the panel back up.
        userinfoIsShow = true;
        down(500);

    }

    /**
     * 滚动时的阻塞
     */
    public void setNoProcess(boolean va) {
        buzy = va;
    }

    /**
     * 监听拖拽
     */
    private void dragListener() {

        // Each MapStatus event on RxBus is handled on the main thread until the fragment is
        // destroyed. Events are ignored while an animation runs (buzy) or while the fragment is
        // paused.
        RxBus.getInstance()
                .register(MapStatus.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<MapStatus>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<MapStatus>() {
                    @Override
                    public void accept(MapStatus mapStatus) throws Exception {
                        if (!buzy && isFront) {
                            if (userinfoIsShow) {
                                up(500);
                                userinfoIsShow = false;
                            }
                            // Measures the distance from the center of the last search to the new
                            // map center. The stored center starts at 0,0, so the first event is
                            // measured from that point.
                            LatLng latLng = mapStatus.target;
                            LatLng ll2 = new LatLng(mDinstacelatitude, mDinstacelongitude);
                            double distance = DistanceUtil.getDistance(ll2, latLng);
                            double currentzoom = mBaiduMap.getMapStatus().zoom;
                            // The threshold and the new search radius both use zoom truncated to
                            // an int; for example, zoom 13.7 uses level 13. Only when the move
                            // exceeds the threshold are the new center and zoom stored, here and
                            // in MyLocation.
                            if (distance > MapNetprocess.getScrollDistance((int) currentzoom)) {
                                zoom = currentzoom;
                                MyLocation.getInstance().setZoom((int) zoom);
                                mDinstacelongitude = latLng.longitude;
                                mDinstacelatitude = latLng.latitude;
                                MyLocation.getInstance().setScrollLatitude(mDinstacelatitude);
                                MyLocation.getInstance().setScrollLongitude(mDinstacelongitude);
                                MapNetprocess.getIntance().nearbypeople(
                                        (TablesActivity) getActivity(),
                                        MapFragment.this,
                                        false,
                                        0,
                                        MapNetprocess.getDistance((int) currentzoom),
                                        false
                                );
                            }
                        }
                    }
                });

    }

    /**
     * 绘制标记
     */
    public void drawMakers(List<nearbypeople.UserListBean> user_list, final long id) {

        // Each incoming person is compared by uid against the items already held, which costs one
        // scan per person. People already shown are skipped.
        for (nearbypeople.UserListBean infoBuff : user_list) {
            final nearbypeople.UserListBean info = infoBuff;
            boolean contion = false;
            for (nearbypeople.UserListBean item : mClusterManager.getItems()) {
                if (item.getUid().equals(info.getUid())) {
                    contion = true;
                    break;
                }
            }
            // People with an empty avatar URL get no marker at all. Everyone else has their avatar
            // loaded asynchronously at 100 by 100.
            if (!contion && !TextUtils.isEmpty(info.getAvatar()))
                FileUtils.getBitmapWithProcessor(info.getAvatar(), getContext(), 100, 100, null, new BitmapListener() {
                    @Override
                    public void onSuccess(final Bitmap bitmap) {
                        // The load can finish after onDestroyViewLazy has nulled the manager. In
                        // that case the result is dropped.
                        if (mClusterManager == null) {
                            return;
                        }
                        LatLng latLng = new LatLng(Double.valueOf(info.getLatitude()), Double.valueOf(info.getLongitude()));
                        // The avatar is drawn into the map_header layout, and the view is captured
                        // as a BitmapDescriptor for the person's marker icon.
                        View view = getLayoutInflater().inflate(R.layout.map_header, null, false);
                        SimpleDraweeView header = (SimpleDraweeView) view.findViewById(R.id.header);
                        header.setImageBitmap(bitmap);
                        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
                        info.setBitmapDescriptor(bitmapDescriptor);
                        mClusterManager.addItem(info);
                        // The whole batch is refit once per id. For example, with batch id 5 and
                        // three avatars, the first success stores 5 and animates. The other two
                        // see the same id and only add their markers.
                        MapProcessData bufResult = MyHelpers.getMapResult(user_list, false);
                        if (id != noNeedRefreshId) {
                            noNeedRefreshId = id;
                            setMapStatus(bufResult, false);
                        }
                    }

                    @Override
                    public void onFail() {
                        // If the avatar fails to load, the person still gets a marker, using the
                        // bundled headportrait_bg image resized to 100 by 100. This path never
                        // refits the map.
                        if (mClusterManager == null) {
                            return;
                        }
                        View view = getLayoutInflater().inflate(R.layout.map_header, null, false);
                        SimpleDraweeView header = (SimpleDraweeView) view.findViewById(R.id.header);
                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.headportrait_bg);
                        Bitmap crcle = FileUtils.resizeBitmap(bmp, 100, 100);
                        header.setImageBitmap(crcle);
                        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
                        info.setBitmapDescriptor(bitmapDescriptor);
                        mClusterManager.addItem(info);
                        if (!bmp.isRecycled()) {
                            bmp.isRecycled();
                        }
                        if (!crcle.isRecycled()) {
                            crcle.isRecycled();
                        }
                    }

                });
        }
    }

    /**
     * 移动到当前位置
     */
    private void initLocation() {
        // Moves only the map center to the stored location with an animation. Zoom is left
        // unchanged.
        LatLng latLng = new LatLng(MyLocation.getInstance().getmLatitude(), MyLocation.getInstance().getMlongitude());
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.animateMapStatus(msu);
    }

    /**
     * 增加一个标志,标志所有的范围
     */
    private void initPoint() {
        // Adds a fixed pin to the map view in absolute pixel mode. It is offset from the view's
        // center by R.dimen.x50 to the left and R.dimen.x12 down. The alignment is passed as the
        // raw ints 1 and 16.
        pointView = getActivity().getLayoutInflater().inflate(R.layout.map_point, null, false);
        MapViewLayoutParams.Builder builder = new MapViewLayoutParams.Builder();
        builder.layoutMode(MapViewLayoutParams.ELayoutMode.absoluteMode);
        builder.width((int) getContext().getResources().getDimension(R.dimen.x96));
        builder.height((int) getContext().getResources().getDimension(R.dimen.y140));
        builder.point(
                new Point(
                        baiduMapView.getWidth() / 2 - (int) getContext().getResources().getDimension(R.dimen.x50),
                        baiduMapView.getHeight() / 2 + (int) getContext().getResources().getDimension(R.dimen.x12)
                )
        );
        builder.align(1, 16);
        baiduMapView.addView(pointView, builder.build());
    }

    /**
     * 原点和zoom的设定
     *
     * @param first     第一次加载
     */
    public void setMapStatus(final MapProcessData mapResult, boolean first) {
        // With first true, the map zooms to level 18 on the stored location. buzy stays raised for
        // Constant.animateDute times 6 ms, and then init is set to true.
        if (first) {
            buzy = true;
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(
                    new LatLng(MyLocation.getInstance().getmLatitude(),
                            MyLocation.getInstance().getMlongitude()),
                    18);
            mBaiduMap.animateMapStatus(msu);
            Observable.timer(Constant.animateDute * 6, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .compose(this.<Long>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(@NonNull Long aLong) throws Exception {
                            init = true;
                            buzy = false;
                        }
                    });
        } else {
            // Later calls are ignored until the first-load timer has set init. So cluster taps and
            // batch refits before that change nothing.
            if (init) {
                buzy = true;
                // Moves 0.001 degrees west of the stored ScrollFriend position and back, each over
                // 10 ms. Then it animates zoom and center to mapResult over Constant.animateDute
                // ms. buzy covers that same span, so this movement does not start a search.
                LatLng bufLng = new LatLng(
                        MyLocation.getInstance().getScrollLatitudeFriend(),
                        MyLocation.getInstance().getScrollLongitudeFriend() - 0.001
                );
                MapStatusUpdate bufStu = MapStatusUpdateFactory.newLatLng(bufLng);
                mBaiduMap.animateMapStatus(bufStu, 10);
                LatLng bufLng1 = new LatLng(
                        MyLocation.getInstance().getScrollLatitudeFriend(),
                        MyLocation.getInstance().getScrollLongitudeFriend()
                );

                bufStu = MapStatusUpdateFactory.newLatLng(bufLng1);
                mBaiduMap.animateMapStatus(bufStu, 10);
                final LatLng latLng = new LatLng(
                        mapResult.getCentLat(),
                        mapResult.getCentLng()
                );
                MapStatusUpdate zoomStu = MapStatusUpdateFactory.zoomTo(mapResult.getZoom());
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
                mBaiduMap.animateMapStatus(zoomStu, Constant.animateDute);
                mBaiduMap.animateMapStatus(msu, Constant.animateDute);
                Observable.timer(Constant.animateDute, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .compose(this.<Long>bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(@NonNull Long aLong) throws Exception {
                                buzy = false;
                            }
                        });
            }
        }
    }

    /**
     * 针对第一次网络的返回
     */
    private void firstAnimite(final MapProcessData result) {
        // The dialog text and dismissal run through runOnUiThread, so they happen on the main
        // thread whichever thread calls this.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.setContent("正在为您努力加载");
                progressDialog.dismiss();
            }
        });
        setMapStatus(result, true);
    }

    @Override
    protected void onResumeLazy() {
        // Marks the fragment as in front so drag searches can run, and resumes the map. The map
        // becomes visible again only 200 ms later, mirroring onPauseLazy hiding it.
        super.onResumeLazy();
        isFront = true;
        baiduMapView.onResume();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                baiduMapView.setVisibility(View.VISIBLE);
            }
        }, 200);
    }

    /**
     * 判断权限
     */
    private void jdugePermission() {
        //定位权限
        if (!PermissionUtils.hasPermissions(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            // If fine location is not granted, a popup opens. Its button either asks for the
            // permission again or opens the app's system settings page, depending on the stored
            // answer.
            LoactionPermissionsPopView popView = new LoactionPermissionsPopView(
                    getActivity(),
                    getActivity().getWindow().getDecorView().getRootView()
            ) {
                @Override
                public void onUpdateClick(String url) {
                    // Only a stored "Refuse" leads to a new runtime request. Any other stored
                    // value opens the settings page.
                    if (PreferencesUtility.getInstance().getACCESS_FINE_LOCATION().equals("Refuse")) {
                        RxPermissions rxPermissions = new RxPermissions(getActivity());
                        rxPermissions
                                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                                .compose(MapFragment.this.<Permission>bindUntilEvent(FragmentEvent.DESTROY))
                                .subscribe(
                                        new Consumer<Permission>() {
                                            @Override
                                            public void accept(@NonNull Permission permission) throws Exception {
                                                if (permission.name.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                                    // A grant stores "Granted". A denial that still
                                                    // allows a rationale stores "Refuse", so the next
                                                    // tap can ask again. A denial without a rationale
                                                    // stores "Denied", which is Android's "don't ask
                                                    // again" state, so the next tap goes to settings.
                                                    if (permission.granted) {
                                                        PreferencesUtility.getInstance().
                                                                setACCESS_FINE_LOCATION("Granted");

                                                    } else {
                                                        if (permission.shouldShowRequestPermissionRationale) {
                                                            PreferencesUtility.getInstance().
                                                                    setACCESS_FINE_LOCATION("Refuse");
                                                        } else {
                                                            PreferencesUtility.getInstance().
                                                                    setACCESS_FINE_LOCATION("Denied");
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                );

                    } else {
                        // Opens the system details page for this package so the user can grant the
                        // permission by hand.
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                        intent.setData(uri);
                        getContext().startActivity(intent);

                    }

                }

                @Override
                public void onMyDismiss() {

                }
            };
            popView.show();
        }
    }

    @Override
    protected void onPauseLazy() {
        // Hides the map and pauses it. Clearing isFront stops RxBus map events from starting
        // searches while the fragment is off screen.
        super.onPauseLazy();
        isFront = false;
        baiduMapView.onPause();
        baiduMapView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroyViewLazy() {
        // The cluster items are cleared and the manager nulled first, so pending avatar callbacks
        // return early. Then the pin overlay and map listeners are removed, location display is
        // turned off, overlays are cleared, and the map view is destroyed. ButterKnife is unbound
        // only after that, because these steps use the bound views.
        if (baiduMapView != null) {
            mClusterManager.clearItems();
            mClusterManager = null;
            baiduMapView.removeView(pointView);
            mBaiduMap.setOnMapClickListener(null);
            mBaiduMap.setOnMapStatusChangeListener(null);
            mBaiduMap.setMyLocationEnabled(false);
            mBaiduMap.clear();
            baiduMapView.onDestroy();
            baiduMapView = null;
        }
        unbinder.unbind();
        super.onDestroyViewLazy();
    }

    @OnClick({R.id.to_refresh, R.id.to_my_location, R.id.publish})
    public void onViewClicked(View view) {
        // When NoDoubleClick.check reports a repeat tap on the same view id, the click is dropped.
        if (NoDoubleClick.check(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.publish:
                // The popup's top button opens the new-post screen with isCounselor=false. The
                // bottom button first checks the company's state before opening delegation.
                PublishPopView publishPopView = new PublishPopView(
                        getActivity(),
                        getActivity().getWindow().getDecorView().getRootView()
                ) {
                    @Override
                    public void onTopButtonClick() {
                        Intent intent = new Intent();
                        intent.putExtra("isCounselor", false);
                        LoadingTool.launchActivity(getActivity(), PublishNewActivity.class, intent);
                    }

                    @Override
                    public void onBottomButtonClick() {
                        checkIsfillinfo();
                    }
                };
                publishPopView.show();

                break;
            case R.id.to_refresh:
                // Refresh checks location permission again and searches with a radius from the
                // stored manual zoom, not the map's current zoom.
                jdugePermission();
                MapNetprocess.getIntance().nearbypeople(
                        (TablesActivity) getActivity(),
                        this,
                        false,
                        0,
                        MapNetprocess.getDistance((int) zoom)
                        , false
                );
                break;
            case R.id.to_my_location:
                initLocation();

                break;
        }
    }

    /**
     * Asks the server for the company's state. Delegation opens only when is_auth is 3 and
     * is_fillinfo is 1. In every other case a dialog explains that certification and company
     * details are needed first.
     */
    private void checkIsfillinfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PreferencesUtility.getInstance().
                    getPostToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ServiceFactory.getInstacne().
                getProxy(RetrofitService.class).
                entstate(jsonObject).
                observeOn(AndroidSchedulers.mainThread())
                .compose(this.<entstate>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<entstate>(AL.instance()) {
                    @Override
                    public void onNext(final entstate data) {
                        if (
                                data.getIs_auth() == 3
                                        &&
                                        data.getIs_fillinfo() == 1
                        ) {
                            LoadingTool.launchActivity(getActivity(), DelegationActivity.class);
                        } else {
                            new MaterialDialog.Builder(getActivity())
                                    .title("老板，企业完成认证和完善资料后才能发布职位哦")

                                    .positiveText("去认证或完善资料")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@android.support.annotation.NonNull MaterialDialog dialog,
                                                            @android.support.annotation.NonNull DialogAction which) {
                                            dialog.dismiss();
                                            // When is_auth is not 3, certification opens, whatever
                                            // is_fillinfo is. When is_auth is 3 and is_fillinfo is
                                            // 0, the company data screen opens. When is_auth is 3
                                            // and is_fillinfo is any value other than 0 or 1, the
                                            // dialog just closes.
                                            if (data.getIs_auth() != 3) {
                                                LoadingTool.launchActivity(getActivity(), EnterpriseCretNewActivity.class);
                                            } else {
                                                if (data.getIs_fillinfo() == 0) {
                                                    LoadingTool.launchActivity(getActivity(), EnterpriseDataActivity.class);
                                                }
                                            }
                                        }
                                    }).show();
                        }
                    }
                });
    }

    /**
     * 刷新的时候显示窗口
     */
    public void setProcessDialog(boolean b) {
        // A public toggle for the shared progress dialog: true shows it and false dismisses it.
        if (b) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * Slides the panel from minus its height down to 0. The height is read when the call is made,
     * so before layout the slide covers no distance.
     */
    private void down(int duration) {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(llUserInfo, "translationY",
                -llUserInfo.getHeight(), 0);
        translationY.setDuration(duration);
        translationY.start();
    }

    /**
     * Slides the panel from 0 up to minus its height, always starting at 0. Callers check
     * userinfoIsShow first so a hidden panel does not flash back into view.
     */
    private void up(int duration) {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(llUserInfo, "translationY",
                0, -llUserInfo.getHeight());
        translationY.setDuration(duration);
        translationY.start();
    }

}
