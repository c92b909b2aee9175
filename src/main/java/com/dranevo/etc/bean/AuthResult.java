/*
 * Reads the map returned by the Alipay authorisation. The two top keys are copied first. Then
 * result is split on "&", and each name=value pair is matched against result_code and auth_code;
 * when a name repeats, the last value wins. A null map or an empty result leaves the fields null.
 */
package com.dranevo.etc.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * The answer of the Alipay sign-in authorisation (AuthTask.authV2): resultStatus ("9000" when the
 * user agreed) and result, a text of key=value pairs joined by "&amp;" holding result_code ("200"
 * on success) and auth_code. With removeBrackets the values lose the quotes they may come in.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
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
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            // The pair is cut at the first "=", so a value may itself hold "="; a pair with no "="
            // is skipped.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String name = pair.substring(0, eq);
            String value = removeBrackets ? removeBrackets(pair.substring(eq + 1)) : pair.substring(eq + 1);
            if (name.equals("result_code")) {
                resultCode = value;
            } else if (name.equals("auth_code")) {
                authCode = value;
            }
        }
    }

    /**
     * Strips at most one quote from each end: a value "200" in quotes becomes 200, and a lone
     * quote becomes an empty string.
     */
    private static String removeBrackets(String value) {
        String s = value;
        if (s.startsWith("\"")) {
            s = s.substring(1);
        }
        if (s.endsWith("\"")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
