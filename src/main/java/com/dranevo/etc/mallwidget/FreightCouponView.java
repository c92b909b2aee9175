/*
 * Shows an order's freight cost and coupon line, and keeps the order's displayed price in step
 * with the chosen coupon. setOrderData reads the first commodity, then asks the server for the
 * coupons usable on the order and for a price calculation with the current couponId. When the list
 * arrives, its first coupon becomes the choice and the calculation runs again. Tapping the coupon
 * line opens SelectCouponDialog over mcList and recalculates with the picked id. Each accepted
 * calculation updates the external price view set through setPriceTv and the stored
 * duePayAfterChange, which the owner reads back together with getCouponId.
 */
package com.dranevo.etc.mallwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.R;
import com.dranevo.etc.bean.Commodity;
import com.dranevo.etc.bean.MallOrder;
import com.dranevo.etc.bean.MyCoupon;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：运费、优惠券View
 */
public class FreightCouponView extends RelativeLayout {
    @BindView(R.id.yf_ly)
    LinearLayout yfLy;
    @BindView(R.id.yf_tv)
    TextView yfTv;
    @BindView(R.id.yhq_tv)
    TextView yhqTv;
    @BindView(R.id.next_iv)
    ImageView nextIv;
    Context context;
    /**
     * The coupon sent with each calculation and returned by getCouponId; empty means no coupon.
     */
    String couponId = "";
    /**
     * Price view owned by the screen. While it is null, calculation answers update neither the
     * price nor the coupon line.
     */
    TextView priceTv;
    /**
     * Amount due after coupons, first taken from the order and then from each accepted
     * calculation.
     */
    int duePayAfterChange;
    List<MyCoupon> mcList = new ArrayList<>();
    /**
     * Sent as isIntegralEx: set to 1 when the first commodity's kind is Integral, otherwise left
     * at 0.
     */
    int isIntegralEx = 0;//是否积分兑换

    public FreightCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mall_freight_coupon, this);
        ButterKnife.bind(this);
        this.context = context;

    }

    public void setPriceTv(TextView priceTv) {
        this.priceTv = priceTv;
    }

    public void setOrderData(final MallOrder mallOrder) {
        // An order without commodities is ignored entirely: no requests are sent and no tap
        // handler is set.
        if (mallOrder != null && mallOrder.commodities != null && mallOrder.commodities.size() > 0) {
            duePayAfterChange = mallOrder.duePayAfterChange;
            Commodity commodity = mallOrder.commodities.get(0);
            // The first commodity alone decides both the points flag and whether the freight row
            // shows.
            if (StringUtil.removeNull(commodity.commodityKind).equals("Integral")) {//积分
                isIntegralEx = 1;
            }
            if (commodity.commodityType == 0) {//实物
                yfLy.setVisibility(VISIBLE);
                yfTv.setText("¥" + DranevoUtil.getPriceD2(mallOrder.freightPrice));
            } else {//非实物
                yfLy.setVisibility(GONE);
            }

            // Both requests run at once. useCoupon first runs with the current couponId, then
            // again once the list picks its first coupon; an answer for a coupon no longer
            // chosen is dropped.
            getCouponsForOrder(mallOrder.orderId);
            useCoupon(mallOrder.orderId);
            yhqTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog opens unless the line reads the no-coupons text, and it gets
                    // mcList as it stands at tap time.
                    if (!StringUtil.removeNull(yhqTv.getText().toString()).equals("暂无可用")) {
                        SelectCouponDialog selectCouponDialog = new SelectCouponDialog(context, mcList);
                        selectCouponDialog.show();
                        selectCouponDialog.setOnClickListener(new SelectCouponDialog.OnClickListener() {
                            @Override
                            public void getCouponData(String tiems, String id) {
                                // The picked id replaces couponId before the recalculation, so
                                // answers still in flight for the old id no longer match.
                                couponId = StringUtil.removeNull(id);
                                useCoupon(mallOrder.orderId);
                            }
                        });
                    }
                }
            });
        }
    }


    /**
     * 获取可用优惠券列表
     */
    private void getCouponsForOrder(final String orderId) {
        Map<String, String> map = new HashMap<>();
        // The order id is sent under both orderIds and orderId.
        map.put("orderIds", StringUtil.removeNull(orderId));
        map.put("orderId", StringUtil.removeNull(orderId));
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getCouponsForOrder, "getCouponsForOrder", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean bean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(bean)) {
                    // The fetched list replaces mcList. It may be null when the parse yields
                    // nothing.
                    mcList = JSON.parseArray(bean.result, MyCoupon.class);
                    // A non-empty list shows the arrow and selects its first coupon. An empty or
                    // null list hides the arrow and leaves couponId unchanged.
                    if (mcList != null && mcList.size() > 0) {
                        nextIv.setVisibility(VISIBLE);
                        MyCoupon myCoupon = mcList.get(0);
                        couponId = StringUtil.removeNull(myCoupon.id);
                        useCoupon(orderId);
                    } else {
                        nextIv.setVisibility(GONE);
                    }
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    /**
     * 使用优惠券计算
     */
    public void useCoupon(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderIds", StringUtil.removeNull(orderId));
        map.put("orderId", StringUtil.removeNull(orderId));
        // The id is captured at send time so the answer can be matched against the current choice;
        // for example, a call sent with no coupon whose answer lands after the list chose coupon A
        // fails the check and changes nothing.
        final String sentCouponId = StringUtil.removeNull(couponId);
        map.put("couponId", sentCouponId);
        map.put("isIntegralEx", StringUtil.removeNull(isIntegralEx));
        VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().useCoupon, "useCoupon", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean bean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(bean) && sentCouponId.equals(StringUtil.removeNull(couponId))) {
                    List<MallOrder> mallOrders = JSON.parseArray(bean.result, MallOrder.class);
                    // Requires priceTv to be set; without it, the whole display update is skipped,
                    // coupon text included.
                    if (mallOrders != null && mallOrders.size() > 0 && priceTv != null) {
                        if (priceTv != null) {
                            DranevoUtil.setCommodityPriceforOrder(mallOrders.get(0), priceTv, false);
                            duePayAfterChange = mallOrders.get(0).duePayAfterChange;
                        }
                        if (yhqTv != null) {
                            // Shows the first returned order's coupon discount as a minus amount
                            // followed by the currency character.
                            yhqTv.setText("-" + DranevoUtil.getPriceD2(mallOrders.get(0).couponDiscountPrice) + "元");
                        }
                        // With no coupon chosen, the discount text is replaced by the count of
                        // usable coupons (three in mcList give a text starting with 3), or by the
                        // no-coupons text that stops the tap handler from opening the dialog.
                        if (StringUtil.removeNull(couponId).equals("")) {
                            if (mcList != null && mcList.size() > 0) {
                                yhqTv.setText(mcList.size() + "张可用");
                            } else {
                                yhqTv.setText("暂无可用");
                            }
                        }
                    }
                }

            }

            // A failed request, like a failed list fetch, leaves the display and the stored values
            // as they were.
            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    public String getCouponId() {
        return couponId;
    }

    public int getDuePayAfterChange() {
        return duePayAfterChange;
    }
}
