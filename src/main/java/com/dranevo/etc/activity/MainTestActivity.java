/*
 * Runs the app's main screen, a ViewPager of five fragment pages with a bottom bar of five
 * MainMenu tabs that stays in step with the pager. On creation it binds the views and registers
 * with EventBus. It also requests three remote configuration values into MyApplication static
 * fields, checks for an app update, builds the pages and routes any pending push, browser or
 * splash message. Tab clicks, page swipes and EventBus events all lead into the go methods, which
 * reset the menus, check one tab and switch the page. A Baidu LocationClient runs between
 * onStart/onResume and onPause, and only its first non-null fix is copied into MyApplication.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.system.version.UpdateUtil;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.FragmentAdapter;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bean.ApplyCard;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.StatusWordColor;
import com.dranevo.etc.bean.VehicleConfig;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.config.VlifeEvent;
import com.dranevo.etc.fragment.HomeTestFragment;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.route.RouteManager;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.MainMenu;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementing BDLocationListener lets the activity itself be registered with the LocationClient
 * in initLocation.
 */
public class MainTestActivity extends BaseActivity implements BDLocationListener {

    @BindView(R.id.main_view_pager)
    ViewPager mainViewPager;

    @BindView(R.id.menu_ly)
    LinearLayout menuLy;
    @BindView(R.id.home_menu)
    MainMenu homeMenu;
    @BindView(R.id.etc_menu)
    MainMenu etcMenu;
    @BindView(R.id.mall_menu)
    MainMenu mallMenu;
    @BindView(R.id.news_menu)
    MainMenu newsMenu;
    @BindView(R.id.my_menu)
    MainMenu myMenu;


    HomeTestFragment homeFragment;
    HomeTestFragment etcFragment;
    HomeTestFragment mallFragment;
    HomeTestFragment newsFragment;
    HomeTestFragment myFragment;

    /**
     * The order items are added in initData fixes the page indices: 0 home, 1 news, 2 etc, 3 mall,
     * 4 my; onPageSelected and the go methods depend on it.
     */
    List<Fragment> list = new ArrayList<Fragment>();
    FragmentAdapter mAdapter;

    //退出程序,单击两次退出
    boolean isFirst = true;

