/*
 * Helpers that let the bill, rate and outlet tests act as a user of the app running under
 * Robolectric. Each test first calls signIn, then open builds a screen through its full lifecycle.
 * Screens add their parts as fragments whose views can appear later, so fragment returns null
 * until the part is ready and callers wait on it with until. pickStation opens the station picker
 * dialog, searches it and taps the first match it finds.
 */
package com.dranevo.etc.bills;

import static com.dranevo.etc.Until.until;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dranevo.etc.R;
import com.dranevo.etc.Screens;
import com.dranevo.etc.bean.Facilities;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** What the bill, rate and outlet tests do as a user: sign in, open screens, tap rows and dialogs. */
final class BillsDriver {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private BillsDriver() {
    }

    /** Signs the seeded account A1 in, as the sign-in screen leaves it. */
    static void signIn(Backend backend) {
        Screens.signIn(backend, "A1");
    }

    /** Opens a screen of the app by its class name under com.dranevo.etc.activity. */
    static Activity open(String name, Intent intent) {
        Class<? extends Activity> screen = Screens.app("activity." + name);
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first requests have been issued when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The fragment of the screen whose argument key has that value, once its view exists. */
    static Fragment fragment(FragmentActivity activity, String key, int value) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The default of -99 keeps a fragment without that argument key from matching.
            // Requiring a view means a fragment that has been added but not yet laid out counts as
            // absent, so callers must wait rather than read a null view.
            if (f.getArguments() != null && f.getArguments().getInt(key, -99) == value && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    static View dialogView(Dialog dialog) {
        assertNotNull("a dialog is open", dialog);
        // The assertion turns a missing dialog into a readable failure rather than a
        // NullPointerException on getWindow.
        return dialog.getWindow().getDecorView();
    }

    /**
     * Taps the station field, waits for the picker's first list, searches the keyword and taps
     * the station of that name.
     */
    static void pickStation(Activity screen, int field, String keyword, String name) {
        screen.findViewById(field).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        final ListView list = (ListView) dialogView(picker).findViewById(R.id.listview);
        // The search is only typed once the first list has loaded, so the search results cannot be
        // overwritten by that first load.
        until("the station list", () -> list.getAdapter().getCount() > 0);
        ((EditText) dialogView(picker).findViewById(R.id.search_et)).setText(keyword);
        dialogView(picker).findViewById(R.id.search_tv).performClick();
        // Only row 0 is checked, so the keyword must bring the wanted station to the top of the
        // list, and the tap below always selects position 0.
        until(name + " in the list", () -> list.getAdapter().getCount() > 0
                && name.equals(((Facilities) list.getAdapter().getItem(0)).name));
        list.performItemClick(null, 0, 0);
    }
}
