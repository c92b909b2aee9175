// Stand-in for com.unionpay.UPPayAssistEx (UnionPay payment SDK, not served by Maven Central). There is
// no UnionPay here: startPayByJAR starts the given payment activity for a result, as UnionPay does, and
// the stand-in PayActivity answers at once with pay_result "cancel", leaving the order unpaid. Only a
// test may make it answer "success", through setPaid, which the app never calls.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

    /** Request code under which the payment result comes back to the calling activity. */
    public static final int REQUEST_CODE = 10;
    public static final String EXTRA_TN = "tn";
    public static final String EXTRA_MODE = "mode";

    private static volatile boolean paid;

    /** For tests only: whether later payments answer "success" instead of "cancel". */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** Whether the payment activity answers "success". */
    public static boolean isPaid() {
        return paid;
    }

    /**
     * Pays the order with transaction number tn in the given mode ("00" production, "01" test);
     * the result comes back to the activity's onActivityResult with the "pay_result" extra.
     */
    public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId,
                                     String sysProvider, String tn, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra(EXTRA_TN, tn);
        intent.putExtra(EXTRA_MODE, mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
