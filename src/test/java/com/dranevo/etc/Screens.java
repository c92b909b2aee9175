package com.dranevo.etc;

import static com.dranevo.etc.Until.until;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Test helper: what the job tests do on any screen as a user: read and type text, tap in dialogs, wait for toasts. */
public final class Screens {

    private Screens() {
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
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
        if (row == null) fail("no \"" + text + "\" in the open dialog");
        row.performClick();
    }

    /** Picks a province in the open grid dialog (SjcDialog). */
    public static void tapInGrid(String text) {
        GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.careaselect_gv);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (text.equals(grid.getAdapter().getItem(i))) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                return;
            }
        }
        fail("no " + text + " in the grid");
    }

    /** Plate colour (as the sheet lists it), province and number, as the form's pickers take them. */
    public static void plate(Activity a, String colour, String province, String number) {
        a.findViewById(R.id.cpys_tv).performClick();
        tapInDialog(colour);
        a.findViewById(R.id.sjc_tv).performClick();
        tapInGrid(province);
        type(a, R.id.cph_et, number);
    }
}
