/*
 * Runs the purchase screen for an ETC-apply commodity, from loading the item to starting payment.
 * The commodity detail is loaded from the intent extras. Its success runs a chain: the default
 * address fills the form, then coupons are fetched and the first one is picked, then the payable
 * price is recalculated. Submit normally runs applyEtc, which validates the recipient fields and
 * posts an apply, and then buyBizCommodity, which places the order and fills the static
 * VlifePayUtil.payParam before starting WeChat or Alipay payment or completing at once. When
 * VlifePayUtil.isCancel is set, submit goes straight to buyBizCommodity with the id, applyno and
 * orderId the fields already hold. Requests read the form views at call time rather than cached
 * copies.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.AppEtcCard;
import com.dranevo.etc.bean.MyAddress;
import com.dranevo.etc.bean.MyBizCommodity;
import com.dranevo.etc.bean.MyCoupon;
import com.dranevo.etc.bean.PayApply;
import com.dranevo.etc.bean.PayParam;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.ServiceOrder;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.config.PayTypeConfig;
import com.dranevo.etc.mallwidget.SelectCouponDialog;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.VlifePayUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.SelectPayType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 商品购买
 */
public class ETCProductBuyActivity extends BaseActivity {
    /**
     * Bound by ButterKnife.bind in onCreate; the *_et names here are TextViews whose current text
     * is read at request time.
     */
    @BindView(R.id.title_back_img) ImageView title_back_img;
    @BindView(R.id.title_text) TextView title_text;
    @BindView(R.id.icon_iv) ImageView icon_iv;
    @BindView(R.id.name_tv) TextView name_tv;
    @BindView(R.id.oldprice_tv) TextView oldprice_tv;
    @BindView(R.id.price_tv) TextView price_tv;
    @BindView(R.id.sjr_et) TextView sjr_et;
    @BindView(R.id.sjh_et) TextView sjh_et;
    @BindView(R.id.q_szdq_tv) TextView q_szdq_tv;
    @BindView(R.id.q_xxdz_et) TextView q_xxdz_et;
    @BindView(R.id.kdf_tv) TextView kdf_tv;
    @BindView(R.id.yhq_tv) TextView yhq_tv;
    @BindView(R.id.pay_price_tv) TextView pay_price_tv;
    @BindView(R.id.spt) SelectPayType spt;
    @BindView(R.id.submit_tv) TextView submit_tv;
    @BindView(R.id.spxq_ly) LinearLayout spxq_ly;

    /**
     * Created in initView and used only to start the WeChat or Alipay payment after a successful
     * buyBizCommodity.
     */
    VlifePayUtil vlifePayUtil;
    /**
     * Starts as an empty bean and is replaced by the parsed detail response, which setData and the
     * detail-link listener read.
     */
    MyBizCommodity myBizCommodity;
    ServiceOrder so = new ServiceOrder();

    /**
     * areaCode tags the area picker launch so onActivityResult can recognise its result.
     */
    final int areaCode = 19, couponCode = 20;

    /**
     * id starts as the "id" extra and is overwritten with the card id returned by applyEtc.
     * applyno is set only by applyEtc. tenantId is "vlife" until the detail response replaces it,
     * and commoditySpecNo comes from that response. orderId stays empty until buyBizCommodity
     * succeeds, then is sent back as oldOrderId and in the coupon query.
     */
    String applyno = "", tenantId = "vlife", id = "", bizType = "", bizRef = "", commodityKind = "", commoditySpecNo = "",
            orderId = "";// 第一次请求返回的订单号
    /**
     * Replaced wholesale by each coupon response (or a fresh empty list) and handed to
     * SelectCouponDialog.
     */
    List<MyCoupon> mcList = new ArrayList<>();

