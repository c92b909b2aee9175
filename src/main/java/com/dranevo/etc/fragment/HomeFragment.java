/*
 * Builds the home screen from a server-side layout. Each refresh of the pull-to-refresh container
 * calls getPagePartConfig, which asks for the part list of page Page_Home in the current cityName.
 * It then shows only the custom views whose part code came back, giving each its HomePageBase.
 * setDefault hides every part first, so a part missing from a response disappears, and picking a
 * city in the dialog opened from the daily view changes cityName and reloads. ButterKnife binds
 * the views in onCreateView, they must exist before onActivityCreated registers with EventBus and
 * wires the listeners, and onScrollChanged fades the title background in as the page scrolls.
 */
package com.dranevo.etc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dranevo.etc.base.BaseFragment;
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment implements ObservableScrollView.ScrollViewListener {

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
     * Parts from the latest successful response, cleared and refilled on each one; the views shown
     * are picked from it in order.
     */
    List<HomePageBase> list = new ArrayList<>();
    String pageName = "";
    /**
     * City sent with every config request; it starts as 合肥 and is replaced by the name picked in
     * the city dialog.
     */
    String cityName = "合肥";
    /**
     * Advert items; this is the list given to homeAdvertAdapter in initData, so it is refilled in
     * place and the adapter is then notified.
     */
    List<HomePageItem> aList = new ArrayList<>();
    HomeAdvertAdapter homeAdvertAdapter;

    /**
     * pageName becomes the simple class name, here HomeFragment.
     */
    public HomeFragment() {
        super();
        pageName = this.getClass().getSimpleName();
    }


    /**
     * Does nothing; loading is driven by the refresh layout set up in onActivityCreated.
     */
    @Override
    public void fetchData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_home with no parent and binds the @BindView fields to it; every later
        // method relies on these fields being set.
        View view = View.inflate(getActivity(), R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Unregistering first keeps a repeated onActivityCreated from registering the same
        // subscriber twice, which EventBus rejects with an exception.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        refreshLayout.autoRefresh();
        // initData must create homeAdvertAdapter before any response reaches onSuccess, and
        // bindListener needs the bound daily view and refresh layout.
        initView();
        initData();
        bindListener();
    }

    /**
     * EventBus delivers VlifeEvent here on the main thread by its method-name convention; only
     * events flagged isHomeRedPoint make the daily view reload its unread message count, and any
     * exception from that reload is swallowed.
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

    private void initView() {
        // Only pull-down refresh is used, so load-more is turned off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.autoRefresh();
    }

    private void initData() {
        // The adapter is built over aList, which getPagePartConfig later refills for the
        // Part_Advertise part.
        homeAdvertAdapter = new HomeAdvertAdapter(aList, context);
        advert_listview.setAdapter(homeAdvertAdapter);
    }

    private void bindListener() {
        // Each pull-down refresh reloads the page layout from the server.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getPagePartConfig();
            }
        });

        // Tapping the city label opens the city dialog, seeded with the app's stored longitude and
        // latitude.
        hpDailyView.cityNameTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                AnhuiCityDialog anhuiCityDialog = new AnhuiCityDialog(getActivity(), MyApplication.lng, MyApplication.lat);
                //显示dialog
                anhuiCityDialog.show();
                anhuiCityDialog.setOnClickListener(new AnhuiCityDialog.OnClickListener() {
                    @Override
                    public void getSelectValue(Area area) {
                        String cname = StringUtil.removeNull(area.xzqhName);
                        // Drops the 市 character so the label and the request use the short name,
                        // e.g. 合肥市 becomes 合肥.
                        cityName = cname.replace("市", "");
                        hpDailyView.cityNameTv.setText(cityName);
                        // Reloads the parts for the newly chosen city.
                        getPagePartConfig();
                    }
                });
            }
        });

    }

    /**
     * Sends pageCd=Page_Home and cityName as a GET tagged getPagePartConfig; the handlers below
     * update the bound views.
     */
    private void getPagePartConfig() {
        Map<String, String> map = new HashMap<>();
        map.put("pageCd", "Page_Home");
        map.put("cityName", StringUtil.removeNull(cityName));
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getPagePartConfig, "getPagePartConfig", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                // On a good result: clear list, parse result as an array of HomePageBase, hide all
                // parts, then show each part whose partCd matches a known code. Unknown codes are
                // skipped, and if a code appears twice the later entry's data is applied last.
                // Example: a response with Part_Daily and Part_Advertise leaves only the daily
                // view and the advert list visible.
                if (DranevoUtil.checkResultBean(resultBean)) {
                    list.clear();
                    List<HomePageBase> parts = JSON.parseArray(StringUtil.removeNull(resultBean.result), HomePageBase.class);
                    // A null parse leaves list empty, so every part stays hidden by setDefault.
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
                        // Carousel, information and advert parts are shown only when they carry
                        // items; otherwise they stay hidden.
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
                            // Replaces the advert items with this part's items; a later
                            // Part_Advertise entry would replace them again.
                            aList.clear();
                            aList.addAll(homePageBase.items);
                            homeAdvertAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A rejected result shows the server's message as a toast and leaves the views
                    // as they were.
                    DranevoUtil.showToast(getActivity(), StringUtil.removeNull(resultBean.message));
                }
                // Both outcomes stop the refresh indicator at once, with a delay of 0.
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }

            @Override
            public void onFail(VolleyError error) {
                // A network failure keeps the previously shown parts and only stops the indicator.
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }
        });
    }

    /**
     * Hides all seven part views; runs before each successful layout is applied, so only the parts
     * in the new response end up visible.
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
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onActivityCreated.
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
                // mutate gives this view its own drawable state, so the alpha change does not
                // reach other users of the same background drawable.
                titleTv.getBackground().mutate().setAlpha(alprg);
            } else {
                titleTv.getBackground().mutate().setAlpha(250);
            }

        }
    }
}
