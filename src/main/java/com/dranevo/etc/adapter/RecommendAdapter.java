/*
 * RecyclerView adapter that fills mall recommendation cards from HomePageItem entries: cover
 * image, title, a price or discount line, a VIP price, an original price and a sale-state badge.
 * The price views are driven by bizInfo and cleared when it is absent. Tapping a card copies the
 * item's moduleCd, refType and refId into an AppModule and hands it to RouteManager, so the
 * routing target comes entirely from the data. Each holder caches its views once in ViewHolders,
 * and onBindViewHolder sets them again on every bind because holders are reused.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bean.HomePageItem;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.route.RouteManager;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolders> {

    /**
     * Held by reference; getItemCount and onBindViewHolder read it directly, so changes need the
     * usual notify calls.
     */
    List<HomePageItem> mList;
    Context context;
    public RecommendAdapter(List<HomePageItem> mList, Context context){
        this.mList = mList;
        this.context = context;
    }
    @Override
    public ViewHolders onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching to the parent; view lookups then happen once in the
        // ViewHolders constructor.
        View view = View.inflate(viewGroup.getContext(),
                R.layout.adapter_mall_recommend, null);
        return new ViewHolders(view);
    }

    @Override
    public void onBindViewHolder(ViewHolders viewHolder, int i) {
        final HomePageItem pageItem = mList.get(i);

        // The stored imgUrl goes through getWebImgurl before setDrawable loads it into icon_iv,
        // with R.mipmap.zwt2_1 passed alongside.
        DranevoUtil.setDrawable(DranevoUtil.getWebImgurl(pageItem.imgUrl),
                R.mipmap.zwt2_1, viewHolder.icon_iv, context);
        viewHolder.name_tv.setText(StringUtil.removeNull(pageItem.title));

        // With a null bizInfo the price views are cleared so a reused holder shows no stale prices.
        if (pageItem.bizInfo != null) {
            // Items with supportCustomPriceFlag 1 show a discount label instead of a price; a
            // discount of 0 shows "无折扣".
            if(pageItem.bizInfo.supportCustomPriceFlag == 1){
                if(pageItem.bizInfo.discount == 0){
                    viewHolder.price_tv.setText("无折扣");
                }else{
                    // The subtract result is scaled by 10 to give the label figure; for example, a
                    // result of 0.8 becomes 8.0.
                    Double discount = DranevoUtil.subtract(1,pageItem.bizInfo.discount,2)*10;
                    // Whole figures drop the decimal: 8.0 passes this check and shows "8折", while
                    // 8.5 fails it and shows "8.5折".
                    if(discount.intValue()-discount.doubleValue() == 0){
                        viewHolder.price_tv.setText(String.valueOf(discount.intValue())+"折");
                    }else{
                        viewHolder.price_tv.setText(String.valueOf(discount)+"折");
                    }

                }

            }else{
                // The currency sign is wrapped in two small tags, so Html.fromHtml renders it
                // smaller than the amount.
                viewHolder.price_tv.setText(Html.fromHtml("<small><small>¥</small></small> "+
                        DranevoUtil.getPrice(pageItem.bizInfo.price)));
            }

            // The VIP price text is set on every bind but shown only when vipFlag is 1.
            viewHolder.vip_price_tv.setText("¥"+ DranevoUtil.getPrice(pageItem.bizInfo.vipPrice));
            if(pageItem.bizInfo.vipFlag == 1){
                viewHolder.vip_price_tv.setVisibility(View.VISIBLE);
            }else{
                viewHolder.vip_price_tv.setVisibility(View.GONE);
            }
            if(pageItem.bizInfo.originalPrice == 0){
                viewHolder.origrnal_price_tv.setVisibility(View.GONE);
            }else{
                viewHolder.origrnal_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.origrnal_price_tv.setText("¥"+ DranevoUtil.getPrice(pageItem.bizInfo.originalPrice));
                viewHolder.origrnal_price_tv.setVisibility(View.VISIBLE);
            }
            viewHolder.origrnal_price_tv.setVisibility(View.GONE);
            // remainedStartSeconds is tested first, so an item with both counters positive shows
            // the sc_start badge; with neither positive the badge is hidden.
            if(pageItem.bizInfo.remainedStartSeconds > 0){
                viewHolder.state_iv.setVisibility(View.VISIBLE);
                viewHolder.state_iv.setImageResource(R.mipmap.sc_start);
            }else if(pageItem.bizInfo.remainedEndSeconds > 0){
                viewHolder.state_iv.setVisibility(View.VISIBLE);
                viewHolder.state_iv.setImageResource(R.mipmap.sc_buying);
            }else{
                viewHolder.state_iv.setVisibility(View.GONE);
            }
        } else {
            viewHolder.price_tv.setText("");
            viewHolder.vip_price_tv.setVisibility(View.GONE);
            viewHolder.origrnal_price_tv.setVisibility(View.GONE);
        }


       // A new listener is installed on every bind. It replaces the one left from the holder's
       // previous item and captures this pageItem.
       viewHolder.item.setOnClickListener(new NoDoubleClickListener() {
           @Override
           public void onNoDoubleClick(View v) {

                    AppModule module=new AppModule();
                    module.moduleCd= StringUtil.removeNull(pageItem.moduleCd);
                    module.refType = StringUtil.removeNull(pageItem.refType);
                    module.refId= StringUtil.removeNull(pageItem.refId);
                    RouteManager.getInstance().route(module,context);

           }
       });

    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so it must match the list onBindViewHolder reads.
        return mList.size();
    }

    /**
     * Looks up each card view once when the holder is created, so binds only set values.
     */
    public class ViewHolders extends RecyclerView.ViewHolder
    {
        ImageView icon_iv,state_iv;
        TextView name_tv,price_tv,vip_price_tv,origrnal_price_tv;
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
            vip_price_tv = (TextView) view.findViewById(R.id.vip_price_tv);
            origrnal_price_tv = (TextView) view.findViewById(R.id.origrnal_price_tv);
        }
    }

}
