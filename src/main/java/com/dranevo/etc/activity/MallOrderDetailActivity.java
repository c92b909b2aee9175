/*
 * Fetches one order and spreads it across six sub-views, then lets OrderOperationView act on it.
 * onCreate registers with EventBus, reads the extras and starts getOrder. Each successful reply
 * goes to setData, which refreshes every view from the same MallOrder and may start the payment
 * once. Refresh events for this order call getOrder again, so the screen follows changes made here
 * or elsewhere, and onDestroy unregisters to end that link.
 */
package com.dranevo.etc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.MallOrder;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.StatusWordColor;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.config.VlifeEvent;
import com.dranevo.etc.mallwidget.AddressView;
import com.dranevo.etc.mallwidget.CommodityView;
import com.dranevo.etc.mallwidget.OrderOperationView;
import com.dranevo.etc.mallwidget.OrderView;
import com.dranevo.etc.mallwidget.PayView;
import com.dranevo.etc.mallwidget.StateView;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情: one mall order ("orderId") as the server keeps it (getOrder): its state, delivery
 * address, goods, amounts, number and time, and the buttons of the operations it allows (pay,
 * cancel, refund, logistics...). Opened with "isPay" true right after an order is confirmed, it
 * offers the payment at once. It reloads when an operation changes this order.
 */
public class MallOrderDetailActivity extends BaseActivity {

    ImageView titleBackImg;
    TextView titleText;
    StateView stateView;
    AddressView addressView;
    CommodityView commodityView;
    PayView payView;
    OrderView orderView;
    OrderOperationView orderOperationView;

    String orderId = "";
    /** Set when the payment is to be offered; cleared once offered, so a reload does not offer it again. */
    boolean isPay = false;
    /**
     * The last order shown; replaced on every successful load.
     */
    MallOrder mallOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_order_detail);
        titleBackImg = (ImageView) findViewById(R.id.title_back_img);
        titleText = (TextView) findViewById(R.id.title_text);
        stateView = (StateView) findViewById(R.id.state_view);
        addressView = (AddressView) findViewById(R.id.address_view);
        commodityView = (CommodityView) findViewById(R.id.commodity_view);
        payView = (PayView) findViewById(R.id.pay_view);
        orderView = (OrderView) findViewById(R.id.order_view);
        orderOperationView = (OrderOperationView) findViewById(R.id.order_operation_view);
        // Paired with the unregister in onDestroy; without that pairing the bus would keep calling
        // back into a destroyed activity.
        EventBus.getDefault().register(this);
        setStatusBarWordColor(StatusWordColor.wBlack);
        titleText.setText("订单详情");
        back(titleBackImg);
        orderId = StringUtil.removeNull(getIntent().getStringExtra("orderId"));
        isPay = getIntent().getBooleanExtra("isPay", false);
        // Not the list's row (0): the highlighted buttons get the detail style, and delete is not offered.
        orderOperationView.setUseType(1);
        getOrder();
    }

    private void getOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getOrder, "getOrder", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    MallOrder order = JSON.parseObject(resultBean.result, MallOrder.class);
                    // A reply whose result does not parse to an order leaves the previous data on
                    // screen.
                    if (order != null) {
                        setData(order);
                    }
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {
            }
        });
    }

    private void setData(MallOrder order) {
        mallOrder = order;
        stateView.setOrderData(order);
        // Goods without delivery (type 1) have no address.
        if (order.commodityType == 1) {
            addressView.setVisibility(View.GONE);
        } else {
            addressView.setVisibility(View.VISIBLE);
            addressView.setOrderData(order);
        }
        // Hidden in both branches: the address on this screen is for display only and cannot be
        // changed here.
        addressView.nextIv.setVisibility(View.GONE);
        // setEdit(false) keeps the goods list read-only on this screen.
        commodityView.setEdit(false);
        commodityView.setOrderData(order);
        payView.setOrderData(order);
        orderView.setOrderData(order);
        // The operation view decides from the order which buttons to show, so the pay-button check
        // below must come after this call.
        orderOperationView.setMallOrder(order);
        // isPay is cleared before paying, so an order-refresh event, which runs setData again,
        // cannot open the payment a second time. Payment starts only if the operation view shows
        // its pay button; an order in a state without that button is simply displayed.
        if (isPay) {
            isPay = false;
            if (orderOperationView.payTv.getVisibility() == View.VISIBLE) {
                orderOperationView.pay();
            }
        }
    }

    public void onEventMainThread(VlifeEvent event) {
        // Only refresh events for this same order reload it. Other orders' events, and events not
        // flagged as an order refresh, are ignored.
        if (event.isMallOrderRefresh && orderId.equals(StringUtil.removeNull(event.orderId))) {
            getOrder();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
