// Stand-in for com.unionpay.utils.j (UnionPay SDK's log helper).
package com.unionpay.utils;

import android.util.Log;

public class j {

    /** Logs a debug message under the tag. */
    public static void b(String tag, String message) {
        Log.d(tag, message);
    }
}
