/*
 * Lists recommended entries (PagePartItem) with a title, a relative creation time, a reply count
 * and a cover image loaded by Picasso. Tapping a row builds an AppModule from the entry's link
 * type, either an app module reference or an H5 address, and routes it through RouteManager. Image
 * loading errors are caught, so a row still gets its text and click handler.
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

import com.squareup.picasso.Picasso;
import com.dranevo.etc.R;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.route.RouteManager;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.widget.RoundAngleImageView;
import com.ralravel.model.protobuf.plain.nano.PagePartItem;
import com.ralravel.utils.DateRelativeDisplayUtils;

import java.util.List;

public class RecommendedAdapter extends BaseAdapter {
	
	private Context mContext; 
    /**
     * Held by reference; getCount and getView read it directly.
     */
    private List<PagePartItem> mList;

    public RecommendedAdapter(Context context, List<PagePartItem> mList)
    {
    	this.mContext = context;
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

		// Recycled rows keep their previous content, so every view below is set again for the new
		// position.
		if(convertView == null){
    		convertView = ((LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
    				.inflate(R.layout.adapter_recommended, parent, false); 
    	} 
    	
    	LinearLayout item = ViewHolder.get(convertView, R.id.item_ly);
    	RoundAngleImageView iconIv = ViewHolder.get(convertView, R.id.icon_iv);
    	TextView nameTv = ViewHolder.get(convertView, R.id.name_tv);
    	TextView timeTv = ViewHolder.get(convertView, R.id.time_tv); 
    	TextView commentsTv = ViewHolder.get(convertView, R.id.comments_tv); 
    	
    	final PagePartItem pagePartItem = mList.get(position);
    	
    	nameTv.setText(StringUtil.removeNull(pagePartItem.getTitle()));
    	// The raw createTime is handed to DateRelativeDisplayUtils, which returns the text to
    	// display.
    	timeTv.setText(DateRelativeDisplayUtils.getRelativeDisplayText(pagePartItem.getCreateTime()));
    	// The reply count is followed by the "条评论" suffix, so 3 replies show "3条评论".
    	commentsTv.setText(pagePartItem.getReplyCount()+"条评论");
		// setImageUrl already catches exceptions; this outer catch also covers the getImg call.
		try
		{
			setImageUrl(iconIv, pagePartItem.getImg());
		}
		catch(Exception e){}
    	// A new listener per getView replaces the recycled row's listener and captures this
    	// position's entry.
    	item.setOnClickListener(new NoDoubleClickListener() {
			@Override
            public void onNoDoubleClick(View v) {
					AppModule module=new AppModule();
					if (pagePartItem.getLinkType()==2){  //	Integer    链接的目标类型 1：地址  2：APP模块
						module.moduleCd= StringUtil.removeNull(pagePartItem.getModuleCd());
						module.refType=  StringUtil.removeNull(pagePartItem.getRefType());
						module.refId= StringUtil.removeNull(pagePartItem.getRefId());
					}else if (pagePartItem.getLinkType()==1){
						module.h5Url= StringUtil.removeNull(pagePartItem.getUrl());
					}
					RouteManager.getInstance().route(module, mContext);
            }
        });
    	
    	
    	return convertView;
    }

	/**
	 * 设置图片地址
	 * @param imageView
	 * @param imagePath
	 */
	private void setImageUrl(ImageView imageView, String imagePath)
	{
		try
		{
			// fit() makes Picasso wait until the view is measured and size the image to it, and
			// centerCrop fills the view. R.mipmap.zwt1_1 is shown while loading and on error.
			Picasso.with(mContext).load(DranevoUtil.getWebImgurl(imagePath))
					.error(R.mipmap.zwt1_1).placeholder(R.mipmap.zwt1_1).fit().centerCrop()
					.into(imageView);
		} catch (Exception e)
		{}
	}

}
