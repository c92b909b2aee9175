/*
 * Loads the application with getMyApplyDetail and shows its pay order. On submit it asks
 * buyBizCommodity for a payment and passes the answer to VlifePayUtil. Submit stays disabled until
 * the application has loaded, and again while a payment request is in flight; the null check on
 * card guards the same step. Before a wallet opens, the request's fields are copied into the
 * static VlifePayUtil.payParam. An order that needs no payment goes straight to
 * PayTypeConfig.payComplete.
 */
package com.dranevo.etc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.AppEtcCard;
import com.dranevo.etc.bean.PayApply;
import com.dranevo.etc.bean.PayParam;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.ServiceOrder;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.config.PayTypeConfig;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.VlifePayUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.SelectPayType;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单支付: pays the order of an ETC application that is not paid yet (extra "id", the
 * application id), from the application records. The order is shown as the server keeps it; the
 * user picks WeChat or Alipay, and the payment ends on the pay result screen.
 */
public class ETCApplyOrderPaymentActivity extends BaseActivity {

    ImageView title_back_img;
    TextView title_text;
    TextView name_tv;
    TextView ddh_tv;
    TextView price_tv;
    TextView sjr_tv;
    TextView sjh_tv;
    TextView address_tv;
    SelectPayType spt;
    TextView submit_tv;

