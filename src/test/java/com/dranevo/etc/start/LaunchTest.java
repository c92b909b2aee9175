/*
 * Checks the start-up path against the store behind Backend.start(): the splash and guide on a
 * first run, a direct path on a later one, the announcement and notification offer, and the update
 * dialog with and without force. setUp clears MyApplication's static fields and the toast and
 * dialog shadows, so each test starts from none of them. tearDown closes every screen through
 * closeAll.
 */
package com.dranevo.etc.start;

import static com.dranevo.etc.Screens.text;
import static com.dranevo.etc.start.StartTesting.closeAll;
import static com.dranevo.etc.start.StartTesting.dialog;
import static com.dranevo.etc.start.StartTesting.follow;
import static com.dranevo.etc.start.StartTesting.nextScreen;
import static com.dranevo.etc.start.StartTesting.open;
import static com.dranevo.etc.start.StartTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

/** The launch (splash, guide once, main screen), the update check and the announcement. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private Backend backend;
    private Application app;

    @Before
    public void setUp() {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        // These are static fields, set back to null so that no test sees values another one left
        // behind.
        MyApplication.user = null;
        MyApplication.customMsg = null;
        MyApplication.ishow = null;
        MyApplication.vehicleConfig = null;
        ShadowToast.reset();
        ShadowDialog.reset();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void theFirstRunShowsTheGuideAndLaterRunsGoStraightToTheMainScreen() {
        assertEquals("com.dranevo.etc.SplashActivity", launcher().getComponent().getClassName());
        Activity splash = open("SplashActivity", launcher());
        // Two seconds of looper time let the splash's delayed move run, which finishes it; no real
        // time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        Activity guide = follow(splash);
        assertEquals("GuideActivity", guide.getClass().getSimpleName());

        guide.findViewById(R.id.skip_tv).performClick();
        Activity main = follow(guide);
        assertEquals("MainActivity", main.getClass().getSimpleName());
        assertTrue(guide.isFinishing());
        // Waits until each of the three start-up requests has been seen exactly once. A duplicate
        // call would keep the condition false until waitFor gives up.
        waitFor("the start settings", () -> backend.requests("getEtcApplyVechicleConfig").size() == 1
                && backend.requests("getVehicleConfig").size() == 1 && backend.requests("checkVersion").size() == 1);
        assertEquals("AE_ETC_RECHARGE_WAY", backend.requests("getPropertiesByKey").get(0).p("key"));
        assertEquals(Build.BRAND, backend.requests("checkVersion").get(0).p("vendor"));
        waitFor("the recharge ways", () -> MyApplication.ishow != null && MyApplication.vehicleConfig != null);
        assertEquals("UnionPay", MyApplication.ishow[0]);

        // The guide's skip has already been recorded in this test's preferences, so this second
        // splash goes straight to MainActivity when its own skip is tapped.
        Activity again = open("SplashActivity", launcher());
        again.findViewById(R.id.skip_tv).performClick();
        assertEquals("com.dranevo.etc.activity.MainActivity", nextScreen(again));
    }

    @Test
    public void theAnnouncementShowsOnceAndThenNotificationsAreOffered() {
        open("activity.MainActivity", null);
        Dialog notice = dialog();
        assertEquals("为提升服务质量，系统将于每日凌晨1:00至3:00进行维护，期间部分业务暂停办理。", text(notice.getWindow().getDecorView(), R.id.content_tv).trim());
        SharedPreferences prefs = app.getSharedPreferences("dranevo_etc", Context.MODE_PRIVATE);
        // The announcement's id is saved once it has been shown. The second open sends it back as
        // lastPopupId, so the same announcement is not shown again.
        assertEquals("7", prefs.getString("noticeId", ""));
        closeAll();

        ShadowDialog.reset();
        // Notifications are switched off only now. The first open shows the announcement, and the
        // second, with nothing new to announce, offers to turn notifications on.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        open("activity.MainActivity", null);
        waitFor("the announcement asked", () -> backend.requests("getAppAnnounce").size() == 2);
        assertEquals("7", backend.requests("getAppAnnounce").get(1).p("lastPopupId"));
        Dialog offer = dialog();
        offer.findViewById(R.id.open_iv).performClick();
        // The offer's open button starts the system settings screen through the application
        // context, so it is read from the application's shadow.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void anUpdateAsksFirstDownloadsOnYesAndAForcedOneCannotBeDeclined() {
        // The first stored release is edited in place, so the next version check answers with
        // these settings, and again later when force is added.
        JSONObject release = backend.store.list("appReleases").getJSONObject(0);
        release.put("vendors", new JSONArray());
        release.put("useStoreUpdate", 0);
        // External storage is reported mounted before the screen opens, so the download branch
        // runs with storage available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        open("activity.MainActivity", null);
        Dialog update = dialog();
        assertEquals("1. 首页改版\n2. 修复若干问题", text(update.getWindow().getDecorView(), R.id.info));
        update.findViewById(R.id.update_yes).performClick();
        assertEquals("正在后台下载新的激活文件,完成后请在通知栏查看！", ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download id is read back from "download_sp", defaulting to -1 when absent.
        long id = app.getSharedPreferences("download_sp", Context.MODE_PRIVATE).getLong("downloadId", -1);
        assertTrue(shadowOf(shadowOf(downloads).getRequest(id)).getUri().toString().endsWith("/download/etc-1.1.apk"));
        assertFalse(update.isShowing());
        // No announcement is asked for while an update is on offer.
        assertTrue(backend.requests("getAppAnnounce").isEmpty());
        closeAll();

        // The same release, now forced: declining shows a toast and leaves the dialog up.
        release.put("force", true);
        ShadowDialog.reset();
        open("activity.MainActivity", null);
        Dialog forced = dialog();
        forced.findViewById(R.id.update_no).performClick();
        assertEquals("此版本需要强制更新！不更新将无法使用后续功能！系统即将自动退出！", ShadowToast.getTextOfLatestToast());
        assertTrue(forced.isShowing());
    }
}
