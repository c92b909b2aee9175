/*
 * Runs a WeChat or Alipay payment of the order held in the static payParam, so payParam must be
 * filled before any call. Constructing an instance records the calling screen in the static
 * activity. wxpay hands the server's prepaid order to WeChat and keeps the handle in api. alipay
 * runs Alipay on a worker thread, brings the answer back to the main thread and reports it to the
 * server through payBizConfirm. againPay asks the server for a fresh payment of the same order and
 * sends it to wxpay or alipay according to payParam.payType.
 */
package com.dranevo.etc.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.bean.PayApply;
import com.dranevo.etc.bean.PayParam;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.config.PayTypeConfig;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts a payment of a business order (ETC application, mall order) with WeChat or Alipay and
 * hands its result on.
 * <p>
 * The payment in progress is kept in the static payParam (filled by the screen that ordered),
 * the screen that started it in the static activity. WeChat answers in WXPayEntryActivity, which
 * confirms the payment with the server (payBizConfirm) and, once paid, opens the result screen
 * through PayTypeConfig.payComplete. An Alipay answer is confirmed here the same way; the result
 * screen then opens whatever the answer was, so it shows the order's state as the server keeps it
 * (paid, or failed with "重新支付").
 */
public class VlifePayUtil {

    private static final String TAG = "VlifePayUtil";

    /**
     * The lowest WeChat API level that can pay.
     */
    private static final int WX_PAY_SUPPORTED_API = 570425345;

    /**
     * The screen that started the payment; the result screen is opened from it.
     */
    public static Activity activity;
    /**
     * The payment in progress. Never null, so a result screen opened without an order reads
     * empty values.
     */
    public static PayParam payParam = new PayParam();
    /**
     * Set when the user cancelled the last payment; the order screen then pays the order it
     * already made again instead of making a new one.
     */
    public static boolean isCancel = false;
    /**
     * The WeChat handle of a payment waiting for its answer; WXPayEntryActivity clears it once
     * the answer is handled.
     */
    public static IWXAPI api;

    /**
     * Bound to the main looper so the Alipay answer, which arrives on a worker thread, is handled
     * where toasts, dialogs and screen changes are allowed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Each new instance replaces the static activity, so the screen that most recently built one
     * is the screen wxpay and againPay's no-payment path report to.
     */
    public VlifePayUtil(Activity activity) {
        VlifePayUtil.activity = activity;
    }

