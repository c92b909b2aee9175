/*
 * Copies resultStatus and result out of the map returned by the Alipay payment call. Every other
 * key is ignored, and a null map or a missing key leaves that field null.
 */
package com.dranevo.etc.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * The answer of an Alipay payment (PayTask.payV2): resultStatus ("9000" paid, "8000" being
 * confirmed, others failed or cancelled) and result.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
