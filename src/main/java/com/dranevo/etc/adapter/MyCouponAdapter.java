/*
 * Binds each MyCoupon in the shared list to one adapter_mycoupon row, inflating a view only when
 * no recycled one is given. getView sets the price as an amount or a discount, shows or hides the
 * threshold, tag and tenant labels, and colours the row grey when the coupon is invalid or has no
 * uses left. Share and use-now visibility are decided only for usable coupons. Tapping a row opens
 * MyCouponDetailActivity with the coupon and requisition ids.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.activity.MyCouponDetailActivity;
import com.dranevo.etc.bean.MyCoupon;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;
import com.dranevo.etc.utils.DranevoUtil;

import java.util.List;

public class MyCouponAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Kept by reference, so getCount and getView see later changes to the caller's list once the
	 * adapter is notified.
	 */
	private List<MyCoupon> mList;

	public MyCouponAdapter(Context context, List<MyCoupon> list) {
		mContext = context;
		mList = list;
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
		// A recycled row still holds the previous coupon's texts, colours and visibilities, so
		// every branch below sets each state it depends on.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.adapter_mycoupon, parent, false);
		} else {
			view = convertView;
		}
		RelativeLayout item_ly=(RelativeLayout)ViewHolder.get(view, R.id.item_ly);
		TextView price_tv=(TextView)ViewHolder.get(view, R.id.price_tv);
		TextView name_tv=(TextView)ViewHolder.get(view, R.id.name_tv);
		TextView yhtj_tv=(TextView)ViewHolder.get(view, R.id.yhtj_tv);
		TextView spxztj_tv=(TextView)ViewHolder.get(view, R.id.spxztj_tv);
		TextView shxztj_tv=(TextView)ViewHolder.get(view, R.id.shxztj_tv);
		TextView yxq_tv=(TextView)ViewHolder.get(view, R.id.yxq_tv);
		ImageView share_iv=(ImageView)ViewHolder.get(view, R.id.share_iv);
		TextView ljsy_tv=(TextView)ViewHolder.get(view, R.id.ljsy_tv);
		
		final MyCoupon obj = mList.get(position);
		// Flag 0 shows a money amount with a shrunken yuan sign through HTML small tags; flag 1
		// shows the discount text followed by the discount suffix; any other value sets no price
		// text.
		if(obj.amountOrDiscountFlag==0){
			price_tv.setText(Html.fromHtml("<small><small>"+"¥"+"</small></small>"+DranevoUtil.getPrice(obj.money)));
		}else if(obj.amountOrDiscountFlag==1){
			price_tv.setText(StringUtil.removeNull(obj.discountDesc)+"折");
		}
		name_tv.setText(StringUtil.removeNull(obj.name));
		// A usablemoney of 0 is treated as having no minimum spend, so the threshold line is
		// hidden.
		if(obj.usablemoney==0){
			yhtj_tv.setVisibility(View.GONE);
		}else{
			yhtj_tv.setVisibility(View.VISIBLE);
			yhtj_tv.setText("满"+DranevoUtil.getPrice(obj.usablemoney)+"元可用");
		}
		// Only visibility is set from tags and tenantName; the label text itself is never set
		// here.
		if(StringUtil.removeNull(obj.tags).equals("")){
			spxztj_tv.setVisibility(View.GONE);
		}else{
			spxztj_tv.setVisibility(View.VISIBLE);
		}
		if(StringUtil.removeNull(obj.tenantName).equals("")){
			shxztj_tv.setVisibility(View.GONE);
		}else{
			shxztj_tv.setVisibility(View.VISIBLE);
		}
		yxq_tv.setText(StringUtil.removeNull(obj.starttime)+" 至 "+StringUtil.removeNull(obj.endtime));
		// Both action views are hidden here, so grey rows never offer share or use-now, whatever
		// the share flags say.
		if(obj.isValid==0||obj.effectiveCnt<1){//无效或可用次数不足
			share_iv.setVisibility(View.GONE);
			ljsy_tv.setVisibility(View.GONE);
			
			price_tv.setTextColor(Color.parseColor("#9D9FA3"));
			yhtj_tv.setTextColor(Color.parseColor("#9D9FA3"));
			shxztj_tv.setTextColor(Color.parseColor("#9D9FA3"));
			spxztj_tv.setTextColor(Color.parseColor("#9D9FA3"));
			name_tv.setTextColor(Color.parseColor("#9D9FA3"));
			spxztj_tv.setBackground(mContext.getResources().getDrawable(R.drawable.gary1_bk_bg));
			shxztj_tv.setBackground(mContext.getResources().getDrawable(R.drawable.gary1_bk_bg));
		}else{
			price_tv.setTextColor(Color.parseColor("#FFE097"));
			yhtj_tv.setTextColor(Color.parseColor("#FFFFFF"));
			shxztj_tv.setTextColor(Color.parseColor("#FFFFFF"));
			spxztj_tv.setTextColor(Color.parseColor("#FFFFFF"));
			name_tv.setTextColor(Color.parseColor("#FFFFFF"));
			spxztj_tv.setBackground(mContext.getResources().getDrawable(R.drawable.white_bk_bg));
			shxztj_tv.setBackground(mContext.getResources().getDrawable(R.drawable.white_bk_bg));
			/**
			 * 分享按钮，最终由是否可分享决定
			 * */
			String orderId=StringUtil.removeNull(obj.orderId);
			if(obj.isValid==0){
				share_iv.setVisibility(View.GONE);
			}else{
				if(!orderId.equals("")&&obj.isSharable != 1){
					share_iv.setVisibility(View.GONE);
				}else{
					share_iv.setVisibility(View.VISIBLE);
				}
			}
			// This check runs after the one above and sets the final share visibility: isSharable
			// 1 shows the button, any other value hides it.
			if(obj.isSharable==1){
				share_iv.setVisibility(View.VISIBLE);
			}else{
				share_iv.setVisibility(View.GONE);
			}
			// Use-now appears only when the coupon has no order id and got is true; for example an
			// obtained coupon not yet tied to an order.
			if(orderId.equals("")&&obj.got){
				ljsy_tv.setVisibility(View.VISIBLE);
			}else{
				ljsy_tv.setVisibility(View.GONE);
			}
		}
		// A new listener is set on every bind, so a recycled row always opens the coupon it
		// currently shows and not the one captured earlier.
		item_ly.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it=new Intent(mContext,MyCouponDetailActivity.class);
				it.putExtra("couponId", obj.id);
				it.putExtra("requisitionId", obj.requisitionId);
				mContext.startActivity(it);
			}
		});
		
		return view;
	}
	
}
