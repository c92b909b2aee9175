/*
 * Shows the same payment picker, but the radio tags hold string codes ("ALiPay", "WXPay") and the
 * views are bound through ButterKnife. setPayWayConfig lists the payment channels for a business
 * type and shows only the buttons whose key appears in a successful reply. getPayWay returns the
 * checked tag, and getPayType maps it to an app channel code.
 */
package com.dranevo.etc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.R;
import com.dranevo.etc.bean.KVBean;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectPayTypeV2 extends LinearLayout {
    @BindView(R.id.tip_tv)
    TextView tipTv;
    public TextView tip_tv;
    @BindView(R.id.zfb_rb)
    RadioButton zfbRb;
    @BindView(R.id.wx_rb)
    RadioButton wxRb;
    @BindView(R.id.pay_rg)
    RadioGroup payRg;
    Context context;

    public SelectPayTypeV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_select_pay_v2, this);
        this.context = context;
        // Binding must follow the inflate, because the bound views are looked up among this view's
        // children; the tags can only be set after it, while the fields are still null before.
        ButterKnife.bind(this);
        zfbRb.setTag("ALiPay");
        wxRb.setTag("WXPay");
    }

    public SelectPayTypeV2(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_select_pay, this);
        this.context = context;
        ButterKnife.bind(this);
        zfbRb.setTag("ALiPay");
        wxRb.setTag("WXPay");
    }


    /**
     * Only bizType is sent here, with no user token.
     */
    public void setPayWayConfig(String pid) {
        Map<String, String> map = new HashMap<>();
        map.put("bizType", StringUtil.removeNull(pid));
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().listPayChannels, "listPayChannels", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    List<KVBean> list = JSON.parseArray(resultBean.result, KVBean.class);
                    // Both flags start false, so a successful reply that lacks a key, or whose
                    // result parses to null, hides that button.
                    boolean isAli = false;
                    boolean isWx = false;
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            KVBean config = list.get(i);
                            if (StringUtil.removeNull(config.key).equals("ALiPay")) {
                                isAli = true;
                            }
                            if (StringUtil.removeNull(config.key).equals("WXPay")) {
                                isWx = true;
                            }
                        }
                    }
                    // Visibility changes only when checkResultBean passes; on a rejected reply or
                    // a failed request both buttons keep their state.
                    zfbRb.setVisibility(isAli ? View.VISIBLE : View.GONE);
                    wxRb.setVisibility(isWx ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    /**
     * Returns the raw tag, "ALiPay" or "WXPay", and expects a button to be checked.
     */
    public String getPayWay() {
        RadioButton radioButton = (RadioButton) findViewById(payRg.getCheckedRadioButtonId());
        return radioButton.getTag().toString();
    }

    public String getPayType() {
        // Trace: "WXPay" gives "ALi_APP" here and then "WX_APP" on the next line; "ALiPay" or any
        // other tag ends as "ALi_APP".
        String payType = getPayWay().equals("ALiPay") ? "ALi_APP" : "ALi_APP";
        payType = getPayWay().equals("WXPay") ? "WX_APP" : payType;
        return payType;
    }
}
