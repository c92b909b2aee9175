/*
 * Lists purchasable ETC commodities, each with a cover image, name, price and struck-through
 * original price. Tapping the row opens ETCProductBuyActivity with the commodity's bizType,
 * commodityKind and tenantId plus the adapter-wide bizRef. Tapping the detail text opens
 * commodityDetailUrl in WebViewActivity. The list is held by reference, so changes to it need
 * notifyDataSetChanged from the caller.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.ETCProductBuyActivity;
import com.dranevo.etc.activity.WebViewActivity;
import com.dranevo.etc.bean.MyBizCommodity;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;
import com.dranevo.etc.utils.DranevoUtil;

import java.util.List;

public class ETCProductAdapter extends BaseAdapter {
    Context mContext;
    List<MyBizCommodity> mList;
    /**
     * Shared by every row's buy intent; stays "" when the two-argument constructor is used.
     */
    String bizRef = "";

    public ETCProductAdapter(Context ctx, List<MyBizCommodity> list) {
        mContext = ctx;
        mList = list;
    }

    /**
     * Used when the buy page needs a bizRef; the list is kept by reference, not copied.
     */
    public ETCProductAdapter(Context ctx, List<MyBizCommodity> list, String bizRef) {
        mContext = ctx;
        mList = list;
        this.bizRef = bizRef;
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
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_etc_product, parent, false);
        }

        LinearLayout itemLayout = ViewHolder.get(convertView, R.id.item_ly);
        ImageView iconIv = ViewHolder.get(convertView, R.id.icon_iv);
        TextView nameTv = ViewHolder.get(convertView, R.id.name_tv);
        TextView priceTv = ViewHolder.get(convertView, R.id.price_tv);
        TextView oldpriceTv = ViewHolder.get(convertView, R.id.oldprice_tv);
        TextView ckxqTv = ViewHolder.get(convertView, R.id.ckxq_tv);

        final MyBizCommodity commodity = mList.get(position);

        nameTv.setText(StringUtil.removeNull(commodity.commodityName));
        // coverPic is turned into a full URL by DranevoUtil.getWebImgurl, and zwt3_2 shows while
        // the image loads.
        Picasso.with(mContext).load(DranevoUtil.getWebImgurl(commodity.coverPic))
                .placeholder(R.mipmap.zwt3_2).into(iconIv);
        // The strike-through flag is set on every bind, so recycled rows always keep the old-price
        // style.
        oldpriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // price goes through getPrice and then getHtmlPrice, while originalPrice uses only
        // getPrice with a plain 元 suffix.
        priceTv.setText(DranevoUtil.getHtmlPrice(DranevoUtil.getPrice(commodity.price)));
        oldpriceTv.setText(DranevoUtil.getPrice(commodity.originalPrice) + "元");

        // Listeners are replaced on each bind so a recycled row opens the commodity now at this
        // position.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ETCProductBuyActivity.class);
                intent.putExtra("bizType", commodity.bizType);
                intent.putExtra("bizRef", bizRef);
                intent.putExtra("commodityKind", commodity.commodityKind);
                intent.putExtra("tenantId", commodity.tenantId);
                mContext.startActivity(intent);
            }
        });

        ckxqTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", StringUtil.removeNull(commodity.commodityDetailUrl));
                intent.putExtra("title", "商品详情");
                intent.putExtra("isLocalBack", true);
                intent.putExtra("isShare", false);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }
}
