// Stand-in for com.tencent.mm.sdk.modelbase.BaseResp (WeChat SDK): WeChat's answer to a request.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    /** 0 done, -1 failed, -2 cancelled by the user. */
    public int errCode;
    public String errStr;

    /** The type of the request this answers. */
    public abstract int getType();
}
