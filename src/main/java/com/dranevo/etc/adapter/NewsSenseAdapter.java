/*
 * Binds Sense items to adapter_news_sense rows using one of two layouts. Records with recType 1
 * use their comma-separated photo list: choiceStyle 1 shows up to three thumbnails in the style3
 * group, and any other style shows the first photo as an icon in the style1 group. Other records
 * always use the style1 group with the news title and cover. Image loading goes through
 * setImageUrl, and a tap opens NewsDetailActivity with the sense id.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.NewsDetailActivity;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.widget.RoundAngleImageView;
import com.ralravel.model.protobuf.composite.nano.Sense;
import com.ralravel.utils.DateRelativeDisplayUtils;

import java.util.List;

/**
 * 鲜见
 * */
public class NewsSenseAdapter extends BaseAdapter {
	
	private Context mContext;
	private List<Sense> mList;
	
	public NewsSenseAdapter(Context context,List<Sense> list){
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
		
		View view;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.adapter_news_sense, parent, false);
		} else {
			view = convertView;
		}
		
		// Both layout groups live in one inflated row; each bind makes exactly one visible, so a
		// recycled row never shows both.
		LinearLayout item_ly = (LinearLayout) ViewHolder.get(view, R.id.item_ly);
		/**
		 * 1~2
		 * */
		LinearLayout style1_ly = (LinearLayout) ViewHolder.get(view, R.id.style1_ly);
		RoundAngleImageView icon_iv = (RoundAngleImageView) ViewHolder.get(view, R.id.icon_iv);
		TextView name_tv = (TextView) ViewHolder.get(view, R.id.name_tv);
		TextView time_tv = (TextView) ViewHolder.get(view, R.id.time_tv);
		TextView comments_tv = (TextView) ViewHolder.get(view, R.id.comments_tv);
		/**
		 * 3
		 * */
		LinearLayout style3_ly = (LinearLayout) ViewHolder.get(view, R.id.style3_ly);
		RoundAngleImageView img1 = (RoundAngleImageView) ViewHolder.get(view, R.id.img1);
		RoundAngleImageView img2 = (RoundAngleImageView) ViewHolder.get(view, R.id.img2);
		RoundAngleImageView img3 = (RoundAngleImageView) ViewHolder.get(view, R.id.img3);
		TextView name3_tv = (TextView) ViewHolder.get(view, R.id.name3_tv);
		TextView time3_tv = (TextView) ViewHolder.get(view, R.id.time3_tv);
		TextView comments3_tv = (TextView) ViewHolder.get(view, R.id.comments3_tv);
		
		
		/**
		 * 数据
		 * */
		final Sense sense=mList.get(position);
		// The text, time and reply count set here fill only the style3 views; the style1 views are
		// filled later in the non-horizontal branch.
		if(sense.getRecType()==1){
			time3_tv.setText(DateRelativeDisplayUtils.getRelativeDisplayText(sense.getCreateAt()));
			comments3_tv.setText(sense.getReplyCount()+"条评论");
			if(sense.content!=null&&sense.content!=null){
				name3_tv.setText(StringUtil.removeNull(sense.content.getTxt()));
			}else{
				name3_tv.setText("");
			}
			// A null content or photo, or an empty split, throws inside this try, and the
			// exception is swallowed. In that case the row is shown without photos.
			try {
				// The photo field holds several paths joined by commas, for example "a.jpg,b.jpg"
				// splits into two entries.
				String photo=sense.content.photo.getPhoto();
				String[] photos = photo.split(",");
				if(sense.getChoiceStyle()==1){//横版
					style1_ly.setVisibility(View.GONE);
					style3_ly.setVisibility(View.VISIBLE);
					// All three slots are hidden first and the length checks then reveal one slot
					// per photo, so with two photos img1 and img2 show and img3 stays hidden.
					img1.setVisibility(View.GONE);
					img2.setVisibility(View.GONE);
					img3.setVisibility(View.GONE);
					// Three or more photos fill all three image slots.
					if(photos.length==1){
						setImageUrl(img1,photos[0]);
						img1.setVisibility(View.VISIBLE);
						img2.setVisibility(View.GONE);
						img3.setVisibility(View.GONE);
					}else if(photos.length==2){
						setImageUrl(img1,photos[0]);
						setImageUrl(img2,photos[1]);
						img1.setVisibility(View.VISIBLE);
						img2.setVisibility(View.VISIBLE);
						img3.setVisibility(View.GONE);
					}else if(photos.length>=3){
						setImageUrl(img1,photos[0]);
						setImageUrl(img2,photos[1]);
						setImageUrl(img3,photos[2]);
						img1.setVisibility(View.VISIBLE);
						img2.setVisibility(View.VISIBLE);
						img3.setVisibility(View.VISIBLE);
					}
				}else{
					style1_ly.setVisibility(View.VISIBLE);
					style3_ly.setVisibility(View.GONE);
					// Only the first entry of the split is used in this layout; any further photos
					// are ignored.
					setImageUrl(icon_iv,photos[0]);
					name_tv.setText(StringUtil.removeNull(sense.content.getTxt()));
					time_tv.setText(DateRelativeDisplayUtils.getRelativeDisplayText(sense.getCreateAt()));
					comments_tv.setText(sense.getReplyCount()+"条评论");
				}
			} catch (Exception e) {
				// The layout choice is repeated here because the exception may come before any
				// visibility was set in the try block.
				if(sense.getChoiceStyle()==1){
					style1_ly.setVisibility(View.GONE);
					style3_ly.setVisibility(View.VISIBLE);
					img1.setVisibility(View.GONE);
					img2.setVisibility(View.GONE);
					img3.setVisibility(View.GONE);
				}else{
					style1_ly.setVisibility(View.VISIBLE);
					style3_ly.setVisibility(View.GONE);
					// Cancelling the pending Picasso request on this recycled view stops a late
					// load for an earlier row from replacing the placeholder.
					Picasso.with(mContext).cancelRequest(icon_iv);
					icon_iv.setImageResource(R.mipmap.zwt1_1);
					name_tv.setText(sense.content!=null?StringUtil.removeNull(sense.content.getTxt()):"");
					time_tv.setText(DateRelativeDisplayUtils.getRelativeDisplayText(sense.getCreateAt()));
					comments_tv.setText(sense.getReplyCount()+"条评论");
				}
			}
		}else{
			// Non-recType-1 records are always shown as a single-icon news item.
			style1_ly.setVisibility(View.VISIBLE);
			style3_ly.setVisibility(View.GONE);
			if(sense.content!=null&&sense.content.news!=null){
				name_tv.setText(StringUtil.removeNull(sense.content.news.getTitle()));
			}else{
				name_tv.setText("");
			}
			time_tv.setText(DateRelativeDisplayUtils.getRelativeDisplayText(sense.getCreateAt()));
			comments_tv.setText(sense.getReplyCount()+"条评论");
			// A null content or news object throws here and is swallowed; the icon then shows the
			// placeholder.
			try {
				setImageUrl(icon_iv,sense.content.news.getCover());
			} catch (Exception e) {
				icon_iv.setImageResource(R.mipmap.zwt1_1);
			}
		}
		
		
		// The listener is replaced on every bind, so the captured sense matches the row currently
		// shown.
		item_ly.setOnClickListener(new NoDoubleClickListener() {
			
			@Override
			public void onNoDoubleClick(View v) {
				Intent it=new Intent(mContext,NewsDetailActivity.class);
				it.putExtra("senseId", sense.getId());
				mContext.startActivity(it);
			}
		});
		
		
		return view;
	}
	
	
	/**
	 * Builds the full URL with getWebImgurl, shows the same mipmap as placeholder and on error,
	 * and scales with fit plus centerCrop. fit needs the view's size, which Picasso waits for
	 * before loading. Any exception thrown while building the request is caught and ignored,
	 * leaving the view as it was.
	 */
	private void setImageUrl(ImageView view,String path){
		try {
			Picasso.with(mContext)
			.load(DranevoUtil.getWebImgurl(path))
			.error(R.mipmap.zwt1_1)
			.placeholder(R.mipmap.zwt1_1)
			.fit()
			.centerCrop()
			.into(view);
		} catch (Exception e) {
		}
	}

}
