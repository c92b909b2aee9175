/*
 * Login screen that signs a user in by phone and password, by phone and SMS code, or through
 * WeChat or Alipay authorization. ButterKnife binds the views, and text watchers call
 * checkLoginState after each edit to decide whether each login button is enabled. Each login path
 * sends a Volley request, and the reply goes to login or wxOrzfbLogin. On success those methods
 * set MyApplication.user, save the server token, start getCustomSetting, post a VlifeEvent and
 * finish the activity. The SMS code runs in this order: checkCaptchaCodeFlag, then an optional
 * ImageVcodeView, then getSmscode. These steps share the captcha field and the time countdown.
 */
package com.dranevo.etc.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.AuthTask;
import com.android.volley.VolleyError;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bean.AuthResult;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.StatusWordColor;
import com.dranevo.etc.bean.User;
import com.dranevo.etc.bean.UserPushSet;
import com.dranevo.etc.bean.WXLogin;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.config.UMConfig;
import com.dranevo.etc.config.VlifeEvent;
import com.dranevo.etc.listener.ListenerObject;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.listener.VlifeListenerHelper;
import com.dranevo.etc.route.RouteManager;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.TimeCount;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.ImageVcodeView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.title_back_img)
    ImageView backIv;
    @BindView(R.id.pwd_et)
    EditText pwdEt;

    @BindView(R.id.pwd_sjh_et)
    EditText pwdSjhEt;
    @BindView(R.id.vcode_sjh_et)
    EditText vcodeSjhEt;
    /**
     * Right-hand compound drawables of the two phone fields and the password field. Each serves as
     * a clear-text icon. Its alpha is kept at 0 while the field is empty and set to 255 once it
     * holds text, so the drawable stays in place and is only made visible or invisible.
     */
    Drawable drawable_sjh_pwd;
    Drawable drawable_pwd;
    Drawable drawable_sjh_vcode;
    @BindView(R.id.vcode_et)
    EditText vcodeEt;

    @BindView(R.id.pwd_login_tv)
    TextView pwdLoginTv;
    @BindView(R.id.vcode_login_tv)
    TextView vcodeLoginTv;
    @BindView(R.id.wjmm_tv)
    TextView wjmmTv;

    @BindView(R.id.yzmdl_tv)
    TextView yzmdlTv;
    @BindView(R.id.mmdl_tv)
    TextView mmdlTv;
    @BindView(R.id.pwd_cb)
    CheckBox pwdCb;
    @BindView(R.id.get_vocde_tv)
    TextView getVocdeTv;

    @BindView(R.id.pwd_login_ly)
    LinearLayout pwdLoginLy;
    @BindView(R.id.vcode_login_ly)
    LinearLayout vcodeLoginLy;

    @BindView(R.id.xy_tv)
    TextView xyTv;
    @BindView(R.id.zfb_iv)
    ImageView zfbIv;
    @BindView(R.id.wx_iv)
    ImageView wxIv;
    /**
     * Obtained in initData and used only by wxLogin. The click listeners are bound after initData,
     * so it is never null when WeChat login is tapped.
     */
    UMShareAPI mShareAPI;

    /**
     * Countdown attached to the get-code button. getSmscode starts it, and onDestroy cancels it
     * and sets it to null.
     */
    TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run before initView, initData and bindListener, because every @BindView field is
        // null until bind fills it from the layout set on the line above.
        ButterKnife.bind(this);
        initView();
        initData();
        bindListener();
    }


    private void initView() {
        setStatusBarWordColor(StatusWordColor.wBlack);
        // getCompoundDrawables returns the left, top, right and bottom drawables in that order, so
        // index 2 is the right-hand icon. It is null when the layout sets no such drawable, which
        // is why each use is null-checked.
        drawable_sjh_pwd = pwdSjhEt.getCompoundDrawables()[2];
        if (drawable_sjh_pwd != null) {
            drawable_sjh_pwd.setAlpha(0);
        }
        drawable_pwd = pwdEt.getCompoundDrawables()[2];
        if (drawable_pwd != null) {
            drawable_pwd.setAlpha(0);
        }

        drawable_sjh_vcode = vcodeSjhEt.getCompoundDrawables()[2];
        if (drawable_sjh_vcode != null) {
            drawable_sjh_vcode.setAlpha(0);
        }
    }

    private void initData() {
        mShareAPI = UMShareAPI.get(this);
        // The password form is shown first; the SMS-code form stays GONE until yzmdlTv is tapped.
        pwdLoginLy.setVisibility(View.VISIBLE);
        vcodeLoginLy.setVisibility(View.GONE);
        // Built with 60 * 1000 = 60000 and 1000 and the get-code button; it is only started later,
        // by getSmscode.
        time = new TimeCount(60 * 1000, 1000, getVocdeTv);
    }


    @SuppressLint("ClickableViewAccessibility")
    private void bindListener() {
        back(backIv);
        // Each touch on the phone field goes to VlifeListenerHelper.drawableImageOnClick with
        // drawable index 2, the same right-hand slot read in initView. When the helper fires the
        // callback, the field is cleared, and its return value decides whether the touch is
        // consumed.
        pwdSjhEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ListenerObject listenerObject = new ListenerObject() {
                    @Override
                    public void onClick() {
                        pwdSjhEt.setText("");
                    }
                };
                return VlifeListenerHelper.drawableImageOnClick(pwdSjhEt, event, 2, listenerObject);
            }
        });
        pwdSjhEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With a null drawable, the icon toggle is skipped, but the button state below is
                // still re-evaluated.
                if (drawable_sjh_pwd != null) {
                    if (StringUtil.removeNull(s.toString()).length() > 0) {
                        drawable_sjh_pwd.setAlpha(255);
                    } else {
                        drawable_sjh_pwd.setAlpha(0);
                    }
                }
                // Mode 0 re-checks the password form. Clearing the field through the icon also
                // ends up here, because setText("") fires this watcher.
                checkLoginState(0);
            }
        });
        pwdEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ListenerObject listenerObject = new ListenerObject() {
                    @Override
                    public void onClick() {
                        pwdEt.setText("");
                    }
                };
                return VlifeListenerHelper.drawableImageOnClick(pwdEt, event, 2, listenerObject);
            }
        });
        pwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (drawable_pwd != null) {
                    if (StringUtil.removeNull(s.toString()).length() > 0) {
                        drawable_pwd.setAlpha(255);
                    } else {
                        drawable_pwd.setAlpha(0);
                    }
                }
                checkLoginState(0);
            }
        });
        vcodeSjhEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ListenerObject listenerObject = new ListenerObject() {
                    @Override
                    public void onClick() {
                        vcodeSjhEt.setText("");
                    }
                };
                return VlifeListenerHelper.drawableImageOnClick(vcodeSjhEt, event, 2, listenerObject);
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
                if (drawable_sjh_vcode != null) {
                    if (StringUtil.removeNull(s.toString()).length() > 0) {
                        drawable_sjh_vcode.setAlpha(255);
                    } else {
                        drawable_sjh_vcode.setAlpha(0);
                    }
                }
                // Mode 1 re-checks the SMS form, including the colour of the get-code button.
                checkLoginState(1);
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
                // The code field has no clear icon, so its watcher only re-evaluates the SMS login
                // button.
                checkLoginState(1);
            }
        });
        // Switches to the SMS form and copies the phone number over. The setText fires the
        // vcodeSjhEt watcher, so checkLoginState(1) runs and the buttons match the carried-over
        // number at once.
        yzmdlTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                vcodeLoginLy.setVisibility(View.VISIBLE);
                pwdLoginLy.setVisibility(View.GONE);
                vcodeSjhEt.setText(StringUtil.removeNull(pwdSjhEt.getText()));
            }
        });
        // Reverse switch. Copying the number into pwdSjhEt fires its watcher and refreshes the
        // password button through checkLoginState(0).
        mmdlTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                vcodeLoginLy.setVisibility(View.GONE);
                pwdLoginLy.setVisibility(View.VISIBLE);
                pwdSjhEt.setText(StringUtil.removeNull(vcodeSjhEt.getText()));
            }
        });
        // Checked shows the password as plain text; unchecked masks it again.
        pwdCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        getVocdeTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only length is checked here, after trimming. For example, "138 1234" trims to 8
                // characters, so it gets the toast and no request is sent.
                if (StringUtil.removeNull(vcodeSjhEt.getText().toString()).trim().length() < 11) {
                    DranevoUtil.showToast(context, "请输入正确的手机号码");
                } else {
                    checkCaptchaCodeFlag();
                }
            }
        });
        // Opens ForgetPwdActivity with pageType 0. wxOrzfbLogin opens the same activity with
        // pageType 1 to bind a phone number.
        wjmmTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, ForgetPwdActivity.class);
                intent.putExtra("title", "忘记密码");
                intent.putExtra("pageType", 0);
                startActivity(intent);
            }
        });
        pwdLoginTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                loginPwd();
            }
        });
        vcodeLoginTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                loginVcode();
            }
        });
        wxIv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                wxLogin();
            }
        });
        zfbIv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                zfbLogin();
            }
        });
        // Opens the agreement page through RouteManager with moduleCd "Protocol" and refType
        // "AppUser".
        xyTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                AppModule appModule = new AppModule();
                appModule.moduleCd = "Protocol";
                appModule.refType = "AppUser";
                RouteManager.getInstance().route(appModule, context);
            }
        });
    }

    /**
     * 控制登陆按钮颜色
     */
    private void checkLoginState(int s) {
        // Both inputs are read whatever the mode, but each branch uses only the one that belongs
        // to its form.
        String pwd = StringUtil.removeNull(pwdEt.getText().toString());
        String vcode = StringUtil.removeNull(vcodeEt.getText().toString());
        if (s == 0) {
            // With an 11-character phone and the 5-character password "abc12", the button stays
            // grey and disabled. Typing a sixth character turns it white on btn_color and enables
            // it. A disabled TextView receives no clicks, so loginPwd can only run from this
            // button once both limits are met.
            if (StringUtil.removeNull(pwdSjhEt.getText().toString()).trim().length() < 11 || pwd.length() < 6) {
                pwdLoginTv.setTextColor(getResources().getColor(R.color.word9_color));
                pwdLoginTv.setBackgroundColor(getResources().getColor(R.color.btn_color_gary));
                pwdLoginTv.setEnabled(false);
            } else {
                pwdLoginTv.setTextColor(getResources().getColor(R.color.white));
                pwdLoginTv.setBackgroundColor(getResources().getColor(R.color.btn_color));
                pwdLoginTv.setEnabled(true);
            }
        } else {
            String yzmPhone = StringUtil.removeNull(vcodeSjhEt.getText().toString());
            // The SMS button needs a trimmed phone of at least 11 characters and a code of at
            // least 4 characters.
            if (yzmPhone.trim().length() < 11 || vcode.length() < 4) {
                vcodeLoginTv.setTextColor(getResources().getColor(R.color.word9_color));
                vcodeLoginTv.setBackgroundColor(getResources().getColor(R.color.btn_color_gary));
                vcodeLoginTv.setEnabled(false);
            } else {
                vcodeLoginTv.setTextColor(getResources().getColor(R.color.white));
                vcodeLoginTv.setBackgroundColor(getResources().getColor(R.color.btn_color));
                vcodeLoginTv.setEnabled(true);
            }

            // Colours the get-code button from phone length alone. Its click is still checked
            // again in the listener and in getSmscode.
            if (yzmPhone.trim().length() >= 11) {
                getVocdeTv.setTextColor(getResources().getColor(R.color.mainc));
            } else {
                getVocdeTv.setTextColor(getResources().getColor(R.color.hint_color));
            }
        }

    }

    /**
     * 验证码登陆方式
     */
    private void loginVcode() {
        // The trimmed length is checked, but the untrimmed text is sent as mobile.
        String phone = StringUtil.removeNull(vcodeSjhEt.getText().toString());
        String vcode = StringUtil.removeNull(vcodeEt.getText().toString());
        if (phone.trim().length() < 11) {
            DranevoUtil.showToast(context, "请输入正确的手机号码");
            return;
        }
        // Here a code shorter than 6 characters is rejected before any request is made.
        if (vcode.length() < 6) {
            DranevoUtil.showToast(context, "请输入验证码");
            return;
        }
        // The progress dialog stays up until login hides it on success or onFail hides it on
        // error.
        MyApplication.showDialog(context, "登录中...");
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("smsCode", vcode);
        VolleyUtil.volleyPost(params, DataInfaceConfig.getInstance().loginBySmsCode, "loginBySmsCode", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                login(result);
            }

            @Override
            public void onFail(VolleyError error) {
                MyApplication.hideDialog();
                DranevoUtil.showToast(context, "登录失败");
            }
        });
    }

    /**
     * 密码登陆方式
     */
    private void loginPwd() {
        String phone = StringUtil.removeNull(pwdSjhEt.getText().toString());
        String pwd = StringUtil.removeNull(pwdEt.getText().toString());
        // Unlike the SMS path, the phone is not trimmed before this length check.
        if (phone.length() < 11) {
            DranevoUtil.showToast(context, "请输入正确的手机号");
            return;
        }
        if (pwd.length() < 4) {
            DranevoUtil.showToast(context, "密码长度不能小于4位");
            return;
        }
        MyApplication.showDialog(context, "登录中...");
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("password", pwd);
        // Runs on the parameter map after both values are set and before the POST.
        StringUtil.iteStrMap(params);
        VolleyUtil.volleyPost(params, DataInfaceConfig.getInstance().loginByMobile, "loginByMobile", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                login(result);
            }

            @Override
            public void onFail(VolleyError error) {
                MyApplication.hideDialog();
                DranevoUtil.showToast(context, "登录失败");
            }
        });
    }

    /**
     * 登陆
     */
    private void login(String result) {
        // The dialog is hidden first, so every branch below dismisses the dialog opened by
        // loginPwd or loginVcode.
        MyApplication.hideDialog();
        ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
        if (DranevoUtil.checkResultBean(resultBean)) {
            // A valid envelope whose result does not parse into a User falls to the network-error
            // toast instead of a login.
            User user = JSON.parseObject(resultBean.result, User.class);
            if (user != null) {
                DranevoUtil.showToast(context, "登录成功");
                MyApplication.user = user;
                SharedPreferences loginData = getSharedPreferences("dranevo_etc", Context.MODE_PRIVATE);
                SharedPreferences.Editor Editor = loginData.edit();
                // The server token is saved under the key "phoneNumber" in the "dranevo_etc"
                // preferences. apply writes it in the background.
                Editor.putString("phoneNumber", user.tokenServer);
                Editor.apply();
                // Sends its own asynchronous request, which can complete after finish below has
                // closed this screen.
                getCustomSetting();
                VlifeEvent event_obj = new VlifeEvent();
                event_obj.isLoginSuccess = true;
                event_obj.isHomeRefresh = true;
                // Tells EventBus subscribers that login succeeded and that the home screen should
                // refresh, then the activity closes.
                EventBus.getDefault().post(event_obj);
                finish();
            } else {
                DranevoUtil.showToast(context, "网络异常，请稍后重试");
            }
        } else {
            // On a failed check, the server's message is shown; removeNull keeps the toast from
            // receiving null.
            DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
        }
    }

    /**
     * 微信登陆
     */
    private void wxLogin() {
        // Requests the user's WeChat profile through the UMeng share API. The callbacks below
        // arrive with the platform data once authorization ends.
        mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                DranevoUtil.showToast(context, "授权完成");
                // Only action 2 with a non-null map continues; every other completion shows the
                // platform-data error toast.
                if (action == 2 && data != null) {//授权收到的数据
                    WXLogin wxLogin = new WXLogin();
                    // Maps platform keys to request fields: openid becomes loginName and openid,
                    // uid becomes unionid, and iconurl and name become the image and user name.
                    // The device token is sent as token.
                    wxLogin.loginName = StringUtil.removeNull(data.get("openid"));
                    wxLogin.unionid = StringUtil.removeNull(data.get("uid"));
                    wxLogin.iamgeUrl = StringUtil.removeNull(data.get("iconurl"));
                    wxLogin.userName = StringUtil.removeNull(data.get("name"));
                    wxLogin.token = StringUtil.removeNull(MyApplication.deviceToken);
                    Map<String, String> params = new HashMap<>();
                    params.put("userName", StringUtil.removeNull(wxLogin.userName));
                    params.put("imageUrl", StringUtil.removeNull(wxLogin.iamgeUrl));
                    params.put("token", StringUtil.removeNull(wxLogin.token));
                    params.put("openid", StringUtil.removeNull(wxLogin.loginName));
                    // type is fixed at "1", and appid comes from UMConfig.WXAPPID.
                    params.put("type", "1");
                    params.put("unionid", StringUtil.removeNull(wxLogin.unionid));
                    params.put("appid", UMConfig.WXAPPID);
                    VolleyUtil.volleyPost(params, DataInfaceConfig.getInstance().loginByWeixin, "loginByWeixin", new VolleyResult() {
                        @Override
                        public void onSuccess(String result) {
                            // A successful reply goes through the same handling as the Alipay
                            // path. onFail is empty, so a network error here gives no feedback.
                            wxOrzfbLogin(result);
                        }

                        @Override
                        public void onFail(VolleyError error) {

                        }
                    });
                } else {
                    DranevoUtil.showToast(context, "获取微信平台数据异常...");
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // Writes the platform, action and error message to standard output before showing
                // the error toast.
                System.out.println("SHARE_MEDIA==================" + platform);
                System.out.println("int==================" + action);
                System.out.println("Throwable==================" + t.getMessage());
                DranevoUtil.showToast(context, "授权错误");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                DranevoUtil.showToast(context, "授权取消");
            }
        });
    }

    /**
     * The what code that links the Alipay auth thread to mHandler; any message with a different
     * what is ignored.
     */
    final int SDK_AUTH_FLAG = 2;
    /**
     * Image captcha typed into ImageVcodeView. It starts empty and is sent by every getSmscode
     * call, so after one captcha prompt the last value stays in this field and goes out again.
     */
    String captcha = "";
    /**
     * 支付宝登陆
     */
    private void zfbLogin() {
        Map<String, String> params = new HashMap<>();
        // First step of Alipay login: a GET with no parameters fetches the auth info string that
        // AuthTask needs.
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getAlipayAuthInfo, "getAlipayAuthInfo", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                // Only a reply that passes checkResultBeanOnly200 starts authorization; otherwise
                // nothing happens, and onFail is also empty.
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    final String info = StringUtil.removeNull(resultBean.result);
                    Runnable authRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // 构造AuthTask 对象
                            AuthTask authTask = new AuthTask(LoginActivity.this);
                            // 调用授权接口，获取授权结果
                            Map<String, String> result = authTask.authV2(info, true);

                            // authV2 returns its result map synchronously, so it runs on a
                            // separate thread. The map is passed to mHandler in a Message so that
                            // it is handled on the main thread.
                            Message msg = new Message();
                            msg.what = SDK_AUTH_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 在子线程中调用授权接口
                    Thread authThread = new Thread(authRunnable);
                    authThread.start();
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        DranevoUtil.showToast(context, "授权完成");
                        Map<String, String> params = new HashMap<>();
                        // The auth code from the Alipay result is posted to loginByAlipay, and the
                        // reply goes to wxOrzfbLogin like the WeChat reply.
                        params.put("userAuthCode", StringUtil.removeNull(authResult.getAuthCode()));
                        VolleyUtil.volleyPost(params, DataInfaceConfig.getInstance().loginByAlipay, "loginByAlipay", new VolleyResult() {
                            @Override
                            public void onSuccess(String result) {
                               wxOrzfbLogin(result);
                            }

                            @Override
                            public void onFail(VolleyError error) {

                            }
                        });
                    } else {
                        // 其他状态值则为授权失败
                        DranevoUtil.showToast(context, "授权失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 微信/支付宝授权登录返回处理
     */
    private void wxOrzfbLogin(String result){
        ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
        // Shared by both third-party paths. It uses checkResultBeanOnly200, whereas the password
        // and SMS paths use checkResultBean in login.
        if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
            User user = JSON.parseObject(resultBean.result, User.class);
            if (user == null) {
                DranevoUtil.showToast(context, "登录失败");
                return;
            }
            // An empty phoneNumber means the third-party account has no phone linked yet. In that
            // case the user is not stored and the server token is passed to the binding page
            // instead. A null result is handled above.
            if (!StringUtil.removeNull(user.phoneNumber).equals("")) {
                Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
                MyApplication.user = user;
                SharedPreferences loginData = getSharedPreferences("dranevo_etc", Context.MODE_PRIVATE);
                SharedPreferences.Editor Editor = loginData.edit();
                Editor.putString("phoneNumber", user.tokenServer);
                Editor.apply();

                getCustomSetting();
                VlifeEvent event_obj = new VlifeEvent();
                event_obj.isLoginSuccess = true;
                event_obj.isHomeRefresh = true;
                EventBus.getDefault().post(event_obj);
                finish();
            } else {
                // Without a phone number, the screen becomes phone binding: pageType 1 and the
                // server token go as extras. finish removes the login screen from the back stack.
                Intent intent = new Intent(context, ForgetPwdActivity.class);
                intent.putExtra("pageType", 1);
                intent.putExtra("tTokenServer", user.tokenServer);
                intent.putExtra("title", "绑定手机");
                startActivity(intent);
                finish();
            }
        } else {
            DranevoUtil.showToast(context, "登录失败");
        }
    }

    /**
     * 获取推送设置，开启了全部推送时绑定推送账号
     */
    private void getCustomSetting() {
        Map<String, String> params = new HashMap<>();
        // Asks only for the PUSH_FLAG_ALL setting. The reply is still parsed as a list and each
        // entry's key is checked.
        params.put("customKey", "PUSH_FLAG_ALL");
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getCustomSetting, "getCustomSetting", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    List<UserPushSet> list = JSON.parseArray(resultBean.result, UserPushSet.class);
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            UserPushSet userPushSet = list.get(i);
                            if (StringUtil.removeNull(userPushSet.getCustomKey()).equals("PUSH_FLAG_ALL")) {
                                // Every entry with key PUSH_FLAG_ALL and settingVal 1 binds the
                                // push account; the loop does not stop at the first match. It runs
                                // after MyApplication.user has been set by the caller.
                                if (userPushSet.getSettingVal() == 1) {
                                    MyApplication.bindAliAccount(MyApplication.getAccountId());
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }


    /**
     * 获取验证码方式步骤
     * 步骤1调用接口checkCaptchaCodeFlag：(根据moduleCd找到对应发送验证码位置，查看返回值)，返回：0—不需要图形验证码，可直接发送短信验证码 1—需要图形验证码
     * 步骤2：当步骤1返回值为1：弹出图形验证码输入；
     * 步骤3：调用接口sendSmsCode发送短信；
     */

    private void checkCaptchaCodeFlag() {
        Map<String, String> params = new HashMap<>();
        // Asks whether sending an SMS for module "Profile" on this device first needs an image
        // captcha.
        params.put("moduleCd", "Profile");
        params.put("deviceId", MyApplication.deviceToken);
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().checkCaptchaCodeFlag, "checkCaptchaCodeFlag", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    // A result of "0" sends the SMS at once, and "1" shows the captcha dialog
                    // first. Any other value does nothing.
                    if (StringUtil.removeNull(resultBean.result).equals("0")) {//不需要图形验证码
                        getSmscode();
                    } else if (StringUtil.removeNull(resultBean.result).equals("1")) {//需要图形验证码
                        ImageVcodeView imageVcodeView = new ImageVcodeView(context);
                        imageVcodeView.show();
                        imageVcodeView.onCallBackListener(new ImageVcodeView.OnCallBackListener() {
                            @Override
                            public void onCallBack(String captcha) {
                                // Keeps the entered captcha in the field so getSmscode can send
                                // it; the dialog's callback is the only place the field is set.
                                LoginActivity.this.captcha = captcha;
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
     * 发送验证码
     */
    private void getSmscode() {
        String mobile = StringUtil.removeNull(vcodeSjhEt.getText().toString());
        // The phone is checked again because the captcha dialog can stay open while the number is
        // edited.
        if (mobile.trim().length() < 11) {
            DranevoUtil.showToast(context, "请输入正确的手机号码");
            return;
        }
        // The countdown starts before the request is sent, so it runs even if the send fails;
        // onFail is empty and shows nothing.
        time.start();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", StringUtil.removeNull(mobile));
        params.put("deviceId", MyApplication.deviceToken);
        // Sends the stored captcha. The field starts empty when no captcha was asked for and keeps
        // the last entered value after one was.
        params.put("captcha", StringUtil.removeNull(captcha));
        params.put("moduleCd", "Profile");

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so it stops acting on getVocdeTv once the screen is gone. Setting
        // it to null makes a repeated call skip the block.
        if (time != null) {
            time.cancel();
            time = null;
        }
    }
}
