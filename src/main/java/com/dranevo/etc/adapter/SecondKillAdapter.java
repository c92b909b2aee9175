/*
 * Shows home-page items as RecyclerView cards with a cover image, title, description and up to
 * three prices taken from each item's bizInfo. onCreateViewHolder inflates a card and ViewHolders
 * looks up its child views once; onBindViewHolder then fills them from the item at the position. A
 * compact flag fixed at construction removes the card background and hides the description on
 * every row. Tapping any card opens the second-kill list screen, whichever item it shows.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.MallSecondKillListActivity;
import com.dranevo.etc.bean.HomePageItem;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.widget.RoundAngleImageView;

import java.util.List;

public class SecondKillAdapter extends RecyclerView.Adapter<SecondKillAdapter.ViewHolders> {
    Context context;
    List<HomePageItem> mList;
    /**
     * Set only by the three-argument constructor; false leaves the layout's own background and
     * description untouched.
     */
    boolean isCompact = false;

    public SecondKillAdapter(List<HomePageItem> list, Context context) {
        mList = list;
        this.context = context;
    }

    /**
     * Pass true to draw every card in the compact style applied in onBindViewHolder.
     */
    public SecondKillAdapter(List<HomePageItem> list, Context context, boolean isCompact) {
        mList = list;
        this.context = context;
        this.isCompact = isCompact;
    }

    @Override
    public ViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.adapter_mall_second_kill, null);
        ViewHolders holder = new ViewHolders(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolders holder, int position) {
        // Compact rows get a fully transparent background and no description line; non-compact
        // rows keep both as the layout defines them.
        if (isCompact) {
            holder.item_ly.setBackgroundColor(Color.parseColor("#00000000"));
            holder.desc_tv.setVisibility(View.GONE);
        }
        HomePageItem homePageItem = mList.get(position);
        // fit() and centerCrop() scale the image to fill the icon view; the same placeholder shows
        // while loading and after a failed load.
        Picasso.with(context)
                .load(homePageItem.imgUrl)
                .placeholder(R.mipmap.zwt1_1)
                .error(R.mipmap.zwt1_1)
                .fit()
                .centerCrop()
                .into(holder.icon_iv);

        holder.name_tv.setText(StringUtil.removeNull(homePageItem.title));
        holder.desc_tv.setText(StringUtil.removeNull(homePageItem.content));
        // With no bizInfo the price views are cleared so a recycled holder shows no stale prices.
        if (homePageItem.bizInfo != null) {
            // The yen sign is shrunk by two nested small tags and separated from the formatted
            // price by a space.
            holder.price_tv.setText(Html.fromHtml("<small><small>" + "¥" + "</small></small> " + DranevoUtil.getPrice(homePageItem.bizInfo.price)));
            holder.vip_price_tv.setText("¥" + DranevoUtil.getPrice(homePageItem.bizInfo.vipPrice));
            // The VIP price text is always filled in, but it is shown only when vipFlag equals 1;
            // any other value hides it.
            if (homePageItem.bizInfo.vipFlag == 1) {
                holder.vip_price_tv.setVisibility(View.VISIBLE);
            } else {
                holder.vip_price_tv.setVisibility(View.GONE);
            }
            // An original price of 0 hides the struck-through price; any other value is formatted,
            // struck through and shown.
            if (homePageItem.bizInfo.originalPrice == 0) {
                holder.origrnal_price_tv.setVisibility(View.GONE);
            } else {
                holder.origrnal_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.origrnal_price_tv.setText("¥" + DranevoUtil.getPrice(homePageItem.bizInfo.originalPrice));
                holder.origrnal_price_tv.setVisibility(View.VISIBLE);
            }
        } else {
            holder.price_tv.setText("");
            holder.vip_price_tv.setVisibility(View.GONE);
            holder.origrnal_price_tv.setVisibility(View.GONE);
        }
        holder.item_ly.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The intent carries no item data, so every card leads to the same list screen.
                Intent intent = new Intent(context, MallSecondKillListActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds a card's child views, found once at creation, so that each bind can fill them without
     * searching the layout again.
     */
    public class ViewHolders extends RecyclerView.ViewHolder {
        LinearLayout item_ly;
        RoundAngleImageView icon_iv;
        TextView name_tv;
        TextView desc_tv;
        TextView price_tv;
        TextView vip_price_tv;
        TextView origrnal_price_tv;

        public ViewHolders(View itemView) {
            super(itemView);
            item_ly = (LinearLayout) itemView.findViewById(R.id.item_ly);
            icon_iv = (RoundAngleImageView) itemView.findViewById(R.id.icon_iv);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv);
            desc_tv = (TextView) itemView.findViewById(R.id.desc_tv);
            price_tv = (TextView) itemView.findViewById(R.id.price_tv);
            vip_price_tv = (TextView) itemView.findViewById(R.id.vip_price_tv);
            origrnal_price_tv = (TextView) itemView.findViewById(R.id.origrnal_price_tv);
        }
    }
}
