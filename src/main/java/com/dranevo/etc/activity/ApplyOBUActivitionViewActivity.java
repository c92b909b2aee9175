/*
 * Shows the stored details of one OBU activation application and lets the user go on to a
 * Bluetooth reading screen for that device. onCreate binds the views, reads applyId from the
 * launching intent and sends it in a GET request for the detail. On a result that checkResultBean
 * accepts, the response is parsed into obuValidate and setData fills the text fields and image
 * slots. obuValidate is the state shared with the submit button, which stays inert until that
 * field is set. The applicant type in the record decides whether the unit-only letter and licence
 * sections are shown.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.ObuOrCardActivation;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.recharge.BlueToothReadCardActivity;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.RecyclableImageView;

import java.util.HashMap;
import java.util.Map;

/**   
 * 激活OBU设备申请详情
 */
public class ApplyOBUActivitionViewActivity extends BaseActivity {
	@BindView(R.id.title_back_img)
	ImageView title_back_img;
	@BindView(R.id.title_text)
	TextView title_text;

	@BindView(R.id.sj_tv)
	TextView sj_tv;
	@BindView(R.id.name_et)
	TextView nameEt;
	@BindView(R.id.phone_number_et)
	TextView phoneNumberEt;
	@BindView(R.id.zjlx_tv)
	TextView zjlxTv;
	@BindView(R.id.id_card_num_et)
	TextView idCardNumEt;
	@BindView(R.id.cph_et)
	TextView cphEt;
	@BindView(R.id.cllx_tv)
	TextView cllxTv;
	@BindView(R.id.syrlx_tv)
	TextView syrlxTv;
	@BindView(R.id.sfz1_iv)
	RecyclableImageView sfz1Iv;
	@BindView(R.id.sfz2_iv)
	RecyclableImageView sfz2Iv;

	@BindView(R.id.jsz1_iv)
	RecyclableImageView jsz1Iv;
	@BindView(R.id.jsz2_iv)
	RecyclableImageView jsz2Iv;
	@BindView(R.id.jsz3_iv)
	RecyclableImageView jsz3Iv;
	@BindView(R.id.jsz4_iv)
	RecyclableImageView jsz4Iv;

	@BindView(R.id.jsx_iv)
	RecyclableImageView jsxIv;
	@BindView(R.id.yyzz_iv)
	RecyclableImageView yyzzIv;
	