    /**
     * Pays with WeChat from the prepaid order the server made (wxMap: appid, partnerid, prepayid,
     * package, noncestr, timestamp, sign).
     */
    public void wxpay(Map<String, String> wxMap) {
        if (wxMap == null) {
            DranevoUtil.showToast(activity, "获取微信支付信息失败");
            return;
        }
        try {
            PayReq req = new PayReq();
            req.appId = StringUtil.removeNull(wxMap.get("appid"));
            req.partnerId = StringUtil.removeNull(wxMap.get("partnerid"));
            req.prepayId = StringUtil.removeNull(wxMap.get("prepayid"));
            req.nonceStr = StringUtil.removeNull(wxMap.get("noncestr"));
            req.timeStamp = StringUtil.removeNull(wxMap.get("timestamp"));
            req.packageValue = StringUtil.removeNull(wxMap.get("package"));
            req.sign = StringUtil.removeNull(wxMap.get("sign"));
            // extData travels with the request through WeChat; here it carries the payment id, so
            // the answer can be tied to this payment.
            req.extData = StringUtil.removeNull(payParam.payId);

            IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, req.appId);
            wxapi.registerApp(req.appId);
            // The check runs before anything is sent, so a WeChat app that cannot pay gets a
            // message instead of a request.
            if (wxapi.getWXAppSupportAPI() < WX_PAY_SUPPORTED_API) {
                DranevoUtil.showToast(activity, "当前微信版本不支持微信支付");
                return;
            }
            // Kept before sending, since WeChat may answer before sendReq returns.
            api = wxapi;
            // When sendReq returns false, WeChat was not opened, so api is cleared again and no
            // answer is awaited.
            if (!wxapi.sendReq(req)) {
                api = null;
                DranevoUtil.showToast(activity, "微信支付启动失败");
            }
        } catch (Exception e) {
            // An SDK exception also clears api, so no handle is left behind from a payment that
            // never started.
            Log.e(TAG, "wxpay", e);
            api = null;
            DranevoUtil.showToast(activity, "微信支付异常：" + e.getMessage());
        }
    }

    /**
     * Pays with Alipay from the signed order text the server made. Alipay runs off the main
     * thread; its answer is confirmed with the server and then the result screen opens.
     */
    public void alipay(final String aliUrl) {
        // The screen is captured now, so an instance built later, which replaces the static
        // activity, does not redirect this payment's toasts and result screen.
        final Activity payActivity = activity;
        if (StringUtil.removeNull(aliUrl).equals("")) {
            DranevoUtil.showToast(payActivity, "获取支付宝支付信息失败");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until Alipay returns, which is why it runs on this worker thread
                // and not on the main thread.
                final Map<String, String> result = new PayTask(payActivity).payV2(aliUrl, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onAlipayResult(payActivity, result);
                    }
                });
            }
        }).start();
    }

    /**
     * resultStatus 9000 paid, 8000 being processed, 6001 cancelled by the user, others failed.
     */
    private void onAlipayResult(Activity payActivity, Map<String, String> result) {
        // A null map or a missing status falls through to the failure branch.
        String resultStatus = result == null ? "" : StringUtil.removeNull(result.get("resultStatus"));
        if (TextUtils.equals(resultStatus, "9000")) {
            // A paid order clears isCancel, so the next purchase makes a new order rather than
            // paying an old one again.
            isCancel = false;
            payBizConfirm(payActivity, 1);
        } else if (TextUtils.equals(resultStatus, "8000")) {
            DranevoUtil.showToast(payActivity, "支付结果确认中");
            PayTypeConfig.payComplete(payActivity);
        } else {
            // Only 6001 counts as a cancel. Any other failure, e.g. 4000, clears isCancel, so the
            // next attempt makes a new order. Cancels and failures are both reported as not paid.
            isCancel = TextUtils.equals(resultStatus, "6001");
            DranevoUtil.showToast(payActivity, isCancel ? "支付已取消" : "支付失败");
            payBizConfirm(payActivity, 0);
        }
    }

    /**
     * Tells the server how the payment ended (payStatus 1 paid, 2 not paid), as
     * WXPayEntryActivity does for WeChat, then opens the result screen.
     */
    private void payBizConfirm(final Activity payActivity, final int state) {
        MyApplication.showDialog(payActivity, "支付确认中...");
        Map<String, String> params = new HashMap<String, String>();
        params.put("tokenServer", MyApplication.getTokenServer());
        // bizType and payId are not passed through removeNull; VolleyUtil sends a null value as
        // empty text anyway.
        params.put("bizType", payParam.bizType);
        params.put("payId", payParam.payId);
        // The server's orderId field takes payParam.oldOrderId, which againPay replaces with the
        // order id of each new payment.
        params.put("orderId", payParam.oldOrderId);
        params.put("payProvider", StringUtil.removeNull(payParam.payProvider));
        params.put("payType", StringUtil.removeNull(payParam.payType));
        params.put("appType", "0");
        params.put("version", MyApplication.version);
        params.put("fromWhere", "APP");
        // State 1 maps to payStatus 1, and every other state (here 0) maps to 2.
        params.put("payStatus", state == 1 ? "1" : "2");
        StringUtil.iteStrMap(params);
        VolleyUtil.volleyPost(params, DataInfaceConfig.getInstance().payBizConfirm, "payBizConfirm", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                MyApplication.hideDialog();
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                // A non-200 answer only adds a toast; the result screen opens either way.
                if (!DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    DranevoUtil.showToast(payActivity, "订单确认" + StringUtil.removeNull(resultBean == null ? null : resultBean.message));
                }
                PayTypeConfig.payComplete(payActivity);
            }

            @Override
            public void onFail(VolleyError error) {
                // On a network failure only the dialog closes; no result screen opens.
                MyApplication.hideDialog();
            }
        });
    }

    /**
     * Pays the order of payParam again (a new payment of the same order, oldOrderId), with the
     * way it was paid before, from the result screen.
     */
    public static void againPay(final Context context, final VlifePayUtil vlifePayUtil) {
        Map<String, String> map = new HashMap<>();
        map.put("tokenServer", MyApplication.getTokenServer());
        map.put("bizType", StringUtil.removeNull(payParam.bizType));
        map.put("bizRefId", StringUtil.removeNull(payParam.bizRefId));
        map.put("bizOrderNo", StringUtil.removeNull(payParam.bizOrderNo));
        map.put("payProvider", StringUtil.removeNull(payParam.payProvider));
        map.put("payType", StringUtil.removeNull(payParam.payType));
        map.put("tenantId", StringUtil.removeNull(payParam.tenantId));
        map.put("commoditySpecNo", StringUtil.removeNull(payParam.commoditySpecNo));
        map.put("commodityKind", StringUtil.removeNull(payParam.commodityKind));
        map.put("userName", StringUtil.removeNull(payParam.userName));
        map.put("telNo", StringUtil.removeNull(payParam.telNo));
        map.put("area", StringUtil.removeNull(payParam.area));
        map.put("detailAddr", StringUtil.removeNull(payParam.detailAddr));
        map.put("couponId", StringUtil.removeNull(payParam.couponId));
        map.put("oldOrderId", StringUtil.removeNull(payParam.oldOrderId));
        map.put("customFrom", "APP");

        MyApplication.showDialog(context, "支付中....");
        VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().buyBizCommodity, "buyBizCommodity", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                MyApplication.hideDialog();
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    PayApply payApply = JSON.parseObject(resultBean.result, PayApply.class);
                    // payId and oldOrderId are replaced with the new payment's ids before paying,
                    // so a later confirmation reports this payment and not the earlier one.
                    payParam.payId = StringUtil.removeNull(payApply.payId);
                    payParam.oldOrderId = StringUtil.removeNull(payApply.orderId);
                    // When the server reports nothing to pay, the result screen opens at once and
                    // no payment app is started.
                    if (payApply.needPay) {
                        // payType 2 is WeChat and 3 is Alipay. Any other value starts no payment
                        // and shows no message, with the dialog already closed.
                        if (payParam.payType == 2) {
                            vlifePayUtil.wxpay(payApply.wxMap);
                        } else if (payParam.payType == 3) {
                            vlifePayUtil.alipay(payApply.aliUrl);
                        }
                    } else {
                        // This uses the static activity, not context, so the result screen opens
                        // from the screen that last built a VlifePayUtil.
                        PayTypeConfig.payComplete(activity);
                    }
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
}
