/*
 * Drives the app's screens under Robolectric for the mall tests. start and open build each
 * activity through setup() and record its controller in one static list, which closeAll tears down
 * after each test. The other helpers read or act on views already shown: list rows through
 * Screens.row, the children of a LabelsView, dialogs from Robolectric's record of shown dialogs,
 * and a click delayed past the double-tap window.
 */
package com.dranevo.etc.mall;

import static com.dranevo.etc.Screens.row;
import static com.dranevo.etc.Screens.started;
import static com.dranevo.etc.Screens.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.dranevo.etc.Screens;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** What the mall tests do as a user: sign in, open screens, read rows and labels, tap in dialogs. */
final class MallDriver {

    /**
     * Every controller started through start, in start order; the list is static and outlives a
     * test, so closeAll must empty it after each one.
     */
    private static final List<ActivityController<?>> open = new ArrayList<>();

    private MallDriver() {
    }

    /** Signs the seeded account A1 in, as a finished sign-in leaves it. */
    static void signIn(Backend backend) {
        Screens.signIn(backend, "A1");
        // Drops the toast record left by signing in, so later toast checks start from an empty
        // record.
        ShadowToast.reset();
    }

    static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start, resume and visible, so its views are
        // laid out before it is returned.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        open.add(c);
        return c;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return start(screen, intent).get();
    }

    /** Closes the screens a test opened, so they stop listening for events. */
    static void closeAll() {
        for (ActivityController<?> c : open) {
            // Screens already destroyed are skipped so each is torn down once; the rest go through
            // pause, stop and destroy in lifecycle order.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        open.clear();
    }

    /** Opens the screen the last one starts. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // The new screen is built from the intent that from started, and is recorded for closeAll
        // like any other.
        return open(screen, started(from, screen));
    }

    /** Taps a button again: NoDoubleClickListener drops a second tap within 2.5 s. */
    static void tapAgain(View view) throws InterruptedException {
        // 2600 ms clears the 2.5 s window with 100 ms to spare.
        Thread.sleep(2600);
        view.performClick();
    }

    /**
     * Sets the text directly, with no key events; the view under id is cast to TextView, which
     * EditText fields satisfy.
     */
    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** The text of one view in each row of a list. */
    static List<String> column(AdapterView<?> list, int id) {
        List<String> out = new ArrayList<>();
        // One entry per adapter position from 0 to getCount() - 1, so an empty adapter gives an
        // empty list.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(text(row(list, i), id));
        return out;
    }

    static void tapRow(AdapterView<?> list, int position) {
        // Position and id are both passed as position.
        list.performItemClick(row(list, position), position, position);
    }

    /**
     * Calls the list's long-click listener directly instead of going through a touch on the row.
     */
    static void longPress(AdapterView<?> list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position, position);
    }

    static List<String> labels(LabelsView labels) {
        List<String> out = new ArrayList<>();
        // Each child is cast to TextView and read in child order, which is the order the labels
        // are shown in.
        for (int i = 0; i < labels.getChildCount(); i++) out.add(((TextView) labels.getChildAt(i)).getText().toString());
        return out;
    }

    /** The open dialog of that class. */
    static <T extends Dialog> T dialog(Class<T> type) {
        T found = null;
        // Keeps the last match in the shown-dialog list that is still showing, so a dismissed
        // dialog of the same class is passed over; null when none matches.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) found = type.cast(d);
        }
        return found;
    }
}
