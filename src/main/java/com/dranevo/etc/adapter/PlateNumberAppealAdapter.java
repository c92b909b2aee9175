/*
 * Renders plate-number appeal records as rows with the plate, the apply time, a review status and
 * an action button, and wires that button by review state. getView picks one of five branches on
 * reviewstate. States -1, 0 and 1 attach submitData, which opens UploadApplyEtcCardMsgActivity for
 * the record's id. State 2 attaches goHandle, which routes the "OnlineCard" module through
 * RouteManager, and any other value attaches the do-nothing listener from onReset. The list and
 * context given to the constructor are held as given and read on every getView call.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.activity.UploadApplyEtcCardMsgActivity;
import com.dranevo.etc.bean.AppEtcCard;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.route.RouteManager;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;
import com.dranevo.etc.utils.DranevoUtil;

import java.util.List;

public class PlateNumberAppealAdapter extends BaseAdapter
{
	/**
	 * The caller's list is kept by reference, so changes to it appear only after the adapter is
	 * told to refresh (notifyDataSetChanged).
	 */
	List<AppEtcCard> mList;
	Context mContext;

	public PlateNumberAppealAdapter(List<AppEtcCard> mList, Context context)
	{
		this.mList = mList;
		mContext = context;
	}

	@Override
	public int getCount()
	{
		return mList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Ids are plain positions, so they do not follow a record when items are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		// A recycled row comes back with the previous record's values, so each view below must be
		// set again on every call.
		if(convertView == null){
			convertView = ((LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.adapter_plate_number_appeal, parent, false);
		}

		final AppEtcCard pnAppeal = mList.get(position);
		LinearLayout item = ViewHolder.get(convertView, R.id.item);
		TextView cphTv = ViewHolder.get(convertView, R.id.cph_tv);
		TextView sjTv = ViewHolder.get(convertView, R.id.sj_tv);
		TextView stateTv = ViewHolder.get(convertView, R.id.state_tv);
		TextView operationTipsTv = ViewHolder.get(convertView, R.id.operation_tips);
		TextView stateTipTv = ViewHolder.get(convertView, R.id.state_tip);
		TextView submitTv = ViewHolder.get(convertView, R.id.submit_tv);

		cphTv.setText(DranevoUtil.filterCPH(pnAppeal.cardvehplate));
		sjTv.setText(StringUtil.removeNull(pnAppeal.applytime));
		// Each branch sets a listener on submitTv, replacing whatever listener a recycled row
		// carried. For example, a record with reviewstate 1 and id "42" opens the upload screen
		// with applyId "42".
		if(pnAppeal.reviewstate == -1){
			stateTv.setText("待提交");
			operationTipsTv.setText("请提交您的车辆信息");
			submitTv.setText("提交资料");
			submitData(submitTv,StringUtil.removeNull(pnAppeal.id));
		}else if(pnAppeal.reviewstate == 0){
			stateTv.setText("审核中");
			operationTipsTv.setText("等待平台审核");
			submitTv.setText("重新提交");
			submitData(submitTv,StringUtil.removeNull(pnAppeal.id));

		}else if(pnAppeal.reviewstate == 1){
			stateTv.setText("审核不通过");
			operationTipsTv.setText("请核对您的车辆信息");
			submitTv.setText("重新提交");
			submitData(submitTv,StringUtil.removeNull(pnAppeal.id));
		}else if(pnAppeal.reviewstate == 2){
			stateTv.setText("审核通过");
			submitTv.setText("去办理");
			goHandle(submitTv);
		}else{
			stateTv.setText("");
			submitTv.setText("");
			operationTipsTv.setText("");
			onReset(submitTv);
		}

		// The tip line is hidden when removeNull returns "" and shown with the remark otherwise;
		// both branches set visibility so a recycled row never keeps the old state.
		String reviewremark = StringUtil.removeNull(pnAppeal.reviewremark);
		if(reviewremark.equals("")){
			stateTipTv.setVisibility(View.GONE);
		}else {
			stateTipTv.setVisibility(View.VISIBLE);
			stateTipTv.setText(pnAppeal.reviewremark);
		}

		return convertView;
	}

	private void submitData(TextView textView, final String id){
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each click builds a new explicit intent from mContext and sends the id captured
				// when the row was last bound.
				Intent intent = new Intent(mContext, UploadApplyEtcCardMsgActivity.class);
				intent.putExtra("applyId",StringUtil.removeNull(id));
				intent.putExtra("moduleCD", "PlateNumberAppeal");
				mContext.startActivity(intent);
			}
		});
	}

	//进去办理页面
	private void goHandle(TextView textView){
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppModule info=new AppModule();
				// Only moduleCd is filled in before the module is passed to RouteManager.route
				// with the adapter's context.
				info.moduleCd="OnlineCard";
				RouteManager.getInstance().route(info,mContext);
			}
		});
	}

	private void onReset(TextView textView){
		// An empty listener replaces any earlier one, so a tap on this button does nothing instead
		// of acting for a previously bound record.
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
	}

}
