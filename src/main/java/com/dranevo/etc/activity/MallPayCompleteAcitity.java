/*
 * Payment result page. It reads the order id from the static VlifePayUtil.payParam instead of an
 * intent extra, fetches that order, and shows its amount, order number, line items and payment
 * state. The back icon, the hardware Back key and the wc button all open the order detail page for
 * that id and close this page. The cxzf button, shown only when payment failed, opens the same
 * page.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.Commodity;
import com.dranevo.etc.bean.MallOrder;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.StatusWordColor;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.VlifePayUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

//支付完成  支付结果页
public class MallPayCompleteAcitity extends BaseActivity {


    @BindView(R.id.base_head_rl)
    RelativeLayout baseHeadRl;
    @BindView(R.id.title_back_img)
    ImageView titleBackImg;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.state_iv)
    ImageView stateIv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.ddh_tv)
    TextView ddhTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.wc_tv)
    TextView wcTv;
    @BindView(R.id.cxzf_tv)
    TextView cxzfTv;
    VlifePayUtil vlifePayUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_pay_complete);
        // context is set before any listener or request callback can use it.
        context = this;
        ButterKnife.bind(this);
        vlifePayUtil = new VlifePayUtil(this);
        initView();
        getOrder();
        bindListener();

    }

    private void initView() {
        setStatusBarWordColor(StatusWordColor.wBlack);
        baseHeadRl.setBackgroundResource(R.color.mall_bg);
        titleBackImg.setVisibility(View.VISIBLE);
        vlifePayUtil = new VlifePayUtil(this);
    }

    private void bindListener() {
        titleBackImg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                jump();
            }
        });
        wcTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jump();
            }
        });
        cxzfTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MallOrderDetailActivity.class);
                // The id comes from the static payParam, so it is whatever VlifePayUtil holds at
                // the moment of the tap.
                intent.putExtra("orderId", StringUtil.removeNull(VlifePayUtil.payParam.orderId));
                startActivity(intent);
                finish();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking for repeat count 0 means holding Back triggers jump only once. Other keys
        // return false without reaching the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            jump();
            return true;
        }
        return false;
    }

    private void jump() {
        Intent intent = new Intent(context, MallOrderDetailActivity.class);
        intent.putExtra("orderId", StringUtil.removeNull(VlifePayUtil.payParam.orderId));
        startActivity(intent);
        finish();
    }

    //获取订单详情
    private void getOrder() {
        Map<String, String> map = new HashMap<String, String>();
        // The same static order id is used here as in jump, so the page shows and navigates to one
        // order.
        map.put("orderId", StringUtil.removeNull(VlifePayUtil.payParam.orderId));
        VolleyUtil.volleyGet(map,
                DataInfaceConfig.getInstance().getOrder, "getOrder", new VolleyResult() {
                    @Override
                    public void onSuccess(String result) {
                        ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                        if (DranevoUtil.checkResultBean(resultBean)) {
                            // Unlike the confirm screen, this endpoint's result is a single order
                            // object, not an array.
                            MallOrder mallOrder = JSON.parseObject(resultBean.result, MallOrder.class);
                            if (mallOrder != null) {
                                setData(mallOrder);
                            }
                        } else {
                            // On a rejected result only a toast appears, and the page keeps its
                            // layout defaults.
                            DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                    }
                });
    }

    private void setData(MallOrder mallOrder) {
        // The currency sign is wrapped in two nested small tags, so it renders smaller than the
        // amount.
        priceTv.setText(Html.fromHtml("<small><small>" + "¥" + "</small></small>" + DranevoUtil.getPriceD2(mallOrder.duePayAfterChange)));
        ddhTv.setText(StringUtil.removeNull(mallOrder.orderNo));
        // Builds one line per commodity: name, four spaces, spec, three spaces, then x and the
        // count. For example, name "Tag", spec "Blue" and cnt 2 give "Tag    Blue   x2".
        if(mallOrder.commodities!=null){
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0;i<mallOrder.commodities.size();i++){
                Commodity commodity = mallOrder.commodities.get(i);
                stringBuffer.append(StringUtil.removeNull(commodity.commodityName));
                stringBuffer.append("    ");
                stringBuffer.append(StringUtil.removeNull(commodity.specName));
                stringBuffer.append("   ");
                stringBuffer.append("x"+StringUtil.removeNull(commodity.cnt));
                stringBuffer.append("\n");
            }
            nameTv.setText(stringBuffer.toString());
        }
//        支付结果：0支付失败，1支付中，2支付成功
        if (mallOrder.payResult == 1) {
            titleText.setText("支付中");
            stateIv.setImageResource(R.mipmap.sc_success);
            cxzfTv.setVisibility(View.GONE);
        } else if (mallOrder.payResult == 2) {
            titleText.setText("支付成功");
            stateIv.setImageResource(R.mipmap.sc_success);
            cxzfTv.setVisibility(View.GONE);
        } else if (mallOrder.payResult == 0) {
            titleText.setText("支付失败");
            titleBackImg.setVisibility(View.VISIBLE);
            stateIv.setImageResource(R.mipmap.sc_failure);
            // The cxzf button appears only in the failed state; the in-progress and success states
            // hide it.
            cxzfTv.setVisibility(View.VISIBLE);
        }
    }
}
