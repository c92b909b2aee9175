/*
 * Shows the outcome of an ETC application payment. onCreate takes the application id from the id
 * extra, falling back to VlifePayUtil.payParam.bizRefId when the extra is missing or empty, then
 * getMyapplyDetail fetches the application and setData maps payResult to title, icon and which
 * follow-up button shows. The submit-info button moves on to the upload screen, and the pay-again
 * button retries through the VlifePayUtil built in onCreate. finish is overridden so that leaving
 * by any path also closes the product list and add-vehicle screens.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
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
import com.dranevo.etc.bean.AppEtcCard;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.utils.ActivityManagerUtils;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.VlifePayUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付完成，等待支付结果
 */
public class ETCPayCompleteActivity extends BaseActivity {
    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.price_tv)
    TextView price_tv;
    @BindView(R.id.ddh_tv)
    TextView ddh_tv;
    @BindView(R.id.spmc_tv)
    TextView spmc_tv;
    @BindView(R.id.tjzl_tv)
    TextView tjzl_tv;
    @BindView(R.id.cxzf_tv)
    TextView cxzf_tv;
    /**
     * Application id used both for the detail request and as applyId for the upload screen; empty
     * until onCreate sets it.
     */
    String id = "";
    /**
     * Built with this activity in onCreate and handed to againPay on each retry.
     */
    VlifePayUtil vlifePayUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_apply_pay_complete);
        ButterKnife.bind(this);
        vlifePayUtil = new VlifePayUtil(ETCPayCompleteActivity.this);
        id = StringUtil.removeNull(getIntent().getStringExtra("id"));
        if (id.equals("")) {
            id = VlifePayUtil.payParam.bizRefId;
        }
        getMyapplyDetail();
        bindListener();
    }

    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tjzl_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UploadApplyEtcCardMsgActivity.class);
             // The applyId is the id this screen was opened for.
             intent.putExtra("applyId", id);
             intent.putExtra("moduleCD", "OnlineCard");
             startActivity(intent);
                // This goes through the overridden finish, so the product list and add-vehicle
                // screens close as well.
                finish();
            }
        });
        cxzf_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VlifePayUtil.againPay(context,vlifePayUtil);
            }
        });
    }

    /**
     * 获取我的申请详情
     */
    private void getMyapplyDetail() {
        // The dialog is hidden in both onSuccess and onFail.
        MyApplication.showDialog(context, "");
        Map<String, String> infoBase = new HashMap<>();
        infoBase.put("id", StringUtil.removeNull(id));
        VolleyUtil.volleyGet(infoBase, DataInfaceConfig.getInstance().getMyApplyDetail, "getMyApplyDetail", new VolleyResult() {
            @Override
            public void onSuccess(String json) {
                MyApplication.hideDialog();
                ResultBean resultBean = JSON.parseObject(json, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    AppEtcCard ec = JSON.parseObject(resultBean.result, AppEtcCard.class);
                    setData(ec);
                }

            }

            @Override
            public void onFail(VolleyError volleyError) {
                MyApplication.hideDialog();
                DranevoUtil.showToast(context, "网络异常，请稍后重试");
            }
        });
    }

    private void setData(AppEtcCard ec) {
        // payResult 1 means in progress with both buttons hidden, 2 success with only submit-info
        // shown, 3 failure with only pay-again shown; any other value leaves title, icon and
        // buttons as they were.
        if (ec.payResult == 1) {//支付中
            DranevoUtil.setDrawableLTRB(context, price_tv, R.mipmap.etc_notpass, "t");
            title_text.setText("支付中");
            tjzl_tv.setVisibility(View.GONE);
            cxzf_tv.setVisibility(View.GONE);
        } else if (ec.payResult == 2) {//支付成功
            DranevoUtil.setDrawableLTRB(context, price_tv, R.mipmap.sc_success, "t");
            title_text.setText("支付成功");
            tjzl_tv.setVisibility(View.VISIBLE);
            cxzf_tv.setVisibility(View.GONE);
        } else if (ec.payResult == 3) {//支付失败
            DranevoUtil.setDrawableLTRB(context, price_tv, R.mipmap.etc_notpass, "t");
            title_text.setText("支付失败");
            tjzl_tv.setVisibility(View.GONE);
            cxzf_tv.setVisibility(View.VISIBLE);
        }

        // Price, order number and spec name are set only when pay order info exists, otherwise
        // they keep their layout text. The price is duePay formatted by DranevoUtil.getPrice,
        // after a yuan sign shrunk two steps by the nested small tags.
        if (ec.getPayOrderInfo() != null) {
            price_tv.setText(Html.fromHtml("<small><small>¥ </small></small>" + DranevoUtil.getPrice(ec.getPayOrderInfo().duePay)));
            ddh_tv.setText(StringUtil.removeNull(ec.applyno));
            spmc_tv.setText(StringUtil.removeNull(ec.getPayOrderInfo().specName));
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event, with repeat count 0, calls finish; super.onKeyDown is never
        // called, for any key.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }

    @Override
    public void finish() {
        // Every exit, whether the back key, the back image or submit-info, passes through here, so
        // these two earlier screens are closed through ActivityManagerUtils together with this
        // one.
        ActivityManagerUtils.getInstance().finishActivityclass(ETCProductListActvity.class);
        ActivityManagerUtils.getInstance().finishActivityclass(ActivationAddVehicleActivity.class);
        super.finish();
    }


}
