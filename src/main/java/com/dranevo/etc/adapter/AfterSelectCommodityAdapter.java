/*
 * Fills each row of a list with one chosen Commodity: its picture, name, spec name, price, a
 * quantity widget and a selection check box. getView reuses a recycled row when one is given,
 * binds the item at that position, and ticking the box writes straight back into that Commodity,
 * so the list passed in holds the selection state.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dranevo.etc.R;
import com.dranevo.etc.bean.Commodity;
import com.dranevo.etc.mallwidget.ReduceAddView;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;
import com.dranevo.etc.utils.DranevoUtil;

import java.util.List;

/**
 * 选择商品后的商品列表
 *
 */
public class AfterSelectCommodityAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Kept as the same reference the caller passed, so changes to isSelect made here are visible
	 * to whoever owns the list.
	 */
	private List<Commodity> mList;

	public AfterSelectCommodityAdapter(Context content, List<Commodity> list) {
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
		// A recycled row is rebound below; only a null convertView inflates a new one.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.adapter_mall_shopping_cart, parent,
					false);
		} else {
			view = convertView;
		}
		final CheckBox mIsSelectCb = (CheckBox) ViewHolder.get(view, R.id.is_select_cb);
		ImageView mIconIv = (ImageView) ViewHolder.get(view, R.id.icon_iv);
		TextView mNameTv = (TextView) ViewHolder.get(view, R.id.name_tv);
		TextView mDescTv = (TextView) ViewHolder.get(view, R.id.desc_tv);
		TextView mPriceTv = (TextView) ViewHolder.get(view, R.id.price_tv);
		ReduceAddView mGoodsCountRav = (ReduceAddView) ViewHolder
				.get(view, R.id.reduce_add_view);

		// Final so the check box listener below can capture this row's item.
		final Commodity commodity = mList.get(position);
		Picasso.with(mContext)
				.load(DranevoUtil.getWebImgurl(commodity.coverPic))
				.error(R.mipmap.zwt1_1).placeholder(R.mipmap.zwt1_1).fit()
				.centerCrop().into(mIconIv);
		mNameTv.setText(StringUtil.removeNull(commodity.commodityName));
		mDescTv.setText(StringUtil.removeNull(commodity.specName));
		DranevoUtil.setCommodityPrice(commodity, mPriceTv);
		// Gives the quantity widget the item's cnt in both count arguments, plus the item itself.
		mGoodsCountRav.initDataCommodity(commodity.cnt, commodity.cnt,
				commodity);
		// 复用的视图可能还带着上一条商品的监听器
		mIsSelectCb.setOnCheckedChangeListener(null);
        // The listener is still null while the stored state is restored, so this call cannot write
        // into any item.
        mIsSelectCb.setChecked(commodity.isSelect);
		mIsSelectCb
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Only this field changes; the adapter does not call notifyDataSetChanged
						// here.
						commodity.isSelect = isChecked;
					}
				});

		return view;
	}

}
