/*
 * Binds each Commodity to a catalogue row with a rounded picture, name, description, a price or
 * discount line and a struck-through reference price. Items whose supportCustomPriceFlag is 1 show
 * a discount in 折 instead of a price; other items get their price text from
 * DranevoUtil.setCommodityPrice.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dranevo.etc.R;
import com.dranevo.etc.bean.Commodity;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.widget.RoundAngleImageView;

import java.util.List;

/**
 * 商品列表
 *
 */
public class CommodityAdapter extends BaseAdapter {
	private Context mContext;
	private List<Commodity> mList;

	public CommodityAdapter(Context content, List<Commodity> list) {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.adapter_commodity, parent, false);
		} else {
			view = convertView;
		}
		RoundAngleImageView mIconIv = (RoundAngleImageView) ViewHolder.get(
				view, R.id.icon_iv);
		TextView mNameTv = (TextView) ViewHolder.get(view, R.id.name_tv);
		TextView mDescTv = (TextView) ViewHolder.get(view, R.id.desc_tv);
		TextView mPriceTv = (TextView) ViewHolder.get(view, R.id.price_tv);
		TextView mOriginalPriceTv = (TextView) ViewHolder.get(view,
				R.id.origrnal_price_tv);

		Commodity commodity = mList.get(position);
		// coverPic is loaded as given, without passing through DranevoUtil.getWebImgurl.
		Picasso.with(mContext)
				.load(commodity.coverPic)
				.error(R.mipmap.zwt1_1).placeholder(R.mipmap.zwt1_1)
				.fit().centerCrop().into(mIconIv);
		mNameTv.setText(StringUtil
				.removeNull(commodity.commodityName));
		mDescTv.setText(StringUtil
				.removeNull(commodity.description));
		if (commodity.supportCustomPriceFlag == 1) {
			// A discount of exactly 0.0 shows 无折扣 with no number.
			if (commodity.discount == 0.0) {
				mPriceTv.setText("无折扣");
			} else {
				// Ten times what subtract returns for 1.0 and the discount; a result of 0.8 gives
				// 8.0 and one of 0.85 gives 8.5.
				Double discount10 = DranevoUtil
						.subtract(1.0, commodity.discount, 2) * 10;
				// Whole numbers drop the decimal: 8.0 shows as 8折, while 8.5 keeps its fraction
				// and shows 8.5折.
				if (discount10.intValue() - discount10.doubleValue() == 0) {
					mPriceTv.setText(String.valueOf(discount10.intValue())
							+ "折");
				} else {
					mPriceTv.setText(discount10 + "折");
				}
			}

		} else {
			DranevoUtil.setCommodityPrice(commodity, mPriceTv);
		}
		// A reference price of 0 hides the original price line altogether.
		if (commodity.referencePrice == 0) {
			mOriginalPriceTv.setVisibility(View.GONE);
		} else {
			// Strike-through marks the original price as the one replaced by the current price.
			mOriginalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			mOriginalPriceTv.setText("¥"
					+ DranevoUtil.getPrice(commodity.referencePrice));
			mOriginalPriceTv.setVisibility(View.VISIBLE);
		}
		return view;
	}

}
