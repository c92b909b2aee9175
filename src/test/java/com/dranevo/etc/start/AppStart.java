/*
 * Drives the app from its launcher activity to the main screen in Robolectric and records what
 * that screen shows, rather than asserting anything. start() sets up the backend, the Bluetooth
 * OBU, a USB reader and an NFC tag over one EtcCard. It then steps through the screens by taking
 * each one's next started intent and building it with open(). On MainActivity, settle() runs the
 * main looper until the printed view tree stops changing, and print(), layout() and writePng()
 * turn the final window into text and an image. StartApplication calls restorePrefs() before
 * MyApplication starts, and start() calls savePrefs() last, so the JSON file decides whether the
 * guide appears.
 */
package com.dranevo.etc.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import backend.Backend;
import devices.EtcCard;
import devices.ObuEsam;
import devices.StandInObu;
import devices.StandInTag;
import devices.StandInUsbReader;

/**
 * The start command (README, "Start"): {@code mvn -B -q test -Dtest=AppStart}. Not a test: the
 * surefire configuration leaves it out of the test run.
 * <p>
 * It starts the backend stand-in and a stand-in OBU, boots the manifest's launcher activity in
 * Robolectric through MyApplication, goes on as a new user would (the splash's wait, then on the
 * first run the guide's skip) to the main screen, waits until its answers have arrived, prints the
 * screen's views (id, class, text) and any dialog over it, and writes target/start/main.png.
 * The app's preferences are kept in target/start/shared_prefs.json between runs (the app reads
 * them back before it starts), so a second run, past the guide, lands on the main screen directly.
 * Delete that file to start as a new user again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * All output goes under target/start. start() calls DIR.mkdirs() before writePng and savePrefs
     * write here, while restorePrefs only reads PREFS if it already exists, so a first run needs
     * no directory.
     */
    private static final File DIR = new File("target/start");
    private static final File PREFS = new File(DIR, "shared_prefs.json");
    private static final File PNG = new File(DIR, "main.png");
    /** The preferences files of the app that are kept between runs. */
    private static final String[] PREFS_FILES = {"dranevo_etc", "download_sp"};

    /** MyApplication, started with the preferences of the last run put back first. */
    public static class StartApplication extends MyApplication {
        @Override
        public void onCreate() {
            // The restore has to come before super.onCreate, so that whatever MyApplication reads
            // from these preferences during its own start already sees the last run's values.
            restorePrefs(this);
            super.onCreate();
        }
    }

    @Test
    public void start() throws Exception {
        // Started before anything touches the app, so the backend is up before any screen is
        // created and starts sending requests.
        Backend.start();
        say("backend stand-in: up (src/main/assets/server.properties)");
        // The default adapter's shadow is set enabled, so code that checks the adapter sees
        // Bluetooth on from its first check.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        EtcCard card = EtcCard.anhui("0101220000001234", "皖A12345", "张三", "340101199001011234", 8850);
        // The same card object backs the OBU, the USB reader and the NFC tag, so all three paths
        // read one set of card data.
        StandInObu obu = new StandInObu(StandInObu.Brand.JY, card,
                new ObuEsam("3401231900000009").vehicle("皖A12345", 0, "小型普通客车", "ENG0012345")).install();
        say("stand-in OBU: " + obu.name() + " (" + obu.address() + "), card 皖A12345, Bluetooth on");
        new StandInUsbReader(card).attach();
        new StandInTag(card).hold();
        ShadowNfcAdapter.setNfcHardwareExists(true);
        // Both the NFC adapter shadow and the package manager feature are set, because code can
        // check either one to decide whether NFC exists.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        say("the same card in a stand-in USB reader, and put on the phone with NFC on");

        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's MAIN/LAUNCHER activity. It returns
        // null when none is declared, and the next line would then throw a NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        say("launcher activity (manifest): " + launch.getComponent().getClassName());
        Activity screen = open(launch);
        // At most five screens are passed through. If the chain is longer, the loop just ends and
        // the run goes on with the screen it reached. A first run takes two steps: the splash,
        // whose timer opens the guide, then the guide, whose skip opens the main screen.
        for (int step = 0; step < 5 && !screen.getClass().getSimpleName().equals("MainActivity"); step++) {
            say("screen: " + screen.getClass().getName());
            if (screen.getClass().getSimpleName().equals("GuideActivity")) {
                say("  first run: the guide; tapping its skip");
                screen.findViewById(R.id.skip_tv).performClick();
            } else {
                // Any screen other than the guide is treated as a timed one. Three seconds of
                // main-looper time are run so its delayed start of the next screen fires, and no
                // real time passes.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            }
            // getNextStartedActivity removes the intent from the shadow's queue, so each started
            // screen is followed exactly once.
            Intent next = shadowOf(screen).getNextStartedActivity();
            // A screen that started nothing ends the run with an error naming it, instead of
            // looping on the same screen.
            if (next == null) throw new AssertionError(screen.getClass().getSimpleName() + " opened nothing");
            screen = open(next);
        }
        say("screen: " + screen.getClass().getName());
        // The asynchronous answers are waited for before layout and printing, so the listing and
        // the picture show filled views.
        settle(screen);

        View root = screen.getWindow().getDecorView();
        // The decor view is measured and laid out at the display size, so getWidth and getHeight
        // are nonzero when writePng sizes the bitmap from them.
        layout(root);
        StringBuilder out = new StringBuilder();
        print(root, 0, out);
        System.out.print(out);
        // getLatestDialog gives the last dialog shown, which may since have been dismissed, hence
        // the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            say("dialog over the screen:");
            View d = dialog.getWindow().getDecorView();
            StringBuilder text = new StringBuilder();
            // Dialog lines start at depth 1, so they print indented under the header line.
            print(d, 1, text);
            System.out.print(text);
        }
        DIR.mkdirs();
        // writePng gets the dialog's decor view only while that dialog is showing. Otherwise it
        // gets null, which skips the dimming and the overlay.
        writePng(root, dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null);
        say("picture of the screen: " + PNG.getPath());
        // Saved after the screens have run, so everything they wrote during this run is in the
        // file that the next run restores.
        savePrefs(app);
        say("preferences kept for the next run: " + PREFS.getPath());
        obu.remove();
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() drives create, start, postCreate, resume and visible before get() returns the
        // activity, so its views exist and its first posted work is queued.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the answers arrive: until the screen's views stop changing for a while (at most 20 s). */
    private static void settle(Activity screen) throws InterruptedException {
        // Twenty seconds of wall-clock time cap the wait. When the time runs out the method simply
        // returns, and the caller carries on with whatever the screen shows.
        long end = System.currentTimeMillis() + 20000;
        String last = "";
        long stableSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            // idle() runs every task already due on the main looper. The 50 ms real sleep below
            // gives background threads time to deliver answers that then post more tasks.
            shadowOf(Looper.getMainLooper()).idle();
            StringBuilder now = new StringBuilder();
            print(screen.getWindow().getDecorView(), 0, now);
            if (!now.toString().equals(last)) {
                last = now.toString();
                stableSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stableSince > 1500) {
                return;
            }
            Thread.sleep(50);
        }
    }

    private static void layout(View root) {
        // The display metrics come from the qualifiers in @Config: w360dp-h640dp at xxhdpi
        // (density 3) gives 1080 by 1920 pixels.
        DisplayMetrics dm = root.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, dm.widthPixels, dm.heightPixels);
    }

    /** One line per view on screen: id, class and text, indented by depth; a pager shows its current page. */
    private static void print(View v, int depth, StringBuilder out) {
        // INVISIBLE and GONE views are skipped along with all their children, so a visible view
        // inside a hidden parent is left out too.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) line.append("  ");
        line.append(idName(v)).append(' ').append(v.getClass().getSimpleName());
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Newlines are escaped so that each view stays on exactly one output line.
            line.append(" \"").append(((TextView) v).getText().toString().replace("\n", "\\n")).append('"');
        }
        out.append(line).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View child = g.getChildAt(i);
                // A ViewPager keeps neighbouring pages attached, laid out side by side, so only
                // the child whose left edge equals the pager's scroll offset is on screen. With
                // 1080-pixel pages on page 2, scrollX is 2160, and only the child at left 2160 is
                // printed.
                if (g instanceof ViewPager && child.getLeft() != g.getScrollX()) continue;
                print(child, depth + 1, out);
            }
        }
    }

    private static String idName(View v) {
        // Views without an id print as "-".
        if (v.getId() == View.NO_ID) return "-";
        // an id the code gave (setId(n)), not a resource's
        if ((v.getId() & 0xFF000000) == 0) return "#" + v.getId();
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            // An id whose package byte the resources do not know prints in hex, for example
            // "#7f0a0012".
            return "#" + Integer.toHexString(v.getId());
        }
    }

    /** The screen, and a dialog over it (dimmed behind, centred), as the user sees them. */
    private static void writePng(View root, View dialog) throws IOException {
        // The bitmap takes the root's laid-out size, so layout(root) must run first; createBitmap
        // throws for a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill comes first, so parts the views leave transparent come out white in the
        // PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (dialog != null) {
            // Black at alpha 0x99 (about 60%) is drawn over the whole screen to dim it behind the
            // dialog.
            canvas.drawColor(0x99000000);
            // The dialog is given exactly 90% of the width and at most the full height. With a
            // 1080-pixel screen, w = 972, which leaves a 54-pixel margin on each side.
            int w = root.getWidth() * 9 / 10;
            dialog.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.AT_MOST));
            dialog.layout(0, 0, dialog.getMeasuredWidth(), dialog.getMeasuredHeight());
            canvas.save();
            // The offsets centre the dialog: x = (1080 - 972) / 2 = 54, and y is half the leftover
            // height. save and restore keep this translation from outliving the dialog's drawing.
            canvas.translate((root.getWidth() - w) / 2f, (root.getHeight() - dialog.getMeasuredHeight()) / 2f);
            dialog.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(PNG)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Puts the preferences of the last run back, before the app reads them. */
    static void restorePrefs(Context context) {
        // No file means a first run: nothing is restored, and the app starts with empty
        // preferences.
        if (!PREFS.exists()) return;
        try {
            // The expected shape is file name, then key, then {"type", "value"}, exactly as
            // savePrefs writes it.
            JSONObject all = JSON.parseObject(new String(Files.readAllBytes(PREFS.toPath()), StandardCharsets.UTF_8));
            for (String name : all.keySet()) {
                SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
                JSONObject values = all.getJSONObject(name);
                for (String key : values.keySet()) {
                    JSONObject typed = values.getJSONObject(key);
                    String type = typed.getString("type");
                    // The type strings are Java simple class names. Any other string falls through
                    // every branch, and that key is not restored. For example,
                    // {"type":"Long","value":42} becomes putLong(key, 42).
                    if (type.equals("Boolean")) editor.putBoolean(key, typed.getBooleanValue("value"));
                    else if (type.equals("Integer")) editor.putInt(key, typed.getIntValue("value"));
                    else if (type.equals("Long")) editor.putLong(key, typed.getLongValue("value"));
                    else if (type.equals("Float")) editor.putFloat(key, typed.getFloatValue("value"));
                    else if (type.equals("String")) editor.putString(key, typed.getString("value"));
                    else if (type.equals("Set")) editor.putStringSet(key, new LinkedHashSet<>(typed.getJSONArray("value").toJavaList(String.class)));
                }
                // commit() writes before it returns, so the values are in place before
                // super.onCreate runs.
                editor.commit();
            }
        } catch (IOException e) {
            // Read failures are wrapped because onCreate cannot throw checked exceptions.
            throw new IllegalStateException("reading " + PREFS, e);
        }
    }

    private static void savePrefs(Context context) throws IOException {
        // new JSONObject(true) makes fastjson keep insertion order, so the file lists keys in the
        // order they were added.
        JSONObject all = new JSONObject(true);
        // Only the listed files are saved. Preferences the app keeps under any other name start
        // empty on every run.
        for (String name : PREFS_FILES) {
            JSONObject values = new JSONObject(true);
            for (Map.Entry<String, ?> e : context.getSharedPreferences(name, Context.MODE_PRIVATE).getAll().entrySet()) {
                Object value = e.getValue();
                JSONObject typed = new JSONObject(true);
                // Sets become JSON arrays tagged "Set", and other values are tagged with their
                // class's simple name. For example, an Integer 3 becomes
                // {"type":"Integer","value":3}, which restorePrefs maps back to putInt.
                typed.put("type", value instanceof Set ? "Set" : value.getClass().getSimpleName());
                typed.put("value", value instanceof Set ? new JSONArray(new java.util.ArrayList<Object>((Set<?>) value)) : value);
                values.put(e.getKey(), typed);
            }
            all.put(name, values);
        }
        // The whole file is rewritten, pretty-printed, on every run. DIR must already exist, which
        // start() ensures before calling this.
        Files.write(PREFS.toPath(), JSON.toJSONString(all, true).getBytes(StandardCharsets.UTF_8));
    }

    private static void say(String line) {
        // The prefix makes these lines easy to find among the app's own output.
        System.out.println("[start] " + line);
    }
}
