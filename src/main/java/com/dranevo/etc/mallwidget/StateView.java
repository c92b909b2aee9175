/*
 * Shows the status of a mall order or an after-sale request as a label with a left icon and an
 * optional second line of text. The constructor inflates the mall_state layout into this
 * RelativeLayout and binds the views that every setter uses. setOrderData and setAfterSaleData map
 * a numeric status to fixed text and a mipmap icon through setStateDrawable. A status that no case
 * lists changes nothing, so the views keep what they showed before.
 */
package com.dranevo.etc.mallwidget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.bean.AfterSale;
import com.dranevo.etc.bean.MallOrder;
import com.dranevo.etc.utils.DateUtil;
import com.dranevo.etc.utils.StringUtil;

/**
 * 订单状态视图
 */
public class StateView extends RelativeLayout {

    Context context;

    /**
     * Public, unlike the other bound views, so code outside this class can reach this container;
     * the binding class assigns all three fields.
     */
    @BindView(R.id.item_ly)
    public LinearLayout itemLy;
    @BindView(R.id.state_tv)
    TextView stateTv;
    @BindView(R.id.desc_tv)
    TextView descTv;


    /**
     * Two-argument constructor, the one used when the view is inflated from XML. Inflating with
     * this as root attaches the layout's children to this view, and ButterKnife.bind must come
     * after it because it looks the three ids up among those children.
     */
    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mall_state, this);
        ButterKnife.bind(this);
        this.context = context;

    }

    /**
     * 商城订单
     *
     * @param mallOrder
     */
    public void setOrderData(MallOrder mallOrder) {

        if (mallOrder != null) {
            // A pending refund (refundStatus 1) takes priority: while it holds, the order status
            // is not consulted.
            if (mallOrder.refundStatus == 1) {
                stateTv.setText("退款申请中");
                descTv.setVisibility(VISIBLE);
                descTv.setText("请等待商家审核");
                setStateDrawable(R.mipmap.sc_dd_dsjfh);
            } else {
                // Codes are grouped so that pairs such as 1 and 2, 9 and 11, 4 and 6, or 15 and 16
                // show the same text and icon.
                switch (mallOrder.status) {
                    // 待支付
                    case 1:
                    case 2:
                        stateTv.setText("等待买家付款");
                        descTv.setVisibility(VISIBLE);
                        // The remaining time is formatted once, when this method runs; nothing
                        // here updates it, so setOrderData must be called again to refresh it.
                        descTv.setText("剩余：" + DateUtil.getTimeBySecond(mallOrder.payRemainTime));
                        setStateDrawable(R.mipmap.sc_dd_tkz);
                        break;
                    // 订单取消
                    case 11:
                    case 9:
                        stateTv.setText("订单已取消");
                        descTv.setVisibility(VISIBLE);
                        // The description stays visible but is emptied so that text from an
                        // earlier status does not show.
                        descTv.setText("");
                        setStateDrawable(R.mipmap.sc_dd_qx);
                        break;

                    // 支付中
                    case 3:
                        stateTv.setText("正在支付中...");
                        descTv.setVisibility(VISIBLE);
                        descTv.setText("请等待支付结果");
                        setStateDrawable(R.mipmap.sc_dd_zfz);

                        break;
                    case 4:
                    case 6:
                        // 待商家发货
                        stateTv.setText("请等待商家发货");
                        descTv.setVisibility(VISIBLE);
                        descTv.setText("");
                        setStateDrawable(R.mipmap.sc_dd_dsjfh);
                        break;

                    // 商家已发货
                    case 5:
                        stateTv.setText("商家已发货");
                        descTv.setVisibility(VISIBLE);
                        descTv.setText("");
                        setStateDrawable(R.mipmap.sc_dd_sjdfh);
                        break;
                    case 15:
                    case 16:
                        //已完成
                        stateTv.setText("订单已完成");
                        descTv.setVisibility(VISIBLE);
                        descTv.setText("");
                        setStateDrawable(R.mipmap.sc_dd_cg);

                        break;

                    case 19:
                        stateTv.setText("退款成功");
                        descTv.setVisibility(VISIBLE);
                        descTv.setText("");
                        setStateDrawable(R.mipmap.sc_dd_cg);
                        break;
                }
            }
        } else {
            // With no order both texts are hidden; the icon and itemLy are left as they were.
            stateTv.setVisibility(GONE);
            descTv.setVisibility(GONE);
        }
    }

    /**
     * 售后单
     *
     * @param afterSale
     */
    public void setAfterSaleData(AfterSale afterSale) {

        if (afterSale != null) {

            // Only status 1 touches the description; every other case leaves descTv's text and
            // visibility as they were, and a null afterSale changes nothing.
            switch (afterSale.status) {

                // 待商家审核
                case 0:
                    stateTv.setText("请等待商家审核");
                    setStateDrawable(R.mipmap.sc_pendingreview);
                    break;


                // 商家待买家发送退货物流
                case 1:
                    stateTv.setText("待买家发货");
                    setStateDrawable(R.mipmap.sc_buyerdelivery);
                    descTv.setVisibility(VISIBLE);
                    descTv.setText("请补充回寄快递信息");
                    break;

                // 商家待收货
                case 2:
                    stateTv.setText("待商家收货");
                    setStateDrawable(R.mipmap.sc_merchantreceipt);
                    break;
                // 商家发货
                case 3:
                    stateTv.setText("待商家发货");
                    setStateDrawable(R.mipmap.sc_merchantdelivery);
                    break;
                case 4:
                    stateTv.setText("待收货");
                    setStateDrawable(R.mipmap.sc_receipt);
                    break;

                // 商家拒绝
                case 90:
                    stateTv.setText("商家审核不通过");
                    setStateDrawable(R.mipmap.sc_nopass);
                    break;

                // 待退款
                case 10:
                    stateTv.setText("待退款");
                    setStateDrawable(R.mipmap.sc_pendingrefund);
                    break;

                // 售后完成
                case 20:
                    stateTv.setText("售后已完成");
                    setStateDrawable(R.mipmap.sc_completed);
                    break;

            }
        }

    }


    public void setState(String state) {
        stateTv.setText(StringUtil.removeNull(state));
    }

    /**
     * Unlike setState, this also forces the description visible.
     */
    public void setDesc(String desc) {
        descTv.setVisibility(VISIBLE);
        descTv.setText(StringUtil.removeNull(desc));
    }

    /**
     * setCompoundDrawables draws a drawable only within the bounds set on it, so the bounds come
     * first, from its minimum size. Passing null for the other sides removes any top, right or
     * bottom drawable.
     */
    public void setStateDrawable(int drawRoot) {

        Drawable leftDrawable = getResources().getDrawable(drawRoot);
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        stateTv.setCompoundDrawables(leftDrawable, null, null, null);
    }


}
