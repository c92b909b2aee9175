/*
 * Runs a screen that either resets a password with an SMS code (pageType 0) or binds or changes
 * the account's phone number (pageType 1 or 2). initData reads the intent extras, initView adapts
 * the form to pageType and creates the countdown, and bindListener wires watchers that re-run
 * checkSubmitState on every edit to enable or disable the confirm button. Requesting a code first
 * asks the server whether an image captcha is needed, then posts the SMS request. Confirming goes
 * to forgetPwd, or to bindPhoneNumber, possibly after a confirmation dialog. On success both store
 * the returned user in MyApplication.user and its tokenServer in shared preferences before
 * finishing.
 */
package com.dranevo.etc.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.dranevo.etc.bean.StatusWordColor;
import com.dranevo.etc.bean.User;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.config.VlifeEvent;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.ActivityManagerUtils;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.TimeCount;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.ImageVcodeView;
import com.dranevo.etc.widget.TipDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码、绑定手机号页面
 */

public class ForgetPwdActivity extends BaseActivity {

	@BindView(R.id.title_back_img)
	ImageView backIv;//后退
	@BindView(R.id.sub_title_tv)
	TextView subTitleTv;//标题文本
	@BindView(R.id.sjh_et)
	EditText sjhEt;//手机号编辑框
	@BindView(R.id.sjh_clean_iv)
	ImageView sjhCleanIv;//手机号清除按钮
	@BindView(R.id.get_vocde_tv)
	TextView getVocdeTv;//获取验证码
	@BindView(R.id.vcode_et)
	EditText vcodeEt;//验证码编辑框
	@BindView(R.id.vcode_clean_iv)
	ImageView vcodeCleanIv;//验证码清除按钮
	@BindView(R.id.pwd_et)
	EditText pwdEt;//密码编辑框
	@BindView(R.id.pwd_clean_iv)
	ImageView pwdCleanIv;//密码清除按钮
	@BindView(R.id.pwd_cb)
	CheckBox pwdCb;//密码小眼睛
	@BindView(R.id.confirm_tv)
	TextView confirmTv;//确认按钮

