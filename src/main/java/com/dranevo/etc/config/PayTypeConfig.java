/*
 * Sends a finished payment to its result screen. payComplete reads the business type from the
 * shared VlifePayUtil.payParam, so that must hold this payment before the call.
 */
package com.dranevo.etc.config;

import android.app.Activity;
import android.content.Intent;

import com.dranevo.etc.activity.ETCPayCompleteActivity;
import com.dranevo.etc.activity.MallPayCompleteAcitity;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.VlifePayUtil;

/**
 * Where a payment ends: the result screen of the business that was paid (VlifePayUtil.payParam
 * .bizType), which reads the order from payParam.
 */
public class PayTypeConfig {

    /**
     * Business type of an ETC card application.
     */
    public static final String ETC_APPLY = "ETC_APPLY";
    /**
     * Business type of a mall order.
     */
    public static final String MALL = "MALL";

    /**
     * Opens the result screen of the paid business and closes the screen that paid, so going back
     * from the result does not return to the finished order. An unknown business opens nothing.
     */
    public static void payComplete(Activity activity) {
        if (activity == null) {
            return;
        }
        // A null payParam gives a null type, which after removeNull matches neither constant; the
        // paying screen then stays open.
        String bizType = StringUtil.removeNull(VlifePayUtil.payParam == null ? null : VlifePayUtil.payParam.bizType);
        Intent intent;
        // The type is compared exactly, so case must match: "mall" opens nothing.
        if (bizType.equals(ETC_APPLY)) {
            intent = new Intent(activity, ETCPayCompleteActivity.class);
        } else if (bizType.equals(MALL)) {
            intent = new Intent(activity, MallPayCompleteAcitity.class);
        } else {
            return;
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
