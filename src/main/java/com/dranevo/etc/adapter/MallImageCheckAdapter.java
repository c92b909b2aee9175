/*
 * Pages through a list of image URLs in a ViewPager. Each page is a centre-cropped ImageView
 * loaded by Picasso. Tapping a page opens ImageCheckActivity with the full URL list and the tapped
 * index.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.dranevo.etc.activity.ImageCheckActivity;

import java.util.List;

public class MallImageCheckAdapter extends PagerAdapter {
    Context context;
    List<String> imgList;

    public MallImageCheckAdapter(Context context, List<String> imgList) {
        this.context = context;
        this.imgList = imgList;
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // changes to imgList show up even on pages already created.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView returned by instantiateItem, which isViewFromObject checks
        // by identity.
        container.removeView((View) object);
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Picasso.with(context).load(imgList.get(position)).fit().centerCrop()
                .into(imageView);
        // The page index is used as the view id, so each page's ImageView carries its own
        // position.
        imageView.setId(position);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImageCheckActivity.class);
                // The whole URL list is passed as a JSON string with the tapped position, so the
                // viewer can start on that image and page through the rest.
                intent.putExtra("urls", JSON.toJSONString(imgList));
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        return imageView;

    }

}
