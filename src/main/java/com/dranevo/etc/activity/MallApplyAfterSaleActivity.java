/*
 * Shows which after-sale options one order supports and opens MallRefundAndGoodsActivity for the
 * option the user taps. onCreate binds the views and reads orderId and aftersaleId from the
 * launching Intent. It then asks the server for the order's supported after-sale types. The reply
 * is parsed into mallOrder. Its flags decide whether the return-refund and replace rows are shown,
 * and its aftersaleRuleUrl feeds the notice row. Each option row starts the same activity with the
 * same two ids and operation 0, differing only in the type number it sends.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bean.MallOrder;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.StatusWordColor;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.route.RouteManager;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

public class MallApplyAfterSaleActivity extends BaseActivity {

    @BindView(R.id.title_back_img)
    ImageView titleBackImg;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.advert_ly)
    LinearLayout advertLy;
    @BindView(R.id.thtk_ly)
    LinearLayout thtkLy;
    @BindView(R.id.hh_ly)
    LinearLayout hhLy;
    @BindView(R.id.tk_ly)
    LinearLayout tkLy;
    /**
     * Both start as empty strings, and initView overwrites them from the Intent before the request
     * is sent or any row can be tapped.
     */
    String orderId = "";
    String aftersaleId = "";//售后id
    /**
     * Stays null until a reply passes the result check; if the request fails it stays null for the
     * life of the screen.
     */
    MallOrder mallOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_apply_after_sale);

        // Must run before initView, because it assigns the view fields that initView uses.
        ButterKnife.bind(this);
        setStatusBarWordColor(StatusWordColor.wBlack);
        // initView must come before getAfterSaleType, because the request sends orderId, which
        // initView reads from the Intent; in the other order the request would carry the empty
        // default.
        initView();
        getAfterSaleType();
        bindListener();
    }

    private void initView() {

        titleText.setText("申请售后");
        // Both pull gestures are off, so nothing on this screen repeats the request after the
        // first one.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        orderId = StringUtil.removeNull(getIntent().getStringExtra("orderId"));
        aftersaleId = StringUtil.removeNull(getIntent().getStringExtra("aftersaleId"));

    }

    private void bindListener() {
        titleBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //售后须知
        advertLy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Taps before the reply arrives, after a failed request, or when the order has no
                // rule URL are ignored.
                if (mallOrder == null) {
                    return;
                }
                if (StringUtil.removeNull(mallOrder.aftersaleRuleUrl).equals("")) {
                    return;
                }

                // Builds a route request whose refId carries the rule URL and hands it to
                // RouteManager to open.
                AppModule appModule = new AppModule();
                appModule.moduleCd = "H5";
                appModule.refType = "";
                appModule.refId = mallOrder.aftersaleRuleUrl;
                RouteManager.getInstance().route(appModule, context);
            }
        });

        // Return-refund row sends type 3; the three option rows send identical extras apart from
        // type.
        thtkLy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, MallRefundAndGoodsActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("aftersaleId", aftersaleId);
                intent.putExtra("type", 3);
                intent.putExtra("operation", 0);
                startActivity(intent);

            }
        });

        // Replace row sends type 1.
        hhLy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, MallRefundAndGoodsActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("aftersaleId", aftersaleId);
                intent.putExtra("type", 1);
                intent.putExtra("operation", 0);
                startActivity(intent);
            }
        });

        // This row sends type 2; unlike the other two option rows, no code here changes its
        // visibility.
        tkLy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, MallRefundAndGoodsActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("aftersaleId", aftersaleId);
                intent.putExtra("type", 2);
                intent.putExtra("operation", 0);
                startActivity(intent);
            }
        });
    }


    /**
     * 获取所支持的售后类型
     */
    private void getAfterSaleType() {

        // orderId is the only query parameter.
        Map<String, String> map = new HashMap<String, String>();
        map.put("orderId", StringUtil.removeNull(orderId));

        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getAfterSaleType, "getAfterSaleType", new VolleyResult() {
            @Override
            public void onSuccess(String response) {

                ResultBean bean = JSON.parseObject(response, ResultBean.class);
                // A reply that fails DranevoUtil.checkResultBean is dropped without any message,
                // leaving mallOrder and the rows unchanged.
                if (DranevoUtil.checkResultBean(bean)) {
                    mallOrder = JSON.parseObject(bean.result, MallOrder.class);


                    //退货退款
                    if (mallOrder.supportRefundFlag) {
                        thtkLy.setVisibility(View.VISIBLE);
                    }
                    //更换
                    if (mallOrder.supportReplaceFlag) {
                        hhLy.setVisibility(View.VISIBLE);
                    }
                }

            }

            // Network failures are ignored with no message or retry.
            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

}
