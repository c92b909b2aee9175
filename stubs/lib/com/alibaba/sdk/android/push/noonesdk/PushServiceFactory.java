// Stand-in for com.alibaba.sdk.android.push.noonesdk.PushServiceFactory (Aliyun push SDK): makes the
// push service. The service here reaches no push server: it keeps this install's device id (made at
// the first registration, one per install) and the bound account in its own preferences file
// "alibaba_push" ("deviceId", "account"), so both last across starts. It delivers nothing by itself.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public final class PushServiceFactory {

    private static CloudPushService service;

    private PushServiceFactory() {
    }

    public static void init(Context context) {
        service = new Service(context.getApplicationContext().getSharedPreferences("alibaba_push", Context.MODE_PRIVATE));
    }

    public static CloudPushService getCloudPushService() {
        return service;
    }

    private static final class Service implements CloudPushService {

        private final SharedPreferences prefs;

        Service(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        @Override
        public void register(Context context, CommonCallback callback) {
            if (getDeviceId() == null) {
                prefs.edit().putString("deviceId", UUID.randomUUID().toString().replace("-", "")).apply();
            }
            // The callback runs at once on the calling thread, unlike the Aliyun SDK, which
            // answers asynchronously after registering with its server.
            callback.onSuccess(getDeviceId());
        }

        @Override
        public String getDeviceId() {
            return prefs.getString("deviceId", null);
        }

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            prefs.edit().putString("account", account).apply();
            callback.onSuccess(account);
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            prefs.edit().remove("account").apply();
            callback.onSuccess("");
        }
    }
}
