/*
 * Binds push-message entries (Info) into rows with a formatted send time, title, content, an
 * optional first image and a "more" link. When an entry has a non-empty moduleCd or typebid, the
 * whole row becomes tappable and routes an AppModule of type Message/Detail, keyed by pushid,
 * through RouteManager. Otherwise the row's click listener is cleared. Every view is set on each
 * getView call because rows are recycled.
 */
package com.dranevo.etc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bean.Info;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.route.RouteManager;
import com.dranevo.etc.utils.DateUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.widget.RoundAngleImageView;

import java.util.List;

public class PushMsgSubListAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Held by reference; getCount and getView read it directly.
	 */
	private List<Info> mList;

	public PushMsgSubListAdapter(Context context, List<Info>  mList) {
		this.context = context;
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Only a missing row is inflated; recycled rows keep their old content until overwritten
		// below.
		if(convertView == null){
			convertView = ((LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.adapter_pushmsg_sub, parent, false);
		}

		final Info info= (Info) mList.get(position);
		LinearLayout item =ViewHolder.get(convertView,R.id.c_ly);
		TextView mTime = ViewHolder.get(convertView, R.id.time_tv);
		TextView mTitle = ViewHolder.get(convertView, R.id.title_tv);
		TextView mContent = ViewHolder.get(convertView, R.id.content_tv);
		RoundAngleImageView imageIv=ViewHolder.get(convertView,R.id.image_iv);
		TextView more_tv=ViewHolder.get(convertView,R.id.more_tv);

		// Any exception from DateUtil.formatDate leaves the time blank instead of breaking the
		// whole row.
		try {
			mTime.setText(DateUtil.formatDate(info.sendtime, "yyyy-MM-dd HH:mm"));
		} catch (Exception e) {
			mTime.setText("");
		}
		mTitle.setText(StringUtil.removeNull(info.title));
		mContent.setText(StringUtil.removeNull(info.content));


		// Only the first URL is shown. A null or empty list hides the image, so a recycled row
		// does not keep a previous picture; R.mipmap.zwt2_1 is passed to setDrawable alongside the
		// URL.
		if(info.imgUrls!=null&&info.imgUrls.size()>0){
			imageIv.setVisibility(View.VISIBLE);
			DranevoUtil.setDrawable(StringUtil.removeNull(info.imgUrls.get(0)), R.mipmap.zwt2_1, imageIv,context);
		}else{
			imageIv.setVisibility(View.GONE);
		}

		more_tv.setText("点击查看>>");
		String moduleCDStr   = StringUtil.removeNull(info.moduleCd);//模块
		String typebidStr = StringUtil.removeNull(info.typebid);
		// When both fields are empty, more_tv is hidden and any listener from a reused row is
		// cleared from item.
		if (moduleCDStr.equals("") && typebidStr.equals("")) {
			more_tv.setVisibility(View.GONE);
			item.setOnClickListener(null);
		} else {
			more_tv.setVisibility(View.VISIBLE);
			item.setOnClickListener(new NoDoubleClickListener() {
				@Override
				public void onNoDoubleClick(View v) {
					AppModule module=new AppModule();
					module.moduleCd="Message";
					module.refType="Detail";
					module.refId=StringUtil.removeNull(info.pushid);
					RouteManager.getInstance().route(module,context);
				}
			});
		}

		return convertView;
	}

}
