/*
 * Shows shopping-cart entries as list rows, each with a selection checkbox, cover image, name,
 * spec, price and a quantity stepper. getView binds a new or recycled row to the entry at the
 * position and wires the checkbox, so that a toggle writes the entry's isSelect and reports the
 * new state to the registered CallBackListener. Entries whose status is anything other than Normal
 * are drawn greyed, with the checkbox and stepper hidden and an invalid marker shown.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dranevo.etc.R;
import com.dranevo.etc.bean.ShoppingCart;
import com.dranevo.etc.mallwidget.ReduceAddView;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;
import com.dranevo.etc.utils.DranevoUtil;

import java.util.List;

public class ShoppingCartAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShoppingCart> mList;
    /**
     * Also controls the checkbox write-back: with no listener set, a toggle changes the box but
     * not the entry.
     */
    private CallBackListener mListener = null;

    public ShoppingCartAdapter(Context context, List<ShoppingCart> list) {
        mContext = context;
        mList = list;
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
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_mall_shopping_cart, parent, false);
        }
        final CheckBox is_select_cb = (CheckBox) ViewHolder.get(convertView, R.id.is_select_cb);
        final ImageView invalid_iv = (ImageView) ViewHolder.get(convertView, R.id.invalid_tv);
        ImageView icon_iv = (ImageView) ViewHolder.get(convertView, R.id.icon_iv);
        TextView name_tv = (TextView) ViewHolder.get(convertView, R.id.name_tv);
        TextView desc_tv = (TextView) ViewHolder.get(convertView, R.id.desc_tv);
        TextView price_tv = (TextView) ViewHolder.get(convertView, R.id.price_tv);
        ReduceAddView reduce_add_view = (ReduceAddView) ViewHolder.get(convertView, R.id.reduce_add_view);
        final ShoppingCart shoppingCart = mList.get(position);
        Picasso.with(mContext)
                .load(shoppingCart.coverPic)
                .placeholder(R.mipmap.zwt1_1)
                .into(icon_iv);
        name_tv.setText(StringUtil.removeNull(shoppingCart.commodityName));
        desc_tv.setText(StringUtil.removeNull(shoppingCart.specName));
        // The yen sign is shrunk by two nested small tags and placed directly before the formatted
        // price, with no space between them.
        price_tv.setText(Html.fromHtml("<small>" + "<small>" + "¥" + "</small>" + "</small>" + DranevoUtil.getPrice(shoppingCart.price)));
        reduce_add_view.initDataGwc(shoppingCart.cnt, shoppingCart, true);
        // The recycled view's previous listener is cleared before setChecked, so this state
        // is not written into the previous row's item before the new listener is set.
        is_select_cb.setOnCheckedChangeListener(null);
        is_select_cb.setChecked(shoppingCart.isSelect);
        is_select_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mListener != null) {
                    // isSelect is written to the entry captured for this row, so the selection
                    // follows the entry even after its view is recycled for another position.
                    shoppingCart.isSelect = isChecked;
                    mListener.getSelectValue(buttonView, isChecked);
                }
            }
        });
        // Only an exact "Normal" status keeps the row active. Any other status greys all three
        // texts to one colour and removes the stepper and checkbox, so the entry cannot be
        // selected or changed from this row.
        if (StringUtil.removeNull(shoppingCart.status).equals("Normal")){
            name_tv.setTextColor(Color.parseColor("#333333"));
            desc_tv.setTextColor(Color.parseColor("#666666"));
            price_tv.setTextColor(Color.parseColor("#FF7357"));
            reduce_add_view.setVisibility(View.VISIBLE);
            is_select_cb.setVisibility(View.VISIBLE);
            invalid_iv.setVisibility(View.GONE);
        }else {
            name_tv.setTextColor(Color.parseColor("#bbbbbb"));
            desc_tv.setTextColor(Color.parseColor("#bbbbbb"));
            price_tv.setTextColor(Color.parseColor("#bbbbbb"));
            reduce_add_view.setVisibility(View.GONE);
            is_select_cb.setVisibility(View.GONE);
            invalid_iv.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public void setCallBackListener(CallBackListener callBackValueListener) {
        mListener = callBackValueListener;
    }

    /**
     * Called after each checkbox toggle with the box and its new state, by which point the entry's
     * isSelect already holds that state.
     */
    public interface CallBackListener {
        void getSelectValue(CompoundButton view, boolean value);
    }
}
