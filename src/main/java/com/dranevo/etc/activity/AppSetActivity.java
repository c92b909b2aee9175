/*
 * Settings screen that shows the cache size, a push-notification switch, account links and logout,
 * and shows or hides rows by whether MyApplication.user is set. onCreate binds views, fills the
 * initial state, asks the server for the stored push setting and then wires the click handlers.
 * Each onResume checks whether the system allows notifications and shows the system-settings row
 * only when it does not. The push switch's checked state is shared by the load, the save request
 * and that request's response, which all read or write it. Logout sends a server request, clears
 * local login state and revokes the SHARE_MEDIA.WEIXIN authorization, closing the screen from that
 * callback.
 */
package com.dranevo.etc.activity;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.UserPushSet;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.config.VlifeEvent;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.route.RouteManager;
import com.dranevo.etc.utils.DataCleanManager;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.TipDialog;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppSetActivity extends BaseActivity {

    @BindView(R.id.title_back_img)
    ImageView titleBackImg;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.sysopen_ly)
    RelativeLayout sysopenLy;
    @BindView(R.id.center_msg_set_rl)
    RelativeLayout centerMsgSetRl;
    @BindView(R.id.push_switch)
    CheckBox pushSwitch;
    @BindView(R.id.update_msg_ly)
    LinearLayout updateMsgLy;
    @BindView(R.id.ghsjh_tv)
    TextView ghsjhTv;
    @BindView(R.id.ghmm_tv)
    TextView ghmmTv;
    @BindView(R.id.qlhc_rl)
    RelativeLayout qlhcRl;
    @BindView(R.id.qlhc_tv)
    TextView qlhcTv;
    @BindView(R.id.yszc_tv)
    TextView yszcTv;
    @BindView(R.id.gywm_tv)
    TextView gywmTv;
    @BindView(R.id.logout_tv)
    TextView logoutTv;

    /**
     * Set in initView and used only when logout revokes the third-party authorization.
     */
    UMShareAPI mShareAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_set);
        // Must run before initView and bindListener, which both dereference the bound views.
        ButterKnife.bind(this);
        initView();
        // Asynchronous; the switch keeps its layout state until the response arrives, and a failed
        // request leaves it unchanged.
        getCustomSetting();
        bindListener();
    }

    private void initView() {
        titleText.setText("设置");
        mShareAPI = UMShareAPI.get(this);
        // Measures the cache directory once at creation; the label is formatted with
        // StringUtil.getDoubleFormat and suffixed with MB.
        double cacheSize = DataCleanManager.getDirSize(getCacheDir());
        qlhcTv.setText(StringUtil.getDoubleFormat().format(cacheSize) + "MB");
        // Visibility is decided only here, so a login made while this screen stays alive does not
        // reveal these rows.
        if (MyApplication.user == null) {
            updateMsgLy.setVisibility(View.GONE);
            logoutTv.setVisibility(View.GONE);
            centerMsgSetRl.setVisibility(View.GONE);
        } else {
            updateMsgLy.setVisibility(View.VISIBLE);
            logoutTv.setVisibility(View.VISIBLE);
            centerMsgSetRl.setVisibility(View.VISIBLE);
        }
    }

    private void bindListener() {
        back(titleBackImg);
        sysopenLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches open the general system Settings screen, where the user can allow
                // notifications for the app.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE) {
                    Intent intent1 = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent1);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }
            }
        });
        // The CheckBox has already toggled itself when this runs, so saveCustomSetting sends the
        // new state; without a user the toggle is undone and the login screen opens.
        pushSwitch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (MyApplication.user != null) {
                    saveCustomSetting("PUSH_FLAG_ALL");
                } else {
                    pushSwitch.setChecked(false);
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        ghsjhTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (MyApplication.user == null) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, UpdatePhoneNumberActivity.class);
                    startActivity(intent);
                }
            }
        });

        ghmmTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (MyApplication.user == null) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ForgetPwdActivity.class);
                    // The extras pass ForgetPwdActivity a page type, a title, the current phone
                    // number from MyApplication.getPhoneNumber() and a back flag.
                    intent.putExtra("pageType", 0);
                    intent.putExtra("title", "更换密码");
                    intent.putExtra("oldPhoneNumber", MyApplication.getPhoneNumber());
                    intent.putExtra("isBack", true);
                    startActivity(intent);
                }
            }
        });

        qlhcRl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The toast is shown before cleaning, and the label is reset to 0MB without
                // measuring the directory again.
                DranevoUtil.showToast(AppSetActivity.this, "成功清除缓存");
                DataCleanManager.cleanInternalCache(AppSetActivity.this);
                qlhcTv.setText("0MB");
            }
        });

        yszcTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Goes through RouteManager with a module code and ref type instead of a direct
                // Intent.
                AppModule module = new AppModule();
                module.moduleCd = "Protocol";
                module.refType = "PrivacyPolicy";
                RouteManager.getInstance().route(module, context);

            }
        });

        gywmTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, AboutActivity.class);
                startActivity(intent);
            }
        });

        logoutTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                final TipDialog tipDialog = new TipDialog(context, "退出登录?", "确定", "取消");
                tipDialog.show();
                tipDialog.setOnOkClickListener(new TipDialog.OnOkClickListener() {
                    @Override
                    public void onClick() {
                        // The logout request is fire-and-forget; the local state below is cleared
                        // at once, whatever the server answers.
                        logout();
                        SharedPreferences settings = getSharedPreferences("dranevo_etc", 0);
                        SharedPreferences.Editor editor = settings.edit();
                        // The stored phone number is overwritten with an empty string rather than
                        // removed.
                        editor.putString("phoneNumber", "");
                        editor.apply();
                        MyApplication.unBindAliAccount();
                        MyApplication.user = null;

                        // The screen finishes only in onComplete or onError; if the revocation is
                        // cancelled it stays open.
                        mShareAPI.deleteOauth(AppSetActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                            }

                            @Override
                            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                                finish();
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                                finish();
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media, int i) {
                            }
                        });

                        // CookieSyncManager is created before CookieManager is used, which older
                        // platform versions require.
                        CookieSyncManager.createInstance(context);
                        CookieManager.getInstance().removeAllCookie();
                        // Tells subscribers on the default EventBus that the home page should
                        // refresh after logout.
                        VlifeEvent vlifeEvent = new VlifeEvent();
                        vlifeEvent.isHomeRefresh = true;
                        EventBus.getDefault().post(vlifeEvent);
                    }
                });
            }
        });
    }

    /**
     * 获取消息设置
     */
    private void getCustomSetting() {

        Map<String, String> params = new HashMap<>();
        // Only the PUSH_FLAG_ALL key is requested.
        params.put("customKey", "PUSH_FLAG_ALL");
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getCustomSetting, "getCustomSetting", new VolleyResult() {
            @Override
            public void onSuccess(String data) {
                ResultBean resultBean = JSON.parseObject(data, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    // The result is parsed as a JSON array of settings; a null parse skips the
                    // loop.
                    List<UserPushSet> msgSetBeans = JSON.parseArray(resultBean.result, UserPushSet.class);
                    if (msgSetBeans != null) {
                        for (int i = 0; i < msgSetBeans.size(); i++) {
                            UserPushSet msgSetBean = msgSetBeans.get(i);
                            // removeNull keeps equals from failing on a missing key. If several
                            // entries match, the last one decides the switch.
                            String settingKey = StringUtil.removeNull(msgSetBean.getCustomKey());
                            if (settingKey.equals("PUSH_FLAG_ALL")) {
                                // Only settingVal 1 checks the switch; for example an entry with
                                // settingVal 0 or 2 unchecks it.
                                pushSwitch.setChecked(msgSetBean.getSettingVal() == 1);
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
     * 保存消息设置
     */
    private void saveCustomSetting(final String key) {
        Map<String, String> params = new HashMap<>();

        params.put("customKey", StringUtil.removeNull(key));
        // isOn mirrors the switch after the user's toggle: checked sends 1, unchecked sends 0.
        if (pushSwitch.isChecked()) {
            params.put("isOn", "1");
        } else {
            params.put("isOn", "0");
        }

        VolleyUtil.volleyPost(params, DataInfaceConfig.getInstance().saveCustomSetting, "saveCustomSetting", new VolleyResult() {
            @Override
            public void onSuccess(String data) {
                ResultBean resultBean  = JSON.parseObject(data, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    // The switch is read again when the response arrives: checked binds the push
                    // account to MyApplication.getAccountId(), unchecked unbinds it.
                    if (pushSwitch.isChecked()) {
                        MyApplication.bindAliAccount(MyApplication.getAccountId());
                    } else {
                        MyApplication.unBindAliAccount();
                    }
                } else {
                    // On a rejected save the server message is shown, and the switch keeps its
                    // toggled state.
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {
            }
        });
    }

    private void logout() {
        // Sent with no parameters.
        Map<String, String> params = new HashMap<>();
        VolleyUtil.volleyPost(params, DataInfaceConfig.getInstance().logout, "logout", new VolleyResult() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFail(VolleyError error) {
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private boolean isNotificationEnabled(Context context) {
        String CHECK_OP_NO_THROW = "checkOpNoThrow";
        String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
        // From Android O on, an app-wide importance of IMPORTANCE_NONE means notifications are
        // off, so the answer is false without consulting AppOpsManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }

        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        // The uid and package name identify this app to checkOpNoThrow.
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass;
        // AppOpsManager.checkOpNoThrow and OP_POST_NOTIFICATION are hidden, so they are reached by reflection
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // The field is static, so the object passed to get is ignored and the op's integer
            // code is returned.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            // True only for MODE_ALLOWED; for example MODE_IGNORED gives false.
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Any reflection failure ends here, so the notification check reports false and the
        // system-settings row is shown.
        return false;
    }

    private void checkLogin() {
        // Shows the system-settings row only while notifications are blocked for the app.
        boolean notificationEnabled = isNotificationEnabled(context);
        if (notificationEnabled) {
            sysopenLy.setVisibility(View.GONE);
        } else {
            sysopenLy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from system Settings refreshes the row at once.
        checkLogin();
    }
}
