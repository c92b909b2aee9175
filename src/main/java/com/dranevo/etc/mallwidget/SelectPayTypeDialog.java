/*
 * A full-screen dialog that shows the amount due and lets the user pick one of two payment
 * buttons, tagged 1 and 2 in code. On create it fetches the pay-way configuration for the "MALL"
 * business type and shows or hides each button by its isOpen flag. If the configuration has
 * exactly one entry, it is open, and its code is known, the dialog checks that button, pays and
 * dismisses by itself. Both the pay button and pay() map the checked button's tag to a provider
 * and type, then hand them to PayListener. The pay button does not dismiss.
 */
package com.dranevo.etc.mallwidget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

/**
 * 选择支付方式
 */

public class SelectPayTypeDialog extends Dialog {

    Context context;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.zfb_rb)
    RadioButton zfbRb;
    @BindView(R.id.wx_rb)
    RadioButton wxRb;
    @BindView(R.id.pay_rg)
    RadioGroup payRg;
    @BindView(R.id.pay_tv)
    TextView payTv;
    /**
     * The defaults hold until the first pay; every pay overwrites payProvider and payType.
     */
    int payProvider = 1;
    int payType = 3;
    /**
     * The amount shown in the price text, formatted by getPriceD2.
     */
    int payMoney;

    private PayListener mListener = null;

    public interface PayListener {
        /**
         * Receives the checked button's tag as payProvider and the type mapped from it.
         */
        void pay(int payProvider,int payType);
    }

    public void setPayListener(PayListener listener) {
        this.mListener = listener;
    }

    public SelectPayTypeDialog(Context context,int payMoney) {
        super(context, R.style.BaseDialogStyle);
        this.context = context;
        this.payMoney = payMoney;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_select_pay_type);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        // A transparent background and a full-screen window size, so the layout draws its own
        // backdrop.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        intiView();
        initData();
        bindLinstener();
    }

    public void intiView() {
        // The tags are the provider codes that getPayWay reads back: 1 for zfbRb and 2 for wxRb.
        priceTv.setText("¥" + DranevoUtil.getPriceD2(payMoney));
        zfbRb.setTag(1);
        wxRb.setTag(2);
    }

    private void initData() {
        // The configuration request starts each time onCreate runs.
        setPayWayConfig();
    }

    private void bindLinstener() {
        closeIv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        payTv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing, since this handler never dismisses.
                if (mListener != null) {
                    payProvider = getPayWay();
                    // Tag 1 gives provider 1 and type 3, and tag 2 gives provider 2 and type 2;
                    // any other tag keeps the payType of the previous call.
                    if (payProvider==1){
                        payType=3;//支付宝
                    }else if (payProvider==2){
                        payType=2;//微信
                    }
                    mListener.pay(payProvider, payType);
                }
            }
        });
    }

    /**
     * Uses the same mapping as the pay button; it is also called from the configuration callback.
     */
    public  void pay(){
        if (mListener != null) {
            payProvider = getPayWay();
            if (payProvider==1){
                payType=3;//支付宝
            }else if (payProvider==2){
                payType=2;//微信
            }
            mListener.pay(payProvider, payType);
        }
    }

    public void setPayWayConfig() {
        Map<String, String> param = new HashMap<>();
        param.put("bizType", StringUtil.removeNull("MALL"));
        // The result arrives later in onSuccess, which changes the bound buttons.
        VolleyUtil.volleyGet(param, DataInfaceConfig.getInstance().getPayWayConfig, "getPayWayConfig", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                // When the result bean fails the check, nothing on screen changes.
                if (DranevoUtil.checkResultBean(resultBean)) {
                    List<PayWayConfig> list = JSON.parseArray(resultBean.result, PayWayConfig.class);
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            PayWayConfig s = list.get(i);
                            // Codes must match "ALiPay" or "WXPay" exactly; other codes are
                            // skipped. isOpen 1 shows the button, and any other value hides it.
                            if (StringUtil.removeNull(s.code).equals("ALiPay")) {
                                zfbRb.setVisibility(s.isOpen == 1 ? View.VISIBLE : View.GONE);
                            } else if (StringUtil.removeNull(s.code).equals("WXPay")) {
                                wxRb.setVisibility(s.isOpen == 1 ? View.VISIBLE : View.GONE);
                            }

                        }
                      //只有一种支付方式时直接支付
                        if (list.size()==1 && list.get(0).isOpen == 1){
                            // For example, a list holding only an open WXPay entry checks wxRb,
                            // reports provider 2 and type 2, and dismisses. An unknown single code
                            // does neither.
                            String code = StringUtil.removeNull(list.get(0).code);
                            RadioButton onlyRb = code.equals("ALiPay") ? zfbRb : code.equals("WXPay") ? wxRb : null;
                            if (onlyRb != null) {
                                // Checking must come before pay(), because getPayWay reads
                                // whichever button is checked.
                                onlyRb.setChecked(true);
                                pay();
                                // Dismisses even when no listener was set, in which case pay()
                                // reported nothing.
                                dismiss();
                            }
                        }
                    }

                }
            }

            // On failure the buttons keep the visibility set in the layout.
            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    public int getPayWay() {
        // Needs a checked button: with none, the id is -1 and the lookup gives null. The tag set
        // in intiView is then parsed back to an int.
        RadioButton childAt = (RadioButton) this.findViewById(payRg.getCheckedRadioButtonId());
        return Integer.parseInt(childAt.getTag().toString());
    }
}
