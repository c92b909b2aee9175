/*
 * Lists common questions by their title only; each row inflates a simple layout and shows one
 * title string.
 */
package com.dranevo.etc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.bean.CommonProblem;
import com.dranevo.etc.utils.ViewHolder;

import java.util.List;

/**
 * 常见问题
 *
 */
public class CommonProblemAdapter extends BaseAdapter {
	private Context mContext;
	private List<CommonProblem> mList;

	public CommonProblemAdapter(Context content, List<CommonProblem> list) {
		this.mContext = content;
		this.mList = list;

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
			// Inflated with no parent, which the lint suppression above covers.
			view = inflater.inflate(R.layout.adapter_common_problem, null);
		} else {
			view = convertView;
		}

		TextView titleTv = (TextView) ViewHolder.get(view, R.id.title);
		// The title is shown as stored, without going through StringUtil.removeNull.
		titleTv.setText(mList.get(position).title);

		return view;
	}

}
