/*
 * Drives the settings screen against the Backend. The push switch saves isOn through
 * saveCustomSetting and binds or unbinds the account in the push service's preferences, while a
 * guest is sent to sign in instead. The cache row empties the cache directory, the privacy row
 * opens a web page served by the Backend, and signing out clears the local session and ends it on
 * the Backend. Each test starts signed out, and tests that need an account call signIn before
 * opening the screen.
 */
package com.dranevo.etc.account;

import static com.dranevo.etc.Screens.click;
import static com.dranevo.etc.Screens.signIn;
import static com.dranevo.etc.account.AccountTesting.account;
import static com.dranevo.etc.account.AccountTesting.clickText;
import static com.dranevo.etc.account.AccountTesting.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.Until;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.Backend;
import backend.Req;

@RunWith(RobolectricTestRunner.class)
public class AppSetActivityTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        MyApplication.user = null;
    }

    private Activity open() {
        return Robolectric.buildActivity(screen("AppSetActivity")).setup().get();
    }

    /** The account the push service has bound (the push stand-in keeps it in its preferences), or null. */
    private static String boundAccount() {
        // The file name and key must match what the push side writes; null means no account is
        // bound.
        return org.robolectric.RuntimeEnvironment.getApplication()
                .getSharedPreferences("alibaba_push", Context.MODE_PRIVATE).getString("account", null);
    }

    @Test
    public void pushSwitchIsSavedShownAgainAndBindsTheAccount() {
        signIn(backend, "A1");
        Activity settings = open();
        // The switch is read only after the screen has asked for the saved setting, so the
        // assertions see the state after that request, not before it.
        Until.until("setting asked", () -> backend.requests("getCustomSetting").size() == 1);
        CheckBox push = settings.findViewById(R.id.push_switch);
        assertFalse(push.isChecked());
        assertNull(boundAccount());

        // Turning the switch on sends isOn "1"; binding comes later, so it is waited for too.
        push.performClick();
        Until.until("saved", () -> backend.requests("saveCustomSetting").size() == 1);
        assertEquals("1", backend.requests("saveCustomSetting").get(0).p("isOn"));
        Until.until("bound", () -> "A1".equals(boundAccount()));

        // A second screen must show the saved choice, which arrives asynchronously, hence the wait
        // on isChecked.
        CheckBox again = open().findViewById(R.id.push_switch);
        Until.until("shown on", again::isChecked);
        again.performClick();
        // A count of 2 covers both saves; index 1 is the turn-off, sending isOn "0", after which
        // no account is bound.
        Until.until("saved off", () -> backend.requests("saveCustomSetting").size() == 2);
        assertEquals("0", backend.requests("saveCustomSetting").get(1).p("isOn"));
        Until.until("unbound", () -> boundAccount() == null);
    }

    @Test
    public void aGuestIsSentToSignIn() {
        Activity settings = open();
        // A guest sees no sign-out row.
        assertEquals(View.GONE, settings.findViewById(R.id.logout_tv).getVisibility());
        CheckBox push = settings.findViewById(R.id.push_switch);
        push.performClick();

        // The tap must not leave the switch on: the screen starts LoginActivity and sends no save.
        assertFalse(push.isChecked());
        assertEquals(screen("LoginActivity").getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(backend.requests("saveCustomSetting").isEmpty());
    }

    @Test
    public void clearsTheCache() throws Exception {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        try (RandomAccessFile f = new RandomAccessFile(new File(app.getCacheDir(), "pages.bin"), "rw")) {
            // 1024 * 1024 = 1,048,576 bytes, which the screen shows as 1.00MB; the file needs only
            // its length, not any content.
            f.setLength(1024 * 1024);
        }
        Activity settings = open();
        TextView size = settings.findViewById(R.id.qlhc_tv);
        assertEquals("1.00MB", size.getText().toString());

        click(settings, R.id.qlhc_rl);
        assertEquals("成功清除缓存", ShadowToast.getTextOfLatestToast());
        // After clearing, the label reads 0MB, not 0.00MB, and the cache directory holds no files.
        assertEquals("0MB", size.getText().toString());
        assertEquals(0, app.getCacheDir().listFiles().length);
    }

    @Test
    public void opensThePrivacyPolicy() throws Exception {
        Activity settings = open();
        click(settings, R.id.yszc_tv);

        // The web screen opens after a getModuleDetail answer; peek waits without consuming the
        // intent.
        Until.until("web page", () -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent web = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.dranevo.etc.activity.WebViewActivity", web.getComponent().getClassName());
        assertEquals("PrivacyPolicy", backend.requests("getModuleDetail").get(0).p("refType"));

        // the page it loads is there on the stand-in
        Activity page = Robolectric.buildActivity(screen("WebViewActivity"), web).setup().get();
        // Building the web screen from the same intent reveals the URL it loads, which is then
        // fetched over HTTP to show the page exists as HTML containing 隐私政策.
        String url = shadowOf((WebView) page.findViewById(R.id.s_webview)).getLastLoadedUrl();
        assertTrue(url.endsWith("/h5/privacy.html"));
        HttpURLConnection fetch = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, fetch.getResponseCode());
        assertTrue(fetch.getContentType().startsWith("text/html"));
        assertTrue(new String(fetch.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("隐私政策"));
    }

    @Test
    public void signsOut() {
        String token = signIn(backend, "A1").tokenServer;
        Activity settings = open();
        click(settings, R.id.logout_tv);
        // Signing out asks for confirmation, and 确定 in the latest dialog confirms it.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        Until.until("closed", settings::isFinishing);
        assertNull(MyApplication.user);
        // The default "x" tells an absent key apart: the phoneNumber key must still exist but hold
        // an empty string.
        assertEquals("", settings.getSharedPreferences("dranevo_etc", Context.MODE_PRIVATE).getString("phoneNumber", "x"));
        Until.until("logout sent", () -> backend.requests("logout").size() == 1);
        Req logout = backend.requests("logout").get(0);
        assertEquals(token, logout.p("tokenServer"));
        // The logout request carries the signed-in token, and once it is handled the Backend
        // account no longer has a tokenServer.
        Until.until("session ended", () -> account(backend, "A1").getString("tokenServer") == null);
    }
}
