/*
 * until spins the Robolectric main looper and polls a condition every 10 ms for up to 20 seconds,
 * failing the test on timeout; dropAnswers empties the app's Volley queue between tests.
 */
package com.dranevo.etc;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/** Test helper: runs the main looper until a condition holds (answers arrive on other threads). */
public final class Until {

    private Until() {
    }

    public static void until(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (true) {
                // Idling first runs the posted callbacks, so a condition already met after queued
                // work returns without sleeping.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
                Thread.sleep(10);
            }
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Cancels the app's requests still out, so that a late answer is not delivered to the next test. */
    public static void dropAnswers() {
        com.android.volley.RequestQueue queue = org.robolectric.util.ReflectionHelpers.getStaticField(
                com.dranevo.etc.volley.VolleyUtil.class, "queue");
        // A null queue leaves nothing to cancel; the filter accepts every request.
        if (queue != null) queue.cancelAll(request -> true);
    }
}
