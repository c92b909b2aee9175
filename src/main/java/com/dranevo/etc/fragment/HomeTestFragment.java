/*
 * Builds the same server-driven home page as HomeFragment. On each refresh it asks for Page_Home
 * in cityName, hides all parts, then shows only those whose part code came back. Its view is
 * LazyFragment's content view, so initView, initData and bindListener run from whichever of
 * onCreateViewLazy and onActivityCreated finds the bound views present. EventBus registration
 * happens in onActivityCreated and is removed in onDestroy. Scrolling fades the title background
 * in, as in HomeFragment.
 */
package com.dranevo.etc.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.HomeAdvertAdapter;
import com.dranevo.etc.base.Area;
import com.dranevo.etc.bean.HomePageBase;
import com.dranevo.etc.bean.HomePageItem;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.config.VlifeEvent;
import com.dranevo.etc.custom.HomeBannersView;
import com.dranevo.etc.custom.HpConsultView;
import com.dranevo.etc.custom.HpDailyView;
import com.dranevo.etc.custom.HpHomeGridView;
import com.dranevo.etc.custom.HpNewsMallTabView;
import com.dranevo.etc.custom.HpTextBroadcast;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.AnhuiCityDialog;
import com.dranevo.etc.widget.MyListView;
import com.dranevo.etc.widget.ObservableScrollView;
import com.dranevo.etc.widget.lazyfragment.LazyFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lazily created copy of HomeFragment: the layout is set in onCreateViewLazy, so views may not
 * exist yet when onActivityCreated runs; the screen is then set up when they are made.
 */
public class HomeTestFragment extends LazyFragment implements ObservableScrollView.ScrollViewListener {

