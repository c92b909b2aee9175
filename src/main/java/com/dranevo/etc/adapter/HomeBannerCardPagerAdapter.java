/*
 * Backs a card-style banner pager. setData copies the given items into mData and fills mViews with
 * one null slot per item, which keeps both lists the same length. instantiateItem inflates a card
 * page, binds its image and tap routing, and records its CardView in the slot for that position,
 * and destroyItem clears the slot again. getCardViewAt therefore returns null for pages the pager
 * has not created. Because getItemPosition always answers POSITION_NONE, every page is rebuilt
 * when the pager is notified of a change, which is how data from setData reaches the screen.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.dranevo.etc.R;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bean.HomePageItem;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.route.RouteManager;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.widget.card.CardAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerCardPagerAdapter extends PagerAdapter implements CardAdapter {

    /**
     * Kept parallel to mData by index; a slot is non-null only while its page is attached.
     */
    private List<CardView> mViews;
    private List<HomePageItem> mData;
    private float mBaseElevation;

    Context mContext;

    public HomeBannerCardPagerAdapter(Context context) {
        mViews = new ArrayList<>();
        mData = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list do
     * not reach it; the pager still needs notifyDataSetChanged to redraw.
     */
    public void setData(List<HomePageItem> list) {
        mViews.clear();
        mData.clear();
        for (int i = 0; i < list.size(); i++) {
            mViews.add(null);
            mData.add(list.get(i));
        }
    }

    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.adapter_home_banner_card, container, false);
        container.addView(view);
        bind(mData.get(position), view);
        CardView cardView = (CardView) view.findViewById(R.id.cardView);
        // This slot exists because setData sized mViews to match mData.
        mViews.set(position, cardView);
        // The root view is returned as the page key, and isViewFromObject compares it by identity.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // After setData shrinks the list, the pager still destroys pages at their old positions.
        if (position < mViews.size()) {
            mViews.set(position, null);
        }
    }

    private void bind(final HomePageItem homePageItem, View view) {
        ImageView imageView = (ImageView) view.findViewById(R.id.card_iv);
        try {
            Picasso.with(mContext)
                    .load(DranevoUtil.getWebImgurl(StringUtil.removeNull(homePageItem.imgUrl)))
                    .placeholder(R.mipmap.zwt3_1)
                    .into(imageView);
        } catch (Exception e) {
            Picasso.with(mContext).load(R.mipmap.zwt3_1).placeholder(R.mipmap.zwt3_1).into(imageView);
        }

        imageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(final View v) {
                // The route values are picked without changing the item, so every tap routes the
                // same way.
                if (homePageItem.clickable) {//该图是否可点击
                    String moduleCd = StringUtil.removeNull(homePageItem.moduleCd);
                    String refType;
                    String refId;
                    if (moduleCd.equals("") || moduleCd.equals("H5")) {//moduleCd为空或者值为H5时按文章详情走路由
                        moduleCd = "Message";
                        refType = "Detail";
                        refId = StringUtil.removeNull(homePageItem.configItemId);
                    } else {//其他情况按轮播详情走路由
                        moduleCd = "Carousel";
                        refType = "Detail";
                        refId = StringUtil.removeNull(homePageItem.configItemId);
                    }
                    AppModule module = new AppModule();
                    module.moduleCd = moduleCd;
                    module.refType = refType;
                    module.refId = refId;
                    RouteManager.getInstance().route(module, mContext);
                }
            }
        });
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager drop and re-create every page on notifyDataSetChanged, so no page goes
        // on showing data from an earlier setData.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

}
