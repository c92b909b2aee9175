package com.dranevo.etc.account;

import static com.dranevo.etc.Screens.find;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.Screens;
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

    /** Taps the view showing exactly this text under root (an ActionSheet row, a dialog button). */
    static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view with text " + text);
        v.performClick();
    }

    /** A screen of the app by its class name under com.dranevo.etc.activity. */
    static Class<? extends Activity> screen(String name) {
        return Screens.app("activity." + name);
    }
}
