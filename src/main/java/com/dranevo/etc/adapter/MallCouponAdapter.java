/*
 * Lists a user's coupons. Each row shows either a cash amount or a discount rate, depending on
 * amountOrDiscountFlag. It also shows the coupon name, an optional minimum-spend condition and the
 * validity range formatted as yyyy-MM-dd.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.bean.MyCoupon;
import com.dranevo.etc.utils.DateUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;
import com.dranevo.etc.utils.DranevoUtil;

import java.util.List;

public class MallCouponAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyCoupon> mList;

    public MallCouponAdapter(Context mContext, List<MyCoupon> mList) {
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
            LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(
                    R.layout.adapter_mall_coupon, parent, false);
        }
        TextView price_tv = ViewHolder.get(convertView, R.id.price_tv);
        TextView name_tv = ViewHolder.get(convertView, R.id.name_tv);
        TextView spxztj_tv = ViewHolder.get(convertView, R.id.spxztj_tv);
        TextView shxztj_tv = ViewHolder.get(convertView, R.id.shxztj_tv);
        TextView yhtj_tv = ViewHolder.get(convertView, R.id.yhtj_tv);
        TextView yxq_tv = ViewHolder.get(convertView, R.id.yxq_tv);

        MyCoupon obj = mList.get(position);

 /*  "amountOrDiscountFlag":"0|1", 抵用券|折扣券 类型标识,
        "discountDesc":"面额或折扣大小,单位:元或者折",*/

        if(obj.amountOrDiscountFlag==0) {
            // Flag 0 is a cash coupon. The yen sign is wrapped in nested small tags so it renders
            // smaller than the amount from getPrice.
            price_tv.setText(Html.fromHtml("<small><small>¥</small></small>" + DranevoUtil.getPrice(obj.money)));
        }else if(obj.amountOrDiscountFlag==1){
            // Flag 1 is a discount coupon: discountDesc is shown with 折 appended. Any other flag
            // value leaves price_tv unchanged.
            price_tv.setText(StringUtil.removeNull(obj.discountDesc)+"折");
        }

        name_tv.setText(StringUtil.removeNull(obj.name));

        // A usablemoney of 0 means no minimum spend, so the condition line is hidden. Otherwise it
        // reads, for example, 满100元可用 when getPrice gives 100.
        if(obj.usablemoney==0){
            yhtj_tv.setVisibility(View.GONE);
        }else {
            yhtj_tv.setVisibility(View.VISIBLE);
            yhtj_tv.setText("满" + DranevoUtil.getPrice(obj.usablemoney) + "元可用");
        }

        // Any exception from formatting either date is swallowed, so a bad date leaves the
        // validity text as it was rather than crashing the list.
        try {
        yxq_tv.setText(DateUtil.formatDate(obj.starttime, "yyyy-MM-dd") + " 至 "
                + DateUtil.formatDate(obj.endtime, "yyyy-MM-dd"));
        } catch (Exception e) {
        }
        return convertView;
    }

}
