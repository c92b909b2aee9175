/*
 * Supplies the mall's menu cells from a list of HomePageItem, each showing an icon and a title and
 * acting on taps. The icon comes from the item's image URL through Picasso. When that URL is
 * empty, or starting the load throws, the icon comes from DranevoUtil.setIcon keyed by the module
 * code. A tap on a clickable item either opens AllMenuActivity or passes an AppModule built from
 * the item to RouteManager. The constructor keeps the caller's list itself, so any later change to
 * it needs notifyDataSetChanged before the grid reflects it.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.AllMenuActivity;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bean.HomePageItem;
import com.dranevo.etc.route.RouteManager;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;
import com.dranevo.etc.utils.DranevoUtil;

import java.util.List;

/**
 * 商城，菜单列表
 */
public class MallMenuItemAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomePageItem> mList;

    public MallMenuItemAdapter(Context context, List<HomePageItem> mList) {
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
        // A view is inflated only when no recycled one is passed in; a recycled view still carries
        // the previous item's icon, text and listener, so every one of them is set again below.
        if (convertView == null)
            convertView = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adapter_mall_home_item, parent, false);
        ImageView iconIv = ViewHolder.get(convertView, R.id.icon_iv);
        TextView labelTv = ViewHolder.get(convertView, R.id.label_tv);
        RelativeLayout itemLy=ViewHolder.get(convertView,R.id.item_ly);
        final HomePageItem homePageItem = mList.get(position);
        // An empty image URL, after removeNull, skips the network load and uses the local icon for
        // the module code instead.
        if (StringUtil.removeNull(homePageItem.imgUrl).equals("")) {
            DranevoUtil.setIcon(StringUtil.removeNull(homePageItem.moduleCd), iconIv);
        } else {
            // The catch only covers exceptions thrown while the Picasso request is built and
            // started; a failed download is handled by Picasso itself, which shows the error image
            // zwt1_1.
            try {
                Picasso.with(mContext)
                        .load(homePageItem.imgUrl)
                        .error(R.mipmap.zwt1_1)
                        .placeholder(R.mipmap.zwt1_1)
                        .fit()
                        .centerCrop()
                        .into(iconIv);
            } catch (Exception e) {
                DranevoUtil.setIcon(StringUtil.removeNull(homePageItem.moduleCd), iconIv);
            }
        }


        labelTv.setText(StringUtil.removeNull(homePageItem.title));
        // The listener captures this call's final homePageItem and replaces the one from any
        // earlier bind, so a tap on a recycled cell acts on the item now shown.
        itemLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on items whose clickable flag is false do nothing at all, and isShowRp is
                // left unchanged.
                if (homePageItem.clickable) {
                    homePageItem.isShowRp = false;
                    // The module code "ALL" opens AllMenuActivity directly; every other code,
                    // including an empty one, goes through RouteManager.
                    if(StringUtil.removeNull(homePageItem.moduleCd).equals("ALL")){
                        Intent intent = new Intent(mContext, AllMenuActivity.class);
                        mContext.startActivity(intent);
                    }else {
                        // Null fields are passed through removeNull before they are copied into
                        // the AppModule that RouteManager receives.
                        AppModule appModule = new AppModule();
                        appModule.moduleCd = StringUtil.removeNull(homePageItem.moduleCd);
                        appModule.refType = StringUtil.removeNull(homePageItem.refType);
                        appModule.refId = StringUtil.removeNull(homePageItem.refId);
                        RouteManager.getInstance().route(appModule, mContext);
                    }
                }
            }
        });
        return convertView;
    }
}
