/*
 * Shared user actions for the apply tests, driven through Robolectric. signIn resets the account,
 * MyApplication.applyCard and every static payment flag the tests touch. open builds a screen from
 * its class name and records its controller, and follow opens whatever screen an earlier one
 * started. closeAll later destroys every recorded screen and clears FileProvider's cached roots.
 * Because both the controller list and those roots are static, each test must end with closeAll.
 * takePhoto answers the app's camera request by writing the bytes to the file the app asked for.
 */
package com.dranevo.etc.apply;

import static com.dranevo.etc.Screens.started;
import static com.dranevo.etc.Until.until;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.Screens;
import com.dranevo.etc.bean.ApplyCard;
import com.dranevo.etc.bean.PayParam;
import com.dranevo.etc.widget.WidgetManager;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.LicencePhoto;

/**
 * What the application tests do as a user: sign in, open screens, tap rows, dialogs and sheets,
 * take photos. Screens are found by their class names.
 */
final class ApplyDriver {

    /**
     * This is static, so it outlives a single test; only closeAll empties it.
     */
    private static final List<ActivityController<?>> open = new ArrayList<>();

    private ApplyDriver() {
    }

    /** Signs the seeded account A1 in, with the application settings MainActivity loads; no payment is pending. */
    static void signIn(Backend backend) {
        Screens.signIn(backend, "A1");
        // The stored applyCard object is turned into JSON text and parsed back into an ApplyCard,
        // so that MyApplication.applyCard holds the settings the backend serves.
        MyApplication.applyCard = JSON.parseObject(backend.store.object("applyCard").toJSONString(), ApplyCard.class);
        // Both payment SDK entry points start unpaid, so a payment only succeeds in tests that
        // call setPaid(true) first.
        WXAPIFactory.setPaid(false);
        PayTask.setPaid(false);
        ShadowToast.reset();
        try {
            // VlifePayUtil is reached by name, and three public static fields are reset so that no
            // pending payment carries over. A missing field fails the test as an AssertionError.
            Class<?> pay = Class.forName("com.dranevo.etc.utils.VlifePayUtil");
            pay.getField("isCancel").setBoolean(null, false);
            pay.getField("payParam").set(null, new PayParam());
            pay.getField("api").set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A screen of the app by its class name under com.dranevo.etc. */
    static Class<? extends Activity> screen(String name) {
        return Screens.app(name);
    }

    static Activity open(String name, Intent intent) {
        // The intent is pointed at the resolved class, so it names the same screen that
        // buildActivity receives.
        intent.setClass(RuntimeEnvironment.getApplication(), screen(name));
        // setup() takes the activity through creation to resumed. The controller is kept so
        // closeAll can finish its lifecycle later.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(screen(name), intent).setup();
        open.add(c);
        return c.get();
    }

    static Activity open(String name) {
        return open(name, new Intent());
    }

    /** Closes the screens a test opened, and forgets the camera folder's root for the next test's storage. */
    static void closeAll() {
        for (ActivityController<?> c : open) {
            // Screens that are already destroyed are skipped, so no activity is driven through
            // pause, stop and destroy twice.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        open.clear();
        forgetFileRoots();
    }

    /** FileProvider keeps the roots of the first storage it saw; each test has its own storage. */
    private static void forgetFileRoots() {
        try {
            // sCache is FileProvider's private static cache, read by reflection and cleared.
            // Without this, a later test would resolve Uris against an earlier test's storage
            // root.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen the given one starts next, with the intent it was given. */
    static Activity follow(Activity from, String name) {
        // started asserts that from launched the named screen and returns its intent. That intent
        // is passed unchanged to the new screen.
        return open(name, started(from, name));
    }

    /** The rows of a screen's list as the adapter draws them, once there are this many. */
    static List<View> rows(Activity a, int count) {
        ListView list = (ListView) a.findViewById(R.id.listview);
        // The wait is for exactly count rows. A list that ends up with more rows than count never
        // satisfies it.
        until(count + " rows", () -> list.getAdapter().getCount() == count);
        List<View> out = new ArrayList<>();
        // Each row is built fresh through getView with no view to recycle. The returned views are
        // detached copies, so callers re-fetch rows to see updates.
        for (int i = 0; i < count; i++) out.add(list.getAdapter().getView(i, null, list));
        return out;
    }

    /** A photo of a document carrying these fields (name, value, ...), as the recognition reads it. */
    static byte[] document(String... fields) {
        Map<String, String> m = new LinkedHashMap<>();
        // Arguments are read as name and value pairs; for example, document("page", "2") gives
        // {page=2}. An odd number of arguments throws on the last name. LinkedHashMap keeps the
        // pairs in the order given.
        for (int i = 0; i < fields.length; i += 2) m.put(fields[i], fields[i + 1]);
        return LicencePhoto.draw(m);
    }

    /** Taps a photo tile (camera allowed, card mounted) and shoots the photo with the camera. */
    static void takePhoto(Activity a, int tile, byte[] photo) throws Exception {
        // The camera permission and mounted external storage are the conditions under which a tile
        // tap goes straight to the camera.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The app keeps the camera folder, and FileProvider its roots, from the first use; each
        // test has its own storage.
        WidgetManager.CREAM_PATH = Environment.getExternalStorageDirectory() + "/etc/cream/";
        // Cleared here as well, because the roots may have been cached from this test's storage
        // before CREAM_PATH was reset.
        forgetFileRoots();
        a.findViewById(tile).performClick();
        // The tap must have started an activity for result with the image-capture action; anything
        // else fails the test.
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) fail("the camera was not opened");
        Uri target = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written to CREAM_PATH under the last path segment of the EXTRA_OUTPUT Uri.
        // This matches the app's own file only when the app put that file in CREAM_PATH.
        try (OutputStream out = new FileOutputStream(new File(WidgetManager.CREAM_PATH, target.getLastPathSegment()))) {
            out.write(photo);
        }
        // RESULT_OK is returned with no data intent, so the app has to read the picture from the
        // file it named.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
    }
}
