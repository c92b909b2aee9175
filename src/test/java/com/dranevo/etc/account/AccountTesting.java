/*
 * Small helpers for the account tests: the Backend account row by id, a tap on a view found by its
 * text, and activity classes looked up by name.
 */
package com.dranevo.etc.account;

import static com.dranevo.etc.Screens.find;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dranevo.etc.Screens;

import backend.Backend;

/** Test helpers of the account screens. */
final class AccountTesting {

    private AccountTesting() {
    }

    static JSONObject account(Backend backend, String accountId) {
        return backend.store.find("accounts", "account_id", accountId);
    }

    /** Taps the view showing exactly this text under root (an ActionSheet row, a dialog button). */
    static void clickText(View root, String text) {
        View v = find(root, text);
        // Unlike Screens.tapInDialog, this searches any root, not just the latest dialog.
        if (v == null) throw new AssertionError("no view with text " + text);
        v.performClick();
    }

    /** A screen of the app by its class name under com.dranevo.etc.activity. */
    static Class<? extends Activity> screen(String name) {
        // Screens.app adds com.dranevo.etc., so LoginActivity resolves to
        // com.dranevo.etc.activity.LoginActivity.
        return Screens.app("activity." + name);
    }
}
