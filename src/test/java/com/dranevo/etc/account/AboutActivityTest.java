/*
 * Checks the about screen: it prints the configured version, and its agreement link starts a web
 * screen after a getModuleDetail request for the AppUser module.
 */
package com.dranevo.etc.account;

import static com.dranevo.etc.Screens.click;
import static com.dranevo.etc.account.AccountTesting.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.Until;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        // Set before the screen is built, since the label is checked right after setup: 3.2.1 must
        // show as 当前版本V3.2.1.
        MyApplication.version = "3.2.1";
    }

    @Test
    public void showsTheVersionAndOpensTheAgreement() {
        Activity about = Robolectric.buildActivity(screen("AboutActivity")).setup().get();
        assertEquals("当前版本V3.2.1", ((TextView) about.findViewById(R.id.version_tv)).getText().toString());

        click(about, R.id.syxy_tv);
        // The start may follow a network answer, so peek waits without consuming it, and
        // getNextStartedActivity then takes it.
        Until.until("web page", () -> shadowOf(about).peekNextStartedActivity() != null);
        Intent web = shadowOf(about).getNextStartedActivity();
        assertTrue(web.getStringExtra("url").endsWith("/h5/agreement.html"));
        assertEquals("AppUser", backend.requests("getModuleDetail").get(0).p("refType"));
    }
}
