/*
 * Passes each level straight to the matching android.util.Log method. String.valueOf turns a null
 * message into the text null, so Log never receives a null string.
 */
package com.garbebex.obusdk.obubluetooth.inter.log;

import android.util.Log;

/**
 * SDK log writer over android.util.Log.
 */
public final class LogUtil {

    LogUtil() {
    }

    public void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
