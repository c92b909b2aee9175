/*
 * Static helpers let the job tests act on Robolectric screens the way a user would: find views by
 * id or by shown text, type, tap, and read toasts. Every wait goes through Until.until, which
 * idles the main looper between checks, so screens and toasts that follow a network answer are
 * seen. The dialog helpers always work on the latest dialog Robolectric recorded, so the tap that
 * opens a dialog must come first. signIn puts the same account into the Backend and into
 * MyApplication.user, so later requests carry a token the Backend knows.
 */
package com.dranevo.etc;

import static com.dranevo.etc.Until.until;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dranevo.etc.bean.User;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Test helper: what the job tests do on any screen as a user: read and type text, tap in dialogs, wait for toasts. */
public final class Screens {

    private Screens() {
    }

    /** A class of the app by its name under com.dranevo.etc; one that is missing fails the test. */
    @SuppressWarnings("unchecked")
    public static <T> Class<? extends T> app(String name) {
        try {
            // The unchecked cast is needed because Class.forName returns Class<?>; a wrong T only
            // shows up when the class is used.
            return (Class<? extends T>) Class.forName("com.dranevo.etc." + name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(name + " is not in the app", e);
        }
    }

    /** Signs the seeded account in on the stand-in and in the app, as a finished sign-in leaves it. */
    public static User signIn(Backend backend, String accountId) {
        JSONObject a = backend.store.find("accounts", "account_id", accountId);
        backend.signIn(a);
        // The JSON round trip builds a User from the account row's keys, so MyApplication.user
        // matches what the Backend holds.
        MyApplication.user = JSON.parseObject(a.toJSONString(), User.class);
        return MyApplication.user;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The screen com.dranevo.etc.(name) that from starts next, waited for, as its intent; implicit intents (the camera) are passed over. */
    public static Intent started(Activity from, String name) {
        Intent[] next = new Intent[1];
        until("a screen is started from " + from.getClass().getSimpleName(), () -> {
            // Drains started intents until one names a component, so implicit ones such as a
            // camera request are consumed and skipped; if none is left the condition is false and
            // the looper is idled again.
            do {
                next[0] = shadowOf(from).getNextStartedActivity();
            } while (next[0] != null && next[0].getComponent() == null);
            return next[0] != null;
        });
        String wanted = "com.dranevo.etc." + name;
        // A different screen fails the test with the class that was started instead, and that
        // intent has already been consumed.
        if (!wanted.equals(next[0].getComponent().getClassName())) fail("started " + next[0].getComponent().getClassName());
        return next[0];
    }

    public static Intent started(Activity from, Class<?> screen) {
        // Strips the package prefix to fit the string overload, e.g.
        // com.dranevo.etc.activity.LoginActivity gives activity.LoginActivity.
        return started(from, screen.getName().substring("com.dranevo.etc.".length()));
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    public static boolean shown(View root, int id) {
        View v = root.findViewById(id);
        // A missing view counts as not shown, as do INVISIBLE and GONE; a visible view inside a
        // hidden parent still counts.
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    public static boolean shown(Activity a, int id) {
        return shown(a.getWindow().getDecorView(), id);
    }

    /** Whether a view is laid out with a size and lies wholly within its window. */
    public static boolean inWindow(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View window = v.getRootView();
        // Example: a view 40 high at y 980 in a 1000-high window fails, since 980 + 40 = 1020 is
        // past the bottom.
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + v.getWidth() <= window.getWidth() && at[1] + v.getHeight() <= window.getHeight();
    }

    /** A row of a list, as its adapter draws it. */
    public static View row(AdapterView<?> list, int position) {
        // Passing null as convertView makes the adapter build a fresh row, so the result does not
        // depend on what the list has laid out.
        return list.getAdapter().getView(position, null, list);
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void waitToast(String text) {
        until("toast " + text, () -> text.equals(toast()));
    }

    /** The view under root that shows exactly this text. */
    public static View find(View view, String text) {
        // Depth-first in child order: the first match wins, and the text must match exactly,
        // spaces included.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row of the open action sheet or dialog that shows this text. */
    public static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is open", dialog);
        View row = find(dialog.getWindow().getDecorView(), text);
        // fail throws, so the click below never sees null.
        if (row == null) fail("no \"" + text + "\" in the open dialog");
        row.performClick();
    }

    /** Picks a province in the open grid dialog (SjcDialog). */
    public static void tapInGrid(String text) {
        // The latest dialog must be the one that holds R.id.careaselect_gv.
        GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.careaselect_gv);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (text.equals(grid.getAdapter().getItem(i))) {
                // Goes through performItemClick so the grid's item listener runs, with the
                // position also passed as the id.
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                return;
            }
        }
        fail("no " + text + " in the grid");
    }

    /** Plate colour (as the sheet lists it), province and number, as the form's pickers take them. */
    public static void plate(Activity a, String colour, String province, String number) {
        // Order matters: each picker tap opens the dialog that the following helper reads as the
        // latest one.
        a.findViewById(R.id.cpys_tv).performClick();
        tapInDialog(colour);
        a.findViewById(R.id.sjc_tv).performClick();
        tapInGrid(province);
        type(a, R.id.cph_et, number);
    }
}
