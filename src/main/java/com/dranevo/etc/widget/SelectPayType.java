/*
 * Shows a two-option payment picker, tagging the first radio button "1" and the second "2" so the
 * checked choice maps to an integer. setPayWayConfig asks the server which payment ways are open
 * for a user and business type, then shows or hides each button by the returned codes. A failed
 * request leaves visibility unchanged. getPayWay reads the tag of the checked button, and
 * getPayType maps that number to a second code.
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

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.R;
import com.dranevo.etc.bean.PayWayConfig;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectPayType extends LinearLayout {
    public TextView tip_tv;
    private RadioGroup pay_rg;
    private RadioButton zfb_rb;
    private RadioButton wx_rb;
    Context context;

    public SelectPayType(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_select_pay, this);
        this.context = context;
        tip_tv = (TextView) findViewById(R.id.tip_tv);
        pay_rg = (RadioGroup) findViewById(R.id.pay_rg);
        zfb_rb = (RadioButton) findViewById(R.id.zfb_rb);
        wx_rb = (RadioButton) findViewById(R.id.wx_rb);
        // The tags are strings that getPayWay parses back, so "1" and "2" are exactly the values
        // it can return.
        zfb_rb.setTag("1");
        wx_rb.setTag("2");
    }

    /**
     * Does the same setup as the XML constructor, for creating the view in code; both must set the
     * same tags for getPayWay to agree.
     */
    public SelectPayType(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_select_pay, this);
        this.context = context;
        tip_tv = (TextView) findViewById(R.id.tip_tv);
        pay_rg = (RadioGroup) findViewById(R.id.pay_rg);
        zfb_rb = (RadioButton) findViewById(R.id.zfb_rb);
        wx_rb = (RadioButton) findViewById(R.id.wx_rb);
        zfb_rb.setTag("1");
        wx_rb.setTag("2");
    }

    /**
     * userId goes out as tokenServer and pid as bizType, both passed through removeNull. The reply
     * arrives later in the Volley callback. Only entries coded "ALiPay" or "WXPay" are acted on;
     * any other code is ignored, and a button whose code is absent from the list keeps its current
     * visibility.
     */
    public void setPayWayConfig(String userId, String pid) {
        Map<String, String> map = new HashMap<>();
        map.put("tokenServer", StringUtil.removeNull(userId));
        map.put("bizType", StringUtil.removeNull(pid));
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getPayWayConfig, "getPayWayConfig", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    List<PayWayConfig> list = JSON.parseArray(resultBean.result, PayWayConfig.class);
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            PayWayConfig config = list.get(i);
                            if (StringUtil.removeNull(config.code).equals("ALiPay")) {
                                // An isOpen of 1 shows the button and any other value hides it; if
                                // a code appears twice, the last entry wins.
                                zfb_rb.setVisibility(config.isOpen == 1 ? View.VISIBLE : View.GONE);
                            } else if (StringUtil.removeNull(config.code).equals("WXPay")) {
                                wx_rb.setVisibility(config.isOpen == 1 ? View.VISIBLE : View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    /**
     * Expects a button to be checked. The checked id is looked up inside this view and its tag is
     * parsed, so the second button yields 2.
     */
    public int getPayWay() {
        RadioButton radioButton = (RadioButton) findViewById(pay_rg.getCheckedRadioButtonId());
        return Integer.parseInt(radioButton.getTag().toString());
    }

    public int getPayType() {
        int payWay = getPayWay();
        // Example: payWay 2 gives 2, and payWay 1 (or any other value) gives 3.
        int payType = payWay == 2 ? 2 : 3;
        return payType;
    }
}
