/*
 * Reads a whole response body into a ZingResponse and reacts to its code: 401 opens the login
 * screen, and any other nonzero code shows the error as a toast. Parse failures are printed and
 * the method returns null.
 */
package com.ralravel.utils;

import android.content.Context;
import android.content.Intent;

import com.dranevo.etc.activity.LoginActivity;
import com.dranevo.etc.utils.DranevoUtil;
import com.ralravel.model.protobuf.response.nano.ZingResponse;

import okhttp3.ResponseBody;

public class FormatDataUtil {

    public static final ZingResponse getZingDataForByte(ResponseBody responseBody, Context context, String... errMessage) {
        ZingResponse resp = null;
        try {
            resp = ZingResponse.parseFrom(responseBody.bytes());
            if (resp != null)
                checkInfo(resp.getCode(), context, resp.getError());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * Code 0 is treated as success and shows nothing.
     */
    private static void checkInfo(int code, Context context, String error) {
        if (code == 401)
            context.startActivity(new Intent(context, LoginActivity.class));
        else if (code != 0)
            DranevoUtil.showToast(context, error);
    }
}
