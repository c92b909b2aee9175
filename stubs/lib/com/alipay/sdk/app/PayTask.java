// Stand-in for com.alipay.sdk.app.PayTask (Alipay SDK). There is no Alipay here: every payment answers
// at once that the user cancelled it (resultStatus "6001"), leaving the order unpaid. Only a test may
// make it answer paid (resultStatus "9000"), through setPaid, which the app never calls.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean paid;

    /** For tests only: whether later payments answer paid instead of cancelled. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public PayTask(Activity activity) {
    }

    /** Pays the order described by orderInfo; the answer map holds resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (paid) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消");
        }
        result.put("result", "");
        return result;
    }
}
