/*
 * Shows an after-sale record. A label image is chosen by the record's type, and its flow entries
 * are listed through MallLogisticsAdapter with a white colour argument.
 */
package com.dranevo.etc.mallwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.adapter.MallLogisticsAdapter;
import com.dranevo.etc.bean.AfterSale;
import com.dranevo.etc.widget.MyListView;

public class AfterSaleProgressView extends RelativeLayout {
    @BindView(R.id.state_iv)
    ImageView stateIv;
    @BindView(R.id.listview)
    MyListView listview;
    /**
     * Kept so that setAfterSaleData can build the adapter later.
     */
    Context context;
    MallLogisticsAdapter mAdapter;

    public AfterSaleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mall_as_progress, this);
        ButterKnife.bind(this);
        this.context = context;

    }

    public void setAfterSaleData(AfterSale mAfterSale) {
        // A null record leaves the view unchanged.
        if (mAfterSale != null) {
            // Types 1, 2 and 3 show the sc_exchange_lable, sc_refund_lable and sc_return_lable
            // images; any other type hides the image.
            if (mAfterSale.type == 1) {
                stateIv.setImageResource(R.mipmap.sc_exchange_lable);
            } else if (mAfterSale.type == 2) {
                stateIv.setImageResource(R.mipmap.sc_refund_lable);
            } else if (mAfterSale.type == 3) {
                stateIv.setImageResource(R.mipmap.sc_return_lable);
            } else {
                stateIv.setVisibility(GONE);
            }
            // Each call builds a new adapter. When flows are null, the previous list stays on
            // screen.
            if (mAfterSale.aftersaleFlows != null) {
                mAdapter = new MallLogisticsAdapter(context, mAfterSale.aftersaleFlows, "#FFFFFF");
                listview.setAdapter(mAdapter);
            }
        }

    }


}
