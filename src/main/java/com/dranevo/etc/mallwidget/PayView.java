/*
 * Fills a price summary for one order. setOrderData formats the order's price, freightPrice and
 * preferentialPrice through DranevoUtil.getPriceD2 into three text views, and lets
 * DranevoUtil.setCommodityPriceforOrder write hjTv. It also decides whether the yfLy row is shown.
 * The setters prefix a currency sign, with "+" for yf and "-" for yhqZk, and can be called on
 * their own after construction.
 */
package com.dranevo.etc.mallwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.bean.MallOrder;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;

/**
 * 功能：商品总额 运费 优惠折扣 合计
 */
public class PayView extends RelativeLayout {

    @BindView(R.id.spze_tv)
    TextView spzeTv;
    @BindView(R.id.yf_ly)
    LinearLayout yfLy;
    @BindView(R.id.yf_tv)
    TextView yfTv;
    @BindView(R.id.yhq_zk_label)
    TextView yhqZkLabel;
    @BindView(R.id.yhq_zk_tv)
    TextView yhqZkTv;
    @BindView(R.id.hj_tv)
    TextView hjTv;

    public PayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mall_pay, this);
        ButterKnife.bind(this);
    }

    /**
     * A null order leaves every view as it was.
     */
    public void setOrderData(MallOrder order) {
        if (order != null) {
            setSpze(DranevoUtil.getPriceD2(order.price));
            setYf(DranevoUtil.getPriceD2(order.freightPrice));
            DranevoUtil.setCommodityPriceforOrder(order, hjTv,true);
            // At this step only commodityType 0 shows yfLy; the check below can still hide it.
            if (order.commodityType == 0) {
                yfLy.setVisibility(View.VISIBLE);
            } else {
                yfLy.setVisibility(View.GONE);
            }
            setYhqZk(DranevoUtil.getPriceD2(order.preferentialPrice));
            //价格自定义商品不显示运费
            if (order.commodities != null && order.commodities.size()>0 && order.commodities.get(0).supportCustomPriceFlag == 1){
                yfLy.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 商品总额
     */
    public void setSpze(String spze) {
        spzeTv.setText("\u00a5 " + StringUtil.removeNull(spze));
    }

    /**
     * 运费
     */
    public void setYf(String yf) {
        yfTv.setText( "+ \u00a5 " + StringUtil.removeNull(yf));
    }

    /**
     * 优惠折扣
     */
    public void setYhqZk(String yhqZk) {
        yhqZkTv.setText( "- \u00a5 " + StringUtil.removeNull(yhqZk));

    }

}
