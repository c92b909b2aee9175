// Stand-in for com.tencent.mm.sdk.modelbase.BaseReq (WeChat SDK): a request the app sends to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    /** The kind of request; its answer comes back with the same type. */
    public abstract int getType();
}
