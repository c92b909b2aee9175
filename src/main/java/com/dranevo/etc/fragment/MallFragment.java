/*
 * Shows the shop home screen: a header bar that fades in as the page scrolls, and a set of
 * sections (banner, menu, flash sale, coupon and member block, recommendations). The visibility
 * and data of those sections come from a page-layout request. Butter Knife binds the views in
 * onCreateView. onActivityCreated then starts the refresh animation and wires the listeners. Every
 * pull-to-refresh sends the layout request, and its response hides the optional sections and shows
 * only those the server lists. onResume reloads the cart badge count, and onDestroyView stops the
 * banner carousel.
 */
package com.dranevo.etc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dranevo.etc.activity.LoginActivity;
import com.dranevo.etc.activity.MallClassifyActivity;
import com.dranevo.etc.activity.MallSearchActivity;
import com.dranevo.etc.activity.ShoppingCartActivity;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.base.BaseFragment;
import com.dranevo.etc.bean.HomePageBase;
import com.dranevo.etc.bean.MyCoupon;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.ShoppingCart;
import com.dranevo.etc.bean.StatusWordColor;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.mallwidget.MallBannerView;
import com.dranevo.etc.mallwidget.MallCouponVipView;
import com.dranevo.etc.mallwidget.MallMenuView;
import com.dranevo.etc.mallwidget.MallRecommendView;
import com.dranevo.etc.mallwidget.MallSecondKillView;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.mallwidget.CouponDialog;
import com.dranevo.etc.widget.ObservableScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the scroll listener, so scroll offsets drive the header's transparency and
 * the icon colors.
 */
