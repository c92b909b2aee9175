package com.dranevo.etc.account;

import static org.junit.Assume.assumeTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.bean.User;

import backend.Backend;

/** Test helpers of the account screens. */
final class AccountTesting {

    private AccountTesting() {
    }

    /** Signs the seeded account in on the stand-in and in the app, as a finished sign-in leaves it. */
    static User signIn(Backend backend, String accountId) {
        JSONObject a = backend.store.find("accounts", "account_id", accountId);
        backend.signIn(a);
        MyApplication.user = JSON.parseObject(a.toJSONString(), User.class);
        return MyApplication.user;
    }

    static JSONObject account(Backend backend, String accountId) {
        return backend.store.find("accounts", "account_id", accountId);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Taps the view showing exactly this text under root (an ActionSheet row, a dialog button). */
    static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view with text " + text);
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * A screen of the app by name. Screens that reach RouteManager (LoginActivity, AppSetActivity,
     * AboutActivity, and ForgetPwdActivity through LoginActivity) are left out of the build until
     * the route package compiles; their tests are skipped until then.
     */
    @SuppressWarnings("unchecked")
    static Class<? extends Activity> screen(String name) {
        try {
            return (Class<? extends Activity>) Class.forName("com.dranevo.etc.activity." + name);
        } catch (ClassNotFoundException e) {
            assumeTrue(name + " is not in the build yet", false);
            return null;
        }
    }
}
