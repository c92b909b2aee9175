/*
 * Binds one line per commodity inside an order row: cover image with the zwt1_1 placeholder, name,
 * spec or discount text, price through DranevoUtil.setCommodityPrice, and a quantity shown as "x
 * n". MallOrderAdapter creates one of these for each order row.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.bean.Commodity;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;
import com.dranevo.etc.utils.DranevoUtil;

import java.util.List;

/**
 * 商城，订单列表中的商品适配器
 */
public class MallOrderCommodityAdapter extends BaseAdapter {
    private Context mContext;
    private List<Commodity> mList;

    public MallOrderCommodityAdapter(Context context, List<Commodity> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adapter_mall_order_commodity, parent, false);
        ImageView iconIv = ViewHolder.get(convertView, R.id.icon_iv);
        TextView nameTv = ViewHolder.get(convertView, R.id.name_tv);
        TextView specTv = ViewHolder.get(convertView, R.id.spec_tv);
        TextView priceTv = ViewHolder.get(convertView, R.id.price_tv);
        TextView numTv = ViewHolder.get(convertView, R.id.num_tv);
        final Commodity commodity = mList.get(position);
        DranevoUtil.setDrawable(StringUtil.removeNull(commodity.coverPic), R.mipmap.zwt1_1, iconIv, mContext);
        nameTv.setText(StringUtil.removeNull(commodity.commodityName));
        // Commodities with supportCustomPriceFlag 1 show a discount instead of a spec name; a
        // discount of 0 reads "无折扣".
        if (commodity.supportCustomPriceFlag == 1) {//非标准商品额外处理
            if (commodity.discount == 0)
                specTv.setText("无折扣");
            else {
                // The value from subtract is scaled by 10 into the "折" form. For example, a result
                // of 0.85 becomes 8.5 and prints "8.5折", while 0.8 becomes 8.0 and prints "8折".
                Double discountD = DranevoUtil.subtract(1, commodity.discount, 2) * 10;
                // intValue minus the value is 0 only for whole numbers; this drops the trailing
                // ".0" that Double's toString would otherwise print.
                if (discountD.intValue() - discountD == 0) {
                    specTv.setText(String.valueOf(discountD.intValue()) + "折");
                } else {
                    specTv.setText(discountD + "折");
                }
            }
        } else {
            specTv.setText(StringUtil.removeNull(commodity.specName));
        }
        DranevoUtil.setCommodityPrice(commodity, priceTv);
        numTv.setText("x " + StringUtil.removeNull(commodity.cnt));
        return convertView;
    }
}
