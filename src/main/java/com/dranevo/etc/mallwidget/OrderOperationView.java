/*
 * Shows the action buttons for one mall order and carries out whichever button the user taps. The
 * server sends the actions in the order's operates list, and the host must pass the order through
 * setMallOrder before any tap, because every listener reads mallOrder. setMallOrder hides all
 * eight buttons. It then shows each one whose operateno matches a known code, with operatename as
 * its label and a style chosen from obvious and useType. A tap checks for a logged-in user and
 * then does one of three things: opens another screen with an order or after-sale id, posts the
 * order id to an endpoint after a confirm dialog, or starts payment through a pay-type dialog, a
 * pay request and the chosen provider.
 */
package com.dranevo.etc.mallwidget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.LoginActivity;
import com.dranevo.etc.activity.MallAfterSaleDetailActivity;
import com.dranevo.etc.activity.MallApplyAfterSaleActivity;
import com.dranevo.etc.activity.MallLogisticsActivity;
import com.dranevo.etc.bean.MallOrder;
import com.dranevo.etc.bean.MallOrderOperation;
import com.dranevo.etc.bean.PayApply;
import com.dranevo.etc.bean.PayParam;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.config.PayTypeConfig;
import com.dranevo.etc.config.VlifeEvent;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.VlifePayUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.TipDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class OrderOperationView extends RelativeLayout {
    /**
     * ButterKnife.bind in the constructor fills all eight buttons from mall_order_operation.
     * initView switches their visibility, and bindListener gives each of them one click listener.
     */
    @BindView(R.id.cancel_tv)
    public TextView cancelTv;
    @BindView(R.id.pay_tv)
    public TextView payTv;
    @BindView(R.id.apply_refund_tv)
    public TextView applyRefundTv;
    @BindView(R.id.apply_after_sale_tv)
    public TextView applyAfterSaleTv;
    @BindView(R.id.delete_tv)
    public TextView deleteTv;
    @BindView(R.id.view_logistics_tv)
    public TextView viewLogisticsTv;
    @BindView(R.id.confirm_tv)
    public TextView confirmTv;
    @BindView(R.id.after_sale_detail_tv)
    public TextView afterSaleDetailTv;

    /**
     * mContext and mActivity hold the same object. Because the constructor casts it, the view can
     * only be inflated with an Activity context.
     */
    Context mContext;
    Activity mActivity;
    /**
     * Stays null until setMallOrder is called. The click listeners, payApply and updateOrder all
     * read its orderId or aftersaleId without a null check.
     */
    MallOrder mallOrder;
    /**
     * Starts the Alipay or WeChat payment in payApply. It is built with the host Activity.
     */
    VlifePayUtil vlifePayUtil;

    /**
     * A value of 0 allows the delete button to appear, and obvious actions then get
     * setButtonStyle0. Any other value hides delete and gives obvious actions setButtonStyle1.
     * setUseType does not redraw, so a change only shows after the next setMallOrder.
     */
    public int useType = 0;

    /**
     * The layout must be inflated before ButterKnife.bind so the ids can be found. bind must run
     * before bindListener, or the button fields would still be null.
     */
    public OrderOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.mall_order_operation, this);
        ButterKnife.bind(this);

        mContext = context;
        mActivity = (Activity) mContext;
        vlifePayUtil = new VlifePayUtil((Activity) mContext);

        bindListener();
    }


    /**
     * Replaces the order and redraws at once. Listeners read the field when tapped, so they always
     * act on the most recent order.
     */
    public void setMallOrder(MallOrder mallOrder) {
        this.mallOrder = mallOrder;
        initView();
    }

    /**
     * Only stores the value. Call it before setMallOrder for it to affect the buttons.
     */
    public void setUseType(int useType) {
        this.useType = useType;
    }

    /**
     * Used for obvious actions when useType is not 0: blue-bordered background with matching text
     * colour.
     */
    public void setButtonStyle1(TextView textView) {
        textView.setBackgroundResource(R.drawable.blue_bk_bg);
        textView.setTextColor(Color.parseColor("#2470F2"));
    }

    public void setButtonStyle0(TextView textView) {

    }

    /**
     * Used for every action whose obvious flag is false, whatever the useType.
     */
    public void setButtonStyle3(TextView textView) {
        textView.setBackgroundResource(R.drawable.gary_bk_bg);
        textView.setTextColor(Color.parseColor("#333333"));
    }


    /**
     * Chooses the style from two inputs. If obvious is false the result is always style 3. If
     * obvious is true, it is style 0 when useType is 0 and style 1 otherwise. For example,
     * obvious=true with useType=2 gives setButtonStyle1.
     */
    private void setButtonStyle(TextView textView, boolean obvious) {
        if (obvious) {
            if (useType == 0) {
                setButtonStyle0(textView);
            } else {
                setButtonStyle1(textView);
            }
        } else {
            setButtonStyle3(textView);
        }
    }


    /**
     * setDefault runs first so buttons from an earlier order do not stay visible when the view is
     * reused. Each operation is checked against every code on its own. A code that matches nothing
     * is ignored. If the same code appears twice, the later entry's label and style win. A null or
     * empty list leaves all buttons hidden. For example, operates [PAY obvious, CANCEL not
     * obvious] shows payTv and cancelTv and nothing else.
     */
    public void initView() {

        setDefault();

        if (mallOrder.operates != null && mallOrder.operates.size() > 0) {
            for (int i = 0; i < mallOrder.operates.size(); i++) {
                MallOrderOperation mallOrderOperation = mallOrder.operates.get(i);
                String operationNo = StringUtil.removeNull(mallOrderOperation.operateno);

                //取消订单
                if (operationNo.equals("CANCEL")) {
                    cancelTv.setVisibility(VISIBLE);
                    cancelTv.setText(StringUtil.removeNull(mallOrderOperation.operatename));
                    setButtonStyle(cancelTv, mallOrderOperation.obvious);
                }
                //支付商品
                if (operationNo.equals("PAY")) {
                    payTv.setVisibility(VISIBLE);
                    payTv.setText(StringUtil.removeNull(mallOrderOperation.operatename));
                    setButtonStyle(payTv, mallOrderOperation.obvious);

                }

                //申请退款
                if (operationNo.equals("APPLYREFUND")) {
                    applyRefundTv.setVisibility(VISIBLE);
                    applyRefundTv.setText(StringUtil.removeNull(mallOrderOperation.operatename));
                    setButtonStyle(applyRefundTv, mallOrderOperation.obvious);
                }

                //申请售后
                if (operationNo.equals("APPLYAFTERSALE")) {
                    applyAfterSaleTv.setVisibility(VISIBLE);
                    applyAfterSaleTv.setText(StringUtil.removeNull(mallOrderOperation.operatename));
                    setButtonStyle(applyAfterSaleTv, mallOrderOperation.obvious);

                }

                //售后详情
                if (operationNo.equals("AFTERSALEDETAIL")) {
                    afterSaleDetailTv.setVisibility(VISIBLE);
                    afterSaleDetailTv.setText(StringUtil.removeNull(mallOrderOperation.operatename));
                    setButtonStyle(afterSaleDetailTv, mallOrderOperation.obvious);

                }

                //删除订单
                if (operationNo.equals("DELETEORDER")) {
                    deleteTv.setVisibility(VISIBLE);
                    // This second call decides the result, so the delete button only appears when
                    // useType is 0.
                    deleteTv.setVisibility(useType == 0 ? VISIBLE : GONE);

                    deleteTv.setText(StringUtil.removeNull(mallOrderOperation.operatename));
                    setButtonStyle(deleteTv, mallOrderOperation.obvious);

                }

                //查看物流
                if (operationNo.equals("FREIGHTDETAIL")) {
                    viewLogisticsTv.setVisibility(VISIBLE);
                    viewLogisticsTv.setText(StringUtil.removeNull(mallOrderOperation.operatename));
                    setButtonStyle(viewLogisticsTv, mallOrderOperation.obvious);
                }

                //确认收货
                if (operationNo.equals("CONFIRMORDER")) {
                    confirmTv.setVisibility(VISIBLE);
                    confirmTv.setText(StringUtil.removeNull(mallOrderOperation.operatename));
                    setButtonStyle(confirmTv, mallOrderOperation.obvious);

                }

            }
        }
    }


    /**
     * Every listener is a NoDoubleClickListener. Except for refund, each one checks for a
     * logged-in user first and sends a logged-out user to LoginActivity without doing the action.
     */
    private void bindListener() {


        cancelTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (MyApplication.user == null) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }

                // Only confirming the dialog posts to the cancel endpoint. Declining does nothing.
                TipDialog tipDialog = new TipDialog(mContext, "确定取消订单", "是", "否");
                tipDialog.show();
                tipDialog.setOnOkClickListener(new TipDialog.OnOkClickListener() {
                    @Override
                    public void onClick() {
                        updateOrder(DataInfaceConfig.getInstance().cancelOrder);
                    }
                });

            }
        });

        payTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (MyApplication.user == null) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                pay();
            }
        });

        applyRefundTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Unlike the other buttons, the confirm dialog appears even when logged out. The
                // login check only runs after the user confirms.
                TipDialog tipDialog = new TipDialog(mContext, "确定申请退款", "是", "否");
                tipDialog.show();

                tipDialog.setOnOkClickListener(new TipDialog.OnOkClickListener() {
                    @Override
                    public void onClick() {
                        if (MyApplication.user == null) {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                            return;
                        }

                        updateOrder(DataInfaceConfig.getInstance().applyRefund);
                    }
                });
            }
        });

        applyAfterSaleTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (MyApplication.user == null) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }

                Intent intent = new Intent(mContext, MallApplyAfterSaleActivity.class);
                // The after-sale screen receives the order id. The after-sale detail below
                // receives aftersaleId instead.
                intent.putExtra("orderId", mallOrder.orderId);
                mContext.startActivity(intent);

            }
        });

        afterSaleDetailTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (MyApplication.user == null) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }

                Intent intent = new Intent(mContext, MallAfterSaleDetailActivity.class);
                intent.putExtra("aftersaleId", mallOrder.aftersaleId);
                mContext.startActivity(intent);

            }
        });

        viewLogisticsTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (MyApplication.user == null) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }

                Intent intent = new Intent(mContext, MallLogisticsActivity.class);
                intent.putExtra("orderId", mallOrder.orderId);
                mContext.startActivity(intent);
            }
        });

        confirmTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (MyApplication.user == null) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }

                TipDialog tipDialog = new TipDialog(mContext, "确定确认收货", "是", "否");
                tipDialog.show();
                tipDialog.setOnOkClickListener(new TipDialog.OnOkClickListener() {
                    @Override
                    public void onClick() {
                        // Confirming receipt uses the same updateOrder path as cancel and refund.
                        // Only the endpoint differs.
                        updateOrder(DataInfaceConfig.getInstance().confirmOrderOver);
                    }
                });


            }
        });

    }

    /**
     * Posts a single order id with the provider and type turned into strings, for example
     * payProvider 1 and payType 3 become "1" and "3". The progress dialog is hidden on both
     * success and network failure.
     */
    private void payApply(int payProvider, int payType) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("fromWhere", "APP");
        paramsMap.put("orderIds", StringUtil.removeNull(mallOrder.orderId));
        paramsMap.put("payProvider", StringUtil.removeNull(payProvider));
        paramsMap.put("payType", StringUtil.removeNull(payType));

        MyApplication.showDialog(mContext, "支付中");
        VolleyUtil.volleyPost(paramsMap, DataInfaceConfig.getInstance().payApply, "payApply", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                MyApplication.hideDialog();
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    PayApply payApply = JSON.parseObject(resultBean.result, PayApply.class);


                    // payParam is static and shared by the whole app, so each payment overwrites
                    // the previous one. orderId and oldOrderId both get this order's id.
                    VlifePayUtil.payParam = new PayParam();
                    VlifePayUtil.payParam.payId = payApply.payId;
                    VlifePayUtil.payParam.bizType = "MALL";
                    VlifePayUtil.payParam.payProvider = payProvider;
                    VlifePayUtil.payParam.payType = payType;
                    VlifePayUtil.payParam.orderId = StringUtil.removeNull(mallOrder.orderId);
                    VlifePayUtil.payParam.oldOrderId = StringUtil.removeNull(mallOrder.orderId);


                    // A payment provider only starts when the amount due is above zero. Provider 1
                    // opens Alipay with aliUrl, and provider 2 opens WeChat Pay with wxMap. Any
                    // other provider does nothing. When duePayAfterChange is 0 or less,
                    // payComplete runs straight away with no provider.
                    if (mallOrder.duePayAfterChange > 0) {
                        if (payProvider == 1) {
                            vlifePayUtil.alipay(payApply.aliUrl);
                        } else if (payProvider == 2) {
                            vlifePayUtil.wxpay(payApply.wxMap);
                        }
                    } else {
                        PayTypeConfig.payComplete(mActivity);
                    }


                } else {
                    // When the server rejects the request, its message is shown as a toast and no
                    // payment starts.
                    DranevoUtil.showToast(mContext, StringUtil.removeNull(resultBean.message));
                }


            }

            @Override
            public void onFail(VolleyError error) {
                // On a network failure only the progress dialog closes. No message is shown.
                MyApplication.hideDialog();
            }
        });
    }

    /**
     * The dialog gets the amount due. Its callback passes yunPayType on as payProvider and
     * subPayType on as payType.
     */
    public void pay() {
        SelectPayTypeDialog selectPayTypeDialog=new SelectPayTypeDialog(mContext,mallOrder.duePayAfterChange);
        selectPayTypeDialog.setPayListener(new SelectPayTypeDialog.PayListener() {
            @Override
            public void pay(int yunPayType, int subPayType) {
                payApply( yunPayType, subPayType);
            }
        });
        selectPayTypeDialog.show();
    }


    /**
     * The url also serves as the Volley request tag. Success is judged by checkResultBeanOnly200,
     * a different check from the one payApply uses.
     */
    private void updateOrder(String url) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderId", StringUtil.removeNull(mallOrder.orderId));

        VolleyUtil.volleyPost(paramsMap, url, url, new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    // This view does not redraw itself after an action. It posts a refresh event
                    // with the order id on the default EventBus, and subscribers update the order.
                    // Network failures are ignored without a message.
                    VlifeEvent vlifeEvent = new VlifeEvent();
                    vlifeEvent.isMallOrderRefresh = true;
                    vlifeEvent.orderId = StringUtil.removeNull(mallOrder.orderId);
                    EventBus.getDefault().post(vlifeEvent);

                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }


    /**
     * Called at the start of every initView so that only the current order's operations end up
     * visible.
     */
    private void setDefault() {
        cancelTv.setVisibility(GONE);
        payTv.setVisibility(GONE);
        applyRefundTv.setVisibility(GONE);
        applyAfterSaleTv.setVisibility(GONE);
        afterSaleDetailTv.setVisibility(GONE);
        deleteTv.setVisibility(GONE);
        viewLogisticsTv.setVisibility(GONE);
        confirmTv.setVisibility(GONE);

    }
}
