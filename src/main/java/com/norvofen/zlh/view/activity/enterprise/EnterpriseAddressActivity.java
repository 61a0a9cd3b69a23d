/*
 * Shows one address on a Baidu map with a text marker. beforeInit reads the address, city and
 * coordinates from the launching intent. initView then builds the map, fixes zoom and gestures,
 * centres on the starting point and draws the marker there. If both city and address are present,
 * a geocode lookup runs, and a successful result replaces latLng, re-centres the map and redraws
 * the marker. latLng is the state every step reads, and the map view and geocoder are released
 * through the lifecycle overrides.
 */
package com.norvofen.zlh.view.activity.enterprise;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.norvofen.zlh.R;
import com.norvofen.zlh.view.AL;
import com.norvofen.zlh.view.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 企业地图
 */

public class EnterpriseAddressActivity extends BaseActivity implements OnGetGeoCoderResultListener{

    @BindView(R.id.baiduMapView)
    MapView baiduMapView;
    @BindView(R.id.title)
    TextView title;

    /**
     * Map controller taken from baiduMapView; all overlays, zoom and camera moves go through it.
     */
    private BaiduMap mBaiduMap;

    /**
     * 定位信息
     */
    private String city, address;
    /**
     * Point that the camera and marker use; it starts from the intent or a fallback and is
     * overwritten by a successful geocode.
     */
    private LatLng latLng;
    /**
     * 当前定位的模式
     */
    private MyLocationConfiguration.LocationMode mLocationMode;
    /**
     * 自定义定位图标
     */
    private BitmapDescriptor mIconLocation;
    /**
     * Forward geocoder created in initView with this activity as its listener, and destroyed in
     * onDestroy.
     */
    GeoCoder mSearch;
    /**
     * Inflated once and reused; each initMarker call writes the address into it and snapshots it
     * as the marker icon.
     */
    private View mMarkerLy;//自定义view的进行添加标记


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_enterprise_address;
    }
    @Override
    protected void beforeInit() {
        // The Baidu SDK has to be initialized with the application context before the map view is
        // used.
        SDKInitializer.initialize(AL.instance());
        address = getIntent().getStringExtra("address");
        city = getIntent().getStringExtra("city");
        // A missing extra reads as 0, so if either coordinate is 0 or absent the fixed fallback
        // point is used; for example, latitude 0 with longitude 120 still falls back.
        if (getIntent().getDoubleExtra("latitude", 0) == 0 || getIntent().getDoubleExtra("longitude", 0) == 0) {
            latLng = new LatLng(39.914714, 116.403694);
        }else{
            latLng = new LatLng(getIntent().getDoubleExtra("latitude",0),getIntent().getDoubleExtra("longitude",0));
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mBaiduMap = baiduMapView.getMap();
        // Inflated with no parent because it is only rendered into a bitmap and never attached to
        // the view hierarchy.
        mMarkerLy = getLayoutInflater().inflate(R.layout.map_enterprise_address, null);
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        title.setText("地图");
        // initMap may start the geocode request, so mSearch and its listener must already be set
        // up before this call.
        initMap();
        initMarker();
    }

    private void initMarker() {

        // Clearing first means a redraw after geocoding leaves a single marker rather than adding
        // one per call.
        mBaiduMap.clear();
        TextView tv = (TextView) mMarkerLy.findViewById(R.id.address_tv);
        tv.setText(address);
        // fromView snapshots the layout as it is at this moment, so the address text has to be set
        // before this call.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(mMarkerLy);

        OverlayOptions option = new MarkerOptions().position(latLng)
                //设置更新覆盖物时的动画生效
                .animateType(MarkerOptions.MarkerAnimateType.grow)
                .icon(bitmapDescriptor);

        Marker marker = (Marker) mBaiduMap.addOverlay(option);
    }

    private void initMap() {
        mBaiduMap = baiduMapView.getMap();

        //最小比例为10
        mBaiduMap.setMaxAndMinZoomLevel(16, 10);
        //默认比例
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(13);
        // Zoom 13 lies inside the 10 to 16 range set just above, so it is applied as given.
        mBaiduMap.setMapStatus(msu);
        //普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //地图手势
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        //俯仰手势
        uiSettings.setOverlookingGesturesEnabled(false);
        //旋转手势
        uiSettings.setRotateGesturesEnabled(false);
        //设置map view 控件的位置
        baiduMapView.getChildAt(2).setPadding(0, 0, 40, 80);

        // Sets up the location layer and may start a geocode, then moves the camera to the current
        // latLng without waiting for the lookup.
        initLocation();
        centerToMyLocation();
    }

    private void initLocation() {
        //普通设置
        mLocationMode = MyLocationConfiguration.LocationMode.NORMAL;
        mIconLocation = BitmapDescriptorFactory.fromResource(R.drawable.map_icon_currentscope);
        // Normal mode with direction display on and the custom icon loaded just above.
        MyLocationConfiguration config = new MyLocationConfiguration(mLocationMode, true, mIconLocation);
        mBaiduMap.setMyLocationConfiguration(config);

        // Geocoding needs both a city and an address; if either is empty, the map stays on the
        // intent or fallback point.
        if(!TextUtils.isEmpty(city)&&!TextUtils.isEmpty(address)){
            mSearch.geocode(new GeoCodeOption().city(city).address(address));
        }
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Every finished pan or zoom animates back to latLng, so the view returns to the
                // marker whenever the user moves the map.
                centerToMyLocation();
            }
        });
    }

    /**
     * 移动到当前坐标
     */
    private void centerToMyLocation() {
        //MapStatusUpdate的大部分方法：需要传入一个地图的状态来生成改变地图状态的对象
        //MapStatusUpdateFactory  新建的工厂类 => 用来生成MapStatusUpdate对象
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
        //有动画效果
        mBaiduMap.animateMapStatus(msu,200);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A null result or PERMISSION_UNFINISHED schedules another lookup after one second;
        // bindUntilEvent drops the pending timer if the activity is destroyed first.
        if (result == null || result.error == SearchResult.ERRORNO.PERMISSION_UNFINISHED) {
                //一秒后重新查询
                Observable.timer(1000,TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(@NonNull Long aLong) throws Exception {
                                // Checked again because the retry runs later; each retry that
                                // again ends in PERMISSION_UNFINISHED schedules one more, so
                                // retries go on until a different result arrives.
                                if(!TextUtils.isEmpty(city)&&!TextUtils.isEmpty(address)){
                                    mSearch.geocode(new GeoCodeOption().city(city).address(address));
                                }
                            }
                        });
            return;
        }
        // Only NO_ERROR moves the map; any other error keeps the previous point and just logs.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            String strInfo = String.format("纬度：%f 经度：%f", result.getLocation().latitude, result.getLocation().longitude);
            // Replacing latLng also changes where later status-change callbacks re-centre the map.
            latLng = new LatLng(result.getLocation().latitude,result.getLocation().longitude);
            centerToMyLocation();
            // Redraws the marker at the new point; initMarker clears the old one first.
            initMarker();
        } else {
            Log.d(TAG, "strInfo:error");
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }

    @Override
    protected void onPause() {
        // The MapView must receive the activity's lifecycle calls to pause and resume its
        // rendering.
        baiduMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        baiduMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        baiduMapView.onDestroy();
        // Releases the geocoder created in initView.
        mSearch.destroy();
        super.onDestroy();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
