/*
 * Shows logistics tracking steps in a ListView, one KVBean per row, with the key as the time and
 * the value as the description. The first row gets the logistics_steps icon and the mainc colour,
 * and every later row gets logistics_steps1 and word9_color, so the list's first entry is drawn as
 * the highlighted step.
 */
package com.dranevo.etc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.bean.KVBean;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;

import java.util.List;

public class ETCApplyLogisticsAdapter extends BaseAdapter {
	private Context mContext;
	private List<KVBean> mList;

	public ETCApplyLogisticsAdapter(Context mContext, List<KVBean> mList) {
		this.mContext = mContext;
		this.mList = mList;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null root means the layout's root params are not resolved against
			// the list; the SuppressLint above silences the lint warning for that.
			convertView = inflater.inflate(R.layout.adapter_logistics, null);
		}
        ImageView iconIv = ViewHolder.get(convertView, R.id.icon_iv);
		TextView contentTv = ViewHolder.get(convertView, R.id.content_tv);
        TextView timeTv = ViewHolder.get(convertView, R.id.time_tv);
        
        // Both branches set the icon and both text colours, because a recycled first row may be
        // shown lower down.
        if(position == 0){
        	iconIv.setImageResource(R.mipmap.logistics_steps);
        	contentTv.setTextColor(mContext.getResources().getColor(R.color.mainc));
        	timeTv.setTextColor(mContext.getResources().getColor(R.color.mainc));
        }else{
        	iconIv.setImageResource(R.mipmap.logistics_steps1);
        	contentTv.setTextColor(mContext.getResources().getColor(R.color.word9_color));
        	timeTv.setTextColor(mContext.getResources().getColor(R.color.word9_color));
        }
		KVBean bean = mList.get(position);
        contentTv.setText(StringUtil.removeNull(bean.value));
		timeTv.setText(StringUtil.removeNull(bean.key));
		return convertView;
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

}
