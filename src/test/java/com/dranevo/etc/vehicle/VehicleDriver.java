/*
 * User actions for the garage tests, which share one static list of opened screens. signIn puts
 * the app in its signed-in state. open and follow start screens through Robolectric controllers,
 * and closeAll takes them down. pickPhoto and takePhoto answer the app's album and camera requests
 * with a drawn licence photo. rows, row and longPress read and act on the garage list through its
 * adapter.
 */
package com.dranevo.etc.vehicle;

import static com.dranevo.etc.Screens.tapInDialog;
import static com.dranevo.etc.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.Screens;
import com.dranevo.etc.bean.VehicleConfig;
import com.dranevo.etc.widget.WidgetManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.LicencePhoto;

/** What the garage tests do as a user: sign in, open screens, pick in sheets and grids, pick a photo. */
final class VehicleDriver {

    /**
     * Kept apart from StartTesting's list. closeAll empties it after each test.
     */
    private static final List<ActivityController<?>> open = new ArrayList<>();

    private VehicleDriver() {
    }

    /** Signs the seeded account A1 in, as a finished sign-in leaves it, with the settings MainActivity loads. */
    static void signIn(Backend backend) {
        Screens.signIn(backend, "A1");
        MyApplication.applyCard = null;
        // The stored config is turned into a string and parsed back into a VehicleConfig bean
        // before the app is given it.
        MyApplication.vehicleConfig = JSON.parseObject(backend.store.object("vehicleConfig").toJSONString(), VehicleConfig.class);
        // Clears the toasts from signing in, so later toast checks see only the test's own.
        ShadowToast.reset();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        open.add(c);
        return c.get();
    }

    /** Closes the screens a test opened, so they stop listening for events. */
    static void closeAll() {
        for (ActivityController<?> c : open) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        open.clear();
    }

    /** Opens the screen the last one started, with the intent it was given. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was started", next);
        // The class names are compared, and the test fails naming the component that was actually
        // started.
        if (!screen.getName().equals(next.getComponent().getClassName())) fail("started " + next.getComponent());
        return open(screen, next);
    }

    static void clearToasts() {
        ShadowToast.reset();
    }

    /** A photo of a driving licence carrying these fields (name, value, name, value...). */
    static byte[] licence(String... fields) {
        Map<String, String> m = new LinkedHashMap<>();
        // Names and values alternate, so ("vin","X","loadNum","5") gives {vin=X, loadNum=5} in
        // that order. An odd count throws on the last name.
        for (int i = 0; i < fields.length; i += 2) m.put(fields[i], fields[i + 1]);
        return LicencePhoto.draw(m);
    }

    /** Taps the view that opens the picker, chooses 相册选择 and picks the photo from the album. */
    static void pickPhoto(Activity a, int opener, byte[] photo) throws IOException {
        // The nanoTime name gives each photo its own file in the cache directory.
        File file = new File(a.getCacheDir(), System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(photo);
        }
        a.findViewById(opener).performClick();
        tapInDialog("相册选择");
        // The picker intent is taken from the queue and answered with the file's URI, as an album
        // app would answer.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Taps the view that opens the picker, chooses 拍照 (camera allowed) and shoots the photo. */
    static void takePhoto(Activity a, int opener, byte[] photo) throws IOException {
        // The camera permission and mounted storage let the app take the camera path.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Set when the class first loads, in an earlier test's storage; this test has its own.
        WidgetManager.CREAM_PATH = Environment.getExternalStorageDirectory() + "/etc/cream/";
        a.findViewById(opener).performClick();
        tapInDialog("拍照");
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes the shot to the file the app's FileProvider address names.
        Uri target = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(a.getPackageName() + ".provider", target.getAuthority());
        // The shot is written under CREAM_PATH, with the output URI's last segment as the file
        // name.
        try (OutputStream out = new FileOutputStream(new File(WidgetManager.CREAM_PATH, target.getLastPathSegment()))) {
            out.write(photo);
        }
        // A camera result carries no data here, since the shot is already in the file named above.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** The plates the garage list shows, top down (the plate text is drawn without its colour). */
    static List<String> rows(Activity garage) {
        ListView list = (ListView) garage.findViewById(R.id.listview);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter with no view to reuse, so rows are read
            // whether or not they are laid out.
            out.add(text(list.getAdapter().getView(i, null, list), R.id.plate_tv));
        }
        return out;
    }

    static View row(Activity garage, int position) {
        ListView list = (ListView) garage.findViewById(R.id.listview);
        // A fresh view from the adapter, not the one on screen. Clicks on it reach the listeners
        // the adapter sets on it.
        return list.getAdapter().getView(position, null, list);
    }

    /** A long press on the garage row showing this plate. */
    static void longPress(Activity garage, String plate) {
        ListView list = (ListView) garage.findViewById(R.id.listview);
        int position = rows(garage).indexOf(plate);
        // The list's long-press listener is called directly, with the row's position passed as
        // both position and id. The plate must be in the list.
        list.getOnItemLongClickListener().onItemLongClick(list, row(garage, position), position, position);
    }
}
