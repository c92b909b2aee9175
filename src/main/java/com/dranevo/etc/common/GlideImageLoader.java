/*
 * Loads banner images through Glide, stretching them to fill the view and showing one drawable
 * while loading and on error.
 */
package com.dranevo.etc.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dranevo.etc.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context).load(path).error(R.mipmap.zwt1_1).placeholder(R.mipmap.zwt1_1).into(imageView);
    }
}
