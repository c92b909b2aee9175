/*
 * Shows the details of one after-sale request for a mall order, identified by the "aftersaleId"
 * extra in the launching intent. onCreate binds the views, sets the title and turns off the
 * refresh layout's gestures, then reads the id and fetches the detail. The fetched AfterSale is
 * kept in a field and pushed into each section view, and its type and status decide which sections
 * and action buttons show. Each action button either opens another screen with the record's ids or
 * posts to the server. After an accepted post, the detail is fetched again so the same visibility
 * rules run on the new state.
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
import com.dranevo.etc.bean.AfterSale;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.StatusWordColor;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.mallwidget.AfterSaleProgressView;
import com.dranevo.etc.mallwidget.CommodityView;
import com.dranevo.etc.mallwidget.RefundOrReasonView;
import com.dranevo.etc.mallwidget.SendBackView;
import com.dranevo.etc.mallwidget.StateView;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

public class MallAfterSaleDetailActivity extends BaseActivity {


    @BindView(R.id.title_back_img)
    ImageView titleBackImg;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.state_view)
    StateView stateView;
    @BindView(R.id.after_sale_progress)
    AfterSaleProgressView afterSaleProgress;
    @BindView(R.id.send_back_view)
    SendBackView sendBackView;
    @BindView(R.id.commodity_view)
    CommodityView commodityView;
    @BindView(R.id.refund_reason_view) //退款 驳回 原因
            RefundOrReasonView refundOrReasonView;
    @BindView(R.id.operation_ly)
    LinearLayout operationLy;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    @BindView(R.id.reapply_tv)
    TextView reapplyTv;
    @BindView(R.id.logistics_tv)
    TextView logisticsTv;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;

    /**
     * Read from the intent in initData. The confirm-receipt and return-goods posts send this
     * value, while the reapply and logistics buttons send afterSale.id instead.
     */
    String aftersaleId = ""; // 售后ID

    /**
     * Null until a detail request succeeds and parses. Every action listener checks it first, so
     * taps before the load finishes do nothing.
     */
    AfterSale afterSale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_after_sale_detail);
        // Must run before initView and bindListener, because the annotated fields stay null until
        // binding.
        ButterKnife.bind(this);
        setStatusBarWordColor(StatusWordColor.wBlack);
        initView();
        initData();
        bindListener();
    }

    private void initView() {
        titleText.setText("售后详情");
        // Both gestures are disabled, so the layout only wraps the content; fresh data arrives
        // only through getAftersaleDetail calls.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        stateView.itemLy.setBackgroundResource(R.color.mainc);

    }

    private void initData() {
        aftersaleId = StringUtil.removeNull(getIntent().getStringExtra("aftersaleId"));
        // The request is asynchronous, so the sections and buttons keep their layout defaults
        // until onSuccess fills them.
        getAftersaleDetail();
    }

    // 事件监听
    private void bindListener() {
        // 返回
        titleBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //重新申请
        reapplyTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (afterSale != null) {
                    Intent intent = new Intent(context, MallApplyAfterSaleActivity.class);
                    intent.putExtra("aftersaleId", StringUtil.removeNull(afterSale.id));
                    intent.putExtra("orderId", StringUtil.removeNull(afterSale.orderid));
                    startActivity(intent);
                    // Finishing here keeps the outdated detail screen out of the back stack once
                    // the apply screen opens with both ids.
                    finish();
                }
            }
        });

        //提交
        submitTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (afterSale != null && sendBackView != null) {
                    // buyerReturnGoods checks the courier fields itself before anything is posted.
                    buyerReturnGoods();
                }
            }
        });

        //查看物流
        logisticsTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (afterSale != null) {
                    Intent intent = new Intent(context, MallLogisticsActivity.class);
                    intent.putExtra("aftersaleId", StringUtil.removeNull(afterSale.id));
                    // Unlike reapply, this screen stays open underneath the logistics screen.
                    startActivity(intent);
                }
            }
        });
        //确认收货
        confirmTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (afterSale != null) {
                    buyerConfirmReceipt();
                }
            }
        });
    }

    // 售后详情
    private void getAftersaleDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("aftersaleId", StringUtil.removeNull(aftersaleId));
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getAftersaleDetail, "getAftersaleDetail", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                // The body is parsed as an AfterSale only when checkResultBean accepts the result;
                // otherwise the server message is toasted and the field keeps its previous value.
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    afterSale = JSON.parseObject(resultBean.result, AfterSale.class);
                    if (afterSale != null) {
                        // Every section view receives the record first; the rules below then only
                        // decide which sections are visible.
                        stateView.setAfterSaleData(afterSale);
                        afterSaleProgress.setAfterSaleData(afterSale);
                        sendBackView.setAfterSaleData(afterSale);
                        commodityView.setAfterSaleData(afterSale);
                        refundOrReasonView.setAfterSaleData(afterSale);
                        //类型2：不显示寄回信息和商品信息
                        if (afterSale.type == 2) {
                            sendBackView.setVisibility(View.GONE);
                            commodityView.setVisibility(View.GONE);
                        } else {
                            commodityView.setVisibility(View.VISIBLE);
                            //审核中，已驳回没有发货提交
                            if (afterSale.status == 0 || afterSale.status == 90) {
                                sendBackView.setVisibility(View.GONE);
                            } else {
                                sendBackView.setVisibility(View.VISIBLE);
                            }
                        }
                        //售后申请：审核已通过;未填写商品物流信息:发货中;已填写商品物流信息:已发货
                        if (afterSale.status == 1 || afterSale.status == 4 || afterSale.status == 90) {
                            operationLy.setVisibility(View.VISIBLE);
                            //重新申请
                            if (afterSale.status == 90) {
                                reapplyTv.setVisibility(View.VISIBLE);
                            }
                            //提交物流信息
                            submitTv.setVisibility(afterSale.status == 1 ? View.VISIBLE : View.GONE);
                            //查看物流，确认收货
                            if (afterSale.status == 4) {
                                logisticsTv.setVisibility(View.VISIBLE);
                                confirmTv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            operationLy.setVisibility(View.GONE);
                        }
                    }
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {
            }
        });
    }

    // 【买家】确认收货
    private void buyerConfirmReceipt() {
        // Posts the stored id. A reply passing checkResultBeanOnly200 triggers a fresh detail load
        // so the buttons follow the new status; any other reply toasts the server message.
        Map<String, String> map = new HashMap<>();
        map.put("aftersaleId", StringUtil.removeNull(aftersaleId));
        VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().buyerConfirmReceipt, "buyerConfirmReceipt", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    getAftersaleDetail();
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {
            }
        });
    }

    // 【买家】提交物流信息
    private void buyerReturnGoods() {
        // Both courier fields must be non-empty before a request is sent. The company is checked
        // first, so with both empty only the company prompt appears.
        if (sendBackView.getKdgs().equals("")) {
            DranevoUtil.showToast(context, "请选择快递公司");
            return;
        }
        if (sendBackView.getKddh().equals("")) {
            DranevoUtil.showToast(context, "请输入快递单号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("aftersaleId", StringUtil.removeNull(aftersaleId));
        map.put("userFreightCom", sendBackView.getKdgs());
        map.put("userFreightNo", sendBackView.getKddh());
        // An accepted reply reloads the detail, which re-runs the visibility rules; a rejected
        // reply only shows the server message and leaves the entered values in sendBackView.
        VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().buyerReturnGoods, "buyerReturnGoods", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    getAftersaleDetail();
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {
            }
        });
    }
}
