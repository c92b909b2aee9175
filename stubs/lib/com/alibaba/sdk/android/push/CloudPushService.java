// Stand-in for com.alibaba.sdk.android.push.CloudPushService (Aliyun push SDK): the push service of
// this install, got from PushServiceFactory.getCloudPushService().
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {

    /** Registers this install; the callback then has its device id. */
    void register(Context context, CommonCallback callback);

    /** This install's device id; null before the first registration. */
    String getDeviceId();

    /** Pushes for the account reach this install from now on (one account at a time). */
    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);
}
