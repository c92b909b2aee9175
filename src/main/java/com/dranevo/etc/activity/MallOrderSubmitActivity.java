/*
 * Shows an order that is ready for confirmation and submits it. On create it reads orderId and
 * isIntegralEx from the launching intent and fetches the order preview; the first order returned
 * is kept in mallOrder and drawn into the address, commodity and freight/coupon widgets by
 * setData. Tapping the address opens the address list for a result. The chosen address is written
 * into the view at once and then sent to the server, whose reply replaces mallOrder. Submitting
 * uses the flash-sale endpoint when the first commodity has secKillFlag 1 and the normal endpoint
 * otherwise; both open the order detail page on success.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.Commodity;
import com.dranevo.etc.bean.FreightAddress;
import com.dranevo.etc.bean.MallOrder;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.StatusWordColor;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.mallwidget.AddressView;
import com.dranevo.etc.mallwidget.CommodityView;
import com.dranevo.etc.mallwidget.FreightCouponView;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallOrderSubmitActivity extends BaseActivity {

    @BindView(R.id.title_back_img)
    ImageView titleBackImg;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.address_view)
    AddressView addressView;
    @BindView(R.id.commodity_view)
    CommodityView commodityView;
    @BindView(R.id.freight_coupon_view)
    FreightCouponView freightCouponView;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.submit_tv)
    TextView submitTv;

    /**
     * Stays null until a preview or address request succeeds, and while it is null a submit tap
     * does nothing.
     */
    MallOrder mallOrder;
    /**
     * Sent as the orderIds parameter by every request in this screen, after passing through
     * StringUtil.removeNull.
     */
    String orderId = "";
    /**
     * Defaults to 0 when the intent has no such extra. It is sent with the preview, address-change
     * and normal submit requests, but not with the flash-sale submit.
     */
    public int isIntegralEx = 0;//是否积分兑换
    /**
     * Persists across submits, so entries from earlier calls remain. Keys are snapshot versions,
     * so two commodities with the same snapVersion keep only the later message.
     */
    Map<String, String> snapAndMsgs = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_order_submit);
        ButterKnife.bind(this);
        initView();
        bindListener();

    }

    private void initView() {
        setStatusBarWordColor(StatusWordColor.wBlack);
        titleText.setText("确认订单");
        // With both gestures disabled, the layout starts no load request here.
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        orderId = StringUtil.removeNull(getIntent().getStringExtra("orderId"));
        isIntegralEx = getIntent().getIntExtra("isIntegralEx", 0);
        // Runs after the extras are read, because the request sends both orderId and isIntegralEx.
        getOrderPrepareConfirm();
    }

    private void bindListener() {
        titleBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        addressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MallReceivingAddressActivity.class);
                intent.putExtra("isNeedBack", true);
                // onActivityResult checks for request code 1 and handles only result code 2, which
                // carries the chosen address as JSON.
                startActivityForResult(intent, 1);
            }
        });

        submitTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Before the preview has loaded, a tap is ignored without any message.
                if (mallOrder != null) {
                    if (mallOrder.commodities != null && mallOrder.commodities.size() > 0) {
                        // Only the first commodity chooses the endpoint. For example, if the first
                        // item has secKillFlag 1, confirmOrder_ms is called with that item alone,
                        // whatever items follow it.
                        Commodity commodity = mallOrder.commodities.get(0);
                        if (commodity.secKillFlag == 1) {
                            //限时限量商品
                            confirmOrder_ms(commodity);
                        } else {
                            confirmOrder();
                        }
                    } else {
                        DranevoUtil.showToast(context, "没有商品信息");
                    }
                }
            }
        });
    }

    /**
     * A null order is ignored. If the commodity list is null or empty, the address view keeps its
     * current visibility, but the other two widgets are still filled.
     */
    private void setData(MallOrder mallOrder) {
        if (mallOrder != null) {
            if (mallOrder.commodities != null && mallOrder.commodities.size() > 0) {
                // commodityType 1 on the first commodity hides the address block; any other value
                // shows it and fills it from the order.
                if (mallOrder.commodities.get(0).commodityType == 1) {
                    //不用显示配送地址
                    addressView.setVisibility(View.GONE);
                } else {//显示配送地址
                    addressView.setVisibility(View.VISIBLE);
                    addressView.setOrderData(mallOrder);
                }
            }
            commodityView.setEdit(true);
            commodityView.setOrderData(mallOrder);
            freightCouponView.setOrderData(mallOrder);
            // The price text view is passed to the freight/coupon view instead of being set in
            // this class.
            freightCouponView.setPriceTv(priceTv);
        }
    }

    //获取即将下单的商品信息
    private void getOrderPrepareConfirm() {
        Map<String, String> map = new HashMap<>();
        map.put("orderIds", StringUtil.removeNull(orderId));
        map.put("isIntegralEx", StringUtil.removeNull(isIntegralEx));

        // The reply is a ResultBean whose result is a JSON array of orders, and only the first
        // order is kept. onFail is empty, so a failed request leaves mallOrder null and the submit
        // button inert.
        VolleyUtil.volleyGet(map,
                DataInfaceConfig.getInstance().getOrderPrepareConfirm, "getOrderPrepareConfirm", new VolleyResult() {
                    @Override
                    public void onSuccess(String result) {
                        ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                        if (DranevoUtil.checkResultBean(resultBean)) {
                            List<MallOrder> mallOrders = JSON.parseArray(resultBean.result, MallOrder.class);
                            if (mallOrders != null && mallOrders.size() > 0) {
                                mallOrder = mallOrders.get(0);
                                setData(mallOrder);
                            }
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                    }
                });
    }

    //确认下单 非限时限量
    private void confirmOrder() {
        // The returned string is discarded here; this call only fills snapAndMsgs. The value that
        // is sent comes from the second call when the map is built.
        setSnapversionsAndRequestMsgs();
        Map<String, String> map = new HashMap<>();
        map.put("fromWhere", "APP");
        map.put("orderIds", StringUtil.removeNull(orderId));//订单Id
        if (freightCouponView != null) {
            // The amount sent is the freight/coupon view's due amount after changes. The
            // flash-sale path sends mallOrder.duePay instead.
            map.put("needPay", StringUtil.removeNull(freightCouponView.getDuePayAfterChange()));//实付金额
        }
        map.put("invoiceHeader", "");//发票抬头
        map.put("snapAndMsgs", setSnapversionsAndRequestMsgs());//快照版本号与留言的Json字符串
        map.put("isIntegralEx", StringUtil.removeNull(isIntegralEx));

        VolleyUtil.volleyPost(map,
                DataInfaceConfig.getInstance().confirmOrder, "confirmOrder", new VolleyResult() {
                    @Override
                    public void onSuccess(String result) {
                        ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                        if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
//                            跳转至订单详情页
                            Intent intent = new Intent(context, MallOrderDetailActivity.class);
                            intent.putExtra("orderId", StringUtil.removeNull(orderId));
                            // isPay is added only when the amount due is above zero. For example,
                            // an order fully covered so that 0 is due opens the detail page
                            // without it.
                            if (freightCouponView != null && freightCouponView.getDuePayAfterChange() > 0) {
                                intent.putExtra("isPay", true);
                            }
                            startActivity(intent);
                            // Finishing removes this confirm screen from the back stack, so Back
                            // from the detail page does not return to it.
                            finish();
                        } else {
                            // Any result that checkResultBeanOnly200 rejects shows the server's
                            // message and keeps the user on this screen.
                            DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                    }
                });
    }

    //确认下单 - 限时限量
    private void confirmOrder_ms(Commodity commodity) {
        // The result is unused here. The flash-sale request sends the first commodity's msg as
        // requestMsgs and does not send the snapshot map.
        setSnapversionsAndRequestMsgs();
        Map<String, String> map = new HashMap<>();
        map.put("fromWhere", "APP");
        map.put("orderIds", StringUtil.removeNull(orderId));//订单Id
        // mallOrder is non-null here because the submit listener checked it before calling this
        // method.
        map.put("needPay", StringUtil.removeNull(mallOrder.duePay));//实付金额
        map.put("invoiceHeader", "");//发票抬头
        map.put("requestMsgs", StringUtil.removeNull(commodity.msg));
        map.put("commodityNo", StringUtil.removeNull(commodity.commodityNo));
        map.put("commoditySpecNo", StringUtil.removeNull(commodity.commoditySpecNo));
        // Commodity number, spec number and count come only from the commodity passed in, which is
        // the order's first item.
        map.put("commodityCnt", StringUtil.removeNull(commodity.cnt));

        VolleyUtil.volleyPost(map,
                DataInfaceConfig.getInstance().confirmOrder_ms, "confirmOrder_ms", new VolleyResult() {
                    @Override
                    public void onSuccess(String result) {
                        ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                        if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
//                            跳转至订单详情页
                            Intent intent = new Intent(context, MallOrderDetailActivity.class);
                            intent.putExtra("orderId", StringUtil.removeNull(orderId));
                            // isPay is always set on this path, unlike the normal path, which
                            // checks the amount due first.
                            intent.putExtra("isPay", true);
                            startActivity(intent);
                            finish();
                        } else {
                            DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                    }
                });
    }

    //以快照版本号为key、留言为val，生成传给后台的Json字符串
    private String setSnapversionsAndRequestMsgs() {
        // Adds one entry per commodity, keyed by snapVersion with msg as the value, then
        // serialises the whole map. For example, versions "a1" and "b2" with messages "" and
        // "gift" give a JSON object with keys a1 and b2. Any exception leaves the empty string,
        // and with no order loaded the map's earlier content is serialised.
        String requestMsgs = "";
        try {
            if (mallOrder != null && mallOrder.commodities != null && mallOrder.commodities.size() > 0) {
                for (int i = 0; i < mallOrder.commodities.size(); i++) {
                    Commodity commodity = mallOrder.commodities.get(i);
                    snapAndMsgs.put(StringUtil.removeNull(commodity.snapVersion), StringUtil.removeNull(commodity.msg));
                }
            }
            requestMsgs = JSON.toJSONString(snapAndMsgs);
        } catch (Exception e) {

        }
        return requestMsgs;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request or result codes, such as the user leaving the list without choosing, leave
        // the address unchanged.
        if (requestCode == 1) {//地址返回
            if (resultCode == 2) {
                try {
                    // A null data intent or an address that does not parse throws inside this try
                    // and is swallowed, leaving both the view and mallOrder unchanged.
                    FreightAddress freightAddress = JSON.parseObject(data.getStringExtra("freightAddress"), FreightAddress.class);
                    addressView.nameTv.setText(StringUtil.removeNull(freightAddress.name));
                    addressView.phoneTv.setText(StringUtil.removeNull(freightAddress.telNo));
                    addressView.addressTv.setText(StringUtil.removeNull(freightAddress.area) + StringUtil.removeNull(freightAddress.detailAddr));
                    // The text is updated before the server confirms; on error the order's
                    // address is shown again.
                    updateOrderAddress(freightAddress.id);
                } catch (Exception e) {

                }
            }
        }
    }

//    发货地址修改
    private void updateOrderAddress(int addressId) {
        // The server replies with the recalculated order list. Its first entry replaces mallOrder,
        // and setData redraws all three widgets from it.
        Map<String, String> map = new HashMap<>();
        map.put("orderIds", StringUtil.removeNull(orderId));
        map.put("addressId", StringUtil.removeNull(addressId));
        map.put("isIntegralEx", StringUtil.removeNull(isIntegralEx));

        VolleyUtil.volleyGet(map,
                DataInfaceConfig.getInstance().updateOrderAddress, "updateOrderAddress", new VolleyResult() {
                    @Override
                    public void onSuccess(String result) {
                        ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                        if (DranevoUtil.checkResultBean(resultBean)) {
                            List<MallOrder> mallOrders = JSON.parseArray(resultBean.result, MallOrder.class);
                            // If the call succeeds but returns an empty list, nothing is redrawn
                            // and the address typed into the view stays on screen.
                            if (mallOrders != null && mallOrders.size() > 0) {
                                mallOrder = mallOrders.get(0);
                                setData(mallOrder);
                            }
                        } else {
                            restoreOrderAddress();
                            DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        restoreOrderAddress();
                    }
                });
    }

    /**
     * When no order has loaded yet there is nothing to restore, so the picked address stays shown.
     */
    private void restoreOrderAddress() {
        if (mallOrder != null) {
            addressView.setOrderData(mallOrder);
        }
    }
}
