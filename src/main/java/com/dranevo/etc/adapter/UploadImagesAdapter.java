/*
 * Shows the images picked for upload as list cells. Each cell shows a remote or local image with a
 * delete button, or shows an add image when the entry has no path. Taps go to the
 * UploadImgItemOnclick set by the caller: an image tap on a filled cell asks to make it the cover,
 * the same tap on an empty cell asks to add an image, and the delete button asks to remove the
 * image. The cover label appears only on the cover entry and only while isShowCover is true. Each
 * cell's image height is three quarters of one third of the screen width minus 30dp.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dranevo.etc.R;
import com.dranevo.etc.bean.UploadImages;
import com.dranevo.etc.utils.DensityUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;
import com.dranevo.etc.utils.DranevoUtil;

import java.util.List;

public class UploadImagesAdapter extends BaseAdapter {
    private Context mContext;
    private List<UploadImages> mList;
    /**
     * Starts as true; the three-argument constructor sets it to false whatever value is passed in.
     */
    private boolean isShowCover = true;
    private boolean isMall = false;
    private UploadImgItemOnclick uploadImgItemOnclick;
    /**
     * Read once at construction and used to size the image in every cell.
     */
    private int mScreenWidth;

    public UploadImagesAdapter(Context context, List<UploadImages> list) {
        mContext = context;
        mList = list;
        mScreenWidth = DensityUtil.getScreenWidth(mContext);
    }

    /**
     * Builds an adapter that never shows the cover label.
     */
    public UploadImagesAdapter(Context context, List<UploadImages> list,boolean isShowCover) {
        mContext = context;
        mList = list;
        mScreenWidth = DensityUtil.getScreenWidth(mContext);
        this.isShowCover = false;
    }
    /**
     * Sets isMall and leaves isShowCover at its default of true.
     */
    public UploadImagesAdapter(Context context, List<UploadImages> list,boolean isShowCover,String flag) {
        mContext = context;
        mList = list;
        mScreenWidth = DensityUtil.getScreenWidth(mContext);
        isMall = true;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_upload_images, parent, false);
        }
        final ImageView image_iv = (ImageView) ViewHolder.get(convertView, R.id.image_iv);
        ImageView delete_iv = (ImageView) ViewHolder.get(convertView, R.id.delete_iv);
        final TextView tv_select_cover = (TextView) ViewHolder.get(convertView, R.id.tv_select_cover);

        String url;
        // A non-empty ossPath takes priority and is turned into a web URL; otherwise the local
        // photo path is used, and that path may be null or empty.
        if (!StringUtil.removeNull(mList.get(position).ossPath).equals("")) {
            url = DranevoUtil.getWebImgurl(mList.get(position).ossPath);
        } else {
            url = mList.get(position).locaolPhotoPath;
        }
        // An empty url marks the placeholder cell, which gets no delete button, no label, and the
        // add image in place of a photo.
        if (!StringUtil.removeNull(url).equals("")) {
            delete_iv.setVisibility(View.VISIBLE);
            if (isShowCover){
                tv_select_cover.setVisibility(View.VISIBLE);
            }else {
                tv_select_cover.setVisibility(View.GONE);
            }
            Glide.with(mContext)
                    .load(url)
                    .error(R.mipmap.zwt1_1)
                    .centerCrop()
                    .into(image_iv);
        } else {
            delete_iv.setVisibility(View.GONE);
            tv_select_cover.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(R.mipmap.qingyou_releaseplan_add)
                    .into(image_iv);
        }
        // This branch decides the label's final visibility and overrides the branch above. The
        // label shows only when the entry is the cover and isShowCover is true, and on the cover
        // entry it is disabled.
        if (mList.get(position).isCoverpictrue) {
            if (isShowCover) {
                tv_select_cover.setVisibility(View.VISIBLE);
            }else {
                tv_select_cover.setVisibility(View.GONE);
            }
            tv_select_cover.setText("封面图");
            tv_select_cover.setEnabled(false);
        } else {
            tv_select_cover.setVisibility(View.GONE);
            tv_select_cover.setEnabled(true);
        }
        // url is copied into a final local variable so that the click listener can read this
        // cell's value.
        final String tempUrl = url;

        image_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (uploadImgItemOnclick != null) {
                    // A null or empty url means this is the add cell, so the tap asks to add an
                    // image; otherwise it asks to make this position the cover.
                    if (tempUrl != null && !"".equals(tempUrl)) {
                        uploadImgItemOnclick.selectedCoverPic(position);
                    } else {
                        uploadImgItemOnclick.addImg(position);
                    }
                }
            }
        });
        delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (uploadImgItemOnclick != null) {
                    uploadImgItemOnclick.delImg(position);
                }
            }
        });
        // For example, with a 1080px screen where 30dp equals 90px, (1080 - 90) / 3 gives 330 by
        // integer division, and 330 * 3 / 4f gives 247.5, which the cast turns into 247px.
        DensityUtil.setLayoutParams(image_iv, 0, (int) (((mScreenWidth - DensityUtil.dip2px(mContext, 30)) / 3) * 3 / 4f));
        return convertView;
    }

    public void setUploadImgItemOnclick(UploadImgItemOnclick listener) {
        uploadImgItemOnclick = listener;
    }

    /**
     * Each callback receives the adapter position of the cell that was tapped.
     */
    public interface UploadImgItemOnclick {
        void addImg(int position);

        void delImg(int position);

        void selectedCoverPic(int position);
    }

}
