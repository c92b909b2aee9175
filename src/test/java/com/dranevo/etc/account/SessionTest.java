/*
 * Fakes a restart by storing a token and running MyApplication.onCreate again, then checks the
 * outcome for a live token and for one the Backend does not know.
 */
package com.dranevo.etc.account;

import static com.dranevo.etc.Screens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.dranevo.etc.MyApplication;
import com.dranevo.etc.Until;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** A signed-in session survives a restart: MyApplication signs the stored token in again. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private Backend backend;
    private MyApplication app;

    @Before
    public void setUp() {
        backend = Backend.start();
        app = (MyApplication) RuntimeEnvironment.getApplication();
    }

    private void restartWithStoredToken(String token) {
        MyApplication.user = null;
        // The token goes under the phoneNumber key the app reads it from, and commit writes it
        // before onCreate runs.
        app.getSharedPreferences("dranevo_etc", Context.MODE_PRIVATE).edit().putString("phoneNumber", token).commit();
        app.onCreate();
    }

    @Test
    public void sessionSurvivesARestart() {
        String token = signIn(backend, "A1").tokenServer;
        restartWithStoredToken(token);

        Until.until("restored", () -> MyApplication.user != null);
        // The restored user comes from the Backend account A1.
        assertEquals("A1", MyApplication.user.account_id);
        assertEquals("Tester", MyApplication.user.nickName);
    }

    @Test
    public void endedSessionStaysSignedOut() throws Exception {
        restartWithStoredToken("T-ended");

        Until.until("asked", () -> backend.requests("loginByTokenServer").size() == 1);
        // The sleep and one more looper pass give a late answer time to arrive, so a null user
        // means the token was refused, not just left unanswered.
        Thread.sleep(300);
        Until.until("answered", () -> true);
        assertNull(MyApplication.user);
    }
}