public class MallFragment extends BaseFragment implements ObservableScrollView.ScrollViewListener {
    @BindView(R.id.head_ly)
    LinearLayout headLy;
    @BindView(R.id.classify_iv)
    ImageView classifyIv;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.search_ly)
    LinearLayout searchLy;
    @BindView(R.id.shoping_cart_iv)
    ImageView shopingCartIv;
    @BindView(R.id.red_num_tv)
    TextView redNumTv;
    @BindView(R.id.observableScrollView)
    ObservableScrollView observableScrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mall_banner_view)
    MallBannerView mallBannerView;
    @BindView(R.id.mall_menu_view)
    MallMenuView mallMenuView;
    @BindView(R.id.mall_second_kill_view)
    MallSecondKillView mallSecondKillView;
    @BindView(R.id.mall_coupon_vip_view)
    MallCouponVipView mallCouponVipView;
    @BindView(R.id.mall_recommend_view)
    MallRecommendView mallRecommendView;
    /**
     * Layout parts from the last successful getPagePartConfig response; each such response clears
     * and refills it.
     */
    List<HomePageBase> list = new ArrayList<>();

    public MallFragment() {
        // Stores the simple class name, "MallFragment", in the base class field pageName.
        pageName = this.getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent, so the root view's layout params are not taken from
        // container.
        View view = View.inflate(getActivity(), R.layout.fragment_mall, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the pull-to-refresh animation in code; the OnRefreshListener installed in
        // bindListener does the actual loading.
        refreshLayout.autoRefresh();
        initView();
        bindListener();
    }

    private void initView() {
        observableScrollView.setScrollViewListener(this);
        // The page uses only pull-to-refresh and has no paging, so load-more is turned off.
        refreshLayout.setEnableLoadMore(false);
        // The header starts fully transparent to match a scroll offset of zero. mutate() keeps the
        // alpha change from reaching other users of the same background drawable.
        headLy.getBackground().mutate().setAlpha(0);
        // These are the same resources onScrollChanged uses while the header is still partly
        // transparent, so the first frame matches the scrolled-to-top state.
        classifyIv.setImageResource(R.mipmap.sc_classify_white);
        searchLy.setBackgroundResource(R.drawable.search_zm);
        shopingCartIv.setImageResource(R.mipmap.sc_shoping_white);
    }

    private void bindListener() {
        classifyIv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, MallClassifyActivity.class);
                startActivity(intent);
            }
        });

        shopingCartIv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A null MyApplication.user means no one is signed in, so the cart button opens
                // the login screen instead.
                if (MyApplication.user == null) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ShoppingCartActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        searchLy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, MallSearchActivity.class);
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The flash-sale countdown is stopped before the new layout is requested, because
                // that section can be rebuilt from the response.
                mallSecondKillView.stopCountDown();
                getPagePartConfig();
            }
        });

    }

    /**
     * Asks for a pop-up coupon. If the result passes checkResultBean, it is parsed into a MyCoupon
     * and shown in a CouponDialog. Failures are ignored and show nothing.
     */
    public void getPopupCoupon() {
        Map<String, String> params = new HashMap<>();
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getPopupCoupon, "getPopupCoupon", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean rb = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(rb)) {
                    MyCoupon mc = JSON.parseObject(rb.result, MyCoupon.class);
                    CouponDialog cd = new CouponDialog(context, mc);
                    cd.show();
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    private void getPagePartConfig() {
        Map<String, String> params = new HashMap<>();
        // The request names the page by the code "Page_Mall" and sends the server token, so the
        // reply lists the parts set up for this page.
        params.put("tokenServer", MyApplication.getTokenServer());
        params.put("pageCd", "Page_Mall");
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getPagePartConfig, "getPagePartConfig", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean rb = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(rb)) {
                    // The old parts are dropped only when the new result passes the check; a
                    // rejected result leaves list unchanged.
                    list.clear();
                    // The result string goes through removeNull before parsing. A null parse
                    // result is skipped, which leaves list empty and every optional section hidden
                    // by setDefault.
                    List<HomePageBase> parts = JSON.parseArray(StringUtil.removeNull(rb.result), HomePageBase.class);
                    if (parts != null) {
                        list.addAll(parts);
                    }
                    // Hiding everything first means a section disappears once the server stops
                    // listing it; only the loop below turns sections back on.
                    setDefault();
                    for (int i = 0; i < list.size(); i++) {
                        HomePageBase hpb = list.get(i);
                        String partCd = StringUtil.removeNull(hpb.partCd);

                        // The carousel is never hidden and needs no items check. Part_WindowAdvert
                        // only makes the coupon block visible and passes it no data. The first two
                        // codes must match exactly, while the rest use endsWith, so a prefixed
                        // code such as "XPart_SecKill" still selects the flash-sale view.
                        if (partCd.equals("Part_Carousel")) {
                            //显示轮播图
                            mallBannerView.initData(hpb);
                        } else if (partCd.equals("Part_MainMenu") && hpb.items != null) {
                            //菜单图标
                            mallMenuView.setVisibility(View.VISIBLE);
                            mallMenuView.initData(hpb);
                        } else if (partCd.endsWith("Part_SecKill") && hpb.items != null) {
                            //秒杀专区
                            mallSecondKillView.setVisibility(View.VISIBLE);
                            mallSecondKillView.initData(hpb.items);
                        } else if (partCd.endsWith("Part_WindowAdvert")) {
                            //特惠广告&会员图标
                            mallCouponVipView.setVisibility(View.VISIBLE);
                        } else if (partCd.endsWith("Part_CommodityRecommend") && hpb.items != null) {
                            //推荐商品
                            mallRecommendView.setVisibility(View.VISIBLE);
                            mallRecommendView.initData(hpb.items);
                        }
                    }
                } else {
                    // A rejected result shows the server message, passed through removeNull, as a
                    // toast and keeps the previous sections as they were.
                    DranevoUtil.showToast(getActivity(), StringUtil.removeNull(rb.message));
                }
                // Both calls run even on a bad result, so the refresh spinner always stops once a
                // response arrives. On network failure onFail stops it.
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }

            @Override
            public void onFail(VolleyError error) {
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }
        });
    }

    /**
     * Hides the four optional sections; the banner is not touched and stays visible.
     */
    private void setDefault() {
        mallMenuView.setVisibility(View.GONE);
        mallSecondKillView.setVisibility(View.GONE);
        mallCouponVipView.setVisibility(View.GONE);
        mallRecommendView.setVisibility(View.GONE);
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
        // With a height of zero there is no range to fade over, so nothing changes until layout
        // gives the header a height.
        if (headLy != null && headLy.getHeight() > 0) {
            int h = t;
            // Overscroll can report a negative offset; clamping it keeps the alpha at zero or
            // above.
            if (h < 0) h = 0;
            int h2 = headLy.getHeight();
            if (h < h2) {
                //设置标题栏透明度
                float a = new Float(h) / new Float(h2) * 200;
                int b = (int) a;
                headLy.getBackground().mutate().setAlpha(b);
                classifyIv.setImageResource(R.mipmap.sc_classify_white);
                searchLy.setBackgroundResource(R.drawable.search_zm);
                shopingCartIv.setImageResource(R.mipmap.sc_shoping_white);
                ((BaseActivity) getActivity()).setStatusBarWordColor(StatusWordColor.wWhite);
            } else {
                // Once the page has scrolled past the header height, the bar is almost opaque at
                // 250, and the icons and status bar text switch to their dark variants.
                headLy.getBackground().mutate().setAlpha(250);
                classifyIv.setImageResource(R.mipmap.sc_classify_black);
                searchLy.setBackgroundResource(R.drawable.search_fm);
                shopingCartIv.setImageResource(R.mipmap.sc_shoping_black);
                ((BaseActivity) getActivity()).setStatusBarWordColor(StatusWordColor.wBlack);
            }
        }
    }

    public void getShoppingCartCount() {
        // The badge is hidden before each request so an old count is not shown while waiting; it
        // reappears only when the server reports a count above zero.
        redNumTv.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getShoppingCartCount, "getShoppingCartCount", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean rb = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(rb)) {
                    ShoppingCart sc = JSON.parseObject(rb.result, ShoppingCart.class);
                    // A missing cart or a count of zero leaves the badge hidden, and so does a
                    // failed request.
                    if (sc != null && sc.count > 0) {
                        redNumTv.setVisibility(View.VISIBLE);
                        redNumTv.setText(StringUtil.removeNull(sc.count));
                    }
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the badge picks up cart changes made in the cart or login
        // screens after returning.
        getShoppingCartCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //停止轮播
        mallBannerView.stop();
    }
}
