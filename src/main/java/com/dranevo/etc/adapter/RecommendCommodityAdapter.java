/*
 * RecyclerView adapter that shows Commodity entries as cards in the same adapter_mall_recommend
 * layout used for home-page recommendations: cover picture, name, a discount or price line and an
 * original price. Tapping a card opens CommodityDetailActivity with the commodity's commodityNo as
 * the "commodityNo" extra. Views are looked up once per holder in ViewHolders and refreshed on
 * every bind.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.activity.CommodityDetailActivity;
import com.dranevo.etc.bean.Commodity;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;

import java.util.List;

public class RecommendCommodityAdapter extends RecyclerView.Adapter<RecommendCommodityAdapter.ViewHolders> {

    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder.
     */
    List<Commodity> mList;
    Context context;
    public RecommendCommodityAdapter(List<Commodity> mList, Context context){
        this.mList = mList;
        this.context = context;
    }
    @Override
    public ViewHolders onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(viewGroup.getContext(),
                R.layout.adapter_mall_recommend, null);
        return new ViewHolders(view);
    }

    @Override
    public void onBindViewHolder(ViewHolders viewHolder, int i) {
        final Commodity commodity = mList.get(i);
        // coverPic goes through getWebImgurl before setDrawable loads it, with R.mipmap.zwt2_1
        // passed alongside.
        DranevoUtil.setDrawable(DranevoUtil.getWebImgurl(commodity.coverPic), R.mipmap.zwt2_1, viewHolder.icon_iv,context);
        viewHolder.name_tv.setText(StringUtil.removeNull(commodity.commodityName));
        // Flag 1 shows a discount label instead of a price, and a discount of 0 shows "无折扣".
        if(commodity.supportCustomPriceFlag == 1){
            if(commodity.discount == 0){
                viewHolder.price_tv.setText("无折扣");
            }else{
                // The subtract result is scaled by 10: 0.75 gives 7.5, which fails the
                // whole-number test below and shows "7.5折", while 0.8 gives 8.0 and shows "8折".
                Double discount = DranevoUtil.subtract(1,commodity.discount,2)*10;
                if (discount.intValue() - discount.doubleValue() == 0) {
                    viewHolder.price_tv.setText(String.valueOf(discount.intValue()) + "折");
                } else {
                    viewHolder.price_tv.setText(String.valueOf(discount) + "折");
                }
            }

        }else {
            // Non-custom prices are written straight into price_tv by
            // DranevoUtil.setCommodityPrice.
            DranevoUtil.setCommodityPrice(commodity, viewHolder.price_tv);
        }
        // An originalPrice of 0 hides this line; otherwise it is drawn struck through with a ¥
        // prefix.
        if(commodity.originalPrice == 0){
            viewHolder.origrnal_price_tv.setVisibility(View.GONE);
        }else{
            viewHolder.origrnal_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.origrnal_price_tv.setText("¥"+ DranevoUtil.getPrice(commodity.originalPrice));
            viewHolder.origrnal_price_tv.setVisibility(View.VISIBLE);
        }
        viewHolder.origrnal_price_tv.setVisibility(View.GONE);
        // Set again on every bind, so a reused holder opens the commodity it currently shows.
        viewHolder.item.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                Intent intent = new Intent(context, CommodityDetailActivity.class);
                // Sends the commodityNo captured at bind time under the "commodityNo" key.
                intent.putExtra("commodityNo", commodity.commodityNo);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holder caching the card's views; unlike the other adapter using this layout, it does not
     * look up vip_price_tv.
     */
    public class ViewHolders extends RecyclerView.ViewHolder
    {
        ImageView icon_iv,state_iv;
        TextView name_tv,price_tv,origrnal_price_tv;
        RelativeLayout item;
        LinearLayout tly;
        public ViewHolders(View view) {
            super(view);
            item = (RelativeLayout) view.findViewById(R.id.item);
            tly = (LinearLayout) view.findViewById(R.id.tly);
            state_iv = (ImageView) view.findViewById(R.id.state_iv);
            icon_iv = (ImageView) view.findViewById(R.id.icon_iv);
            name_tv = (TextView) view.findViewById(R.id.name_tv);
            price_tv = (TextView) view.findViewById(R.id.price_tv);
            origrnal_price_tv = (TextView) view.findViewById(R.id.origrnal_price_tv);
        }
    }

}
