/*
 * Shows a list of commodities in a MyListView, either from an order or from an after-sale request.
 * Each setter builds a new adapter and replaces the previous one, so the last call wins. The edit
 * flag is read only when the order adapter is created, so setEdit must be called before
 * setOrderData to take effect.
 */
package com.dranevo.etc.mallwidget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.adapter.MallAfterSaleCommodityAdapter;
import com.dranevo.etc.adapter.MallSubmitOrderCommodityAdapter;
import com.dranevo.etc.bean.AfterSale;
import com.dranevo.etc.bean.MallOrder;
import com.dranevo.etc.widget.MyListView;

public class CommodityView extends RelativeLayout {
    @BindView(R.id.sp_listview)
    MyListView spListview;

    Context context;
    /**
     * Defaults to false; it is passed to the order adapter only at creation time.
     */
    boolean isEdit=false;

    MallSubmitOrderCommodityAdapter mAdapter;
    MallAfterSaleCommodityAdapter asAdapter;


    public CommodityView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mall_commodity, this);
        ButterKnife.bind(this);
        this.context = context;
    }

    /**
     * A null order is ignored; its commodities list is passed on without a null check.
     */
    public void setOrderData(MallOrder mallOrder) {
        if (mallOrder != null) {
            mAdapter = new MallSubmitOrderCommodityAdapter(context, mallOrder.commodities, isEdit);
            spListview.setAdapter(mAdapter);
        }
    }

    public void setAfterSaleData(AfterSale afterSale) {
        // Both the after-sale record and its commodity list must be non-null, or the current
        // adapter stays.
        if (afterSale != null&&afterSale.aftersaleCommodities!=null) {
            asAdapter = new MallAfterSaleCommodityAdapter(context, afterSale.aftersaleCommodities);
            spListview.setAdapter(asAdapter);
        }
    }

    /**
     * Changing the flag does not rebuild an adapter that is already set.
     */
    public void setEdit(boolean isEdit){
        this.isEdit=isEdit;
    }
}
