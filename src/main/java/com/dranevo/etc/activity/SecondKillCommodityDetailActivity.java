/*
 * Shows the detail page of a flash-sale commodity. It takes the commodity number from the
 * launching intent, or from a later intent, fetches the detail with a Volley GET, parses the JSON
 * into a Commodity and fills the views in setData. An EventBus subscription, held from onCreate to
 * onDestroy, fetches the commodity again after a login-success event. Scrolling fades the header
 * background in, and once the scroll passes the header's height the icons and the status bar text
 * colour switch.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.dranevo.etc.mallwidget.CountDownDetailView;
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

public class SecondKillCommodityDetailActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener {
    @BindView(R.id.head_ly)
    LinearLayout headLy;
    @BindView(R.id.title_back_img)
    ImageView titleBackImg;
    @BindView(R.id.title_right_iv)
    ImageView titleRightIv;
    @BindView(R.id.observableScrollView)
    com.dranevo.etc.widget.ObservableScrollView observableScrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.img_rl)
    RelativeLayout img_rl;
    @BindView(R.id.img_viewpager)
    MyViewPager imgViewpager;
    @BindView(R.id.img_index_tv)
    TextView imgIndexTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.desc_tv)
    TextView descTv;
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
    @BindView(R.id.ms_ly)
    LinearLayout msLy;
    @BindView(R.id.price_ms_tv)
    TextView priceMsTv;
    @BindView(R.id.origrnal_price_ms_tv)
    TextView origrnalPriceMsTv;
    @BindView(R.id.count_down_view)
    CountDownDetailView countDownView;
    @BindView(R.id.buy_tip)
    TextView buyTip;

    /**
     * Banner image URLs; this same list instance is given to the pager adapter in initData, so
     * setData clears and refills it instead of replacing it.
     */
    List<String> imgList = new ArrayList<>();
    MallImageCheckAdapter mallImageCheckAdapter;
    /**
     * Starts empty and is set from the "commodityNo" extra with nulls removed; it is used both as
     * the request parameter and as the share id.
     */
    String commodityNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before initView touches them, and initData
        // creates the pager adapter before the first fetch, whose setData calls
        // notifyDataSetChanged on it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_commodity_detail_ms);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        bindListener();
    }

    private void initView() {
        observableScrollView.setScrollViewListener(this);
        refreshLayout.setEnableLoadMore(false);
        // The header starts fully transparent and only gains opacity in onScrollChanged; mutate
        // keeps the alpha change on this view's drawable alone, not on other users of the same
        // drawable.
        headLy.getBackground().mutate().setAlpha(0);
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * When the activity receives another intent while running, the commodity number is replaced
     * from that intent and the page is refetched and refilled.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        commodityNo = StringUtil.removeNull(intent.getStringExtra("commodityNo"));
        getCommodity();
    }

    private void initData() {
        mallImageCheckAdapter = new MallImageCheckAdapter(context, imgList);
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
                UMConfig.getInstance().openShare(SecondKillCommodityDetailActivity.this, "Mall", "SecKill", commodityNo, null);
            }
        });
        imgViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The index label is 1-based: selecting position 2 of 5 banners shows "3/5".
                imgIndexTv.setText((position + 1) + "/" + imgList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * onFail is empty, so a failed request leaves whatever the views already show; on success the
     * body is parsed only after DranevoUtil.checkResultBean accepts the wrapper.
     */
    private void getCommodity() {
        Map<String, String> map = new HashMap<>();
        map.put("commodityNo", StringUtil.removeNull(commodityNo));
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getCommodityDetail, "getCommodityDetail", new VolleyResult() {
            @Override
            public void onSuccess(String jsonData) {
                ResultBean resultBean = JSON.parseObject(jsonData, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    Commodity commodity = JSON.parseObject(resultBean.result, Commodity.class);
                    setData(commodity);
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    /**
     * A null commodity changes nothing, and a null banner list keeps the previous images while the
     * other fields are still updated.
     */
    private void setData(final Commodity commodity) {
        if (commodity != null) {
            if (commodity.banner != null) {
                imgList.clear();
                for (int i = 0; i < commodity.banner.size(); i++) {
                    imgList.add(StringUtil.removeNull(commodity.banner.get(i)));
                }
                // The label is reset to "1/n" whatever page the pager is on; an empty banner list
                // gives "1/0".
                imgIndexTv.setText("1/" + imgList.size());
                mallImageCheckAdapter.notifyDataSetChanged();
            }
            nameTv.setText(StringUtil.removeNull(commodity.commodityName));
            descTv.setText(StringUtil.removeNull(commodity.description));
            // With supportCustomPriceFlag 1 the price view shows a discount label; any other value
            // hands price formatting to DranevoUtil.setCommodityPrice.
            if (commodity.supportCustomPriceFlag == 1) {
                if (commodity.discount == 0.00) {
                    priceMsTv.setText("无折扣");
                } else {
                    // The subtract result is scaled by 10 for the label: if subtract yields 0.8
                    // the value is 8.0, and if it yields 0.85 the value is 8.5.
                    Double discount = DranevoUtil.subtract(1.0, commodity.discount, 2)*10;
                    // A whole number drops its decimals, so 8.0 is shown as "8折" rather than
                    // "8.0折", while 8.5 stays "8.5折".
                    if((discount.intValue() - discount) == 0.00){
                        priceMsTv.setText(String.valueOf(discount.intValue()) + "折");
                    }else {
                        priceMsTv.setText(discount + "折");
                    }
                }
            } else {
                DranevoUtil.setCommodityPrice(commodity, priceMsTv);
            }
            // A reference price of 0 hides the original-price view; otherwise it is shown with
            // strike-through.
            if (commodity.referencePrice == 0) {
                origrnalPriceMsTv.setVisibility(View.GONE);
            } else {
                origrnalPriceMsTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                origrnalPriceMsTv.setText("¥" + DranevoUtil.getPrice(commodity.referencePrice));
                origrnalPriceMsTv.setVisibility(View.VISIBLE);
            }
            // A non-zero fixed shows the freight amount; zero shows the freight name instead, and
            // tapping it toasts freightRemark.
            if (commodity.fixed != 0) {
                freightTv.setVisibility(View.VISIBLE);
                freightDescTv.setVisibility(View.GONE);
                freightTv.setText("运费 ¥" + DranevoUtil.getPrice(commodity.freightPrice));
            } else {
                freightTv.setVisibility(View.GONE);
                freightDescTv.setVisibility(View.VISIBLE);
                freightDescTv.setText(StringUtil.removeNull(commodity.freightName));
                // The listener captures this load's commodity, so the toast always shows the
                // remark from the most recent setData call.
                freightDescTv.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        Toast.makeText(context, StringUtil.removeNull(commodity.freightRemark), Toast.LENGTH_LONG).show();
                    }
                });
            }
            // countDownView receives the secSkill data here and is released in onDestroy.
            countDownView.initData(commodity.secSkill);
            isSupportReturnCb.setChecked(commodity.supportRefundFlag);
            isSupportExchangeCb.setChecked(commodity.supportReplaceFlag);
            isSupportInvoiceCb.setChecked(commodity.invoiceFlag);
            commodityDetailWebView.setUrl(commodity.detailFilePath);
            commodityDetailOperationView.setData(commodity);
            // The tip is shown only when it is non-empty after null removal; otherwise the view is
            // hidden.
            if (!StringUtil.removeNull(commodity.buyTip).equals("")) {
                buyTip.setVisibility(View.VISIBLE);
                buyTip.setText(commodity.buyTip);
            }else {
                buyTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called on the main thread through the EventBus registration in onCreate; any event without
     * isLoginSuccess is ignored.
     */
    public void onEventMainThread(VlifeEvent event) {
        if (event.isLoginSuccess) {
            getCommodity();
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown and web view are released before unregistering; the null checks allow for
        // fields that were never bound.
        if (countDownView != null) {
            countDownView.onDestory();
        }
        if (commodityDetailWebView != null) {
            commodityDetailWebView.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Nothing happens until the header has been laid out; a height of 0 would also make the
        // division below meaningless.
        if (headLy == null || headLy.getHeight() <= 0)
            return;
        // Negative offsets from overscroll are treated as 0, so the alpha never goes below zero.
        if (y < 0) {
            y = 0;
        }
        int height = headLy.getHeight();
        if (y < height) {
            // Alpha grows linearly up to 200 within the header height: with a header of 150 px and
            // y of 75, the alpha is 75/150*200 = 100.
            int a = (int) (new Float(y) / new Float(height) * 200);
            headLy.getBackground().mutate().setAlpha(a);
            titleBackImg.setImageResource(R.mipmap.sc_back);
            titleRightIv.setImageResource(R.mipmap.sc_share);
            setStatusBarWordColor(StatusWordColor.wWhite);
        } else {
            // Once the scroll reaches the header height, the background is set almost opaque and
            // the dark icon set and black status text are used.
            headLy.getBackground().mutate().setAlpha(250);
            titleBackImg.setImageResource(R.mipmap.dl_back);
            titleRightIv.setImageResource(R.mipmap.sc_share_nor);
            setStatusBarWordColor(StatusWordColor.wBlack);
        }
    }
}
