/*
 * Hosts a five-page pager with a bottom menu, stores app-wide configuration and the first location
 * fix in MyApplication statics, and routes a pending push message. onCreate must bind views first,
 * then register for EventBus, set up the menus, send three config requests, build the pages and
 * route any push, create the location client, and finally attach listeners. Menu clicks, pager
 * page changes and EventBus events all funnel into the go* methods, which reset the menus and
 * switch the page, except goMall, which opens a chat screen instead. The location client runs
 * between onStart/onResume and onPause/onDestroy.
 */
package com.dranevo.etc.activity;

import android.content.Context;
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
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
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
import com.dranevo.etc.fragment.EtcFragment;
import com.dranevo.etc.fragment.HomeFragment;
import com.dranevo.etc.fragment.MallFragment;
import com.dranevo.etc.fragment.MyFragment;
import com.dranevo.etc.fragment.NewsFragment;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.route.RouteManager;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.MainMenu;
import com.dranevo.etc.widget.ViewPagerSlide;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * initLocation registers this activity as its own location listener, so location fixes arrive in
 * onReceiveLocation.
 */
public class MainActivity extends BaseActivity implements BDLocationListener {

    @BindView(R.id.main_view_pager)
    ViewPagerSlide mainViewPager;
    @BindView(R.id.menu_ly)
    LinearLayout menuLy;
    @BindView(R.id.home_menu)
    MainMenu homeMenu;
    @BindView(R.id.etc_menu)
    MainMenu etcMenu;
    @BindView(R.id.mall_menu)
    MainMenu mallMenu;
    @BindView(R.id.my_menu)
    MainMenu myMenu;
    @BindView(R.id.news_menu)
    MainMenu newsMenu;

    /**
     * The order of this list sets the pager indices used by onPageSelected and the go* methods: 0
     * home, 1 news, 2 etc, 3 mall, 4 my.
     */
    List<Fragment> list = new ArrayList<>();
    FragmentAdapter mAdapter;
    HomeFragment homeFragment;
    EtcFragment etcFragment;
    MallFragment mallFragment;
    MyFragment myFragment;
    NewsFragment newsFragment;
    /**
     * True means the next back press only warns; it goes false on the warning and returns to true
     * 2000 ms later.
     */
    boolean isFirst = true;

    LocationClientOption option;
    LocationClient mLocationClient;
    /**
     * Cleared on the first non-null fix, so later fixes are ignored.
     */
    boolean isFirstLocation = true;

    /**
     * EventBus finds this handler by its onEventMainThread name and runs it on the main thread. If
     * both flags are set, the chat screen opens first and the news page is then selected.
     */
    public void onEventMainThread(VlifeEvent vlifeEvent) {
        if (vlifeEvent.goMall) {
            goMall();
        }
        if (vlifeEvent.news_event) {
            goNews();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding needs the views from setContentView above; ButterKnife throws if a required view
        // is missing.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        showScreenWH();
        initView();
        initConfig();
        initData();
        initLocation();
        bindListener();
    }

    private void initView() {
        // Only home is passed true, so it starts as the selected entry. The etc menu uses the
        // centre variant and is never checked or reset by setAllDefault.
        homeMenu.initMenu(true, R.mipmap.sy_home_nor, R.mipmap.sy_home_opt, "首页");
        etcMenu.initCenterMenu(R.mipmap.sy_etc_nor, R.mipmap.sy_etc, "ETC");
        mallMenu.initMenu(false, R.mipmap.sy_customer_nor, R.mipmap.sy_customer_opt, "客服");
        newsMenu.initMenu(false, R.mipmap.sy_new_nor, R.mipmap.sy_new_opt, "资讯");
        myMenu.initMenu(false, R.mipmap.sy_me_nor, R.mipmap.sy_me_opt, "我的");

        mainViewPager.setSlide(false);
    }

    private void initConfig() {
        // The three GETs run independently, with no order between their replies. Each reply
        // updates its MyApplication static only when checkResultBean accepts it; failures are
        // ignored, so the static keeps its earlier value, which may still be null.
        Map<String, String> parameters = new HashMap<>();

        parameters.put("key", "AE_ETC_RECHARGE_WAY");
        VolleyUtil.volleyGet(parameters, DataInfaceConfig.getInstance().getPropertiesByKey, "getPropertiesByKey", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    // Here the result payload is parsed as a JSON array of strings.
                    MyApplication.ishow = JSON.parseObject(resultBean.result, String[].class);
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });

        VolleyUtil.volleyGet(new HashMap<String, String>(), DataInfaceConfig.getInstance().getVehicleConfig, "getVehicleConfig", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    MyApplication.vehicleConfig = JSON.parseObject(resultBean.result, VehicleConfig.class);
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });

