/*
 * Compound view that inflates a mall address layout and fills it from a MallOrder. Name and phone
 * are always set. The address row is shown only when the order has an area; otherwise a no-data
 * text is shown in its place. getAddress reads back whatever the address text view currently
 * holds.
 */
package com.dranevo.etc.mallwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.bean.MallOrder;
import com.dranevo.etc.utils.StringUtil;

public class AddressView extends RelativeLayout {
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.phone_tv)
    public TextView phoneTv;
    @BindView(R.id.address_tv)
    public TextView addressTv;
    @BindView(R.id.has_data_rl)
    RelativeLayout hasDataRl;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.next_iv)
    public ImageView nextIv;

    public AddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mall_address, this);
        // Binding runs right after inflation, because the bound ids are looked up among this
        // view's inflated children.
        ButterKnife.bind(this);

    }

    /**
     * A null order leaves every view unchanged.
     */
    public void setOrderData(MallOrder order) {
        if (order != null) {
            nameTv.setText(StringUtil.removeNull(order.name));
            phoneTv.setText(StringUtil.removeNull(order.telNo));
            // The area alone decides which state is shown. The detail address is appended without
            // a separator, so area 'X' and detail 'Y' display '地址:XY'.
            if (!StringUtil.removeNull(order.area).equals("")) {
                addressTv.setText("地址:" + StringUtil.removeNull(order.area) + StringUtil.removeNull(order.detailAddr));
                hasDataRl.setVisibility(VISIBLE);
                noDataTv.setVisibility(GONE);
            } else {
                hasDataRl.setVisibility(GONE);
                noDataTv.setVisibility(VISIBLE);
            }
        }
    }

    public String getAddress() {
        return StringUtil.removeNull(addressTv.getText().toString());
    }

}
