/*
 * Receives WeChat pay responses for two payment helpers, WxPayUtils and VlifePayUtil, which each
 * hold a static API object. Each incoming intent is handed to whichever API is non-null, and the
 * SDK then calls onResp on this activity. For the VlifePayUtil path, onResp reports the outcome to
 * the server through payBizConfirm, whose callback completes the payment flow and closes the
 * screen. For the WxPayUtils path, a successful payment is announced with an EventBus event and
 * the screen closes at once. Both static APIs are set back to null once a response arrives.
 */
package com.dranevo.etc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.config.PayTypeConfig;
import com.dranevo.etc.config.VlifeEvent;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.VlifePayUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.wxpay.WxPayUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信支付结果页面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Shows the error code and outcome text; tapping it closes the activity.
     */
    private TextView tv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxpay_result);
        tv = (TextView) findViewById(R.id.tv);
        // 注意要调用一下handleIntent方法
        if (WxPayUtils.api != null) {
            // Both helpers are checked because either may have started the payment; each non-null
            // API gets the same intent.
            WxPayUtils.api.handleIntent(getIntent(), this);
        }
        if (VlifePayUtil.api != null) {
            VlifePayUtil.api.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the newest one when this
        // activity is reused.
        setIntent(intent);
        // 注意要调用一下handleIntent方法
        if (WxPayUtils.api != null) {
            WxPayUtils.api.handleIntent(intent, this);
        }
        if (VlifePayUtil.api != null) {
            VlifePayUtil.api.handleIntent(intent, this);
        }
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type leave the screen unchanged.
        if (resp.getType() == 5) {         // 微信终端返回给第三方的关于支付结果的结构体
            String result = "";
            switch (resp.errCode) {
                case -2:				//用户取消 
                    result = "用户取消";
                    if (VlifePayUtil.api != null) {
                        // Cancel reports state 0 and nulls the API so later intents are not routed
                        // to it; isCancel marks that the user cancelled.
                        payBizConfirm(0);
                        VlifePayUtil.api = null;
                        VlifePayUtil.isCancel = true;
                    }
                    if (WxPayUtils.api != null) {
                        WxPayUtils.api = null;
                    }
                    break;
                case -1:				//失败 
                    result = "失败";
                    if (VlifePayUtil.api != null) {
                        // Failure makes the same server call as cancel, so the server also
                        // receives payStatus "2"; only isCancel differs.
                        payBizConfirm(0);
                        VlifePayUtil.api = null;
                        VlifePayUtil.isCancel = false;
                    }
                    if (WxPayUtils.api != null) {
                        WxPayUtils.api = null;
                    }
                    break;
                case 0:					//成功 
                    result = "成功";
                    if (VlifePayUtil.api != null) {
                        // Success reports state 1, and the server's reply then decides whether
                        // payComplete runs.
                        payBizConfirm(1);
                        VlifePayUtil.api = null;
                        VlifePayUtil.isCancel = false;
                    }
                    if (WxPayUtils.api != null) {
                        WxPayUtils.api = null;

                        // This path has no server confirmation here; it posts an event with
                        // etc_recharge_callback set on the default EventBus and closes
                        // immediately.
                        VlifeEvent event = new VlifeEvent();
                        event.etc_recharge_callback = true;
                        EventBus.getDefault().post(event);
                        finish();
                    }
                    break;
            }
            // For example, a cancel shows "-2:用户取消". This also runs after finish() was called
            // above, while the activity is already closing.
            tv.setText(resp.errCode + ":" + result);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Sends the payment outcome from VlifePayUtil.payParam to the server, so payParam must be set
     * before a VlifePayUtil response arrives.
     */
    private void payBizConfirm(final int state) {
        // Skips the progress dialog if the activity is already closing.
        if (!isFinishing()) {
            MyApplication.showDialog(WXPayEntryActivity.this, "支付确认中...");
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("tokenServer", MyApplication.getTokenServer());
        params.put("bizType", VlifePayUtil.payParam.bizType);
        params.put("payId", VlifePayUtil.payParam.payId);
        // The order id comes from payParam's oldOrderId field.
        params.put("orderId", VlifePayUtil.payParam.oldOrderId);
        params.put("payProvider", StringUtil.removeNull(VlifePayUtil.payParam.payProvider));
        // 充值类型
        params.put("payType", StringUtil.removeNull(VlifePayUtil.payParam.payType));
        // 手机类型 0:android
        params.put("appType", "0");
        // app版本号
        params.put("version", MyApplication.version);
        params.put("fromWhere", "APP");
        // 2取消 1成功
        if (state == 0) {
            params.put("payStatus", "2");
        } else {
            params.put("payStatus", "1");
        }
        StringUtil.iteStrMap(params);
        // Posts to the payBizConfirm endpoint with "payBizConfirm" as the request tag, and the
        // result goes to the callback below.
        VolleyUtil.volleyPost(params, DataInfaceConfig.getInstance().payBizConfirm, "payBizConfirm", new VolleyResult() {

            @Override
            public void onSuccess(String result) {
                MyApplication.hideDialog();
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                // For state 0 the reply body is parsed but not checked; the dialog and the
                // activity are simply closed.
                if (state == 1) {
                    // Only a result accepted by checkResultBeanOnly200 calls payComplete with the
                    // activity stored in VlifePayUtil; otherwise the server message is shown in a
                    // toast.
                    if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                        VlifePayUtil.isCancel = false;
                        PayTypeConfig.payComplete(VlifePayUtil.activity);
                    } else {
                        DranevoUtil.showToast(WXPayEntryActivity.this, "订单确认" + StringUtil.removeNull(resultBean.message));
                    }
                }
                // Every successful reply closes the activity, whatever the state.
                finish();
            }

            @Override
            public void onFail(VolleyError error) {
                // On failure only the dialog is hidden, so the activity stays open until the
                // result text is tapped.
                MyApplication.hideDialog();
            }
        });
    }
}