	@BindView(R.id.jsx_ly)
	LinearLayout jsxLy;
	@BindView(R.id.obu1_iv)
	RecyclableImageView obu1Iv;
	@BindView(R.id.obu2_iv)
	RecyclableImageView obu2Iv;
	@BindView(R.id.obu3_iv)
	RecyclableImageView obu3Iv;
	@BindView(R.id.obu4_iv)
	RecyclableImageView obu4Iv;
	@BindView(R.id.obu5_iv)
	RecyclableImageView obu5Iv;
	@BindView(R.id.obu6_iv)
	RecyclableImageView obu6Iv;
	@BindView(R.id.submit_tv)
	TextView submit_tv;
	/**
	 * Taken from the "applyId" intent extra through removeNull and sent as the only request
	 * parameter of initData.
	 */
	String applyId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_obu_apply_view);
		// Binding has to follow setContentView so that the annotated views exist, and it has to
		// precede initView, which writes to title_text.
		ButterKnife.bind(this);
		// initView must run before initData, because initData sends the applyId that initView
		// reads from the intent.
		initView();
		initData();
		bindListener();
	}


	private void initView() {
		title_text.setText("激活详情");
		applyId = StringUtil.removeNull(getIntent().getStringExtra("applyId"));
	}


	


	private void initData() {
		// Both callbacks hide this dialog, so it closes whether the request succeeds, is rejected
		// or fails.
		MyApplication.showDialog(context, "");
		Map<String, String> params = new HashMap<>();
		params.put("applyId", StringUtil.removeNull(applyId));

		VolleyUtil.volleyGet(params,
				DataInfaceConfig.getInstance().getObuActivateApplyDetail,
				"getObuActivateApplyDetail", new VolleyResult() {

					@Override
					public void onSuccess(String jsonStr) {
						MyApplication.hideDialog();
						ResultBean resultBean = JSON.parseObject(jsonStr,
								ResultBean.class);
						// When checkResultBean rejects the result, nothing is parsed: obuValidate
						// stays null, the dialog is already hidden and the image slots keep their
						// empty state.
						if (DranevoUtil.checkResultBean(resultBean)) {
							obuValidate = JSON.parseObject(resultBean.result, ObuOrCardActivation.class);
							setData(obuValidate);
						}
					}

					@Override
					public void onFail(VolleyError volleyError) {
						MyApplication.hideDialog();
						DranevoUtil.showToast(context, "网络异常，请稍后重试");
					}
				});
	}
	/**
	 * Stays null until a detail response is accepted; the submit handler reads it to decide
	 * whether to act.
	 */
	ObuOrCardActivation obuValidate;
	private void bindListener() {
		title_back_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		submit_tv.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				// A tap before the detail has loaded, or after the server rejected it, does
				// nothing because obuValidate is still null.
				if (obuValidate != null) {
					Intent intent = new Intent(context, BlueToothReadCardActivity.class);
					// The record's obuType is passed on as "sdkType", and "deviceType" is fixed to
					// "OBU" for this screen.
					intent.putExtra("sdkType", obuValidate.obuType);
					intent.putExtra("deviceType", "OBU");
					startActivity(intent);
				}
			}
		});
	}


	private void setData(ObuOrCardActivation obuValidate) {
		sj_tv.setText(StringUtil.removeNull(obuValidate.applyTime));
		// Every image slot follows the same pattern: getWebImgurl turns the stored field into a
		// loadable address, and a slot-specific placeholder shows while Picasso loads
		// asynchronously.
		Picasso.with(context).load(DranevoUtil.getWebImgurl(obuValidate.idcardpic1))
		.placeholder(R.mipmap.etc_tijiao_idcard_a).into(sfz1Iv);
		Picasso.with(context).load(DranevoUtil.getWebImgurl(obuValidate.idcardpic2))
		.placeholder(R.mipmap.etc_tijiao_idcard_b).into(sfz2Iv);
		
		
		Picasso.with(context).load(DranevoUtil.getWebImgurl(obuValidate.drivinglicensepic))
		.placeholder(R.mipmap.etc_tijiao_xsz_a).into(jsz1Iv);
		Picasso.with(context).load(DranevoUtil.getWebImgurl(obuValidate.drivinglicensepic2))
		.placeholder(R.mipmap.etc_tijiao_xsz_b).into(jsz2Iv);
		Picasso.with(context).load(DranevoUtil.getWebImgurl(obuValidate.drivinglicensepic3))
		.placeholder(R.mipmap.etc_tijiao_xsz_c).into(jsz3Iv);
		Picasso.with(context).load(DranevoUtil.getWebImgurl(obuValidate.drivinglicensepic4))
		.placeholder(R.mipmap.etc_tijiao_xsz_d).into(jsz4Iv);
		
		Picasso.with(context).load(DranevoUtil.getWebImgurl(obuValidate.provePic1))
		.placeholder(R.mipmap.photo1).into(obu1Iv);
		Picasso.with(context).load(DranevoUtil.getWebImgurl(obuValidate.provePic2))
		.placeholder(R.mipmap.photo2).into(obu2Iv);
		Picasso.with(context).load(DranevoUtil.getWebImgurl(obuValidate.provePic3))
		.placeholder(R.mipmap.photo3).into(obu3Iv);
		Picasso.with(context).load(DranevoUtil.getWebImgurl(obuValidate.provePic4))
		.placeholder(R.mipmap.photo4).into(obu4Iv);
		Picasso.with(context).load(DranevoUtil.getWebImgurl(obuValidate.provePic5))
		.placeholder(R.mipmap.photo5).into(obu5Iv);
		Picasso.with(context).load(DranevoUtil.getWebImgurl(obuValidate.provePic6))
		.placeholder(R.mipmap.photo6).into(obu6Iv);
		
		nameEt.setText(StringUtil.removeNull(obuValidate.username));
		phoneNumberEt.setText(StringUtil.removeNull(obuValidate.phoneNumber));

		// The stored idcardtype is turned into display text through the value of the object that
		// getIdCardType returns.
		zjlxTv.setText(StringUtil.removeNull(DranevoUtil.getIdCardType(obuValidate.idcardtype).value));
		idCardNumEt.setText(StringUtil.removeNull(obuValidate.idcardnum));
		// substring(1, length) drops the first character of the plate, so "X12345" is shown as
		// "12345". A null plate or an empty one (substring(1, 0) throws) lands in the catch and
		// clears the field.
		try {
			cphEt.setText(obuValidate.cardvehplate.substring(1,
					obuValidate.cardvehplate.length()));
		} catch (Exception e) {
			cphEt.setText("");
		}
		cllxTv.setText(StringUtil.removeNull(obuValidate.vehicletype));
		
		// applytype 0 is shown as an individual, with the introduction-letter layout and the
		// licence image hidden. Any other value shows both, and their two images are loaded only
		// in that branch.
		if (obuValidate.applytype == 0) {
			syrlxTv.setText("个人");
			jsxLy.setVisibility(View.GONE);
			yyzzIv.setVisibility(View.GONE);
		} else {
			syrlxTv.setText("单位");
			jsxLy.setVisibility(View.VISIBLE);
			yyzzIv.setVisibility(View.VISIBLE);
			Picasso.with(context).load(DranevoUtil.getWebImgurl(obuValidate.introductionletterpic))
			.placeholder(R.mipmap.onlinecard_intro).into(jsxIv);
			Picasso.with(context).load(DranevoUtil.getWebImgurl(obuValidate.businesslicencepic))
			.placeholder(R.mipmap.license).into(yyzzIv);
		}
		
	}
	
	
	
	
	
	
}
