/*
 * Checks four screens, each built as its own Robolectric activity. Tapping an image in the list
 * opens a paging viewer on that image. The WeChat callback screen is exported, and the login's
 * WeChat tap comes back cancelled. A long press on the About title opens the Bluetooth test
 * screen, and a Weex module opens a screen that loads its fallback page. Intents started by one
 * screen are caught with getNextStartedActivity and passed to the build of the next.
 */
package com.dranevo.etc.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.dranevo.etc.R;
import com.dranevo.etc.activity.AboutActivity;
import com.dranevo.etc.activity.ImageCheckActivity;
import com.dranevo.etc.activity.LoginActivity;
import com.dranevo.etc.adapter.ImageAdapter;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bttest.BletoothTestActivity;
import com.dranevo.etc.route.RouteTypeWeex;
import com.dranevo.etc.weex.WeexActivity;
import com.dranevo.etc.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Backend;

/** The image viewer, the WeChat callback, the Bluetooth test and Weex screens. */
@RunWith(RobolectricTestRunner.class)
public class MiscScreensTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void imageListOpensTheViewerOnTheTappedImageWhichPagesAndClosesOnTap() {
        // A bare host activity is enough to inflate the adapter's rows and record the viewer's
        // start.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Two parallel lists of three paths; the viewer is expected to page over three images.
        ImageAdapter list = new ImageAdapter(host, Arrays.asList("/sdcard/s1.png", "/sdcard/s2.png", "/sdcard/s3.png"),
                Arrays.asList("/sdcard/1.png", "/sdcard/2.png", "/sdcard/3.png"), 1080);
        // Row 1 is built and tapped, so the viewer should open on index 1.
        View row = list.getView(1, null, new FrameLayout(host));
        row.findViewById(R.id.a_image_iv).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ImageCheckActivity.class.getName(), opened.getComponent().getClassName());

        ImageCheckActivity viewer = Robolectric.buildActivity(ImageCheckActivity.class, opened).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.image_check_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
        // A tap on the pager closes the viewer.
        pager.performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void weChatSignInComesBackCancelledAndItsCallbackScreenIsRegistered() throws Exception {
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), WXEntryActivity.class), 0);
        assertTrue(info.exported);
        // The callback screen finishes as soon as it is set up.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.wx_iv).performClick();
        // The cancelled result is posted to the main looper, so the looper is drained before the
        // toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("授权取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressOnAboutTitleOpensTheBluetoothTestScreen() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.title_text).performLongClick();
        Intent opened = shadowOf(about).getNextStartedActivity();
        assertEquals(BletoothTestActivity.class.getName(), opened.getComponent().getClassName());
        // The test screen stays open once set up.
        assertTrue(!Robolectric.buildActivity(BletoothTestActivity.class, opened).setup().get().isFinishing());
    }

    @Test
    public void weexModuleOpensWeexScreenShowingItsFallbackPage() {
        AppModule module = new AppModule();
        module.moduleCd = "Weex";
        module.moduleType = "Weex";
        // Both an h5Url and a fallbackUrl are set, and the screen is expected to load the
        // fallback.
        module.h5Url = "http://h/x.js";
        module.fallbackUrl = "http://h/x.html";
        new RouteTypeWeex().route(module, RuntimeEnvironment.getApplication());
        // The route starts from the application context, so the intent is read off the
        // application's shadow.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WeexActivity.class.getName(), opened.getComponent().getClassName());

        WeexActivity weex = Robolectric.buildActivity(WeexActivity.class, opened).setup().get();
        WebView web = (WebView) weex.findViewById(R.id.weex_webview);
        assertEquals("http://h/x.html", shadowOf(web).getLastLoadedUrl());
    }
}
