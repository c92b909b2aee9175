/*
 * Shows one mall commodity: its image pager, name, price or discount, struck-through reference
 * price, freight, support flags, HTML detail and a buy bar. getCommodity fetches the item by
 * commodityNo with a Volley GET, and setData fills the views from the parsed Commodity. The same
 * fetch runs on first creation, when a new intent arrives, and when an EventBus login event comes
 * in. The scroll listener fades the title bar in and swaps the icons as the page scrolls. EventBus
 * is registered in onCreate and unregistered in onDestroy.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.MallImageCheckAdapter;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.Commodity;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.StatusWordColor;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.config.UMConfig;
import com.dranevo.etc.config.VlifeEvent;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.mallwidget.CommodityDetailOperationView;
import com.dranevo.etc.mallwidget.CommodityDetailWebView;
import com.dranevo.etc.utils.MallBurialPointUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.MyViewPager;
import com.dranevo.etc.widget.ObservableScrollView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//商品详情
public class CommodityDetailActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener {

    @BindView(R.id.title_back_img)
    ImageView titleBackImg;
    @BindView(R.id.title_right_iv)
    ImageView titleRightIv;
    @BindView(R.id.img_viewpager)
    MyViewPager imgViewpager;
    @BindView(R.id.img_index_tv)
    TextView imgIndexTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.desc_tv)
    TextView descTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.origrnal_price_tv)
    TextView origrnalPriceTv;
    @BindView(R.id.freight_tv)
    TextView freightTv;
    @BindView(R.id.freight_desc_tv)
    TextView freightDescTv;
    @BindView(R.id.is_support_return_cb)
    CheckBox isSupportReturnCb;
    @BindView(R.id.is_support_exchange_cb)
    CheckBox isSupportExchangeCb;
    @BindView(R.id.is_support_invoice_cb)
    CheckBox isSupportInvoiceCb;
    @BindView(R.id.commodity_detail_webview)
    CommodityDetailWebView commodityDetailWebView;
    @BindView(R.id.commodity_detail_operation_view)
    CommodityDetailOperationView commodityDetailOperationView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.head_ly)
    LinearLayout headLy;
    @BindView(R.id.observableScrollView)
    ObservableScrollView observableScrollView;
    @BindView(R.id.buy_tip)
    TextView buyTip;

    /**
     * The adapter keeps this same list object; setData clears and refills it in place and then
     * notifies the adapter, so it must not be reassigned.
     */
    List<String> imgList = new ArrayList<>();
    MallImageCheckAdapter mallImageCheckAdapter;
    /**
     * Commodity id, used for the fetch, for sharing and for the onResume tracking path.
     */
    String commodityNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_commodity_detail);
        ButterKnife.bind(this);
        // Registering here pairs with the unregister in onDestroy; the subscriber method is
        // onEventMainThread.
        EventBus.getDefault().register(this);
        initView();
        initData();
        bindListener();
    }


    private void initView() {
        observableScrollView.setScrollViewListener(this);
        refreshLayout.setEnableLoadMore(false);
        // mutate() keeps the alpha change from spreading to other views that share the same
        // background drawable; the bar starts fully transparent over the banner.
        headLy.getBackground().mutate().setAlpha(0);
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * A reused instance reloads for the new id. getIntent() still returns the first intent,
     * because setIntent is not called.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        commodityNo = StringUtil.removeNull(intent.getStringExtra("commodityNo"));
        getCommodity();
    }

    private void initData() {
        mallImageCheckAdapter = new MallImageCheckAdapter(context, imgList);
        // The adapter is attached with the still-empty list; images appear only after setData
        // refills the list and notifies.
        imgViewpager.setAdapter(mallImageCheckAdapter);
        commodityNo = StringUtil.removeNull(getIntent().getStringExtra("commodityNo"));
        getCommodity();
    }

    private void bindListener() {
        titleBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares this commodity by passing the "Mall"/"Commodity" labels and the current
                // commodityNo.
                UMConfig.getInstance().openShare(CommodityDetailActivity.this, "Mall", "Commodity", commodityNo, null);
            }
        });
        imgViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions start at 0 but the counter starts at 1: position 2 of 5 images
                // shows "3/5".
                imgIndexTv.setText((position + 1) + "/" + imgList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //获取商品信息
    private void getCommodity() {
        Map<String, String> map = new HashMap<>();
        map.put("id", StringUtil.removeNull(commodityNo));
        // The request is tagged "getCommodity". The page changes only when the ResultBean passes
        // checkResultBean, and on failure nothing happens, so the previous content stays.
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getCommodity, "getCommodity", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    final Commodity commodity = JSON.parseObject(resultBean.result, Commodity.class);
                    setData(commodity);
                }
            }

            @Override
            public void onFail(VolleyError volleyError) {
            }
        });
    }

    //将商品数据填充到页面
    private void setData(final Commodity commodity) {
        // A null commodity leaves the whole page as it was.
        if (commodity != null) {
            // Without a banner list, the old images and counter stay; with one, the counter text
            // is reset to the first image, e.g. "1/4".
            if (commodity.banner != null) {
                imgList.clear();
                for (int i = 0; i < commodity.banner.size(); i++) {
                    imgList.add(StringUtil.removeNull(commodity.banner.get(i)));
                }
                imgIndexTv.setText("1/" + imgList.size());
                mallImageCheckAdapter.notifyDataSetChanged();
            }
            nameTv.setText(StringUtil.removeNull(commodity.commodityName));
            descTv.setText(StringUtil.removeNull(commodity.description));
            // For custom-price items a discount is shown instead of a price, and a discount of 0
            // reads as no discount.
            if (commodity.supportCustomPriceFlag == 1) {
                if (commodity.discount == 0) {
                    priceTv.setText("无折扣");
                } else {
                    // The discount is subtracted from 1 and scaled to a tenths rating: discount
                    // 0.2 gives 0.8, then 8.0, then "8折"; discount 0.15 gives 8.5, then "8.5折".
                    Double d = DranevoUtil.subtract(1d, commodity.discount, 2) * 10;
                    // The difference is zero only for a whole number, which is then printed
                    // without the trailing ".0".
                    if ((d.intValue() - d) == 0) {
                        priceTv.setText(String.valueOf(d.intValue()) + "折");
                    } else {
                        priceTv.setText(d + "折");
                    }
                }
            } else {
                DranevoUtil.setCommodityPrice(commodity, priceTv);
            }

            // A reference price of 0 hides the struck-through original price.
            if (commodity.referencePrice == 0) {
                origrnalPriceTv.setVisibility(View.GONE);
            } else {
                origrnalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                origrnalPriceTv.setText("¥" + DranevoUtil.getPrice(commodity.referencePrice));
                origrnalPriceTv.setVisibility(View.VISIBLE);
            }
            if (commodity.commodityType == 0) {
                //实体
                if (commodity.fixed != 0) {
                    freightTv.setVisibility(View.VISIBLE);
                    freightDescTv.setVisibility(View.GONE);
                    freightTv.setText("运费 ¥" + DranevoUtil.getPrice(commodity.freightPrice));
                } else {
                    freightTv.setVisibility(View.GONE);
                    freightDescTv.setVisibility(View.VISIBLE);
                    freightDescTv.setText("运费  " + StringUtil.removeNull(commodity.freightName));
                    if (!StringUtil.removeNull(commodity.freightRemark).equals("")) {
                        // The arrow icon only appears when a remark exists; the transparent
                        // resource clears any earlier icon.
                        DranevoUtil.setDrawableLTRB(context, freightDescTv, R.mipmap.sc_enter, "r");
                    } else {
                        DranevoUtil.setDrawableLTRB(context, freightDescTv, R.color.transparent, "r");
                    }
                    // The listener is attached either way, but a tap only shows a toast when the
                    // remark is non-empty.
                    freightDescTv.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            if (!StringUtil.removeNull(commodity.freightRemark).equals("")) {
                                DranevoUtil.showToast(context, commodity.freightRemark);
                            }
                        }
                    });
                }
            } else if (commodity.commodityType == 1) {//虚拟
                freightDescTv.setVisibility(View.GONE);
                freightTv.setVisibility(View.GONE);
            }
            isSupportReturnCb.setChecked(commodity.supportRefundFlag);
            isSupportExchangeCb.setChecked(commodity.supportReplaceFlag);
            isSupportInvoiceCb.setChecked(commodity.invoiceFlag);
            commodityDetailWebView.setUrl(commodity.detailFilePath);
            // The operation bar gets the full commodity object.
            commodityDetailOperationView.setData(commodity);
            // The purchase tip row is hidden when the tip is empty.
            if (!StringUtil.removeNull(commodity.buyTip).equals("")){
                buyTip.setVisibility(View.VISIBLE);
                buyTip.setText(commodity.buyTip);
            }else{
                buyTip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreate has read the intent, so the tracking path includes the
        // current commodity id.
        MallBurialPointUtil.burialPoint("/goods/nomal/" + commodityNo, "");
        if (commodityDetailOperationView != null) {
            // Refreshes the cart count each time the page returns to the foreground.
            commodityDetailOperationView.getShoppingCartCount();
        }
    }

    //监听登录成功
    public void onEventMainThread(VlifeEvent vlifeEvent) {
        // Only successful logins trigger a refetch, so user-dependent commodity data is reloaded.
        if (vlifeEvent.isLoginSuccess) {
            getCommodity();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before unregistering and before the base class teardown.
        if (commodityDetailWebView != null) {
            commodityDetailWebView.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Nothing happens until the header has been laid out; this also avoids dividing by a zero
        // height.
        if (headLy != null && headLy.getHeight() > 0) {
            // Negative offsets from overscroll are treated as the top of the page.
            if (y < 0) {
                y = 0;
            }
            int height = headLy.getHeight();
            if (y < height) {
                // The alpha rises linearly to 200 across the header height: with a 100px header, y
                // = 50 gives 100. Light icons and white status-bar text are used while the bar is
                // still see-through.
                int alpha = (int) (new Float(y) / new Float(height) * 200);//轻微的透明度
                headLy.getBackground().mutate().setAlpha(alpha);
                titleBackImg.setImageResource(R.mipmap.sc_back);
                titleRightIv.setImageResource(R.mipmap.sc_share);
                setStatusBarWordColor(StatusWordColor.wWhite);
            } else {
                // Once scrolled past the header, the bar is nearly opaque (250), and the icons and
                // status-bar text switch to dark.
                headLy.getBackground().mutate().setAlpha(250);
                titleBackImg.setImageResource(R.mipmap.dl_back);
                titleRightIv.setImageResource(R.mipmap.sc_share_nor);
                setStatusBarWordColor(StatusWordColor.wBlack);
            }
        }
    }

}