    @BindView(R.id.observableScrollView)
    ObservableScrollView observableScrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.hp_daily_view)
    HpDailyView hpDailyView;
    @BindView(R.id.hp_home_gv)
    HpHomeGridView hpHomeGv;
    @BindView(R.id.hp_consult_gv)
    HpConsultView hpConsultGv;
    @BindView(R.id.hp_text_broadcast)
    HpTextBroadcast hpTextBroadcast;
    @BindView(R.id.home_banner_view)
    HomeBannersView homeBannerView;
    @BindView(R.id.advert_listview)
    MyListView advert_listview;
    @BindView(R.id.hp_new_mall_tab_view)
    HpNewsMallTabView hpNewsMallTabView;
    /**
     * Content view from LazyFragment, null until onCreateViewLazy runs; onActivityCreated checks
     * it to decide whether setup can happen now.
     */
    View view;
    /**
     * Parts from the latest successful response, cleared and refilled on each one.
     */
    List<HomePageBase> list = new ArrayList<>();
    String pageName = "";
    /**
     * City sent with each request; it starts as 合肥 and changes to the city picked in the dialog.
     */
    String cityName = "合肥";
    /**
     * Advert items given to homeAdvertAdapter; they are refilled in place when a Part_Advertise
     * part arrives.
     */
    List<HomePageItem> aList = new ArrayList<>();
    HomeAdvertAdapter homeAdvertAdapter;
    /**
     * Activity captured in onCreateViewLazy and passed to the adapter in initData, so initData
     * depends on onCreateViewLazy having run.
     */
    Context context;

    public HomeTestFragment() {
        super();
        // pageName becomes HomeTestFragment.
        pageName = this.getClass().getSimpleName();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout is inflated here rather than in onCreateView, and ButterKnife binds the
        // @BindView fields to it, so every bound field is null before this method runs.
        setContentView(R.layout.fragment_home);
        context = getActivity();
        view = getContentView();
        ButterKnife.bind(this, view);
        // Made after onActivityCreated (the page was not visible then): set up here instead.
        if (getView() != null) {
            initView();
            initData();
            bindListener();
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Unregister, then register, so a repeated onActivityCreated does not trigger EventBus's
        // exception for a subscriber that is already registered.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        // Logs whether the lazy view exists yet.
        Log.d("HomeTestLog","onActivityCreated组件是不是空的："+(view ==null));
        // When the lazy view is not created yet, setup is left to onCreateViewLazy.
        if(view == null){
            return;
        }
        initView();
        initData();
        bindListener();
    }

    /**
     * Called on the main thread for each posted VlifeEvent. A home red-point event reloads the
     * daily view's unread count; this is skipped while that view is not bound, and errors are
     * ignored.
     */
    public void onEventMainThread(VlifeEvent event) {
        if (event.isHomeRedPoint) {
            if (hpDailyView != null) {
                try {
                    hpDailyView.getMyUnreadPushMessageCnt();
                } catch (Exception e) {
                }
            }
        }
    }
    /**
     * Counts initView calls for the log; because of the post-increment, the first call logs 0.
     */
    int num=0;
    private void initView() {
        Log.d("HomeTestLog","nnn num："+(num++));
        Log.d("HomeTestLog","initView****refreshLayout是不是空的："+(refreshLayout ==null));
        // Only pull-down refresh is used; autoRefresh starts the refresh animation as soon as
        // setup runs.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.autoRefresh();
    }

    private void initData() {
        // Needs the context from onCreateViewLazy; the adapter is built over aList, which later
        // responses refill.
        homeAdvertAdapter = new HomeAdvertAdapter(aList, context);
        advert_listview.setAdapter(homeAdvertAdapter);
    }

    private void bindListener() {
        // Each pull-down refresh asks the server for the page parts again.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getPagePartConfig();
            }
        });

        hpDailyView.cityNameTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The city dialog starts from the app's stored longitude and latitude.
                AnhuiCityDialog anhuiCityDialog = new AnhuiCityDialog(getActivity(), MyApplication.lng, MyApplication.lat);
                //显示dialog
                anhuiCityDialog.show();
                anhuiCityDialog.setOnClickListener(new AnhuiCityDialog.OnClickListener() {
                    @Override
                    public void getSelectValue(Area area) {
                        String cname = StringUtil.removeNull(area.xzqhName);
                        // Drops the 市 character, e.g. 合肥市 becomes 合肥, before the label is updated
                        // and the parts are reloaded for that city.
                        cityName = cname.replace("市", "");
                        hpDailyView.cityNameTv.setText(cityName);
                        getPagePartConfig();
                    }
                });
            }
        });

    }

    /**
     * Sends a GET with pageCd=Page_Home and cityName, tagged getPagePartConfig; both result paths
     * end the refresh indicator.
     */
    private void getPagePartConfig() {
        Map<String, String> map = new HashMap<>();
        map.put("pageCd", "Page_Home");
        map.put("cityName", StringUtil.removeNull(cityName));
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getPagePartConfig, "getPagePartConfig", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                // On a valid result the part list is rebuilt, every part is hidden, and each known
                // partCd shows and fills its view. Unknown codes are ignored, and a repeated code
                // is applied again, so its last entry wins. Example: a response holding only
                // Part_MainMenu leaves just the menu grid visible.
                if (DranevoUtil.checkResultBean(resultBean)) {
                    list.clear();
                    List<HomePageBase> parts = JSON.parseArray(StringUtil.removeNull(resultBean.result), HomePageBase.class);
                    // If parsing yields null, the list stays empty and every part stays hidden.
                    if (parts != null) {
                        list.addAll(parts);
                    }
                    setDefault();
                    for (int i = 0; i < list.size(); i++) {
                        HomePageBase homePageBase = list.get(i);
                        String partCd = StringUtil.removeNull(homePageBase.partCd);
                        if (partCd.equals("Part_Daily")) {
                            hpDailyView.setVisibility(View.VISIBLE);
                            hpDailyView.initData(homePageBase);
                        }
                        if (partCd.equals("Part_TextBroadcast") && homePageBase != null) {
                            hpTextBroadcast.setVisibility(View.VISIBLE);
                            hpTextBroadcast.setData(homePageBase);
                        }
                        // These parts need items to show; without them they stay hidden.
                        if (partCd.equals("Part_Carousel") && homePageBase != null && homePageBase.items != null) {
                            homeBannerView.setVisibility(View.VISIBLE);
                            homeBannerView.initBanner(homePageBase);
                        }
                        if (partCd.equals("Part_MainMenu")) {
                            hpHomeGv.setVisibility(View.VISIBLE);
                            hpHomeGv.setData(homePageBase);
                        }
                        if (partCd.equals("Part_Consult")) {
                            hpConsultGv.setVisibility(View.VISIBLE);
                            hpConsultGv.setData(homePageBase);
                        }
                        if (partCd.equals("Part_Information") && homePageBase != null && homePageBase.items != null) {
                            hpNewsMallTabView.setVisibility(View.VISIBLE);
                            hpNewsMallTabView.initNewsData(homePageBase);
                        }
                        if (partCd.equals("Part_Advertise") && homePageBase != null && homePageBase.items != null) {
                            advert_listview.setVisibility(View.VISIBLE);
                            // Swaps the advert items and notifies the adapter, which was built
                            // over aList.
                            aList.clear();
                            aList.addAll(homePageBase.items);
                            homeAdvertAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A rejected result shows the server message as a toast and keeps the current
                    // views.
                    DranevoUtil.showToast(getActivity(), StringUtil.removeNull(resultBean.message));
                }
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }

            @Override
            public void onFail(VolleyError error) {
                // A network failure keeps whatever parts were last shown.
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }
        });
    }

    /**
     * Hides all seven part views, so a part missing from the new response does not stay on screen.
     */
    private void setDefault() {
        hpDailyView.setVisibility(View.GONE);
        hpHomeGv.setVisibility(View.GONE);
        hpConsultGv.setVisibility(View.GONE);
        hpTextBroadcast.setVisibility(View.GONE);
        homeBannerView.setVisibility(View.GONE);
        hpNewsMallTabView.setVisibility(View.GONE);
        advert_listview.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (titleTv == null)
            return;
        if (titleTv != null && titleTv.getHeight() > 0) {
            int height = titleTv.getHeight();
            if (y < height) {
                Float a = new Float(y);
                Float b = new Float(height);
                int alprg = (int) (a / b * 200);
                // mutate keeps the alpha change on this view's own drawable.
                titleTv.getBackground().mutate().setAlpha(alprg);
            } else {
                titleTv.getBackground().mutate().setAlpha(250);
            }

        }
    }
}
