/*
 * Lays out area names as equal-width tags and highlights the one whose name matches the city given
 * to setSelectedCity. Tag width is worked out from the screen width read once in the constructor,
 * and the name is matched in full but shown without the character 市.
 */
package com.dranevo.etc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.base.Area;
import com.dranevo.etc.utils.DensityUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;

import java.util.List;

/**
 * 安徽省
 *
 */
public class AnHuiPAdapter extends BaseAdapter {
	private Context mContext;
	private List<Area> mList;
	private String city;// 当前城市
	/**
	 * Read once at construction and used for every tag's width.
	 */
	private int screenWidth;

	public AnHuiPAdapter(Context content, List<Area> list) {
		this.mContext = content;
		this.mList = list;
		screenWidth = DensityUtil.getScreenWidth(content);

	}

	// 刷新选择状态
	public void setSelectedCity(String city) {
		// Redraws every row so the highlight moves to the new city.
		this.city = city;
		notifyDataSetChanged();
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with no parent, so the tag's size is set by hand just below.
			view = inflater.inflate(R.layout.adapter_city_tag, null);
		} else {
			view = convertView;
		}

		TextView city = (TextView) ViewHolder.get(view, R.id.activity_tag_tv);
		// Four tags per row after 60dp is taken off the screen width: a 1080px screen where 60dp
		// comes to 180px gives (1080 - 180) / 4 = 225px wide and 30dp high.
		DensityUtil.setLayoutParams(city, (screenWidth - DensityUtil.dip2px(
				mContext, 60)) / 4, DensityUtil.dip2px(mContext, 30));
		String selectCity = StringUtil
				.removeNull(mList.get(position).xzqhName);
		// The full name is compared; while city is still null, equals returns false and no tag is
		// highlighted.
		if (selectCity.equals(this.city)) {
			city.setBackgroundResource(R.drawable.tag_city_selected_bg);
			city.setTextColor(Color.parseColor("#ffffff"));
		} else {
			city.setBackgroundResource(R.drawable.tag_city_bg);
			city.setTextColor(Color.parseColor("#666666"));
		}
		// Only the shown text drops 市; the match above used the name with it.
		city.setText(selectCity.replace("市", ""));

		return view;
	}

}