	/**
	 * A value outside 0 to 2 matches no branch in initView, checkSubmitState or confirm, so the
	 * confirm button then does nothing.
	 */
	int pageType=0;//0:忘记密码 1：绑定手机, 2：修改手机
	boolean isBack=false;
	/**
	 * Set only by the image-captcha dialog callback and sent with every SMS request; it stays ""
	 * until that dialog has been used and keeps its last value afterwards.
	 */
	String captcha = "";
	TimeCount time;
	/**
	 * Sent as tokenServer to bindMobile only when it is not empty.
	 */
	String tTokenServer = "";//绑定手机号或更换手机号时使用
	/**
	 * On page 0 it prefills the phone field; on page 2 it is compared with the new number and
	 * shown masked in the confirmation text.
	 */
	String oldPhoneNumber = "";
	String title = "忘记密码";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initData must run before initView, which branches on pageType and shows title;
		// bindListener comes last, so the setText in initView fires no watcher.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pwd);
		ButterKnife.bind(this);
		initData();
		initView();
		bindListener();
	}
	//获取页面传来的数据
	private void initData() {
		isBack = getIntent().getBooleanExtra("isBack", false);
		pageType = getIntent().getIntExtra("pageType", 0);
		tTokenServer = StringUtil.removeNull(getIntent().getStringExtra("tTokenServer"));
		oldPhoneNumber = StringUtil.removeNull(getIntent().getStringExtra("oldPhoneNumber"));
		title = StringUtil.removeNull(getIntent().getStringExtra("title"));

	}
	//初始化页面
	private void initView() {
		setStatusBarWordColor(StatusWordColor.wBlack);
		subTitleTv.setText(title);

		if(pageType==0){
			pwdEt.setVisibility(View.VISIBLE);
			sjhEt.setText(oldPhoneNumber);
		}else if(pageType==1){
			pwdEt.setVisibility(View.GONE);
		}else if(pageType==2){
			pwdEt.setVisibility(View.GONE);
		}
		// Called directly because the text watchers are not attached yet, so the initial button
		// state, such as with a prefilled phone on page 0, would otherwise never be applied.
		checkSubmitState();
		//初始化计时类
		time = new TimeCount(60 * 1000, 1000, getVocdeTv);
	}

	@SuppressLint("ClickableViewAccessibility")
	private void bindListener() {
		//返回
		back(backIv);
		//小眼睛点击事件
		pwdCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				// Checked shows the password as plain text; unchecked masks it again.
				if (isChecked) {
					pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
		});
		//点击事件，清除手机号
		sjhCleanIv.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				sjhEt.setText("");
			}
		});
		//验证码清除点击事件
		vcodeCleanIv.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				vcodeEt.setText("");
			}
		});
		//密码清楚点击事件
		pwdCleanIv.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				pwdEt.setText("");
			}
		});

		//绑定文字变化事件
		sjhEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start,
									  int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Each of the three watchers follows this pattern: the clear icon shows only while
				// its field has text, then the button state is recomputed.
				if(StringUtil.removeNull(s.toString()).length()>0){
					sjhCleanIv.setVisibility(View.VISIBLE);
				}else {
					sjhCleanIv.setVisibility(View.GONE);
				}
				checkSubmitState();
			}
		});
		//验证码编辑框文字变化事件
		vcodeEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start,
									  int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				if(StringUtil.removeNull(s.toString()).length()>0){
					vcodeCleanIv.setVisibility(View.VISIBLE);
				}else {
					vcodeCleanIv.setVisibility(View.GONE);
				}
				checkSubmitState();
			}
		});
		//密码编辑框文字变化事件
		pwdEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start,
									  int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				if(StringUtil.removeNull(s.toString()).length()>0){
					pwdCleanIv.setVisibility(View.VISIBLE);
				}else {
					pwdCleanIv.setVisibility(View.GONE);
				}
				checkSubmitState();
			}
		});
		//获取验证码
		getVocdeTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// checkSubmitState only recolours this button and never disables it, so the
				// trimmed phone length must be checked again here.
				if (StringUtil.removeNull(sjhEt.getText().toString()).trim().length() < 11) {
					DranevoUtil.showToast(context, "请输入正确的手机号码");
					return;
				}
				checkCaptchaCodeFlag();
			}
		});
		//确定
		confirmTv.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				confirm();
			}
		});
	}
	//检测确定按钮有效性
	private void checkSubmitState() {
		String sjhString = StringUtil.removeNull(sjhEt.getText().toString());
		String pwdString = StringUtil.removeNull(pwdEt.getText().toString());
		String vcodeString = StringUtil.removeNull(vcodeEt.getText().toString());
		// Page 0 needs a trimmed phone of at least 11 characters, a code of at least 6 and a
		// password of at least 4 (untrimmed); "12345678901", "123456", "abcd" enables the button,
		// while "abc" keeps it grey.
		if(pageType==0){
			if (sjhString.trim().length() < 11
					|| vcodeString.length()<6
					|| pwdString.length()<4 ) {
				confirmTv.setTextColor(getResources().getColor(R.color.word9_color));
				confirmTv.setBackgroundColor(getResources().getColor(R.color.btn_color_gary));
				confirmTv.setEnabled(false);
			} else {
				confirmTv.setTextColor(getResources().getColor(R.color.white));
				confirmTv.setBackgroundColor(getResources().getColor(R.color.btn_color));
				confirmTv.setEnabled(true);
			}
		}else if(pageType==1 || pageType == 2){
			if (sjhString.trim().length() < 11
					|| vcodeString.length()<6 ) {
				confirmTv.setTextColor(getResources().getColor(R.color.word9_color));
				confirmTv.setBackgroundColor(getResources().getColor(R.color.btn_color_gary));
				confirmTv.setEnabled(false);
			} else {
				confirmTv.setTextColor(getResources().getColor(R.color.white));
				confirmTv.setBackgroundColor(getResources().getColor(R.color.btn_color));
				confirmTv.setEnabled(true);
			}
		}
		// The get-code colour depends only on the phone length.
		if (sjhString.trim().length() < 11) {
			getVocdeTv.setTextColor(getResources().getColor(R.color.hint_color));
		} else {
			getVocdeTv.setTextColor(getResources().getColor(R.color.mainc));
		}
	}
	//确认按钮
	private void confirm(){
		if(pageType==0){
			forgetPwd();
		}else if(pageType==1 || pageType==2){
			final String phoneNumber = StringUtil.removeNull(sjhEt.getText().toString());
			final String captcha = StringUtil.removeNull(vcodeEt.getText().toString());
			if (phoneNumber.trim().length() < 11) {
				DranevoUtil.showToast(context, "请输入手机号");
				return;
			}
			if (captcha.trim().length() < 4) {
				DranevoUtil.showToast(context, "请输入验证码");
				return;
			}
			// The confirmation dialog appears only when changing to a new number while the old one
			// is known; otherwise the number is bound immediately.
			if(pageType==2 && !oldPhoneNumber.equals("")){//pageType == 2 更改新手机，提示要使用的手机号与原手机号信息已确认是否更换
				if(oldPhoneNumber.equals(phoneNumber)){
					DranevoUtil.showToast(context, "请输入与当前账号手机号不同的手机号");
				}else {
					String content = "如当前账号中绑定了支付宝账号与微信账号，更改手机成功后，支付宝账号与微信账号的绑定关系将更换至"+addMask(phoneNumber)+"手机号，"+addMask(oldPhoneNumber)+"手机号将被注销，是否确认更改手机号";
					TipDialog dialog = new TipDialog(context, content, "是", "否");
					dialog.setOnOkClickListener(new TipDialog.OnOkClickListener() {
						@Override
						public void onClick() {
							// Binding runs only if the user taps the OK button; the other choice
							// simply closes the dialog.
							bindPhoneNumber(phoneNumber,captcha);
						}
					});
					dialog.show();
				}
			}else {
				bindPhoneNumber(phoneNumber,captcha);
			}
		}
	}

	//隐藏手机号中间四位，格式不符时返回空串
	private String addMask(String str){
		String newStr="";
		try{
			// For example, "12345678901" becomes "123" + "****" + "8901"; a string shorter than 7
			// characters throws inside the try and yields "".
			newStr = str.substring(0,3) + "****" +str.substring(7);
		}catch (Exception e1){

		}
		return newStr;
	}
	//检测是否需要输入验证码
	private void checkCaptchaCodeFlag() {
		Map<String, String> map = new HashMap<>();
		map.put("moduleCd", "Profile");
		map.put("deviceId", MyApplication.deviceToken);
		VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().checkCaptchaCodeFlag, "checkCaptchaCodeFlag", new VolleyResult() {

			@Override
			public void onSuccess(String resultStr) {
				ResultBean resultBean = JSON.parseObject(resultStr,ResultBean.class);
				// Result "0" sends the SMS straight away and "1" shows the image captcha first;
				// any other result does nothing, and a non-200 answer shows the server message.
				if(DranevoUtil.checkResultBeanOnly200(resultBean)){
					if(StringUtil.removeNull(resultBean.result).equals("0")){
						getSmscode();
					}else if(StringUtil.removeNull(resultBean.result).equals("1")){
						ImageVcodeView imageVcodeView = new ImageVcodeView(context);
						imageVcodeView.show();
						imageVcodeView.onCallBackListener(new ImageVcodeView.OnCallBackListener() {
							@Override
							public void onCallBack(String captchaStr) {
								// Kept in the field because getSmscode reads the captcha from
								// there.
								captcha = captchaStr;
								getSmscode();
							}
						});
					}
				}else {
					DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
				}
			}

			@Override
			public void onFail(VolleyError volleyError) {
			}
		});
	}

	private void getSmscode() {
		String sjh=StringUtil.removeNull(sjhEt.getText().toString());
		if(sjh.trim().length()<11){
			DranevoUtil.showToast(context,"请输入正确的手机号码");
			return;
		}
		// The countdown starts before the request is sent, so it runs whether or not the request
		// succeeds.
		time.start();

		Map<String, String> map = new HashMap<String, String>();
		map.put("mobile", StringUtil.removeNull(sjh));
		map.put("deviceId", MyApplication.deviceToken);
		map.put("captcha",StringUtil.removeNull(captcha));
		map.put("moduleCd", "Profile");
		VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().sendSmsCode,"sendSmsCode", new VolleyResult() {
			@Override
			public void onSuccess(String resultStr) {
				ResultBean res = JSON.parseObject(resultStr, ResultBean.class);
				if(DranevoUtil.checkResultBeanOnly200(res)){
					DranevoUtil.showToast(context,"验证码已发送,请注意查收！");
				}else {
					DranevoUtil.showToast(context, StringUtil.removeNull(res.message));
				}
			}
			@Override
			public void onFail(VolleyError volleyError) {
			}
		});
	}

	//忘记密码
	private void forgetPwd() {
		final String phoneNumber=StringUtil.removeNull(sjhEt.getText().toString());
		final String smscode=StringUtil.removeNull(vcodeEt.getText().toString());
		final String password = StringUtil.removeNull(pwdEt.getText().toString());

		if(phoneNumber.trim().length()<11){
			DranevoUtil.showToast(context,"请输入正确的手机号");
			return;
		}
		if(smscode.trim().length()<6){
			DranevoUtil.showToast(context,"请输入验证码");
			return;
		}
		// Unlike checkSubmitState, this trims the password, so "  ab" enables the button (length
		// 4) but is rejected here (trimmed length 2).
		if(password.trim().length()<4){
			DranevoUtil.showToast(context,"新密码长度不能小于4位");
			return;
		}

		Map<String, String> map = new HashMap<>();
		map.put("mobile", phoneNumber);
		map.put("smsCode", smscode);
		map.put("password", password);
		// The server reply is later parsed as a User.
		map.put("defaultLogin", "1");

		// The loading dialog is hidden in both callbacks, so every path out of the request closes
		// it.
		MyApplication.showDialog(context,"");
		VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().updatePassword, "updatePassword", new VolleyResult() {

			@Override
			public void onSuccess(String resultStr) {
				MyApplication.hideDialog();
				ResultBean res = JSON.parseObject(resultStr, ResultBean.class);
				if(DranevoUtil.checkResultBeanOnly200(res)){
					DranevoUtil.showToast(context,"新密码设置成功");
					// The result is treated as a logged-in user, so the login screen beneath is
					// closed.
					ActivityManagerUtils.getInstance().finishActivityclass(LoginActivity.class);

					MyApplication.user = JSON.parseObject(res.result, User.class);
					if (MyApplication.user != null) {
						//记录用户登录账号
						SharedPreferences preferences = getSharedPreferences("dranevo_etc", MODE_PRIVATE);
						SharedPreferences.Editor edit = preferences.edit();
						// The key is "phoneNumber" but the stored value is the user's tokenServer.
						edit.putString("phoneNumber", MyApplication.user.tokenServer);
						edit.apply();
					}

					// Posted even when the user could not be parsed; subscribers are told that
					// login succeeded and that home should refresh.
					final VlifeEvent event = new VlifeEvent();
					event.isLoginSuccess = true;
					event.isHomeRefresh = true;
					EventBus.getDefault().post(event);
					finish();
				}else {
					DranevoUtil.showToast(context, StringUtil.removeNull(res.message));
				}
			}
			@Override
			public void onFail(VolleyError volleyError) {
				MyApplication.hideDialog();
			}
		});
	}

	//调用绑定手机号或更换手机号接口
	private void bindPhoneNumber(String phoneNumber,String captcha) {
		MyApplication.showDialog(context,"");
		Map<String, String> map = new HashMap<String, String>();
		map.put("mobile", StringUtil.removeNull(phoneNumber));
		map.put("smsCode", StringUtil.removeNull(captcha));
		if(!tTokenServer.equals("")){//有tTokenServer时一并传入
			map.put("tokenServer", tTokenServer);
		}
		VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().bindMobile, "bindMobile", new VolleyResult() {
			@Override
			public void onSuccess(String resultStr) {
				MyApplication.hideDialog();
				ResultBean  resultBean = JSON.parseObject(resultStr, ResultBean.class);
				if(DranevoUtil.checkResultBean(resultBean)){
					DranevoUtil.showToast(context, "绑定成功");
					MyApplication.user = JSON.parseObject(resultBean.result, User.class);

					if (MyApplication.user != null) {
						//记录用户登录账号
						SharedPreferences preferences = getSharedPreferences("dranevo_etc", MODE_PRIVATE);
						SharedPreferences.Editor edit = preferences.edit();
						edit.putString("phoneNumber", MyApplication.user.tokenServer);
						edit.apply();
					}

					// The tokenServer read above is guarded the same way; this check guards
					// the phone assignment.
					if (MyApplication.user != null) {
						// The local user keeps the number just submitted rather than one from the
						// response.
						MyApplication.user.phoneNumber=phoneNumber;
					}
					finish();
				}else {
					DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
				}
			}
			@Override
			public void onFail(VolleyError volleyError) {
				MyApplication.hideDialog();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		/**关闭定时器*/
		if (time!=null){
			time.cancel();
			time=null;
		}
	}
}
