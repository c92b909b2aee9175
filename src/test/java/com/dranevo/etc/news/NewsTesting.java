/*
 * Shared helpers for these screen tests. They resolve app activity and fragment classes by short
 * name, read a tab's text, count a list's adapter rows with no adapter counted as zero, and start
 * a refresh layout's load-more by reflection.
 */
package com.dranevo.etc.news;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dranevo.etc.Screens;

import java.lang.reflect.Method;

/** Test helpers of the news, message, FAQ and push screens. */
final class NewsTesting {

    private NewsTesting() {
    }

    static Class<? extends Activity> screen(String name) {
        // Prefixes "activity." and resolves the class through Screens.app.
        return Screens.app("activity." + name);
    }

    static Fragment fragment(String name) {
        try {
            // newInstance needs a no-argument constructor. A reflection failure becomes an
            // AssertionError, so the test fails without callers handling a checked exception.
            return Screens.<Fragment>app("fragment." + name).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of a group's child at an index (a tab of a tab strip). */
    static String text(ViewGroup group, int index) {
        // The child at the index must be a TextView, or the cast throws ClassCastException.
        return ((TextView) group.getChildAt(index)).getText().toString();
    }

    static int count(ListView list) {
        // A list with no adapter yet counts as 0, so a wait can poll before data is bound.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** A pull up at the end of a list: the refresh layout starts its load-more. */
    static void pullUp(View refreshLayout) {
        try {
            // getDeclaredMethod searches only the layout's own class, not its superclasses, and
            // setAccessible lets a non-public method be invoked.
            Method start = refreshLayout.getClass().getDeclaredMethod("startLoadMore");
            start.setAccessible(true);
            start.invoke(refreshLayout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
