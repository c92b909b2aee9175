// Stand-in for com.tencent.mm.sdk.openapi.IWXAPI (WeChat SDK): the app's handle on WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    /** The API level WeChat supports. */
    int getWXAppSupportAPI();

    /** Sends the request; its answer arrives through the app's WXPayEntryActivity. */
    boolean sendReq(BaseReq req);

    /** Hands an answer carried by the intent to the handler; false when the intent carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
