/*
 * Helpers that drive the app's start screens, main tabs and routing under Robolectric. Each screen
 * is opened through a controller kept in one static list, so closeAll can take every screen of a
 * test through pause, stop and destroy. follow and nextScreen read the intents a screen started,
 * and tab, page, tapText, dialog and all look into what is showing. Helpers that wait poll through
 * Until.until until their condition holds.
 */
package com.dranevo.etc.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.Screens;
import com.dranevo.etc.Until;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Test helpers of the start, the main tabs and the routing. */
final class StartTesting {

    /**
     * Controllers of every screen opened through open. The list is static and shared by all tests
     * in the class, so closeAll must run after each test to empty it.
     */
    private static final List<ActivityController<?>> open = new ArrayList<>();

    private StartTesting() {
    }

    /** Opens a screen of the app (by its name under com.dranevo.etc) as the program starts it. */
    static FragmentActivity open(String name, Intent intent) {
        return open(Screens.<FragmentActivity>app(name), intent);
    }

    static <T extends Activity> T open(Class<? extends T> screen, Intent intent) {
        // setup() drives the new activity through create, start and resume until it is visible, so
        // its views exist once this returns.
        ActivityController<? extends T> c = Robolectric.buildActivity(screen, intent).setup();
        open.add(c);
        return c.get();
    }

    /** Opens the screen the activity started last, with the intent it started it with. */
    static FragmentActivity follow(Activity from) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call sees
        // only a later start.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("nothing was started from " + from.getClass().getSimpleName());
        // Strips the package prefix to the name open(String) takes, so
        // "com.dranevo.etc.activity.MainTestActivity" becomes "activity.MainTestActivity".
        return open(next.getComponent().getClassName().replace("com.dranevo.etc.", ""), next);
    }

    /** Closes the screens a test opened, so they stop listening for events. */
    static void closeAll() {
        for (ActivityController<?> c : open) {
            // Screens that are already destroyed are skipped, so their lifecycle is not run twice.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        // Emptying the list keeps a later test from closing screens it never opened.
        open.clear();
        MyApplication.hideDialog();
    }

    /** The class name of the screen the activity starts next (waiting for the backend's answer). */
    static String nextScreen(Activity from) {
        // peek leaves the intent queued, so the get below can still take it.
        Until.until("a screen to open", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    static void waitFor(String what, java.util.concurrent.Callable<Boolean> condition) {
        Until.until(what, condition);
    }

    /** The page the main screen's pager shows. */
    static int page(Activity main) {
        return ((ViewPager) main.findViewById(R.id.main_view_pager)).getCurrentItem();
    }

    /** The view of the main screen's tab page at an index (0 home, 1 news, 2 ETC, 3 mall, 4 my). */
    static View tab(FragmentActivity main, int index) {
        waitFor("tab " + index, () -> {
            // The page fragment is looked up by a tag built from the pager id and the index. It
            // may be missing, or have no view yet, until the pager has created the page.
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_view_pager + ":" + index);
            return f != null && f.getView() != null;
        });
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_view_pager + ":" + index).getView();
    }

    /** Taps the view showing exactly this text under root (or its nearest clickable parent). */
    static void tapText(View root, String text) {
        View v = Screens.find(root, text);
        if (v == null) throw new AssertionError("no view with text " + text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** The dialog shown last, once one is showing. */
    static Dialog dialog() {
        // The latest dialog may already have been dismissed, so it also has to be showing.
        Until.until("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** All views under root of a class, in layout order. */
    static <V extends View> List<V> all(View root, Class<V> type) {
        List<V> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static <V extends View> void collect(View v, Class<V> type, List<V> out) {
        // Depth first, with the parent before its children and children in index order. The root
        // itself is included when it matches.
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }
}
