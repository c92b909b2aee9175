// Stand-in for com.alipay.sdk.app.AuthTask (Alipay SDK). There is no Alipay here: every sign-in
// answers at once that the user declined it (resultStatus "6001"), with no auth code.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /** Asks for sign-in with authInfo; the answer map holds resultStatus, result and memo. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
