// Stand-in for com.tencent.mm.sdk.openapi.IWXAPIEventHandler (WeChat SDK): receives what WeChat hands
// back to the app's callback activity.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
