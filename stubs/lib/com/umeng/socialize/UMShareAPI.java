// Stand-in for com.umeng.socialize.UMShareAPI (UMeng share SDK, not served by Maven Central). There is
// no third-party platform here: a sign-in (getPlatformInfo) answers cancelled, so no user data is ever
// handed over, and removing the sign-in (deleteOauth) completes at once, there being none to remove.
// Answers arrive on the main thread after the call returns, as the platform's would.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class UMShareAPI {

    /** Action codes handed to UMAuthListener: removing a sign-in, and fetching the user's profile. */
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Signs in on the platform and fetches the user's profile: answers cancelled. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onCancel(platform, ACTION_GET_PROFILE);
            }
        });
    }

    /** Removes the app's sign-in on the platform: completes, as no sign-in is ever held. */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }
}