    /*********************************
     * 定位
     *****************************/
    //声明LocationClient类
    LocationClient mLocationClient;
    //声明LocationClientOption对象
    LocationClientOption option;
    // 是否第一次定位
    boolean isFirstLocation = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before initView and bindListener, which use the bound menu fields.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        showScreenWH();
        initView();
        initConfig();
        initData();
        // The client is only created and configured here; it first starts in onStart.
        initLocation();
        bindListener();
    }


    /********************************************************************
     * 绘制
     ****************************/
    private void initView() {
        homeMenu.initMenu(true, R.mipmap.sy_home_nor, R.mipmap.sy_home_opt, "首页");
        etcMenu.initCenterMenu(R.mipmap.sy_etc_nor, R.mipmap.sy_etc, "ETC");
        mallMenu.initMenu(false, R.mipmap.sy_shop_nor, R.mipmap.sy_shop_opt, "商城");
        newsMenu.initMenu(false, R.mipmap.sy_new_nor, R.mipmap.sy_new_opt, "资讯");
        myMenu.initMenu(false, R.mipmap.sy_me_nor, R.mipmap.sy_me_opt, "我的");
    }


    /********************************************************************
     * 获取配置项
     ****************************/
    private void initConfig() {
        //获取充值金额方式
        Map<String, String> params1 = new HashMap<String, String>();
        params1.put("key", "AE_ETC_RECHARGE_WAY");
        // The parsed response's result field is itself a JSON string array, stored in
        // MyApplication.ishow only when DranevoUtil.checkResultBean accepts the response; a
        // failure is ignored and leaves the previous value in place.
        VolleyUtil.volleyGet(params1, DataInfaceConfig.getInstance().getPropertiesByKey, "getPropertiesByKey", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean))
                    MyApplication.ishow = JSON.parseObject(resultBean.result, String[].class);
            }

            @Override
            public void onFail(VolleyError volleyError) {

            }
        });

        //车辆类型配置
        VolleyUtil.volleyGet(new HashMap<String, String>(), DataInfaceConfig.getInstance().getVehicleConfig, "getVehicleConfig", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean))
                    MyApplication.vehicleConfig = JSON.parseObject(resultBean.result, VehicleConfig.class);
            }

            @Override
            public void onFail(VolleyError volleyError) {
            }
        });

        //申请ETC配置项
        VolleyUtil.volleyGet(new HashMap<String, String>(), DataInfaceConfig.getInstance().getEtcApplyVechicleConfig, "getEtcApplyVechicleConfig", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean))
                    MyApplication.applyCard = JSON.parseObject(resultBean.result, ApplyCard.class);
            }

            @Override
            public void onFail(VolleyError volleyError) {

            }
        });

    }


    private void initData() {
        SharedPreferences preferences = getSharedPreferences("dranevo_etc", MODE_PRIVATE);
        // The update check is given the "dranevo_etc" private preferences.
        UpdateUtil.checkUpdate(context, preferences);
        homeFragment = new HomeTestFragment();
        etcFragment = new HomeTestFragment();
        mallFragment = new HomeTestFragment();
        newsFragment = new HomeTestFragment();
        myFragment = new HomeTestFragment();
        list.add(homeFragment);
        list.add(newsFragment);
        list.add(etcFragment);
        list.add(mallFragment);
        list.add(myFragment);

        mAdapter = new FragmentAdapter(getSupportFragmentManager(), list);
        mainViewPager.setAdapter(mAdapter);
        // With five pages the limit is 4, so every fragment stays alive and switching tabs never
        // recreates one.
        mainViewPager.setOffscreenPageLimit(list.size() - 1);

        //判断是否推送
        isPush();

    }

    //百度定位
    private void initLocation() {
        option = new LocationClientOption();
        option.setIsNeedAddress(true);//返回地址;

        // The option asks for address data, which is what lets onReceiveLocation read getCity.
        mLocationClient = new LocationClient(context);
        //传入LocationClientOption对象
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(this);
    }

    private void bindListener() {
        // Each tab click goes through NoDoubleClickListener's onNoDoubleClick into the matching go
        // method.
        homeMenu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                goHome();
            }
        });
        etcMenu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                goEtc();
            }
        });
        mallMenu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                goMall();
            }
        });
        newsMenu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                goNews();
            }
        });
        myMenu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                goMy();
            }
        });
        mainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // A swipe maps the new index to its go method. That method calls setCurrentItem
                // with the index already shown, which ViewPager treats as no change, so this does
                // not loop.
                switch (i) {
                    case 0://首页
                        goHome();
                        break;
                    case 1://资讯
                        goNews();
                        break;
                    case 2:
                        goEtc();
                        break;
                    case 3://商城
                        goMall();
                        break;
                    case 4://我的
                        goMy();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores the auto-repeat events of a held back key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // The first press consumes the event and opens a 2000 ms window; a second press inside
            // it calls exitApp, and after the delay the flag resets so a lone later press warns
            // again.
            if (isFirst) {
                isFirst = false;
                DranevoUtil.showToast(context, "再次点击退出");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isFirst = true;
                    }
                }, 2000);
                return true;
            } else {
                MyApplication.exitApp();
            }
        }
        // Other keys, and the second back press, are reported as unhandled.
        return false;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Only the first non-null fix is stored; later fixes are ignored for the life of this
        // activity.
        if (isFirstLocation && bdLocation != null) {
            isFirstLocation = false;
            MyApplication.lng = bdLocation.getLongitude();
            MyApplication.lat = bdLocation.getLatitude();
            MyApplication.localCity = bdLocation.getCity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        // Stops updates and detaches this listener from the client.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        DranevoUtil.isNeedRestart(context);
        // The client is stopped in onPause and started again here or in onResume.
        if (mLocationClient != null)
            mLocationClient.start();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the client only if onStart has not already done so.
        if (mLocationClient != null && !mLocationClient.isStarted())
            mLocationClient.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mLocationClient != null)
            mLocationClient.stop();
    }


    /**
     * greenrobot EventBus calls a method with this name on the main thread for each posted
     * VlifeEvent. If both flags are set, goMall runs and then goNews, so the news page ends up
     * selected.
     */
    public void onEventMainThread(VlifeEvent event) {

        if (event.goMall)
            goMall();
        if (event.news_event)
            goNews();

    }

    /**
     * Each go method follows the same steps: black status bar text, all four side tabs reset, one
     * tab checked, and a jump to its page without animation.
     */
    private void goHome() {
        setStatusBarWordColor(StatusWordColor.wBlack);
        setAllDefault();
        homeMenu.setChecked();
        mainViewPager.setCurrentItem(0, false);
    }

    private void goNews() {
        setStatusBarWordColor(StatusWordColor.wBlack);
        setAllDefault();
        newsMenu.setChecked();
        mainViewPager.setCurrentItem(1, false);
    }

    /**
     * No tab is checked here; etcMenu is set up with initCenterMenu and setAllDefault does not
     * touch it.
     */
    private void goEtc() {
        setStatusBarWordColor(StatusWordColor.wBlack);
        setAllDefault();
        mainViewPager.setCurrentItem(2, false);
    }

    private void goMall() {
        setStatusBarWordColor(StatusWordColor.wBlack);
        setAllDefault();
        mallMenu.setChecked();
        mainViewPager.setCurrentItem(3, false);
        if (mallFragment != null) {
        }
    }

    private void goMy() {
        setStatusBarWordColor(StatusWordColor.wBlack);
        setAllDefault();
        myMenu.setChecked();
        mainViewPager.setCurrentItem(4, false);
    }


    /**
     * Resets the four side tabs so that only the tab checked next shows as selected.
     */
    private void setAllDefault() {
        homeMenu.setDefault();
        mallMenu.setDefault();
        newsMenu.setDefault();
        myMenu.setDefault();
    }

    /***************************************************************************
     * 私有方法
     ********************************/

    //判断是否来自推送页面
    private void isPush() {
        // Any one of the three flags triggers routing. They are cleared before the route call, so
        // a later onNewIntent or recreation does not route the same message again.
        if (MyApplication.customMsg != null && (MyApplication.customMsg.isPush || MyApplication.customMsg.isBrowser || MyApplication.customMsg.isSplash)) {
            //防止推送点击事件多次触发
            MyApplication.customMsg.isPush = false;
            MyApplication.customMsg.isBrowser = false;
            MyApplication.customMsg.isSplash = false;
            // Copies the message's module code, reference type, id and H5 URL into an AppModule
            // for RouteManager.
            AppModule moudelBean = new AppModule();
            moudelBean.moduleCd = MyApplication.customMsg.custom_module_cd;
            moudelBean.refType = MyApplication.customMsg.custom_ref_type;
            moudelBean.refId = MyApplication.customMsg.custom_app_bid;
            moudelBean.h5Url = MyApplication.customMsg.h5Url;
            RouteManager.getInstance().route(moudelBean, context);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent now returns the new intent, though isPush reads MyApplication.customMsg rather
        // than the intent.
        setIntent(intent);
        isPush();
    }

}