        VolleyUtil.volleyGet(new HashMap<String, String>(), DataInfaceConfig.getInstance().getEtcApplyVechicleConfig, "getEtcApplyVechicleConfig", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    MyApplication.applyCard = JSON.parseObject(resultBean.result, ApplyCard.class);
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    private void initData() {

        // The same "dranevo_etc" preferences file is handed to the update check.
        SharedPreferences sharedPreferences = this.getSharedPreferences("dranevo_etc",
                Context.MODE_PRIVATE);
        UpdateUtil.checkUpdate(context, sharedPreferences);

        homeFragment = new HomeFragment();
        etcFragment = new EtcFragment();
        mallFragment = new MallFragment();
        newsFragment = new NewsFragment();
        myFragment = new MyFragment();

        list.add(homeFragment);
        list.add(newsFragment);
        list.add(etcFragment);
        list.add(mallFragment);
        list.add(myFragment);

        mAdapter = new FragmentAdapter(getSupportFragmentManager(), list);
        mainViewPager.setAdapter(mAdapter);
        // With five pages the limit is 4, so every fragment stays alive and switching pages does
        // not recreate them.
        mainViewPager.setOffscreenPageLimit(list.size() - 1);

        //推送
        isPush();
    }

    private void initLocation() {
        option = new LocationClientOption();
        // Asks the location service for address details, so that getCity in onReceiveLocation can
        // return a value.
        option.setIsNeedAddress(true);
        mLocationClient = new LocationClient(context);
        // The client is not started here; onStart starts it after onCreate returns.
        mLocationClient.setLocOption(option);
        // 注册LocationListener
        mLocationClient.registerLocationListener(this);
    }

    private void bindListener() {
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
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each case calls the matching go* method, which sets the page that is already
                // current; ViewPager does not report that as a new selection, so this does not
                // loop. Position 3 opens the chat screen rather than showing the mall page.
                switch (position) {
                    case 0:
                        goHome();
                        break;
                    case 1:
                        goNews();
                        break;
                    case 2:
                        goEtc();
                        break;
                    case 3:
                        goMall();
                        break;
                    case 4:
                        goMy();
                        break;
                }
            }
        });
    }

    private void goHome() {
        // Each go* method resets the menus before checking one, so only one entry shows as
        // selected.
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

    private void goEtc() {
        setStatusBarWordColor(StatusWordColor.wBlack);
        setAllDefault();
        // No menu is checked here, since the etc entry is outside setAllDefault and after the
        // reset all the others are unchecked.
        mainViewPager.setCurrentItem(2, false);
    }

    private void goMall() {
        setStatusBarWordColor(StatusWordColor.wBlack);
        setAllDefault();
        // The pager page does not change, and the reset above leaves every menu entry unchecked
        // while the chat screen is open.
        Intent intent = new MQIntentBuilder(context).build();
        startActivity(intent);
    }

    private void goMy() {
        setStatusBarWordColor(StatusWordColor.wBlack);
        setAllDefault();
        myMenu.setChecked();
        mainViewPager.setCurrentItem(4, false);
    }

    private void setAllDefault() {
        homeMenu.setDefault();
        mallMenu.setDefault();
        newsMenu.setDefault();
        myMenu.setDefault();
    }

    /**
     * Routes at most once for each message: the three flags are cleared before routing, so a later
     * onNewIntent does not route the same message again. The message fields are copied into an
     * AppModule for RouteManager.
     */
    private void isPush() {
        if (MyApplication.customMsg != null && (MyApplication.customMsg.isPush || MyApplication.customMsg.isBrowser || MyApplication.customMsg.isSplash)) {
            MyApplication.customMsg.isPush = false;
            MyApplication.customMsg.isBrowser = false;
            MyApplication.customMsg.isSplash = false;
            AppModule appModule = new AppModule();
            appModule.moduleCd = MyApplication.customMsg.custom_module_cd;
            appModule.refType = MyApplication.customMsg.custom_ref_type;
            appModule.refId = MyApplication.customMsg.custom_app_bid;
            appModule.h5Url = MyApplication.customMsg.h5Url;
            RouteManager.getInstance().route(appModule, context);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent return the new intent; isPush reads MyApplication.customMsg, not the
        // intent.
        setIntent(intent);
        isPush();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat-count check ignores auto-repeat while the key is held. Example: a press at 0
        // s shows the toast and is consumed; a press at 1.5 s calls exitApp; a press at 2.5 s
        // warns again. After exitApp the method returns false, so default back handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isFirst) {
                isFirst = false;
                DranevoUtil.showToast(context, "再次点击退出");
                // The Handler is created on the main thread, so the reset also runs there.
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
        return false;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // The first non-null fix is stored, and the longitude, latitude and city stay fixed for
        // the rest of the activity's life.
        if (isFirstLocation && location != null) {
            isFirstLocation = false;
            MyApplication.lng = location.getLongitude();
            MyApplication.lat = location.getLatitude();
            MyApplication.localCity = location.getCity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops updates and removes the listener so this activity gets no location callbacks after
        // it is destroyed.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        DranevoUtil.isNeedRestart(context);
        //定位
        if (mLocationClient != null) {
            mLocationClient.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart has already started the client, so the isStarted check keeps resume from
        // starting it twice.
        if (mLocationClient != null && !mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Updates stop on every pause, so location is only collected while the activity is in the
        // foreground.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }

    }
}
