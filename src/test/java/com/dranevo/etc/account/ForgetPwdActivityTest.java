/*
 * Covers the shared code-and-password screen in three uses: resetting a forgotten password from
 * the login screen, changing it from settings while signed in, and binding a phone to a
 * third-party account opened with pageType 1. Each flow has the screen send an SMS code, reads it
 * back from the Backend with smsCode, and confirms. Success finishes the screen and updates the
 * Backend account.
 */
package com.dranevo.etc.account;

import static com.dranevo.etc.Screens.click;
import static com.dranevo.etc.Screens.signIn;
import static com.dranevo.etc.Screens.type;
import static com.dranevo.etc.account.AccountTesting.account;
import static com.dranevo.etc.account.AccountTesting.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.Until;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        MyApplication.user = null;
    }

    /** The screen a tap on the other screen's row starts. */
    private Activity follow(Activity from, int row) {
        click(from, row);
        // The intent is taken as the row started it, so its extras reach the new screen; whatever
        // screen the row starts, it is built here as ForgetPwdActivity.
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(screen("ForgetPwdActivity"), next).setup().get();
    }

    private String sendCode(Activity screen, String phone) {
        type(screen, R.id.sjh_et, phone);
        click(screen, R.id.get_vocde_tv);
        Until.until("code sent", () -> "验证码已发送,请注意查收！".equals(ShadowToast.getTextOfLatestToast()));
        // Read after the toast, so the Backend has already recorded the code for this phone.
        return backend.smsCode(phone);
    }

    @Test
    public void resetsAForgottenPassword() {
        Activity login = Robolectric.buildActivity(screen("LoginActivity")).setup().get();
        Activity reset = follow(login, R.id.wjmm_tv);
        assertEquals("忘记密码", ((TextView) reset.findViewById(R.id.sub_title_tv)).getText().toString());

        // sendCode runs first as the argument, so the code is typed only after it has been sent.
        type(reset, R.id.vcode_et, sendCode(reset, "13800000000"));
        type(reset, R.id.pwd_et, "abcd");
        click(reset, R.id.confirm_tv);

        Until.until("reset", reset::isFinishing);
        assertEquals("新密码设置成功", ShadowToast.getTextOfLatestToast());
        // A successful reset also finishes the login screen that led here and leaves the app
        // signed in as A1.
        assertTrue(login.isFinishing());
        assertEquals("abcd", account(backend, "A1").getString("password"));
        assertEquals("A1", MyApplication.getAccountId());
    }

    @Test
    public void changesThePasswordWhileSignedIn() {
        signIn(backend, "A1");
        Activity settings = Robolectric.buildActivity(screen("AppSetActivity")).setup().get();
        Activity change = follow(settings, R.id.ghmm_tv);
        assertEquals("更换密码", ((TextView) change.findViewById(R.id.sub_title_tv)).getText().toString());
        // When signed in, the phone field is filled from the account.
        assertEquals("13800000000", ((TextView) change.findViewById(R.id.sjh_et)).getText().toString());

        click(change, R.id.get_vocde_tv);
        // Waits on the Backend's record of the code rather than on a toast.
        Until.until("code sent", () -> backend.smsCode("13800000000") != null);
        type(change, R.id.vcode_et, backend.smsCode("13800000000"));
        type(change, R.id.pwd_et, "abcd");
        click(change, R.id.confirm_tv);

        Until.until("changed", change::isFinishing);
        assertEquals("abcd", account(backend, "A1").getString("password"));
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() {
        Activity reset = follow(Robolectric.buildActivity(screen("LoginActivity")).setup().get(), R.id.wjmm_tv);
        String code = sendCode(reset, "13800000000");
        // Chooses a code that cannot match: if the sent code were 000000 it types 000001,
        // otherwise 000000.
        type(reset, R.id.vcode_et, code.equals("000000") ? "000001" : "000000");
        type(reset, R.id.pwd_et, "abcd");
        click(reset, R.id.confirm_tv);

        Until.until("refused", () -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reset.isFinishing());
        // The seeded password 123456 stays, and the screen stays open.
        assertEquals("123456", account(backend, "A1").getString("password"));
    }

    /** The bind page a third-party sign-in without a phone opens (extras as LoginActivity sends them). */
    @Test
    public void bindsAPhoneToAThirdPartyAccount() {
        JSONObject wx = new JSONObject();
        wx.put("account_id", "W1");
        wx.put("phoneNumber", "");
        backend.store.add("accounts", wx);
        // backend.signIn gives W1 a session and returns its token, which is passed as
        // tTokenServer.
        Intent intent = new Intent().putExtra("pageType", 1).putExtra("tTokenServer", backend.signIn(wx))
                .putExtra("title", "绑定手机");
        Activity bind = Robolectric.buildActivity(screen("ForgetPwdActivity"), intent).setup().get();
        // Binding needs no password, so that field is hidden.
        assertEquals(View.GONE, bind.findViewById(R.id.pwd_et).getVisibility());

        type(bind, R.id.vcode_et, sendCode(bind, "13900000001"));
        click(bind, R.id.confirm_tv);

        Until.until("bound", bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The added account object now holds the bound phone, and the app is signed in as W1.
        assertEquals("13900000001", wx.getString("phoneNumber"));
        assertEquals("W1", MyApplication.getAccountId());
    }
}
