/*
 * Starts a WeChat payment from server-supplied order fields and keeps the created API object in a
 * static field. WXPayEntryActivity reads that field to route the result.
 */
package com.dranevo.wxpay;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dranevo.etc.bean.TnBean;
import com.dranevo.etc.utils.StringUtil;

/**
 * 微信支付工具类
 */
public class WxPayUtils {
    /**
     * Static so the result activity can reach the instance created by pay(); that activity sets it
     * back to null once a pay response arrives.
     */
    public static IWXAPI api;

    public void pay(Context mContext, TnBean payBean) {
        Toast.makeText(mContext, "获取订单中...", Toast.LENGTH_SHORT).show();
        try {
            PayReq req = new PayReq();

            req.appId = StringUtil.removeNull(payBean.getAppid());
            req.partnerId = StringUtil.removeNull(payBean.getPartnerid());
            req.prepayId = StringUtil.removeNull(payBean.getPrepayid());
            req.nonceStr = StringUtil.removeNull(payBean.getNoncestr());
            req.timeStamp = StringUtil.removeNull(payBean.getTimestamp());
            req.packageValue = StringUtil.removeNull(payBean.getPackageClone());
            req.sign = StringUtil.removeNull(payBean.getSign());
            req.extData = StringUtil.removeNull(payBean.getExtData()); // optional
            Toast.makeText(mContext, "正在启动微信支付,请稍后!", Toast.LENGTH_SHORT).show();

            // A new API object is created and registered with the order's appId on each call.
            api = WXAPIFactory.createWXAPI(mContext, req.appId);
            api.registerApp(req.appId);

            // 最低支持微信支付的SDK版本
            boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
            // When the installed version is below the threshold, pay returns without sending the
            // request, and api stays assigned.
            if (!isPaySupported) {
                Toast.makeText(mContext, "当前微信版本不支持微信支付", Toast.LENGTH_SHORT).show();
                return;
            }
            api.sendReq(req);
        } catch (Exception e) {
            // Any exception raised while building or sending the request is logged and shown in a
            // toast with its message.
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(mContext, "微信支付异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
