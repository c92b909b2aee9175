/*
 * Binds InteractiveRecord items to adapter_news_record rows showing user name, a coloured
 * description plus content, and the creation day. Tapping a row builds a Community / SenseDetail
 * AppModule from the record's sense id and hands it to RouteManager, which performs the
 * navigation.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.route.RouteManager;
import com.dranevo.etc.utils.DateUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;
import com.ralravel.model.protobuf.composite.nano.InteractiveRecord;

import java.util.List;

/**
 * 新消息记录
 * */
public class NewsRecordAdapter extends BaseAdapter {
	
	private Context mContext;
	/**
	 * Held by reference; the adapter reads the caller's list directly and keeps no copy.
	 */
	private List<InteractiveRecord> mList;
	
	public NewsRecordAdapter(Context context,List<InteractiveRecord> list){
		mContext=context;
		mList=list;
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
		
		// The inflated or recycled view is reused for every ViewHolder lookup and returned at the
		// end.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.adapter_news_record, parent, false);
		}
		
		LinearLayout item_ly = (LinearLayout) ViewHolder.get(convertView, R.id.item_ly);
		TextView name_tv = (TextView) ViewHolder.get(convertView, R.id.name_tv);
		TextView desc_tv = (TextView) ViewHolder.get(convertView, R.id.desc_tv);
		TextView time_tv = (TextView) ViewHolder.get(convertView, R.id.time_tv);
		
		final InteractiveRecord obj=mList.get(position);
		name_tv.setText(StringUtil.removeNull(obj.getUserName()));
		// The description is placed inside the font tag as markup, while the content is passed
		// through htmlEncode so characters such as < or & in it are shown literally rather than
		// parsed.
		desc_tv.setText(Html.fromHtml("<font color='#2E3034'>"+StringUtil.removeNull(obj.getDesc())+"</font>"+TextUtils.htmlEncode(StringUtil.removeNull(obj.getContent()))));
		// createTime is passed to secondToDate with a day-only pattern, so two records on the same
		// day show the same text.
		time_tv.setText(DateUtil.secondToDate(obj.getCreateTime(), "yyyy-MM-dd"));
		
		// NoDoubleClickListener is used instead of a plain listener so that rapid repeated taps go
		// through onNoDoubleClick rather than onClick.
		item_ly.setOnClickListener(new NoDoubleClickListener() {
			
			@Override
			public void onNoDoubleClick(View v) {
				
				AppModule module=new AppModule();
				module.moduleCd="Community";
				module.refType="SenseDetail";
				// removeNull turns a missing sense id into a string before routing.
				module.refId=StringUtil.removeNull(obj.getSenseId());
				RouteManager.getInstance().route(module, mContext);
				
			}
		});
		
		return convertView;
	}

}
