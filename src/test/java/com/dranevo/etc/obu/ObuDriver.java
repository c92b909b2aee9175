/*
 * Drives the app in Robolectric the way a user would, and cleans up after each test. Every screen
 * opened through open and every device switched on through obu goes into a static list. closeAll
 * must run after each test: it waits for the app to release each device, removes it, then destroys
 * the screens. signIn prepares the shared app state, the permissions and the photo directory that
 * shoot writes into. follow, requests and rows wait on the backend or the main looper before a
 * test reads anything.
 */
package com.dranevo.etc.obu;

import static com.dranevo.etc.Screens.started;
import static com.dranevo.etc.Screens.text;
import static com.dranevo.etc.Until.until;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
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
import com.dranevo.etc.bean.ApplyCard;
import com.dranevo.etc.widget.WidgetManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import devices.EtcCard;
import devices.ObuEsam;
import devices.StandInObu;

/**
 * What the activation tests do as a user: sign in, open screens, tap, pick, take photos, switch an
 * OBU on next to the phone. Screens are found by their class names.
 */
final class ObuDriver {

    /**
     * Static, so entries outlive a single test until closeAll empties them.
     */
    private static final List<ActivityController<?>> open = new ArrayList<>();
    private static final List<StandInObu> devices = new ArrayList<>();

    private ObuDriver() {
    }

    /** Signs the seeded account A1 in, with the settings MainActivity loads, and grants the permissions the screens ask for. */
    static void signIn(Backend backend) {
        Screens.signIn(backend, "A1");
        // Copies the account's applyCard from the backend store into the app's static field, where
        // screens read it.
        MyApplication.applyCard = JSON.parseObject(backend.store.object("applyCard").toJSONString(), ApplyCard.class);
        // Clears toasts raised while signing in, so later waitToast calls see only the test's own.
        ShadowToast.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // External storage is mounted and CREAM_PATH pointed into it; shoot writes photos to that
        // same directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        WidgetManager.CREAM_PATH = Environment.getExternalStorageDirectory() + "/etc/cream/";
    }

    /** A screen of the app by its class name under com.dranevo.etc. */
    static Class<? extends Activity> screen(String name) {
        return Screens.app(name);
    }

    static Activity open(String name, Intent intent) {
        // Setting the class makes the intent explicit for the named screen. setup takes the screen
        // through create, start and resume before the test touches it.
        intent.setClass(RuntimeEnvironment.getApplication(), screen(name));
        ActivityController<? extends Activity> c = Robolectric.buildActivity(screen(name), intent).setup();
        open.add(c);
        return c.get();
    }

    /** Closes the screens a test opened and switches its OBUs off once the app let go of them. */
    static void closeAll() {
        for (StandInObu d : devices) {
            // Waits up to 5 s per device, idling the main looper every 20 ms so queued callbacks
            // can disconnect. A device still connected at the deadline is removed anyway.
            long end = System.currentTimeMillis() + 5000;
            while (d.connected() && System.currentTimeMillis() < end) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag; the loop keeps going until its deadline.
                    Thread.currentThread().interrupt();
                }
            }
            d.remove();
        }
        devices.clear();
        for (ActivityController<?> c : open) {
            // Screens already destroyed are skipped, so each controller is destroyed at most once.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        open.clear();
    }

    /** Opens the screen the given one starts next, with the intent it was given. */
    static Activity follow(Activity from, String name) {
        // started returns the intent the previous screen must have started for the named one, and
        // that intent opens the next screen.
        return open(name, started(from, name));
    }

    /** Waits until the backend has handled this many requests on a path. */
    static void requests(Backend backend, String path, int count) {
        until(count + " x " + path, () -> backend.requests(path).size() >= count);
        // Idling after the count is reached lets the app's response handlers run on the main
        // looper before the test checks the screens.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The rows of a screen's list as the adapter draws them, once there are this many. */
    static List<View> rows(Activity a, int count) {
        ListView list = (ListView) a.findViewById(R.id.listview);
        until(count + " rows", () -> list.getAdapter().getCount() == count);
        List<View> out = new ArrayList<>();
        // Passing no recycled view makes the adapter build a fresh row for each position.
        for (int i = 0; i < count; i++) out.add(list.getAdapter().getView(i, null, list));
        return out;
    }

    /** The row showing this plate (without its colour). */
    static View row(List<View> rows, String plate) {
        for (View r : rows) if (plate.equals(text(r, R.id.cph_tv))) return r;
        // fail throws, so the return only satisfies the compiler.
        fail("no row for " + plate);
        return null;
    }

    /**
     * Takes a photo with the camera the screen opened for result (after a tap), answering with
     * these bytes; returns the camera intent.
     */
    static Intent shoot(Activity a, byte[] photo) throws Exception {
        // The next activity started for a result must be the camera, or the test fails here.
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) fail("the camera was not opened");
        Uri target = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The bytes go under CREAM_PATH with the file name the app put in EXTRA_OUTPUT, which is
        // where the app looks after the result.
        try (OutputStream out = new FileOutputStream(new File(WidgetManager.CREAM_PATH, target.getLastPathSegment()))) {
            out.write(photo);
        }
        // The result carries no data intent, so the app must take the photo from the file written
        // above.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        return camera;
    }

    /** A small JPEG photo, of a different colour for each seed. */
    static byte[] picture(int seed) throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(48, 32, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        // Colour per seed: seed 1 gives (40, 120, 235); seed 9 gives (360 % 256 = 104, 120, 255 -
        // 180 = 75).
        g.setColor(new java.awt.Color(seed * 40 % 256, 120, 255 - seed * 20 % 256));
        g.fillRect(0, 0, 48, 32);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** Switches an OBU on next to the phone (Bluetooth on). */
    static StandInObu obu(StandInObu.Brand brand, EtcCard card, ObuEsam esam) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Turns the shadowed adapter on, so code that checks Bluetooth finds it enabled.
        shadowOf(adapter).setEnabled(true);
        // Tracked so that closeAll waits for it and removes it.
        StandInObu d = new StandInObu(brand, card, esam).install();
        devices.add(d);
        return d;
    }

    /** The card and OBU issued for the seeded application 9 (蓝皖A12345, OBU activation only). */
    static EtcCard card9() {
        return EtcCard.anhui("0101220000001234", "皖A12345", "张三", "340101199001011234", 5000);
    }

    static ObuEsam esam9() {
        // Carries vehicle data for the same plate as card9, so the two belong to one issued
        // vehicle.
        return new ObuEsam("3401231900000009").vehicle("皖A12345", 0, "小型普通客车", "ENG0012345");
    }
}
