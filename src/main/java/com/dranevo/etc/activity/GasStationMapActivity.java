/*
 * Shows a Baidu map with the device's position, loads nearby customer service outlets when a
 * location fix arrives, and draws one marker per outlet beside a ViewPager of outlet cards. Marker
 * i in overlayList and page i of the pager both come from item i of customerServicesList. A marker
 * tap therefore pages the pager, and a page change highlights its marker, each through
 * targetOverlay. isFristLocation decides when a fix triggers a reload, and isDrag lets one
 * recentering be skipped after a finished map move. The location client is started in initView,
 * and the lifecycle hooks stop and restart it.
 */
package com.dranevo.etc.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.CustomServiceVPAdapter;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.CustomerService;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.utils.MapUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车主客服
 */
public class GasStationMapActivity extends BaseActivity implements BDLocationListener {
    @BindView(R.id.close_iv)
    ImageView close_iv;//关闭
    @BindView(R.id.bmapView)
    MapView mMapView;//地图
    @BindView(R.id.map_location_img)
    ImageView map_location_img;//定位
    @BindView(R.id.img_r2)
    ImageView imgGasAndRepairList;//列表
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.viewPager)
    ViewPager viewPager;//viewpager


    MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
    /**
     * Starts true so the first fix loads outlets. The locate button sets it again, and
     * onReceiveLocation clears it right after starting one request.
     */
    volatile boolean isFristLocation = true;
    LocationClient mLocationClient;//定位服务客户端
    /**
     * setMapStatue uses this as the target zoom. The locate button resets it to 15, it is set to
     * 12 before centering on the first outlet, and it takes the user's zoom whenever a map move
     * finishes.
     */
    float mZoom = 15;//地图缩放级别
    private double lat;
    private double lng;
    /**
     * Set after every map status change finishes, including moves made by setMapStatue itself.
     * While it is set, the next setMapStatue call skips one recentering.
     */
    private boolean isDrag = false;//是否拖拽地图
    List<OverlayOptions> markerOptionses;//点集合
    MapStatusUpdate mMapStatusUpdate = null;
    MapStatus mMapStatus = null;
    BaiduMap mBaiduMap = null;
    /**
     * The one marker drawn with the selected icon and z-index 999; it is reset to the normal icon
     * before another marker is highlighted.
     */
    Overlay targetOverlay;//当前选中网点

    LinearLayoutManager layoutManager;
    /**
     * Markers returned by addOverlays. The code treats index i as the marker for pager page i and
     * list item i.
     */
    List<Overlay> overlayList = new ArrayList<>();
    CustomServiceVPAdapter csAdapter;
    /**
     * The same list object is handed to csAdapter, so reloads change it in place with clear and
     * addAll and then notify the adapter, instead of assigning a new list.
     */
    List<CustomerService> customerServicesList = new ArrayList<>();//客服服务网点

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_station);
        ButterKnife.bind(this);
        context = this;
        // Order matters: initView sets mBaiduMap, which bindMapListener uses, and initData creates
        // csAdapter, which bindListener adds a listener to; swapping these calls would hit null
        // references.
        initView();
        initData();
        bindListener();
        bindMapListener();
    }

    private void initView() {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setTrafficEnabled(true);
        mMapView.showZoomControls(false);//不显示 加减
        mBaiduMap.setMapType(1);//普通地图
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));//设置定位图标

        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 初始化 定位
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(this);

        LocationClientOption option = new LocationClientOption();
        option.setAddrType("all");
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll");// 设置坐标类型
        // Asks for a fix every 1000 ms, so onReceiveLocation runs about once a second and only
        // isFristLocation keeps each fix from reloading outlets.
        option.setScanSpan(1000);
        option.setNeedDeviceDirect(true);// 设置是否需要设备方向结果
        mLocationClient.setLocOption(option);
        mLocationClient.start();

    }

    private void initData() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        csAdapter = new CustomServiceVPAdapter(context, customerServicesList);
        viewPager.setAdapter(csAdapter);
    }

    private void bindListener() {
        imgGasAndRepairList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        map_location_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does not move the map itself. The next fix, about a second later, reloads
                // outlets, and if any come back addCustomServiceMark overrides this zoom with 12
                // and centers on the first outlet.
                mZoom = 15;
                isFristLocation = true;

            }
        });

        csAdapter.setOnCallPhoneListener(new CustomServiceVPAdapter.OnCallPhoneListener() {
            @Override
            public void onClick(String callPhone) {
                // Kept until the CALL_PHONE permission result; permissionSuccess dials it for
                // request code 1.
                callPhoneNumber = callPhone;
                requestPermission(new String[] {Manifest.permission.CALL_PHONE}, 1);
            }
        });
    }

    /**
     * 地图监听
     */
    private void bindMapListener() {
        /**
         * 滑动页面切换是时
         */
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override
            public void onPageSelected(int position) {
                // Keeps the map in step with the pager: the selected page's marker is highlighted
                // and centered.
                pageChangeCustomService(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) { }
        });
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Restore the previous selection first so at most one marker shows the selected
                // icon.
                if (targetOverlay != null) {
                    Marker tm = (Marker) targetOverlay;
                    tm.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.dt_etc_nor));
                    tm.setZIndex(0);
                }
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.dt_etc_opt));
                marker.setZIndex(999);
                targetOverlay = marker;
                // Finds the tapped marker's index by exact coordinate match. With no match it
                // stays 0, and if two outlets share coordinates the first wins; for example,
                // markers 2 and 5 at one point both page to 2.
                int position = 0;
                for (int i = 0; i < overlayList.size(); i++) {
                    Marker mk = (Marker) overlayList.get(i);
                    if (marker.getPosition().latitude == mk.getPosition().latitude &&
                            marker.getPosition().longitude == mk.getPosition().longitude) {
                        position = i;
                        break;
                    }
                }

                // When this changes the page, onPageSelected runs pageChangeCustomService for the
                // same marker.
                viewPager.setCurrentItem(position, true);
                setMapStatue(marker.getPosition().latitude, marker.getPosition().longitude);
                return false;
            }
        });


        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) { }
            @Override
            public void onMapStatusChange(MapStatus mapStatus) { }
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Records the final zoom and center of any move, user or code; later recentering
                // keeps this zoom, so after a pinch to 17 a page change centers at zoom 17.
                mZoom = mapStatus.zoom;
                lat = mapStatus.target.latitude;
                lng = mapStatus.target.longitude;
                isDrag = true;
            }
        });
    }

    // 翻页时 改变marker选中
    private void pageChangeCustomService(int position) {
        if (targetOverlay != null) {
            Marker tm = (Marker) targetOverlay;
            tm.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.dt_etc_nor));
            tm.setZIndex(0);
        }
        // position comes from the pager, whose pages mirror customerServicesList, so overlayList
        // must hold a marker at the same index.
        Marker overlay = (Marker) overlayList.get(position);
        overlay.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.dt_etc_opt));
        overlay.setZIndex(999);
        targetOverlay = overlay;
        setMapStatue(overlay.getPosition().latitude, overlay.getPosition().longitude);
    }

    /**
     * 定位SDK监听函数
     */
    @Override public void onReceiveLocation(BDLocation location) {
        // Ignores empty callbacks and skips work when the map view field is not set.
        if (location == null || mMapView == null) {
            return;
        }
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())//
                .direction(location.getDirection())// 此处设置开发者获取到的方向信息，顺时针0-360
                .latitude(location.getLatitude())//
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);// 设置定位数据
        // Only the first fix, or the next one after the location button, reloads the stations and
        // saves the coordinates.
        if (isFristLocation) {
            if (isFristLocation) {//首次定位才保存经纬度
                lat = location.getLatitude();
                lng = location.getLongitude();
                // These MyApplication statics are what getKfStationPage sends as lng and lat.
                MyApplication.lng = lng;
                MyApplication.lat = lat;
            }
            // The request is asynchronous, so the flag is cleared at once and fixes arriving while
            // it is in flight do not start another.
            getKfStationPage();
            isFristLocation = false;
        }
    }

    /**
     * 附近客服网点
     */
    private void getKfStationPage() {
        Map<String, String> map = new HashMap<String, String>();
        // Query: a fixed qybm value, the saved coordinates, and page 1 with a page size of 30.
        map.put("qybm", "340100");
        map.put("lng", StringUtil.removeNull(MyApplication.lng));
        map.put("lat", StringUtil.removeNull(MyApplication.lat));
        map.put("pageNumber", StringUtil.removeNull(1));//第几页
        map.put("pageSize", StringUtil.removeNull(30));//每页多少条
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getKfStationPage, "getKfStationPage", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                // The list is cleared only when the result check passes.
                ResultBean result = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBean(result)) {
                    customerServicesList.clear();
                    // parseArray may yield null or an empty list; either leaves the list empty
                    // after the clear above.
                    List<CustomerService> customServiceList = JSON.parseArray(result.result, CustomerService.class);//客服服务网点集合

                    if (customServiceList != null && customServiceList.size() > 0) {
                        customerServicesList.addAll(customServiceList);
                    }
                    csAdapter.notifyDataSetChanged();

                    if (customerServicesList != null) {
                        // Rebuilds markers from the refreshed list so marker indices match pager
                        // pages.
                        addCustomServiceMark(customerServicesList);//添加客服marker
                    }
                }
            }

            @Override
            public void onFail(VolleyError error) { }
        });
    }

    /**
     * 添加客服marker
     */
    private void addCustomServiceMark(List<CustomerService> customServiceList) {
        mBaiduMap.clear();
        if (markerOptionses == null) {
            markerOptionses = new ArrayList<OverlayOptions>();
        } else {
            markerOptionses.clear();
        }
        for (int i = 0; i < customServiceList.size(); i++) {
            OverlayOptions markerOptions;
            // The first outlet is the initial selection: zoom 12, centered, selected icon and
            // z-index 999; every other outlet gets the normal icon and z-index 0.
            if (i == 0) {
                mZoom = 12;
                setMapStatue(customServiceList.get(i).lat, customServiceList.get(i).lng);
                markerOptions = MapUtil.getCustomServiceStyle(context, R.mipmap.dt_etc_opt, 999, customServiceList.get(i));
            } else {
                markerOptions = MapUtil.getCustomServiceStyle(context, R.mipmap.dt_etc_nor, 0, customServiceList.get(i));
            }
            markerOptionses.add(markerOptions);
        }
        if (markerOptionses.size() > 0) {
            // overlayList and targetOverlay are replaced only when there is at least one marker,
            // since get(0) on an empty list would throw.
            overlayList = mBaiduMap.addOverlays(markerOptionses);
            targetOverlay = overlayList.get(0);
            viewPager.setCurrentItem(0, true);
        }
    }

    /**
     * 设置地图显示参数
     */
    private void setMapStatue(double mLatitude, double mLongitude) {
        if (isDrag) {
            isDrag = false;
            return;
        }
        // 将按照百度中心点经纬度设置地图泾渭
        LatLng cenpt = new LatLng(mLatitude, mLongitude);
        // 定义地图状态
        mMapStatus = new MapStatus.Builder().target(cenpt).zoom(mZoom).build();
        // 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        // 改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    @Override public void permissionSuccess(int requestCode) {//权限申请成功
        super.permissionSuccess(requestCode);
        // Request code 1 comes from the phone button listener in bindListener.
        if (requestCode == 1) {
            Intent intent = new Intent();
            // ACTION_CALL places the call directly rather than opening the dialer, which is why
            // CALL_PHONE is requested first.
            intent.setAction("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:" + callPhoneNumber));
            startActivity(intent);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // 退出时销毁定位  取消定位服务
        mMapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(this);
        }
    }

    @Override protected void onStart() {
        super.onStart();
        // mLocationClient is set in initView during onCreate, which runs before onStart.
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        super.onStart();
    }


    @Override public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Restarts fixes after onPause stopped them. isFristLocation is false by then, so the
        // restart only moves the location icon unless the locate button was pressed.
        if (mLocationClient != null && !mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    @Override public void onPause() {
        super.onPause();
        // Forwards the pause to the map view and stops fixes while the activity is paused.
        mMapView.onPause();
        // 停止定位服务
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }
}
