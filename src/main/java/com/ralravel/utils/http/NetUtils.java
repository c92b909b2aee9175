/*
 * Asks ConnectivityManager for the active network and reports its state, treating a missing
 * context, manager or network as no network.
 */
package com.ralravel.utils.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a network: BaseSubscriber picks its loading and error texts by it, and
 * CacheControlInterceptor reads from the cache only when there is none.
 */
public class NetUtils {

    /** True when a network is connected or connecting. */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Also true while the link is still being set up, so it can report a network that cannot
        // carry data yet.
        return info != null && info.isConnectedOrConnecting();
    }

    /** True when a network is connected. */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        // The lookup goes through the application context, so no Activity is held for it.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