    VlifePayUtil vlifePayUtil;
    /**
     * The application id from the intent, or "" when the extra is absent.
     */
    String id = "";
    /**
     * The application with its order, once loaded; paying waits for it.
     */
    AppEtcCard card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_apply_order_payment);
        title_back_img = (ImageView) findViewById(R.id.title_back_img);
        title_text = (TextView) findViewById(R.id.title_text);
        name_tv = (TextView) findViewById(R.id.name_tv);
        ddh_tv = (TextView) findViewById(R.id.ddh_tv);
        price_tv = (TextView) findViewById(R.id.price_tv);
        sjr_tv = (TextView) findViewById(R.id.sjr_tv);
        sjh_tv = (TextView) findViewById(R.id.sjh_tv);
        address_tv = (TextView) findViewById(R.id.address_tv);
        spt = (SelectPayType) findViewById(R.id.spt);
        submit_tv = (TextView) findViewById(R.id.submit_tv);

        title_text.setText("订单支付");
        vlifePayUtil = new VlifePayUtil(this);
        id = StringUtil.removeNull(getIntent().getStringExtra("id"));
        // Stays disabled until getMyApplyDetail has set card.
        submit_tv.setEnabled(false);
        // Loads the pay-way choices for the ETC_APPLY business type, using the signed-in user's
        // token.
        spt.setPayWayConfig(MyApplication.getTokenServer(), "ETC_APPLY");
        bindListener();
        getMyApplyDetail();
    }

    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (card != null) {
                    // Enabled again when the server answers, so one tap makes one payment.
                    submit_tv.setEnabled(false);
                    buyBizCommodity();
                }
            }
        });
    }

    private void getMyApplyDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // The same id is sent under both names, id and applyId.
        map.put("applyId", id);
        MyApplication.showDialog(context, "");
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getMyApplyDetail, "getMyApplyDetail", new VolleyResult() {
            @Override
            public void onSuccess(String json) {
                MyApplication.hideDialog();
                ResultBean resultBean = JSON.parseObject(json, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    card = JSON.parseObject(resultBean.result, AppEtcCard.class);
                    setData();
                    // Submit is enabled only on success. After a failed load it stays off until
                    // the screen is opened again.
                    submit_tv.setEnabled(true);
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean == null ? null : resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {
                MyApplication.hideDialog();
            }
        });
    }

    private void setData() {
        // setData runs only after card is set. The price shown is duePay passed through getPrice
        // and then getHtmlPrice.
        ServiceOrder order = card.getPayOrderInfo();
        name_tv.setText(StringUtil.removeNull(order.specName));
        ddh_tv.setText(StringUtil.removeNull(card.applyno));
        price_tv.setText(DranevoUtil.getHtmlPrice(DranevoUtil.getPrice(order.duePay)));
        sjr_tv.setText(StringUtil.removeNull(card.recipients));
        sjh_tv.setText(StringUtil.removeNull(card.mobile));
        address_tv.setText(StringUtil.removeNull(card.area) + " " + StringUtil.removeNull(card.mailingaddress));
    }

    /**
     * Pays the application's existing order again (oldOrderId), as the purchase screen pays a new
     * one, with the recipient and coupon the order was made with.
     */
    private void buyBizCommodity() {
        final ServiceOrder order = card.getPayOrderInfo();
        // The application's own orderId is used first; the pay order's orderId stands in only when
        // that one is null or empty. For example, a null card.orderId with an order.orderId of
        // "A1" gives "A1".
        final String orderId = StringUtil.removeNull(card.orderId).equals("") ? StringUtil.removeNull(order.orderId) : card.orderId;
        // Same rule: applyService is used first, and the pay order's commodityKind stands in when
        // it is empty.
        final String commodityKind = StringUtil.removeNull(card.applyService).equals("") ? StringUtil.removeNull(order.commodityKind) : card.applyService;
        Map<String, String> map = new HashMap<>();
        map.put("tokenServer", MyApplication.getTokenServer());
        map.put("bizType", "ETC_APPLY");
        map.put("bizRefId", StringUtil.removeNull(card.id));
        map.put("bizOrderNo", StringUtil.removeNull(card.applyno));
        // payProvider and payType are read from the current selection at the moment of the tap.
        map.put("payProvider", StringUtil.removeNull(spt.getPayWay()));
        map.put("payType", StringUtil.removeNull(spt.getPayType()));
        map.put("tenantId", StringUtil.removeNull(order.tenantId));
        map.put("commoditySpecNo", StringUtil.removeNull(order.commoditySpecNo));
        map.put("commodityKind", commodityKind);
        map.put("userName", StringUtil.removeNull(card.recipients));
        map.put("telNo", StringUtil.removeNull(card.mobile));
        map.put("area", StringUtil.removeNull(card.area));
        map.put("detailAddr", StringUtil.removeNull(card.mailingaddress));
        map.put("couponId", StringUtil.removeNull(order.couponId));
        map.put("oldOrderId", orderId);
        map.put("customFrom", "APP");

        MyApplication.showDialog(context, "支付中....");
        VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().buyBizCommodity, "buyBizCommodity", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                // Re-enabled on every answer, so after a rejected request the user can tap again.
                submit_tv.setEnabled(true);
                MyApplication.hideDialog();
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    PayApply payApply = JSON.parseObject(resultBean.result, PayApply.class);
                    // A new PayParam replaces any left from an earlier payment. It carries the
                    // same fields as the request, except that oldOrderId here comes from the
                    // server's answer (payApply.orderId), not from the application.
                    VlifePayUtil.payParam = new PayParam();
                    VlifePayUtil.payParam.payId = StringUtil.removeNull(payApply.payId);
                    VlifePayUtil.payParam.bizType = "ETC_APPLY";
                    VlifePayUtil.payParam.bizRefId = StringUtil.removeNull(card.id);
                    VlifePayUtil.payParam.bizOrderNo = StringUtil.removeNull(card.applyno);
                    VlifePayUtil.payParam.payProvider = spt.getPayWay();
                    VlifePayUtil.payParam.payType = spt.getPayType();
                    VlifePayUtil.payParam.tenantId = StringUtil.removeNull(order.tenantId);
                    VlifePayUtil.payParam.commoditySpecNo = StringUtil.removeNull(order.commoditySpecNo);
                    VlifePayUtil.payParam.commodityKind = commodityKind;
                    VlifePayUtil.payParam.userName = StringUtil.removeNull(card.recipients);
                    VlifePayUtil.payParam.telNo = StringUtil.removeNull(card.mobile);
                    VlifePayUtil.payParam.area = StringUtil.removeNull(card.area);
                    VlifePayUtil.payParam.detailAddr = StringUtil.removeNull(card.mailingaddress);
                    VlifePayUtil.payParam.couponId = StringUtil.removeNull(order.couponId);
                    VlifePayUtil.payParam.oldOrderId = StringUtil.removeNull(payApply.orderId);

                    // When needPay is false, no wallet opens and the order is completed directly.
                    if (payApply.needPay) {
                        // Pay type 2 goes to wxpay with wxMap, and 3 goes to alipay with aliUrl.
                        // Any other type does nothing after the request.
                        if (spt.getPayType() == 2) {
                            vlifePayUtil.wxpay(payApply.wxMap);
                        } else if (spt.getPayType() == 3) {
                            vlifePayUtil.alipay(payApply.aliUrl);
                        }
                    } else {
                        PayTypeConfig.payComplete(ETCApplyOrderPaymentActivity.this);
                    }
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean == null ? null : resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {
                // Closes the dialog and brings submit back. No toast is shown for a network error.
                submit_tv.setEnabled(true);
                MyApplication.hideDialog();
            }
        });
    }
}
