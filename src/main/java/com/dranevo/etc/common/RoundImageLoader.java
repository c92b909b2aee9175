package com.dranevo.etc.common;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.widget.RoundAngleImageView;
import com.youth.banner.loader.ImageLoaderInterface;

/**
 * Gives the banner rounded-corner image views and fills them through Picasso, after passing the
 * path through StringUtil.removeNull.
 */
public  class RoundImageLoader implements ImageLoaderInterface<RoundAngleImageView> {

    @Override
    public void displayImage(Context context, Object path, RoundAngleImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Any exception while starting the load is caught and ignored, so the view keeps its
        // current content.
        try {
            Picasso.with(context).load(StringUtil.removeNull(path)).fit().centerCrop().into(imageView);
        } catch (Exception e) {

        }
    }

    @Override
    public RoundAngleImageView createImageView(Context context) {
        RoundAngleImageView imageView = new RoundAngleImageView(context,true,12);


        return imageView;
    }
}
