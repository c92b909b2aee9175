/*
 * Holds the app-wide state that every screen reads through static fields, and runs the start-up
 * work when the process begins. onCreate points the shared HTTP client at its server URL, reads
 * the version name, registers for push and then signs the stored session in again. The push
 * registration and the session restore both answer on callbacks, so deviceToken and user stay null
 * until those callbacks have run. Screens read the session through getters that turn a missing
 * user or field into an empty string. All screens share one progress dialog through showDialog and
 * hideDialog.
 */
package com.dranevo.etc;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.android.volley.VolleyError;
import com.dranevo.etc.bean.ApplyCard;
import com.dranevo.etc.bean.CustomMsg;
import com.dranevo.etc.bean.EtcCar;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.User;
import com.dranevo.etc.bean.VehicleConfig;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.config.HttpConfig;
import com.dranevo.etc.config.VlifeEvent;
import com.dranevo.etc.utils.ActivityManagerUtils;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.ralravel.config.ZingHttpClientConfig;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * The application: shared state of the running app, the progress dialog, and the session.
 * <p>
 * Session: a sign-in stores the user in {@link #user} and its tokenServer in the preferences
 * "dranevo_etc" under the key "phoneNumber". At start the stored token is signed in again with
 * loginByTokenServer; its user then fills {@link #user} and a login event is posted, as after a
 * sign-in.
 * <p>
 * Push: at start the app registers with the push service, whose device id becomes
 * {@link #deviceToken}; the signed-in account is bound to it while push is on.
 */
public class MyApplication extends Application {

    /** Preferences file of the app, and the key holding the signed-in user's tokenServer. */
    private static final String PREFS = "dranevo_etc";
    private static final String PREFS_TOKEN = "phoneNumber";

    /**
     * Set in onCreate; until then getInstance returns null.
     */
    private static MyApplication instance;

    /** The signed-in user; null when signed out. */
    public static User user;
    /** ETC application settings (getEtcApplyVechicleConfig). */
    public static ApplyCard applyCard;
    /** Vehicle settings (getVehicleConfig). */
    public static VehicleConfig vehicleConfig;
    /** Pay methods offered for recharge (getPropertiesByKey AE_ETC_RECHARGE_WAY). */
    public static String[] ishow;
    /** The push message waiting to be opened by MainActivity. */
    public static CustomMsg customMsg;
    /** The ETC card chosen for renewal. */
    public static EtcCar etcCar;
    /** Last location. */
    public static double lat;
    public static double lng;
    public static String localCity;
    /** Push device id; null until the push service's registration has given one. */
    public static String deviceToken;
    /** App version name. */
    public static String version;
    /** NFC write screen is waiting for the card. */
    public static boolean nfcState;

    /**
     * The one dialog shared by all screens. showDialog always closes the previous one first, so at
     * most one is open, and it belongs to the Context it was built with.
     */
    private static ProgressDialog progressDialog;

    /** The answer to a push (un)binding: nothing is done with it. */
    private static final CommonCallback PUSH_IGNORED = new CommonCallback() {
        @Override
        public void onSuccess(String response) {
        }

        @Override
        public void onFailed(String errorCode, String errorMessage) {
        }
    };

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Set first, before initPush and restoreSession start any network work, so code built on
        // the shared client sees this URL from the start of the process.
        ZingHttpClientConfig.SERVER_URL = HttpConfig.SERVER_URL_NEWS;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // versionName can be null when the manifest sets none; readers such as SplashActivity
            // pass it through StringUtil.removeNull.
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, version is left empty rather than null.
            version = "";
        }
        initPush();
        restoreSession();
    }

    /** Registers with the push service and keeps the device id it gives. */
    private void initPush() {
        // init must run before getCloudPushService is used. register answers later, on the
        // callback below.
        PushServiceFactory.init(this);
        PushServiceFactory.getCloudPushService().register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // The id is read from the service only after registration succeeds. On failure
                // deviceToken stays null and nothing tries again.
                deviceToken = PushServiceFactory.getCloudPushService().getDeviceId();
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
    }

    /** Signs the stored session in again (see the class comment). */
    private void restoreSession() {
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A missing key reads as empty. With no stored token the method returns without a request,
        // and user stays null.
        String token = prefs.getString(PREFS_TOKEN, "");
        if (token == null || token.length() == 0) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("tokenServer", token);
        VolleyUtil.volleyPost(params, DataInfaceConfig.getInstance().loginByTokenServer, "loginByTokenServer", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                // Only status "200" counts. Any other answer, including a body that does not
                // parse, leaves user null and the stored token unchanged, so the next start tries
                // again with it.
                if (resultBean == null || !"200".equals(resultBean.status)) {
                    return;
                }
                User restored = JSON.parseObject(resultBean.result, User.class);
                if (restored == null) {
                    return;
                }
                user = restored;
                // The answer may carry a new tokenServer, and saving it replaces the one just
                // used, so the next start signs in with the newest. An empty or missing token
                // keeps the old one stored.
                if (restored.tokenServer != null && restored.tokenServer.length() > 0) {
                    getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                            .putString(PREFS_TOKEN, restored.tokenServer).apply();
                }
                // Both flags are set so that EventBus subscribers react as they do to a fresh
                // sign-in and reload the home data.
                VlifeEvent event = new VlifeEvent();
                event.isLoginSuccess = true;
                event.isHomeRefresh = true;
                EventBus.getDefault().post(event);
            }

            // A network failure is silent and keeps the stored token for the next start.
            @Override
            public void onFail(VolleyError error) {
            }
        });
    }

    /** The signed-in user's account id, or "" when signed out. */
    public static String getAccountId() {
        // Never returns null, so callers can put the value straight into request maps. The same
        // holds for the two getters below.
        return user == null || user.account_id == null ? "" : user.account_id;
    }

    /** The signed-in user's server token, or "" when signed out. */
    public static String getTokenServer() {
        return user == null || user.tokenServer == null ? "" : user.tokenServer;
    }

    /** The signed-in user's phone number, or "" when signed out. */
    public static String getPhoneNumber() {
        return user == null || user.phoneNumber == null ? "" : user.phoneNumber;
    }

    /** Shows a progress dialog with the message over the given screen, replacing one shown before. */
    public static void showDialog(Context context, String message) {
        // Closing the old dialog first keeps one dialog at a time. Without it, the earlier dialog
        // and the screen it was built on would stay referenced.
        hideDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /** Closes the progress dialog, if one is shown. */
    public static void hideDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // its screen is already gone
                }
            }
            // Cleared even when the dialog was not showing, so the next call does nothing and the
            // old screen's Context is no longer held.
            progressDialog = null;
        }
    }

    /** Closes every screen of the app. */
    public static void exitApp() {
        // Runs first so that no dialog is left attached to a screen that is being finished.
        hideDialog();
        ActivityManagerUtils.getInstance().finishAllActivity();
    }

    /** Binds the push service to the account, so pushes for it reach this device. */
    public static void bindAliAccount(String accountId) {
        // accountId is passed on as given, and the service's answer is dropped by PUSH_IGNORED.
        PushServiceFactory.getCloudPushService().bindAccount(accountId, PUSH_IGNORED);
    }

    /** Unbinds the push service from the account; see bindAliAccount. */
    public static void unBindAliAccount() {
        PushServiceFactory.getCloudPushService().unbindAccount(PUSH_IGNORED);
    }
}
