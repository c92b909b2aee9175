/*
 * Feeds a full-screen image pager in which each page is a new PhotoView filled from one string in
 * mList. GIF paths go to Glide as animated images. Other strings go to Picasso, as a local file
 * when checkIsLocationPicture returns 0 and as a plain path or URL otherwise, with the same
 * placeholder on load errors. A tap on any page finishes the host activity, so the context given
 * must be an Activity.
 */
package com.dranevo.etc.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.squareup.picasso.Picasso;
import com.dranevo.etc.R;
import com.dranevo.etc.widget.bigpic.PhotoView;
import com.dranevo.etc.widget.bigpic.PhotoViewAttacher;

import java.io.File;
import java.util.List;

//大图查看Adapter
public class ImageCheckAdapter extends PagerAdapter {
    Context context;
    List<String> mList;

    public ImageCheckAdapter(Context context, List<String> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        try {
            // The test is a substring match, so any string containing .gif anywhere takes the
            // Glide branch; a null entry throws here, and the catch shows the placeholder.
            if (mList.get(position).contains(".gif")) {
                Glide.with(context)
                        .load(mList.get(position))
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(photoView);
            } else {
                // Both 1 and -1 fall to the else branch, so an absolute path that did not decode
                // is loaded as a plain string.
                if (checkIsLocationPicture(mList.get(position)) == 0)//本地
                    Picasso.with(context)
                            .load(new File(mList.get(position)))
                            .placeholder(R.mipmap.zwt3_2)
                            .error(R.mipmap.zwt3_2)
                            .into(photoView);
                else {
                    Picasso.with(context)
                            .load(mList.get(position))
                            .placeholder(R.mipmap.zwt3_2)
                            .error(R.mipmap.zwt3_2)
                            .into(photoView);
                }
            }
        } catch (Exception e) {
            Picasso.with(context).load(R.mipmap.zwt3_2)
                    .into(photoView);
        }

        // The view id is set to the page position.
        photoView.setId(position);
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float v, float v1) {
                ((Activity) context).finish();
            }
        });
        // A value of -1 for both width and height is MATCH_PARENT, so the photo fills the page.
        container.addView(photoView, -1, -1);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    //判断是否为本地图片
    public int checkIsLocationPicture(String pictureId) {
        // Returns -1 for null or empty input, 0 for an absolute path that decodes as an image, -1
        // for one that does not, and 1 for anything not starting with a slash. Example: a readable
        // /sdcard/a.jpg gives 0, and a relative name such as a.jpg gives 1.
        int result = -1;
        if (pictureId == null || "".equals(pictureId)) {
            return result;
        }
        // 如果是绝对路径，则为本地图片
        if (pictureId.substring(0, 1).equals("/")) {
            if (checkBitmapNotNull(pictureId))
                result = 0;

        } else {
            result = 1;
        }
        return result;
    }

    //检测是否为图片
    public boolean checkBitmapNotNull(String pictureId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the image header is read, so no pixel memory is allocated; decodeFile returns null
        // in this mode, and the result is read from outWidth instead.
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(pictureId, options);
            // A width above 0 means the file was recognised as an image; a missing or unreadable
            // file leaves it at 0 or below.
            if (options.outWidth > 0)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
