/*
 * Thin static wrappers over android.util.Log, one per level. String.valueOf turns a null message
 * into the text "null" rather than passing null on to Log.
 */
package com.dratetia.common_.log;

import android.util.Log;

/**
 * Log front for the Bluetooth box SDK: one static method per level, tag first.
 */
public class LogHelper {

    public static void LogD(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void LogI(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void LogW(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void LogE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
