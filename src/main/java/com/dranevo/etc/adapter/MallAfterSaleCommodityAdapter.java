/*
 * Lists the goods in an after-sale request: cover image, name, spec, price and quantity. It reuses
 * the submit-order row layout and hides that layout's extra section.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dranevo.etc.R;
import com.dranevo.etc.bean.Commodity;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;
import com.dranevo.etc.utils.DranevoUtil;

import java.util.List;

public class MallAfterSaleCommodityAdapter extends BaseAdapter {
    private Context mContext;
    private List<Commodity> mList;

    public MallAfterSaleCommodityAdapter(Context mContext, List<Commodity> mList) {
        this.mContext = mContext;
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
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // This borrows the submit-order item layout, so any change to that layout's ids
            // affects this list too.
            convertView = inflater.inflate(
                    R.layout.adapter_mall_submit_order_commodity, parent, false);
        }
        ImageView icon_iv = ViewHolder.get(convertView, R.id.icon_iv);
        TextView name_tv = ViewHolder.get(convertView, R.id.name_tv);
        TextView spec_tv = ViewHolder.get(convertView, R.id.spec_tv);
        TextView price_tv = ViewHolder.get(convertView, R.id.price_tv);
        TextView num_tv = ViewHolder.get(convertView, R.id.num_tv);
        LinearLayout other_ly = ViewHolder.get(convertView, R.id.other_ly);
        // other_ly is hidden on every bind, so recycled rows never show it in this list.
        other_ly.setVisibility(View.GONE);

        Commodity obj = mList.get(position);
        // The cover URL is built by getWebImgurl. The same local image serves as both placeholder
        // and error image, and fit().centerCrop() scales the picture to the view's measured size.
        Picasso.with(mContext)
                .load(DranevoUtil.getWebImgurl(obj.coverPic))
                .error(R.mipmap.zwt1_1)
                .placeholder(R.mipmap.zwt1_1).fit()
                .centerCrop().into(icon_iv);
        name_tv.setText(StringUtil.removeNull(obj.commodityName));
        spec_tv.setText(StringUtil.removeNull(obj.specName));
        // Price text and formatting are left entirely to setCommodityPrice, which writes straight
        // into price_tv.
        DranevoUtil.setCommodityPrice(obj,price_tv);
        // The quantity is shown with an "x " prefix, so a count of 2 reads "x 2".
        num_tv.setText("x " + StringUtil.removeNull(obj.commodityCnt));

        return convertView;
    }

}
