/*
 * Shows one coupon's details. The coupon and requisition ids from the launching intent go out in a
 * GET request, and the parsed MyCoupon fills the views through setData. onCreate fixes the order:
 * bind views, read the ids, start the request, then attach click handlers. obj is shared by
 * setData and both click handlers.
 */
package com.dranevo.etc.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bean.MyCoupon;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.config.UMConfig;
import com.dranevo.etc.route.RouteManager;
import com.dranevo.etc.utils.ActivityManagerUtils;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

public class MyCouponDetailActivity extends BaseActivity {
    @BindView(R.id.title_back_img)
    ImageView titleBackImg;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.spxztj_tv)
    TextView spxztjTv;
    @BindView(R.id.shxztj_tv)
    TextView shxztjTv;
    @BindView(R.id.yhtj_tv)
    TextView yhtjTv;
    @BindView(R.id.yxq_tv)
    TextView yxqTv;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.sygz_tv)
    TextView sygzTv;
    @BindView(R.id.ljsy_tv)
    TextView ljsyTv;
    @BindView(R.id.fx_tv)
    TextView fxTv;
    /**
     * Holds an empty MyCoupon until a response passes checkResultBean, so the click handlers read
     * that empty instance if the detail never arrives.
     */
    MyCoupon obj;
    /**
     * Both ids come from the intent extras read in initView and are sent as the request's
     * parameters.
     */
    String couponId = "";
    String requisitionId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycoupon_detail);
        // The @BindView fields are filled here through MyCouponDetailActivity_ViewBinding. This
        // must precede initView, which writes titleText, and initView must precede initData, which
        // sends the ids it reads.
        ButterKnife.bind(this);
        initView();
        initData();
        bindListener();
    }

    private void initView() {
        titleText.setText("优惠券详情");
        couponId = StringUtil.removeNull(getIntent().getStringExtra("couponId"));
        requisitionId = StringUtil.removeNull(getIntent().getStringExtra("requisitionId"));
        obj = new MyCoupon();
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("couponId", StringUtil.removeNull(couponId));
        params.put("requisitionId", StringUtil.removeNull(requisitionId));
        // The dialog is hidden in both callbacks. A result that checkResultBean rejects also hides
        // it but skips setData.
        MyApplication.showDialog(context, "");
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getCouponDetail, "getCouponDetail", new VolleyResult() {
            @Override
            public void onSuccess(String json) {
                MyApplication.hideDialog();
                ResultBean result = JSON.parseObject(json, ResultBean.class);
                if (DranevoUtil.checkResultBean(result)) {
                    obj = JSON.parseObject(result.result, MyCoupon.class);
                    setData();
                }
            }

            @Override
            public void onFail(VolleyError volleyError) {
                MyApplication.hideDialog();
            }
        });
    }

    private void bindListener() {
        back(titleBackImg);
        // Routes to the AppModule built from the coupon's moduleCd, refType and refId. It then
        // finishes MyCouponListActivity if ActivityManagerUtils finds it, and finishes this
        // activity, so neither coupon screen stays open behind the routed one.
        ljsyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppModule appModule=new AppModule();
                appModule.moduleCd=StringUtil.removeNull(obj.moduleCd);
                appModule.refType=StringUtil.removeNull(obj.refType);
                appModule.refId=StringUtil.removeNull(obj.refId);
                RouteManager.getInstance().route(appModule,context);
                if (ActivityManagerUtils.getInstance().isFindActivity(MyCouponListActivity.class)) {
                    ActivityManagerUtils.getInstance().finishActivityclass(MyCouponListActivity.class);
                }
                MyCouponDetailActivity.this.finish();
            }
        });
        fxTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });
    }

    /**
     * The price line depends on amountOrDiscountFlag. A value of 0 shows a small ¥ sign before
     * getPrice(money). A value of 1 shows discountDesc followed by 折, so discountDesc 8.5 gives
     * 8.5折. Any other value leaves priceTv untouched.
     */
    private void setData() {
        if (obj.amountOrDiscountFlag == 0) {//金额优惠券
            priceTv.setText(Html.fromHtml("<small><small>¥</small></small>" + DranevoUtil.getPrice(obj.money)));
        } else if (obj.amountOrDiscountFlag == 1) {//折扣优惠券
            priceTv.setText(StringUtil.removeNull(obj.discountDesc) + "折");
        }
        nameTv.setText(StringUtil.removeNull(obj.name));
        // A usablemoney of 0 hides yhtjTv; any other amount shows it as 满…元可用, formatted by
        // getPrice.
        if (obj.usablemoney == 0) {
            yhtjTv.setVisibility(View.GONE);
        } else {
            yhtjTv.setVisibility(View.VISIBLE);
            yhtjTv.setText("满" + DranevoUtil.getPrice(obj.usablemoney) + "元可用");
        }
        // spxztjTv and shxztjTv get no text here; each is only shown or hidden depending on
        // whether tags or tenantName is empty.
        if (StringUtil.removeNull(obj.tags).equals("")) {
            spxztjTv.setVisibility(View.GONE);
        } else {
            spxztjTv.setVisibility(View.VISIBLE);
        }
        if (StringUtil.removeNull(obj.tenantName).equals("")) {
            shxztjTv.setVisibility(View.GONE);
        } else {
            shxztjTv.setVisibility(View.VISIBLE);
        }
        yxqTv.setText(StringUtil.removeNull(obj.starttime) + " 至 " + StringUtil.removeNull(obj.endtime));
        sygzTv.setText(StringUtil.removeNull(obj.instruction));
        // Both conditions are needed for the white style. isValid 1 with effectiveCnt 0 falls to
        // the grey branch, which hides all three action views whatever isSharable, got or orderId
        // say.
        if (obj.isValid != 0 && obj.effectiveCnt >= 1) {//是否生效
            priceTv.setTextColor(Color.parseColor("#FFFFFF"));
            nameTv.setTextColor(Color.parseColor("#FFFFFF"));
            spxztjTv.setTextColor(Color.parseColor("#FFFFFF"));
            shxztjTv.setTextColor(Color.parseColor("#FFFFFF"));
            yhtjTv.setTextColor(Color.parseColor("#FFFFFF"));
            spxztjTv.setBackground(getResources().getDrawable(R.drawable.white_bk_bg));
            shxztjTv.setBackground(getResources().getDrawable(R.drawable.white_bk_bg));
            String orderId = StringUtil.removeNull(obj.orderId);
            // The share icon and fxTv are toggled together and need both isSharable == 1 and got
            // true.
            if (obj.isSharable == 1 && obj.got == true) {
                fxTv.setVisibility(View.VISIBLE);
                shareIv.setVisibility(View.VISIBLE);
            } else {
                fxTv.setVisibility(View.GONE);
                shareIv.setVisibility(View.GONE);
            }
            // Any non-empty orderId hides ljsyTv even when got is true.
            if (orderId.equals("") && obj.got == true) {
                ljsyTv.setVisibility(View.VISIBLE);
            } else {
                ljsyTv.setVisibility(View.GONE);
            }
        } else {
            shareIv.setVisibility(View.GONE);
            fxTv.setVisibility(View.GONE);
            ljsyTv.setVisibility(View.GONE);
            priceTv.setTextColor(Color.parseColor("#9D9FA3"));
            nameTv.setTextColor(Color.parseColor("#9D9FA3"));
            spxztjTv.setTextColor(Color.parseColor("#9D9FA3"));
            shxztjTv.setTextColor(Color.parseColor("#9D9FA3"));
            yhtjTv.setTextColor(Color.parseColor("#9D9FA3"));
            spxztjTv.setBackground(getResources().getDrawable(R.drawable.gary1_bk_bg));
            shxztjTv.setBackground(getResources().getDrawable(R.drawable.gary1_bk_bg));
        }
    }

    /**
     * Passes the coupon's id to UMConfig.openShare with the fixed labels Coupon and Share.
     */
    private void share() {
        UMConfig.getInstance().openShare(MyCouponDetailActivity.this, "Coupon", "Share", obj.id, null);
    }
}
