/*
 * Shows bill records by their type code, choosing which of three text blocks is visible in each
 * row. Type 1 shows separate entry and exit stations with times, type 2 a single toll station,
 * type 3 a recharge with a plus sign on the amount, and type 4 a payment labelled by its optdesc.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.bean.RealTimeBill;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;

import java.util.List;

/**
 * Each branch in getView sets the visibility of all three blocks, because a recycled row can still
 * show the layout of a different type.
 */
public class BillAdapter extends BaseAdapter {
	List<RealTimeBill> mList;
	Context context;

	public BillAdapter(List<RealTimeBill> list, Context context) {
		this.mList = list;
		this.context = context;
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
		View view;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.adapter_real_time_bill, parent,
					false);
		} else {
			view = convertView;
		}
		ImageView mIconIv = (ImageView) ViewHolder.get(view, R.id.icon);
		TextView mTypeTv = (TextView) ViewHolder.get(view, R.id.type_tv);
		TextView mMoneyTv = (TextView) ViewHolder.get(view, R.id.money_tv);

		LinearLayout mJkLy = (LinearLayout) ViewHolder.get(view, R.id.jk_ly);
		TextView mJkTv = (TextView) ViewHolder.get(view, R.id.jk_tv);
		TextView mJkTimeTv = (TextView) ViewHolder.get(view, R.id.jkTime_tv);

		LinearLayout mCkLy = (LinearLayout) ViewHolder.get(view, R.id.ck_ly);
		TextView mCkTv = (TextView) ViewHolder.get(view, R.id.ck_tv);
		TextView mCkTimeTv = (TextView) ViewHolder.get(view, R.id.ckTime_tv);

		LinearLayout mSfzLy = (LinearLayout) ViewHolder.get(view, R.id.sfz_ly);
		TextView mSfzTv = (TextView) ViewHolder.get(view, R.id.sfz_tv);
		TextView mSfzTimeTv = (TextView) ViewHolder.get(view, R.id.sfzTime_tv);

		// A type other than 1 to 4 matches no branch, so the row's views are left as they were.
		RealTimeBill realTimeBill = mList.get(position);
		// Toll with entry and exit: entry station and inoperateon fill the entry block, exit
		// station and opton the exit block.
		if (realTimeBill.type == 1) {
			mJkLy.setVisibility(View.VISIBLE);
			mCkLy.setVisibility(View.VISIBLE);
			mSfzLy.setVisibility(View.GONE);
			mIconIv.setImageResource(R.mipmap.etc_pass);
			mTypeTv.setText("通行费");
			mJkTv.setText("入口:"
					+ StringUtil.removeNull(realTimeBill.instationname));
			mJkTimeTv.setText(StringUtil
					.removeNull(realTimeBill.inoperateon));
			mCkTv.setText("出口:"
					+ StringUtil.removeNull(realTimeBill.stationname));
			mCkTimeTv.setText(StringUtil.removeNull(realTimeBill.opton));
			mMoneyTv.setText(StringUtil.removeNull(realTimeBill.money));
		} else if (realTimeBill.type == 2) {
			mJkLy.setVisibility(View.GONE);
			mCkLy.setVisibility(View.GONE);
			mSfzLy.setVisibility(View.VISIBLE);
			mIconIv.setImageResource(R.mipmap.etc_pass);
			mTypeTv.setText("通行费");
			// Set visible again because types 3 and 4 hide this text in the same block.
			mSfzTv.setVisibility(View.VISIBLE);
			mSfzTv.setText("收费站:"
					+ StringUtil.removeNull(realTimeBill.stationname));
			mSfzTimeTv.setText(StringUtil
					.removeNull(realTimeBill.inoperateon));
			mMoneyTv.setText(StringUtil.removeNull(realTimeBill.money));
		} else if (realTimeBill.type == 3) {
			mJkLy.setVisibility(View.GONE);
			mCkLy.setVisibility(View.GONE);
			mSfzLy.setVisibility(View.VISIBLE);
			mIconIv.setImageResource(R.mipmap.etc_recharge);
			mTypeTv.setText("充值");
			mSfzTv.setVisibility(View.GONE);
			mSfzTimeTv.setText(StringUtil.removeNull(realTimeBill.opton));
			mMoneyTv.setText("+" + StringUtil.removeNull(realTimeBill.money));
		} else if (realTimeBill.type == 4) {
			mJkLy.setVisibility(View.GONE);
			mCkLy.setVisibility(View.GONE);
			mSfzLy.setVisibility(View.VISIBLE);
			mIconIv.setImageResource(R.mipmap.etc_pay);
			mTypeTv.setText(StringUtil.removeNull(realTimeBill.optdesc));
			mSfzTv.setVisibility(View.GONE);
			mSfzTimeTv.setText(StringUtil.removeNull(realTimeBill.opton));
			mMoneyTv.setText(StringUtil.removeNull(realTimeBill.money));
		}

		return view;
	}

}
