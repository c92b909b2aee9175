/*
 * Shows home-page advert images, one row per HomePageItem. getView loads each item's imgUrl into a
 * rounded image view, with a local image as both placeholder and error fallback. A tap turns the
 * item into an AppModule and hands it to RouteManager for navigation.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.dranevo.etc.R;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bean.HomePageItem;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.route.RouteManager;
import com.dranevo.etc.utils.ViewHolder;
import com.dranevo.etc.widget.RoundAngleImageView;

import java.util.List;

//首页广告列表adapter
public class HomeAdvertAdapter extends BaseAdapter {
    Context context;
    List<HomePageItem> mList;

    public HomeAdvertAdapter(List<HomePageItem> mList, Context context) {
        this.mList = mList;
        this.context = context;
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

            convertView = inflater.inflate(R.layout.adapter_home_advert, parent, false);
        }
        RoundAngleImageView image = ViewHolder.get(convertView, R.id.image);
        // Final so that the click listener reads the item of this bind, even after the row is
        // reused.
        final HomePageItem homePageItem = mList.get(position);
        // If building or starting the request throws, the catch loads the local resource instead,
        // so the row still shows an image.
        try {
            Picasso.with(context)
                    .load(homePageItem.imgUrl)
                    .error(R.mipmap.zwt3_1)
                    .placeholder(R.mipmap.zwt3_1)
                    .into(image);
        } catch (Exception e) {
            Picasso.with(context).load(R.mipmap.zwt3_1).into(image);
        }

        image.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The item is written to JSON and parsed back as AppModule, which copies the
                // fields whose names match; fields with no counterpart are dropped.
                AppModule module = JSON.parseObject(JSON.toJSONString(homePageItem), AppModule.class);
                RouteManager.getInstance().route(module, context);
            }
        });
        return convertView;
    }
}