    /**
     * couponId is the selected coupon, with "" meaning none; the other four are snapshots of the
     * form taken before apply and buy.
     */
    String couponId = "", sjr = "", sjh = "", szqy = "", xxdz = "";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_product_buy);
        // Binding must happen before initView, which writes to the bound views.
        ButterKnife.bind(this);
        initView();
        bindListener();
    }

    private void initView() {
        title_text.setText("商品购买");
        vlifePayUtil = new VlifePayUtil(this);
        myBizCommodity = new MyBizCommodity();

        // The bizType extra read below is later overwritten by the detail response, and requests
        // send the fixed "ETC_APPLY" anyway.
        id = StringUtil.removeNull(getIntent().getStringExtra("id"));
        bizType = StringUtil.removeNull(getIntent().getStringExtra("bizType"));
        bizRef = StringUtil.removeNull(getIntent().getStringExtra("bizRef"));
        commodityKind = StringUtil.removeNull(getIntent().getStringExtra("commodityKind"));

        // Starts the asynchronous load chain; the pay-type widget is configured without waiting
        // for it.
        getBizCommodityDetail();
        spt.setPayWayConfig(MyApplication.getTokenServer(), "ETC_APPLY");
    }

    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        q_szdq_tv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The picker opens with isGetArea true; its returned areaName is applied in
                // onActivityResult under areaCode.
                Intent intent = new Intent(context, AreaPActivity.class);
                intent.putExtra("isGetArea", true);
                startActivityForResult(intent, areaCode);
            }
        });
        yhq_tv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // getCouponsForOrder writes "暂无可用" when no coupons exist, so the dialog opens only
                // if coupons were found. A pick replaces the label and couponId, then re-prices
                // the order with the new coupon.
                if (!StringUtil.removeNull(yhq_tv.getText().toString()).equals("暂无可用")) {
                    SelectCouponDialog selectCoupon = new SelectCouponDialog(context, mcList);
                    selectCoupon.show();
                    selectCoupon.setOnClickListener(new SelectCouponDialog.OnClickListener() {
                        @Override public void getCouponData(String text, String couponIds) {
                            yhq_tv.setText(StringUtil.removeNull(text));
                            couponId = StringUtil.removeNull(couponIds);
                            calcDuePrice(couponId);
                        }
                    });
                }
            }
        });
        submit_tv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Disabled first to block repeat taps; validation failures and both request
                // outcomes in applyEtc and buyBizCommodity re-enable it.
                submit_tv.setEnabled(false);
                // With the static cancel flag set, validation and the apply request are skipped
                // and the order is placed again from the existing id, applyno and orderId.
                if (VlifePayUtil.isCancel) {
                    buyBizCommodity();
                } else {
                    applyEtc();
                }
            }
        });
    }

    private void getBizCommodityDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("tokenServer", MyApplication.getTokenServer());
        // The fixed "ETC_APPLY" is sent rather than the bizType field; tenantId is still the
        // "vlife" default at this point.
        map.put("bizType", "ETC_APPLY");
        map.put("tenantId", tenantId);
        map.put("bizRef", bizRef);
        map.put("commodityKind", commodityKind);

        // The loading dialog is hidden in both callbacks.
        MyApplication.showDialog(context, "");
        VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().getBizCommodityDetail, "getBizCommodityDetail", new VolleyResult() {
            @Override public void onSuccess(String response) {
                MyApplication.hideDialog();
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                // Only a passing result updates bizType, tenantId and commoditySpecNo, which the
                // coupon, price and order requests all send later.
                if (DranevoUtil.checkResultBean(resultBean)) {
                    myBizCommodity = JSON.parseObject(resultBean.result, MyBizCommodity.class);
                    bizType = StringUtil.removeNull(myBizCommodity.bizType);
                    tenantId = StringUtil.removeNull(myBizCommodity.tenantId);
                    commoditySpecNo = StringUtil.removeNull(myBizCommodity.commoditySpecNo);

                    // The detail link gets its listener only after the detail loads, so taps
                    // before that do nothing.
                    spxq_ly.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("url", StringUtil.removeNull(myBizCommodity.commodityDetailUrl));
                            intent.putExtra("title", "商品详情");
                            intent.putExtra("isLocalBack", true);
                            intent.putExtra("isShare", false);
                            startActivity(intent);
                        }
                    });

                    // Continues the chain: setData fetches the default address, which fetches
                    // coupons, which triggers calcDuePrice.
                    setData();
                }
            }

            @Override public void onFail(VolleyError error) {
                MyApplication.hideDialog();
            }
        });
    }

    private void setData() {
        name_tv.setText(StringUtil.removeNull(myBizCommodity.commodityName));
        oldprice_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // The current price goes through getHtmlPrice while the original price below gets a plain
        // "元" suffix under the strike-through.
        price_tv.setText(DranevoUtil.getHtmlPrice(DranevoUtil.getPrice(myBizCommodity.price)));
        oldprice_tv.setText(DranevoUtil.getPrice(myBizCommodity.originalPrice) + "元");
        DranevoUtil.setDrawable(StringUtil.removeNull(myBizCommodity.coverPic), R.mipmap.zwt3_2, icon_iv, context);
        getDefaultFreightAddress();
    }

    private void getCouponsForOrder() {
        // Cleared before the request, so a failed request leaves the dialog list empty while the
        // label keeps its previous text.
        mcList.clear();
        Map<String, String> map = new HashMap<>();
        map.put("tokenServer", MyApplication.getTokenServer());
        map.put("bizType", "ETC_APPLY");
        map.put("tenantId", StringUtil.removeNull(tenantId));
        map.put("commoditySpecNo", StringUtil.removeNull(commoditySpecNo));
        map.put("area", StringUtil.removeNull(q_szdq_tv.getText().toString()));
        map.put("detailAddr", StringUtil.removeNull(q_xxdz_et.getText().toString()));
        // orderId is empty until the first buyBizCommodity response, after which it is included so
        // coupons are queried against that order.
        map.put("orderId", StringUtil.removeNull(orderId));

        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getCouponsByCommodity, "getCouponsByCommodity",
                new VolleyResult() {
                    @Override public void onSuccess(String response) {
                        ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                        if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                            mcList = JSON.parseArray(resultBean.result, MyCoupon.class);
                            // A null or empty parse result takes the else branch, which resets the
                            // list, clears couponId and shows the no-coupon label. Otherwise the
                            // first coupon is auto-selected: money 500 would show as "-" +
                            // getPrice(500) + "元".
                            if (mcList != null && mcList.size() > 0) {
                                MyCoupon myCoupon = mcList.get(0);
                                yhq_tv.setText("-" + DranevoUtil.getPrice(myCoupon.money) + "元");
                                couponId = StringUtil.removeNull(myCoupon.id);
                            } else {
                                mcList = new ArrayList<>();
                                couponId = "";
                                yhq_tv.setText("暂无可用");
                            }
                            // Re-pricing runs after both branches, so the shown total always
                            // reflects the coupon state just set.
                            calcDuePrice(StringUtil.removeNull(couponId));
                        } else {
                            // Only a failing result check shows the server message; a network
                            // failure is silent and leaves couponId as it was.
                            DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                        }
                    }

                    @Override public void onFail(VolleyError error) { }
                });
    }

    // 获取默认运费地址
    private void getDefaultFreightAddress() {
        // Sent with an empty parameter map. A passing result with no address leaves the form as is
        // but still fetches coupons, while a failing check ends the chain, so coupons and price
        // are never loaded.
        Map<String, String> map = new HashMap<>();
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getDefaultFreightAddress, "getDefaultFreightAddress", new VolleyResult() {
            @Override public void onSuccess(String response) {
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    MyAddress myAddress = JSON.parseObject(resultBean.result, MyAddress.class);
                    if (myAddress != null) {
                        q_szdq_tv.setText(StringUtil.removeNull(myAddress.area));
                        q_xxdz_et.setText(StringUtil.removeNull(myAddress.detailAddr));
                        sjr_et.setText(StringUtil.removeNull(myAddress.name));
                        sjh_et.setText(StringUtil.removeNull(myAddress.telNo));
                    }
                    // Coupons are fetched after the address is filled so the area and detail
                    // address are in the query.
                    getCouponsForOrder();//获取优惠券
                }
            }

            @Override public void onFail(VolleyError error) { }
        });
    }

    // 下单获取金额
    private void calcDuePrice(String couponId) {
        // The parameter shadows the couponId field, so the dialog callback and the coupon loader
        // both pass the id explicitly.
        Map<String, String> map = new HashMap<>();
        map.put("tokenServer", MyApplication.getTokenServer());
        map.put("bizType", "ETC_APPLY");
        map.put("tenantId", tenantId);
        map.put("commoditySpecNo", commoditySpecNo);
        // The current form text is sent, so freight reflects whatever area is shown when this
        // runs.
        map.put("userName", StringUtil.removeNull(sjr_et.getText().toString()));
        map.put("telNo", StringUtil.removeNull(sjh_et.getText().toString()));
        map.put("area", StringUtil.removeNull(q_szdq_tv.getText().toString()));
        map.put("detailAddr", StringUtil.removeNull(q_xxdz_et.getText().toString()));
        map.put("couponId", couponId);

        VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().calcDuePrice, "calcDuePrice", new VolleyResult() {
            @Override public void onSuccess(String response) {
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    ServiceOrder serviceOrder = JSON.parseObject(resultBean.result, ServiceOrder.class);
                    // Freight gets a "元" suffix while the payable label shows the bare getPrice
                    // value; a failing check leaves both labels unchanged.
                    kdf_tv.setText(DranevoUtil.getPrice(serviceOrder.freightPrice) + "元");
                    pay_price_tv.setText(DranevoUtil.getPrice(serviceOrder.duePay));
                }
            }

            @Override public void onFail(VolleyError error) { }
        });
    }

    private void applyEtc() {
        sjr = StringUtil.removeNull(sjr_et.getText().toString());
        sjh = StringUtil.removeNull(sjh_et.getText().toString());
        szqy = StringUtil.removeNull(q_szdq_tv.getText().toString());
        xxdz = StringUtil.removeNull(q_xxdz_et.getText().toString());

        // Each check shows a toast, re-enables submit and returns before any request. The phone
        // must be exactly 11 characters, so "1380013800" (10) is rejected.
        if (sjr.equals("")) {
            DranevoUtil.showToast(context, "请填写收件人姓名");
            submit_tv.setEnabled(true);
            return;
        }
        if (sjh.length() != 11) {
            DranevoUtil.showToast(context, "请填写正确的收件人手机号码");
            submit_tv.setEnabled(true);
            return;
        }
        if (szqy.equals("")) {
            DranevoUtil.showToast(context, "请选择收件地址省市");
            submit_tv.setEnabled(true);
            return;
        }
        if (xxdz.equals("")) {
            DranevoUtil.showToast(context, "请填写收件地址");
            submit_tv.setEnabled(true);
            return;
        }

        // source is fixed to "0", the plate is sent empty, and applyService carries commodityKind;
        // fields are re-read from the views rather than the snapshots just taken.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("source", "0");
        map.put("cardvehplate", ""); //车牌信息
        map.put("applyService", commodityKind);
        map.put("mobile", StringUtil.removeNull(sjh_et.getText().toString()));
        map.put("recipients", StringUtil.removeNull(sjr_et.getText().toString()));
        map.put("area", StringUtil.removeNull(q_szdq_tv.getText().toString()));
        map.put("mailingaddress", StringUtil.removeNull(q_xxdz_et.getText().toString()));

        MyApplication.showDialog(context, "支付信息提交中...");
        VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().applyEtc, "applyEtc", new VolleyResult() {
            @Override public void onSuccess(String response) {
                MyApplication.hideDialog();
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                // The returned card id replaces the intent id and applyno is stored; both become
                // bizRefId and bizOrderNo in the order placed next. A failing check only
                // re-enables submit.
                if (DranevoUtil.checkResultBean(resultBean)) {
                    AppEtcCard card = JSON.parseObject(resultBean.result, AppEtcCard.class);
                    id = StringUtil.removeNull(card.id);
                    applyno = StringUtil.removeNull(card.applyno);
                    buyBizCommodity();
                } else {
                    submit_tv.setEnabled(true);
                }
            }

            @Override public void onFail(VolleyError error) {
                MyApplication.hideDialog();
                submit_tv.setEnabled(true);
                DranevoUtil.showToast(context, "网络异常，请稍后重试");
            }
        });
    }

    private void buyBizCommodity() {
        // These snapshots are refreshed here too because the cancel path reaches this method
        // without passing through applyEtc.
        sjr = StringUtil.removeNull(sjr_et.getText().toString());
        sjh = StringUtil.removeNull(sjh_et.getText().toString());
        szqy = StringUtil.removeNull(q_szdq_tv.getText().toString());
        xxdz = StringUtil.removeNull(q_xxdz_et.getText().toString());

        Map<String, String> map = new HashMap<>();
        map.put("tokenServer", MyApplication.getTokenServer());
        map.put("bizType", "ETC_APPLY");
        map.put("bizRefId", id);
        map.put("bizOrderNo", applyno);
        map.put("payProvider", StringUtil.removeNull(spt.getPayWay()));
        map.put("payType", StringUtil.removeNull(spt.getPayType()));
        map.put("tenantId", StringUtil.removeNull(tenantId));
        map.put("commoditySpecNo", StringUtil.removeNull(commoditySpecNo));
        map.put("commodityKind", StringUtil.removeNull(commodityKind));
        map.put("userName", StringUtil.removeNull(sjr_et.getText().toString()));
        map.put("telNo", StringUtil.removeNull(sjh_et.getText().toString()));
        map.put("area", StringUtil.removeNull(q_szdq_tv.getText().toString()));
        map.put("detailAddr", StringUtil.removeNull(q_xxdz_et.getText().toString()));
        map.put("couponId", StringUtil.removeNull(couponId));
        // Empty on the first order; after that it is the orderId from the previous successful
        // response.
        map.put("oldOrderId", StringUtil.removeNull(orderId));//第一次下单后生成的订单号
        map.put("customFrom", "APP");

        MyApplication.showDialog(context, "支付中....");
        VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().buyBizCommodity, "buyBizCommodity", new VolleyResult() {
            @Override public void onSuccess(final String response) {
                // Submit is re-enabled as soon as the response arrives, before any payment app is
                // launched.
                submit_tv.setEnabled(true);
                MyApplication.hideDialog();
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    // The new orderId overwrites the field, so every later coupon query and
                    // re-order sends it.
                    PayApply payApply = JSON.parseObject(resultBean.result, PayApply.class);
                    // 缓存第一次生成的订单号
                    orderId = payApply.orderId;
                    // 保存支付信息到 VlifePayUtil 中
                    VlifePayUtil.payParam = new PayParam();
                    VlifePayUtil.payParam.payId = payApply.payId;// 支付单单号
                    VlifePayUtil.payParam.bizType = "ETC_APPLY";
                    VlifePayUtil.payParam.bizRefId = StringUtil.removeNull(id);
                    VlifePayUtil.payParam.bizOrderNo = StringUtil.removeNull(applyno);
                    VlifePayUtil.payParam.payProvider = spt.getPayWay();
                    VlifePayUtil.payParam.payType = spt.getPayType();

                    VlifePayUtil.payParam.tenantId = StringUtil.removeNull(tenantId);
                    VlifePayUtil.payParam.commoditySpecNo = StringUtil.removeNull(commoditySpecNo);
                    VlifePayUtil.payParam.commodityKind = StringUtil.removeNull(commodityKind);

                    VlifePayUtil.payParam.userName = StringUtil.removeNull(sjr_et.getText().toString());
                    VlifePayUtil.payParam.telNo = StringUtil.removeNull(sjh_et.getText().toString());
                    VlifePayUtil.payParam.area = StringUtil.removeNull(q_szdq_tv.getText().toString());
                    VlifePayUtil.payParam.detailAddr = StringUtil.removeNull(q_xxdz_et.getText().toString());
                    VlifePayUtil.payParam.couponId = StringUtil.removeNull(couponId);
                    VlifePayUtil.payParam.oldOrderId = StringUtil.removeNull(orderId);

                    // When no payment is due, payComplete finishes at once. Otherwise payType 2
                    // passes wxMap to WeChat and 3 passes aliUrl to Alipay; any other payType
                    // starts nothing.
                    if (payApply.needPay) { //是否需要支付 true -需要支付  false -不需要支付
                        if (spt.getPayType() == 2) { //微信支付
                            vlifePayUtil.wxpay(payApply.wxMap);
                        } else if (spt.getPayType() == 3) { //阿里支付
                            vlifePayUtil.alipay(payApply.aliUrl);
                        }
                    } else {
                        PayTypeConfig.payComplete(ETCProductBuyActivity.this);
                    }
                } else {
                    // A failing check shows the server message; submit was already re-enabled at
                    // the top of this callback.
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            @Override public void onFail(VolleyError error) {
                submit_tv.setEnabled(true);
                MyApplication.hideDialog();
            }
        });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without returning data leaves the area unchanged and skips the coupon
        // refresh.
        if (data == null) {
            return;
        }
        if (requestCode == areaCode) {
            q_szdq_tv.setText(StringUtil.removeNull(data.getStringExtra("areaName")));
            // A new area can change coupons and freight, so coupons are re-fetched, which in turn
            // re-prices the order.
            getCouponsForOrder();
        }
    }
}
