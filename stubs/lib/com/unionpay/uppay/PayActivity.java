// Stand-in for com.unionpay.uppay.PayActivity (UnionPay payment SDK's payment screen). It shows
// nothing: it answers the payment at once with the "pay_result" extra, "cancel" (unpaid) unless a test
// set UPPayAssistEx.setPaid(true), then "success". Needs registering in the manifest.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;

public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        // Never answers "fail", which the UnionPay payment screen can also return.
        result.putExtra("pay_result", UPPayAssistEx.isPaid() ? "success" : "cancel");
        setResult(RESULT_OK, result);
        finish();
    }
}
