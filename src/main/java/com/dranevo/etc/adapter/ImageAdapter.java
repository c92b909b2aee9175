/*
 * Lays out thumbnail images, one per string in mList, each with a height of a third of the given
 * screen width less 20 pixels. In mall mode the string is made into a web URL and loaded by
 * Picasso with fit and centerCrop. Otherwise it goes unchanged to DranevoUtil.setDrawable. When
 * taps are enabled, a tap opens ImageCheckActivity with the whole list as a JSON array and the
 * tapped index.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.ImageCheckActivity;
import com.dranevo.etc.utils.ViewHolder;
import com.dranevo.etc.utils.DranevoUtil;

import java.util.List;

public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;
    /**
     * The pixel width comes from the caller, and the height rule in getView depends on it.
     */
    private int mScreenWidth = 0;
    /**
     * True by default; only the two constructors that take a flag can turn taps off.
     */
    private boolean isClick = true;
    private List<String> originalList;
    /**
     * Set only by the five-argument constructor; the other two leave it false.
     */
    private boolean isMall = false;

    /**
     * Only this constructor sets originalList; with the others it stays null and the viewer
     * receives mList instead.
     */
    public ImageAdapter(Context context, List<String> list, List<String> originalList, int screenWidth) {
        this.mContext = context;
        this.mList = list;
        this.mScreenWidth = screenWidth;
        this.originalList = originalList;
    }

    public ImageAdapter(Context context, List<String> list, boolean isClick, int screenWidth) {
        this.mContext = context;
        this.mList = list;
        this.mScreenWidth = screenWidth;
        this.isClick = isClick;
    }

    public ImageAdapter(Context context, List<String> list, boolean isClick, boolean isMall, int screenWidth) {
        this.mContext = context;
        this.mList = list;
        this.mScreenWidth = screenWidth;
        this.isClick = isClick;
        this.isMall = isMall;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) viewGroup.getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(R.layout.adapter_factlist_image, viewGroup, false);
        }
        final ImageView a_image_iv = ViewHolder.get(view, R.id.a_image_iv);
        // In the non-mall branch this string is passed on as it is, so it must already be in a
        // form setDrawable accepts.
        String pictureId = mList.get(i);
        if (isMall) {
            Picasso.with(mContext)
                    .load(DranevoUtil.getWebImgurl(pictureId))
                    .error(R.mipmap.zwt1_1)
                    .placeholder(R.mipmap.zwt1_1)
                    .fit()
                    .centerCrop()
                    .into(a_image_iv);
        } else {
            DranevoUtil.setDrawable(
                    pictureId,
                    R.mipmap.zwt1_1,
                    a_image_iv,
                    mContext
            );
        }

        ViewGroup.LayoutParams layoutParams = a_image_iv.getLayoutParams();
        // Example: a width of 1080 gives (1080 - 20) / 3 = 353 under integer division. Only the
        // height changes; the width stays as the layout sets it.
        layoutParams.height = (mScreenWidth - 20) / 3;
        a_image_iv.setLayoutParams(layoutParams);

        a_image_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isClick) {
                    // The viewer receives originalList when set, not mList, so both lists must have
                    // matching order for the position to line up.
                    String urls = JSON.toJSONString(originalList != null ? originalList : mList);//原图

                    Intent intent = new Intent(mContext, ImageCheckActivity.class);
                    intent.putExtra("urls", urls);
                    // The index sent is the tapped position i in mList.
                    intent.putExtra("position", i);
                    mContext.startActivity(intent);
                }
            }
        });
        return view;
    }
}
