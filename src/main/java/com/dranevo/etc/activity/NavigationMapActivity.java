/*
 * Shows a Baidu map centred on a place passed in the intent, marks it, and draws the user's live
 * location, with buttons to close, recentre on the user, or start navigation. onCreate binds
 * views, then initView reads the place, sets up the map, starts a LocationClient and, if a place
 * was given, moves the camera there and adds a marker. Each location fix is stored, drawn on the
 * map and copied into MyApplication's lng and lat. Location updates follow the lifecycle: stopped
 * in onPause, restarted in onStart or onResume, stopped and unregistered in onDestroy, while the
 * MapView gets onResume, onPause and onDestroy.
 */
package com.dranevo.etc.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.widget.WidgetManager;
import com.ralravel.model.protobuf.plain.nano.PlaceDescription;

/**
 * 导航地图页，实现百度地图BDLocationListener接口
 */
public class NavigationMapActivity extends BaseActivity implements BDLocationListener {

    /**
     * Bound by ButterKnife; initMap needs it set to obtain mBaiduMap.
     */
    @BindView(R.id.bmapview)
    MapView mMapView;

    BaiduMap mBaiduMap = null;
    LocationClient mLocationClient;
    /**
     * Latest fix, null until the first callback; the recentre button does nothing while it is
     * null.
     */
    BDLocation locationLatLng;
    /**
     * Target place from the intent; null when the extra is absent, which disables the marker, the
     * initial camera move and navigation.
     */
    PlaceDescription placeDescription;

    MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
    MapStatusUpdate mMapStatusUpdate = null;
    MapStatus mMapStatus = null;
    /**
     * Zoom level shared by the initial camera move and the recentre button.
     */
    final int mZoom = 15;

    /**
     * One handler for three views, told apart by view id.
     */
    @OnClick({R.id.close_iv, R.id.map_location_img,R.id.ll_go_navigation})
    void onClick(View v){
        if (v.getId() == R.id.close_iv) {
            finish();
        } else if (v.getId() == R.id.map_location_img) {
           if(locationLatLng!=null){
               LatLng loc = new LatLng(locationLatLng.getLatitude(), locationLatLng.getLongitude());
               mMapStatus = new MapStatus.Builder().target(loc).zoom(mZoom).build();
               mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
               mBaiduMap.setMapStatus(mMapStatusUpdate);
           }
        }else if(v.getId() == R.id.ll_go_navigation){
            if (placeDescription != null) {
                // Navigation is handed to WidgetManager with the place's coordinates, address and
                // name.
                WidgetManager.getInstance().setMapNavigation(this, placeDescription.getLat(), placeDescription.getLng(), placeDescription.getSpecificAddress(), placeDescription.getName());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_navigation);
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    private void initView() {
        placeDescription = getIntent().getParcelableExtra("placeDescription");
        // Must run before initMyLocation and the camera move, which both use mBaiduMap.
        initMap();
        initMyLocation();
        if (placeDescription != null) {
            // The camera and the marker use the same coordinates, so the marker sits at the centre
            // of the first view.
            LatLng loc = new LatLng(placeDescription.getLat(), placeDescription.getLng());
            mMapStatus = new MapStatus.Builder().target(loc).zoom(mZoom).build();
            mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            mBaiduMap.setMapStatus(mMapStatusUpdate);
            LatLng point = new LatLng(placeDescription.getLat(), placeDescription.getLng());

            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.qymap_dingwei_big);
            MarkerOptions option = new MarkerOptions().icon(bitmap).position(point);
            mBaiduMap.addOverlay(option);
        }
    }

    private void initMap() {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setTrafficEnabled(true);
        mMapView.showZoomControls(false);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL); //普通视图
    }

    private void initMyLocation() {
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // NORMAL mode with direction enabled and no custom icon, so the default location icon is
        // used.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
        mBaiduMap.setMyLocationEnabled(true);  //开启定位图层
        // 定位初始化
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(this); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setAddrType("all");// 返回的定位结果包含地址信息
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll");// 设置坐标类型
        // The client keeps reporting fixes about every second, and each one calls
        // onReceiveLocation.
        option.setScanSpan(1000);// 设置扫描间隔，单位是毫秒
        option.setNeedDeviceDirect(true);// 返回的定位结果包含手机机头的方向
        mLocationClient.setLocOption(option);
        // Started here, so the isStarted check in the onStart that follows onCreate skips a second
        // start.
        mLocationClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Assigned before the null check, so a null fix also clears the stored one.
        this.locationLatLng = location;
        if (null == location || mMapView == null) {
            return;
        }
        // Turned on again with each fix before new location data is drawn.
        mBaiduMap.setMyLocationEnabled(true);
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(location.getDirection())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        mBaiduMap.setMyLocationData(locData);

        // Each fix overwrites these static fields in MyApplication.
        MyApplication.lng = location.getLongitude();
        MyApplication.lat = location.getLatitude();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        if (mLocationClient != null) {
            // Stopped before the listener is removed, so no callback arrives during teardown.
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Location stops in onPause and restarts in onStart or onResume, whichever runs first.
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        if (mLocationClient != null && !mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here means no fixes arrive while the activity is in the background.
        mMapView.onPause();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }
}
