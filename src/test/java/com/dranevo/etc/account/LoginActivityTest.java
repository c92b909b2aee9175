/*
 * Exercises the login screen against the Backend: phone with password, phone with SMS code, and
 * the refused WeChat and Alipay authorizations. A successful sign-in finishes the screen, fills
 * MyApplication.user, stores the session token and asks for the push setting. The failing cases
 * check the toast and that no sign-in request, or only the refused one, reached the Backend.
 */
package com.dranevo.etc.account;

import static com.dranevo.etc.Screens.click;
import static com.dranevo.etc.Screens.type;
import static com.dranevo.etc.account.AccountTesting.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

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
public class LoginActivityTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        MyApplication.user = null;
    }

    /** A fresh screen: its buttons ignore a second tap within 2.5 s. */
    private Activity open() {
        return Robolectric.buildActivity(screen("LoginActivity")).setup().get();
    }

    private static void untilToast(String text) {
        // A toast may follow a network answer, so the latest toast is polled rather than read
        // once.
        Until.until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private Activity passwordLogin(String phone, String password) {
        Activity login = open();
        type(login, R.id.pwd_sjh_et, phone);
        type(login, R.id.pwd_et, password);
        // Returns right after the tap; callers do their own waiting when a request is involved.
        click(login, R.id.pwd_login_tv);
        return login;
    }

    @Test
    public void signsInWithPhoneAndPassword() {
        Activity login = passwordLogin("13800000000", "123456");

        Until.until("signed in", login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Tester", MyApplication.user.nickName);
        // The token the Backend issued for A1 is both the app's token and the value saved under
        // the phoneNumber preference key.
        String token = backend.store.find("accounts", "account_id", "A1").getString("tokenServer");
        assertEquals(token, MyApplication.getTokenServer());
        assertEquals(token, login.getSharedPreferences("dranevo_etc", Context.MODE_PRIVATE).getString("phoneNumber", ""));
        Until.until("push setting asked", () -> backend.requests("getCustomSetting").size() == 1);
    }

    /** The button wants 11 characters and 6 of password; a tap anyway gets the code's checks. */
    @Test
    public void passwordLoginChecks() {
        // With ten digits the button stays disabled, and the tap is refused locally with a
        // phone-number message.
        Activity login = passwordLogin("1380000000", "123456");
        assertFalse(login.findViewById(R.id.pwd_login_tv).isEnabled());
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        login = passwordLogin("13800000000", "123");
        // Three characters is below the code's minimum of 4.
        assertEquals("密码长度不能小于4位", ShadowToast.getTextOfLatestToast());

        // A valid form with a wrong password can only be refused by the Backend: one loginByMobile
        // request, and no user.
        login = passwordLogin("13800000000", "654321");
        assertTrue(login.findViewById(R.id.pwd_login_tv).isEnabled());
        untilToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        assertNull(MyApplication.user);
        assertTrue(backend.requests("loginByMobile").size() == 1);
    }

    @Test
    public void signsInWithAnSmsCode() {
        Activity login = open();
        type(login, R.id.pwd_sjh_et, "13800000000");
        // Switching to the SMS form carries the typed phone over to that form's own field.
        click(login, R.id.yzmdl_tv);
        assertEquals(View.VISIBLE, login.findViewById(R.id.vcode_login_ly).getVisibility());
        assertEquals("13800000000", ((TextView) login.findViewById(R.id.vcode_sjh_et)).getText().toString());

        click(login, R.id.get_vocde_tv);
        untilToast("验证码已发送,请注意查收！");
        type(login, R.id.vcode_et, backend.smsCode("13800000000"));
        click(login, R.id.vcode_login_tv);

        Until.until("signed in", login::isFinishing);
        assertEquals("A1", MyApplication.getAccountId());
    }

    /** The SMS button enables at 4 characters of code, but a login needs 6. */
    @Test
    public void smsLoginChecks() {
        Activity login = open();
        click(login, R.id.yzmdl_tv);
        type(login, R.id.vcode_sjh_et, "1380000");
        // Seven digits are refused before any code is asked for.
        click(login, R.id.get_vocde_tv);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.vcode_sjh_et, "13800000000");
        type(login, R.id.vcode_et, "1234");
        assertTrue(login.findViewById(R.id.vcode_login_tv).isEnabled());
        // The refusal is local: the toast asks for a code, and the Backend sees no request.
        click(login, R.id.vcode_login_tv);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests("loginBySmsCode").isEmpty());
    }

    @Test
    public void weChatSignInReportsTheRefusal() {
        // WeChat authorization reports a cancel and never reaches loginByWeixin.
        click(open(), R.id.wx_iv);
        untilToast("授权取消");
        assertTrue(backend.requests("loginByWeixin").isEmpty());
    }

    @Test
    public void alipaySignInReportsTheRefusal() {
        click(open(), R.id.zfb_iv);
        untilToast("授权失败");
        // Alipay fetches auth info from the Backend once, then the authorization fails before
        // loginByAlipay.
        assertEquals(1, backend.requests("getAlipayAuthInfo").size());
        assertTrue(backend.requests("loginByAlipay").isEmpty());
    }
}
