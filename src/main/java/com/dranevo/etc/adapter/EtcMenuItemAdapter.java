/*
 * Shows home-page menu entries as icon-and-label cells from a list of HomePageItem. An entry
 * without imgUrl gets a built-in icon that DranevoUtil.setIcon picks from moduleCd. An entry with
 * a URL is loaded by Picasso with zwt1_1 as both placeholder and error image, and falls back to
 * setIcon if building the request throws. A tap copies the item into an AppModule and hands it to
 * RouteManager for navigation.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.dranevo.etc.R;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bean.HomePageItem;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.route.RouteManager;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;
import com.dranevo.etc.utils.DranevoUtil;

import java.util.List;

public class EtcMenuItemAdapter extends BaseAdapter {

	private Context mContext;
	private List<HomePageItem> mList;

	public EtcMenuItemAdapter(Context mContext, List<HomePageItem> mList) {
		this.mContext = mContext;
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
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.adapter_mall_home_item, parent, false);
		}
		ImageView iconIv = ViewHolder.get(convertView, R.id.icon_iv);
		TextView labelTv = ViewHolder.get(convertView, R.id.label_tv);
		RelativeLayout itemLy = ViewHolder.get(convertView, R.id.item_ly);
		final HomePageItem hpi = mList.get(position);
		{
			// 设置图标
			if (StringUtil.removeNull(hpi.imgUrl).equals("")) {
				DranevoUtil.setIcon(StringUtil.removeNull(hpi.moduleCd), iconIv);
			} else {
				// The catch covers exceptions thrown while setting up the request; a download that
				// fails later shows the error image instead.
				try {
					Picasso.with(mContext).load(hpi.imgUrl)
					.error(R.mipmap.zwt1_1)
					.placeholder(R.mipmap.zwt1_1)
					.fit().centerCrop().into(iconIv);
				} catch (Exception e) {
					DranevoUtil.setIcon(StringUtil.removeNull(hpi.moduleCd), iconIv);
				}
			}
		}
		labelTv.setText(StringUtil.removeNull(hpi.title));
		itemLy.setOnClickListener(new NoDoubleClickListener() {

			@Override
			public void onNoDoubleClick(View v) {
				// The item is converted by serialising it to JSON and parsing that as AppModule,
				// so only fields whose JSON names match carry over.
				RouteManager.getInstance().route(JSON.parseObject(JSON.toJSONString(hpi), AppModule.class),
						mContext);
			}
		});
		return convertView;
	}

}
