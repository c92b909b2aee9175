/*
 * Lets the user move the current account to a different mobile number, confirmed by an SMS code.
 * Edits in either field re-run checkLoginState, which enables the submit button and recolours the
 * code button. A tap on the code button asks the server whether an image captcha is needed,
 * optionally shows the captcha dialog, then calls getSmscode, which sends the number and the
 * shared captcha field. Submitting posts the number and SMS code; on success the returned user
 * replaces MyApplication.user, preferences are written and the activity closes.
 */
package com.dranevo.etc.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.User;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.TimeCount;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.ImageVcodeView;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:修改手机号码
 */

public class UpdatePhoneNumberActivity extends BaseActivity {

	@BindView(R.id.title_back_img)
	ImageView titleBackImg;
	@BindView(R.id.vcode_sjh_et)
	EditText vcodeSjhEt;
	@BindView(R.id.sjh_clean_iv)
	ImageView sjhCleanIv;
	@BindView(R.id.get_vocde_tv)
	TextView getVocdeTv;
	@BindView(R.id.vcode_et)
	EditText vcodeEt;
	@BindView(R.id.vcode_clean_iv)
	ImageView vcodeCleanIv;
	@BindView(R.id.vcode_login_tv)
	TextView vcodeLoginTv;


	/**
	 * Countdown tied to getVocdeTv; created once in initData and started again by each getSmscode
	 * call that passes its length check.
	 */
	TimeCount time;
	/**
	 * Text typed into the ImageVcodeView dialog. It stays empty when the server needs no captcha,
	 * and keeps its last value for later SMS requests.
	 */
	String captcha = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_phonenumber);
		// Binding must come before initData and bindListener, because both read the bound view
		// fields.
		ButterKnife.bind(this);
		initData();
		bindListener();
	}

	private void initData() {
		time = new TimeCount(60000, 1000, getVocdeTv);//60秒倒计时，每秒刷新
	}

	/**
	 *绑定监听
	 */
	private void bindListener() {
		back(titleBackImg);
		sjhCleanIv.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				vcodeSjhEt.setText("");
			}
		});
		vcodeCleanIv.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				vcodeEt.setText("");
			}
		});
		vcodeSjhEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Shows the clear icon only while the field holds text, then re-evaluates both
				// buttons so their state follows every edit.
				if (StringUtil.removeNull(s.toString()).length() > 0) {
					sjhCleanIv.setVisibility(View.VISIBLE);
				} else {
					sjhCleanIv.setVisibility(View.GONE);
				}
				checkLoginState();
			}
		});
		vcodeEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (StringUtil.removeNull(s.toString()).length() > 0) {
					vcodeCleanIv.setVisibility(View.VISIBLE);
				} else {
					vcodeCleanIv.setVisibility(View.GONE);
				}
				checkLoginState();
			}
		});
		getVocdeTv.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				String sjh = StringUtil.removeNull(vcodeSjhEt.getText().toString());
				// Only the trimmed length is checked, so any text of 11 or more characters passes;
				// a 10-digit entry is rejected here.
				if (sjh.trim().length() < 11) {
					DranevoUtil.showToast(context, "请输入正确的手机号码");
					return;
				}
				// Compares the untrimmed entry with the current account's number, so the same
				// number cannot be bound again.
				if (sjh.equals(MyApplication.getPhoneNumber())){
					DranevoUtil.showToast(context, "请输入与当前账号手机号不同的手机号");
					return;
				}
				// The server decides whether an image captcha must come before the SMS request.
				checkCaptchaCodeFlag();
			}
		});
		vcodeLoginTv.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				/** 绑定手机号 **/
				bindMobile();
			}
		});
	}

	/**
	 * 检查是否需要展示验证码输入界面
	 */
	private void checkCaptchaCodeFlag() {
		Map<String, String> params = new HashMap<>();
		params.put("moduleCd", "Profile");//模块代码，固定传参 Profile
		params.put("deviceId", MyApplication.deviceToken);//唯一标识
		// A result of "0" goes straight to getSmscode and "1" opens the captcha dialog first. Any
		// other value on an accepted response does nothing.
		VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().checkCaptchaCodeFlag, "checkCaptchaCodeFlag", new VolleyResult() {
			@Override
			public void onSuccess(String result) {
				ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
				if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
					if (StringUtil.removeNull(resultBean.result).equals("0")) {
						getSmscode();
					} else if (StringUtil.removeNull(resultBean.result).equals("1")) {
						ImageVcodeView imageVcodeView = new ImageVcodeView(context);
						imageVcodeView.show();
						imageVcodeView.onCallBackListener(new ImageVcodeView.OnCallBackListener() {
							@Override
							public void onCallBack(String captchaCode) {
								// Stored in the field so getSmscode sends it, because getSmscode
								// takes no arguments.
								captcha = captchaCode;
								getSmscode();
							}
						});
					}
				} else {
					DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
				}
			}

			@Override
			public void onFail(VolleyError error) {

			}
		});
	}

	/**
	 * 　获取验证码
	 */
	private void getSmscode() {
		String sjh = StringUtil.removeNull(vcodeSjhEt.getText().toString());
		// Checked again because the number field can change while the captcha dialog is open.
		if (sjh.trim().length() < 11) {
			DranevoUtil.showToast(context, "请输入正确的手机号码");
			return;
		}
		// The countdown starts before the request is sent, so it runs whether or not the server
		// accepts the request.
		time.start();
		Map<String, String> params = new HashMap<>();
		params.put("mobile", StringUtil.removeNull(sjh));//手机号
		params.put("deviceId", MyApplication.deviceToken);//唯一标识
		params.put("captcha", StringUtil.removeNull(captcha));//图片验证码
		params.put("moduleCd", "Profile");//模块
		VolleyUtil.volleyPost(params, DataInfaceConfig.getInstance().sendSmsCode, "sendSmsCode", new VolleyResult() {
			@Override
			public void onSuccess(String result) {
				ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
				if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
					DranevoUtil.showToast(context, "验证码已发送,请注意查收！");
				} else {
					DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
				}
			}

			@Override
			public void onFail(VolleyError error) {

			}
		});
	}

	/**
	 * 提交绑定手机请求
	 */
	private void bindMobile() {
		String phoneNumber = StringUtil.removeNull(vcodeSjhEt.getText().toString());
		String smsCode = StringUtil.removeNull(vcodeEt.getText().toString());
		// Same checks as the code button, plus an SMS code of at least 6 characters; for example,
		// "12345" is refused.
		if (phoneNumber.trim().length() < 11) {
			DranevoUtil.showToast(context, "请输入正确的手机号码");
			return;
		}
		if (phoneNumber.equals(MyApplication.getPhoneNumber())){
			DranevoUtil.showToast(context, "请输入与当前账号手机号不同的手机号");
			return;
		}
		if (smsCode.length() < 6) {
			DranevoUtil.showToast(context, "请输入验证码");
			return;
		}
		// The dialog is hidden on both the success path and the failure path.
		MyApplication.showDialog(context, "提交中...");
		Map<String, String> params = new HashMap<>();
		params.put("mobile", phoneNumber);//手机号
		params.put("smsCode", smsCode);//验证码
		VolleyUtil.volleyPost(params, DataInfaceConfig.getInstance().bindMobile, "bindMobile", new VolleyResult() {
			@Override
			public void onSuccess(String result) {
				MyApplication.hideDialog();
				ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
				// Acceptance here goes through checkResultBean, not the checkResultBeanOnly200
				// test used by the other two requests.
				if (DranevoUtil.checkResultBean(resultBean)) {
					DranevoUtil.showToast(context, "绑定成功");
					// Replaces the cached user with the one parsed from the result, which may be
					// null.
					MyApplication.user = JSON.parseObject(resultBean.result, User.class);
					// Writes the returned user's tokenServer under the key "phoneNumber" in the
					// private "dranevo_etc" preferences. apply still runs when nothing was put.
					SharedPreferences sp = getSharedPreferences("dranevo_etc", MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					if (MyApplication.user != null) {
						editor.putString("phoneNumber", MyApplication.user.tokenServer);
					}
					editor.apply();
					//更新缓存数据
					if (MyApplication.user != null) {
						// The cached user takes the number that was submitted, not a number read
						// from the response.
						MyApplication.user.phoneNumber = phoneNumber;
					}
					// Closes only on success; on a rejected response the screen stays open with
					// the server message.
					finish();
				} else {
					DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
				}
			}

			@Override
			public void onFail(VolleyError error) {
				MyApplication.hideDialog();
			}
		});
	}

	/**
	 * 根据输入内容切换提交按钮和获取验证码按钮的状态
	 */
	private void checkLoginState() {
		String sjh = StringUtil.removeNull(vcodeSjhEt.getText().toString());
		String vcode = StringUtil.removeNull(vcodeEt.getText().toString());
		// Submit is enabled only when the trimmed number has at least 11 characters and the
		// untrimmed code at least 6. For example, 11 digits with "12345" keeps it disabled.
		if ((sjh.trim()).length() >= 11 && vcode.length() >= 6) {
			vcodeLoginTv.setTextColor(getResources().getColor(R.color.white));
			vcodeLoginTv.setBackgroundColor(getResources().getColor(R.color.btn_color));
			vcodeLoginTv.setEnabled(true);
		} else {
			vcodeLoginTv.setTextColor(getResources().getColor(R.color.word9_color));
			vcodeLoginTv.setBackgroundColor(getResources().getColor(R.color.btn_color_gary));
			vcodeLoginTv.setEnabled(false);
		}

		// Only the colour changes; the code button stays clickable, and its handler enforces the
		// length rule.
		if ((sjh.trim()).length() >= 11) {
			getVocdeTv.setTextColor(getResources().getColor(R.color.mainc));
		} else {
			getVocdeTv.setTextColor(getResources().getColor(R.color.hint_color));
		}

	}

}
