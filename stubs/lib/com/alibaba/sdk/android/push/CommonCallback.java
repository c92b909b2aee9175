// Stand-in for com.alibaba.sdk.android.push.CommonCallback (Aliyun push SDK): the answer to a call
// on the push service.
package com.alibaba.sdk.android.push;

public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
