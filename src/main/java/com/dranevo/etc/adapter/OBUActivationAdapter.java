/*
 * Lists ObuOrCardActivation applications and maps each reviewStatus to a state label, a hint and a
 * single action button. The button's click is set through one of several helpers, each of which
 * opens a different screen with the application's data. Because a row can be recycled, every
 * status path assigns a listener, and unknown statuses assign an empty one via onReset. A
 * non-empty review remark is shown beneath the row.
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

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.ApplyOBUActivitionViewActivity;
import com.dranevo.etc.activity.OBUUploadImageActivity;
import com.dranevo.etc.activity.SelectDeviceActivity;
import com.dranevo.etc.activity.UploadApplyEtcCardMsgActivity;
import com.dranevo.etc.bean.ObuOrCardActivation;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;

import java.util.List;

/**
 * OBU/卡片激活列表适配器
 */
public class OBUActivationAdapter extends BaseAdapter {
	/**
	 * Held by reference; getCount and getView always read the caller's current list.
	 */
	List<ObuOrCardActivation> mList;//激活列表
	Context mContext;
	
	public OBUActivationAdapter(List<ObuOrCardActivation> list,Context context){
		this.mList=list;
		this.mContext=context;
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
			LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.adapter_obu_activition, parent, false);
		}
		final ObuOrCardActivation obj = mList.get(position);
		LinearLayout item = (LinearLayout) ViewHolder.get(convertView, R.id.item);
		TextView cph = (TextView) ViewHolder.get(convertView, R.id.cph_tv);
		TextView sj = (TextView) ViewHolder.get(convertView, R.id.sj_tv);
		TextView state = (TextView) ViewHolder.get(convertView, R.id.state_tv);
		TextView operationTips = (TextView) ViewHolder.get(convertView, R.id.operation_tips);
		TextView stateTip = (TextView) ViewHolder.get(convertView, R.id.state_tip);
		TextView submit = (TextView) ViewHolder.get(convertView, R.id.submit_tv);
		// The first character of the plate value is dropped before display; a 7-character value
		// shows its last 6 characters. Values of length 0 or 1 leave the text unchanged.
		if (StringUtil.removeNull(obj.cardvehplate).length() > 1) {
			cph.setText(obj.cardvehplate.substring(1));
		}
		sj.setText(StringUtil.removeNull(obj.applyTime));
		
		// Status -1 first sets up the submit-data state, but when activityType is 0 the texts and
		// listener are replaced by the upload-photo state, the same one used for status 2.
		if(obj.reviewStatus == -1){
			state.setText("待提交");
			operationTips.setText("请提交您的车辆信息");
			submit.setText("提交资料");
			submitData(submit,StringUtil.removeNull(obj.applyId));
			if (obj.activityType==0) {
				state.setText("审核通过");
				operationTips.setText("请上传ETC激活照片");
				submit.setText("上传照片");
				uploadImage(submit,obj);
			}
		}else if(obj.reviewStatus == 0){
			state.setText("审核中");
			operationTips.setText("等待平台审核");
			submit.setText("重新提交");
			submitData(submit,StringUtil.removeNull(obj.applyId));
		}else if(obj.reviewStatus == 1){
			state.setText("审核不通过");
			operationTips.setText("请核对您的车辆信息");
			submit.setText("重新提交");
			submitData(submit,StringUtil.removeNull(obj.applyId));
		}else if(obj.reviewStatus == 2){
			state.setText("审核通过");
			operationTips.setText("请上传ETC激活照片");
			submit.setText("上传照片");
			uploadImage(submit,obj);
		}else if(obj.reviewStatus == 4){
			state.setText("待激活");
			operationTips.setText("请激活您的ETC");
			submit.setText("去激活");
			goActivation(submit,obj);
		}else if(obj.reviewStatus == 5){
			state.setText("激活失败");
			operationTips.setText("联系客服咨询详情");
			submit.setText("联系客服");
			openQQ(submit);
		}else if(obj.reviewStatus == 6){
			state.setText("已激活");
			operationTips.setText("");
			submit.setText("查看详情");
			viewDetail(submit,obj);
		}else{
			state.setText("");
			submit.setText("");
			operationTips.setText("");
			onReset(submit);
		}
		// The remark view is hidden for a null or empty remark; otherwise it shows the raw remark.
		if(StringUtil.removeNull(obj.reviewRemark).equals("")){
			stateTip.setVisibility(View.GONE);
		}else{
			stateTip.setVisibility(View.VISIBLE);
			stateTip.setText(obj.reviewRemark);
		}
		return convertView;
	}
	/**
	 * 提交资料
	 * @param submit
	 * @param applyId
	 */
	private void submitData(TextView submit, final String applyId){
		// A view holds one click listener, so setting it here replaces whatever the recycled
		// button had before.
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext, UploadApplyEtcCardMsgActivity.class);
				intent.putExtra("applyId",StringUtil.removeNull(applyId));
				// The module code tells UploadApplyEtcCardMsgActivity it was opened from the OBU
				// activation list.
				intent.putExtra("moduleCD", "ObuActivity");
				mContext.startActivity(intent);
			}
		});
	}
	
	/**
	 * 上传照片
	 * @param submit
	 */
	private void uploadImage(TextView submit, final ObuOrCardActivation obj){
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext, OBUUploadImageActivity.class);
				intent.putExtra("applyId",StringUtil.removeNull(obj.applyId));
				// The full plate value is passed here, not the shortened text shown in the row.
				intent.putExtra("cardvehplate",StringUtil.removeNull(obj.cardvehplate));
				mContext.startActivity(intent);
			}
		});
	}
	
	/**
	 * 跳转去激活
	 * @param submit
	 */
	private void goActivation(TextView submit, final ObuOrCardActivation obj){
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext, SelectDeviceActivity.class);
				// Unlike the other helpers, applyId is passed as is without removeNull, and type 2
				// is passed to SelectDeviceActivity.
				intent.putExtra("applyId",obj.applyId);
				intent.putExtra("type", 2);
				mContext.startActivity(intent);
			}
		});
	}
	/**
	 * 联系客服
	 * @param submit
	 */
	private void openQQ(TextView submit){
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 // The chat intent comes from MQIntentBuilder with no extra options set, so it
				 // carries no application data.
				 Intent intent = new MQIntentBuilder(mContext).build();
				 mContext.startActivity(intent);
			}
		});
	}
	
	/**
	 * 查看激活订单详情
	 * @param submit
	 */
	private void viewDetail(TextView submit, final ObuOrCardActivation obj){
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext, ApplyOBUActivitionViewActivity.class);
				intent.putExtra("applyId",StringUtil.removeNull(obj.applyId));
				mContext.startActivity(intent);
			}
		});
	}
	
	/**
	 * 设置空的点击事件，覆盖复用时残留的点击
	 * @param submit
	 */
	private void onReset(TextView submit){
		// An empty listener is used instead of clearing the listener so the button stays clickable
		// but does nothing.
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}
	
	

}
