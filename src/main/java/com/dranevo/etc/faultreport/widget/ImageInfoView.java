/*
 * Shows a grid of picked images with add and delete actions, and resizes the grid to fit its rows.
 * uploadImagesUtils owns imgArray, and the adapter is built on that same array. Every change goes
 * through uploadImagesUtils and then through setGridViewNotify, which sets the grid height and
 * refreshes the adapter. The add action opens an image picker sized by max; delete removes the
 * entry at that position.
 */
package com.dranevo.etc.faultreport.widget;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.adapter.UploadImagesAdapter;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.utils.DensityUtil;
import com.dranevo.etc.utils.UploadImagesUtils;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.widget.MyGridView;
import com.dranevo.etc.widget.WidgetManager;

import java.util.List;

public class ImageInfoView extends LinearLayout {

	@BindView(R.id.title_tv)
	public TextView titleTv;

	@BindView(R.id.image_gv)
	public MyGridView imageGv;

	UploadImagesAdapter uploadImagesAdapter;

	public UploadImagesUtils uploadImagesUtils;

	Context mContext;

	/**
	 * Read once in the constructor to set MAX_LEN, and again on each add tap to size the picker
	 * request. Changing it after construction only affects the picker count.
	 */
	public int max = 4;

	int scrollWidth = 0;

	public ImageInfoView(final Context mContext, @Nullable AttributeSet attrs) {
		super(mContext, attrs);
		LayoutInflater.from(mContext).inflate(R.layout.view_96369_image_info, this);
		ButterKnife.bind(this);
		this.mContext = mContext;
		scrollWidth = DensityUtil.getScreenWidth(mContext);
		uploadImagesUtils = new UploadImagesUtils(mContext);
		// With the default max of 4, MAX_LEN becomes 3.
		uploadImagesUtils.MAX_LEN = max - 1;
		// Adds one entry with an empty path and a true flag before the adapter is built, so
		// imgArray starts with one element.
		uploadImagesUtils.addImages("", true);
		// The adapter gets imgArray itself, so any change made through uploadImagesUtils appears
		// once notifyDataSetChanged runs.
		uploadImagesAdapter = new UploadImagesAdapter(mContext, uploadImagesUtils.imgArray, false);
		imageGv.setAdapter(uploadImagesAdapter);

		uploadImagesAdapter.setUploadImgItemOnclick(new UploadImagesAdapter.UploadImgItemOnclick() {
			@Override
			public void addImg(int position) {
				// Only opens the picker when external storage is mounted; otherwise it shows a
				// toast.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					// The requested count is max minus the current array size. With max 4 and only
					// the initial entry present, this is 4 − 1 = 3.
					WidgetManager.getInstance().getSelectImage((BaseActivity) mContext, 0,
							(max - uploadImagesUtils.imgArray.size()), 1);
				} else {
					DranevoUtil.showToast(mContext, "没有储存卡");
				}
			}

			@Override
			public void selectedCoverPic(int position) {

			}

			@Override
			public void delImg(int position) {
				uploadImagesUtils.removeImage(position);
				setGridViewNotify();
			}

		});
	}

	/**
	 * `list` must not be null. Paths are appended in order, and the grid is resized once at the
	 * end.
	 */
	public void setImageList(List<String> list) {
		for (String path : list) {
			uploadImagesUtils.addImages(path, false);
		}
		setGridViewNotify();
	}

	public void setImage(String uri) {
		uploadImagesUtils.addImages(uri, false);
		setGridViewNotify();
	}

	/**
	 * The row count is ceil(n / 3). Tile height is three quarters of a third of (screen width −
	 * 30dp), plus 5dp. Example: width 1080px and 1dp = 3px give (1080 − 90) / 3 = 330, then 247 +
	 * 15 = 262. With n = 4 that is 2 rows: 262 × 2 + 60 + 15 = 599px.
	 */
	private void setGridViewNotify() {

		int line = (int) Math.ceil(uploadImagesUtils.imgArray.size() * 1.0f / 3.0f);
		int height = (scrollWidth - DensityUtil.dip2px(mContext, 30)) / 3;
		int imageHeight = (int) (height * 0.75f) + DensityUtil.dip2px(mContext, 5);

		int totalHeight = imageHeight * line + DensityUtil.dip2px(mContext, 20);
		if (line > 1) {
			totalHeight += (line - 1) * DensityUtil.dip2px(mContext, 5);// 多行时每行之间加1个分割线
		} else {
			totalHeight += DensityUtil.dip2px(mContext, 5);// 1个图片加上分割线
		}
		
		DensityUtil.setLayoutParams(imageGv, 0, totalHeight);
		uploadImagesAdapter.notifyDataSetChanged();
	}

}
