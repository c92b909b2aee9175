// Stand-in for com.unionpay.b.b (UnionPay SDK's secure-element pay query), the owner served by the
// app's copies of its handler callback (c) and TSM connection listener (d). Plain: no TSM service or
// secure element exists here. Once the service is connected the query asks it for the SE pay info and
// waits; with no service to answer, it ends on the timeout. The last answer is kept: an error code and
// message, or the info bundle.
package com.unionpay.b;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

final class b {

    private static final int MSG_TIMEOUT = 4;
    private static final long TIMEOUT_MS = 5000;

    /** Runs the query's messages through c. */
    final Handler i = new Handler(Looper.getMainLooper(), new c(this));
    /** The secure element's name and type that the query is about. */
    final String d;
    final String e;

    String errorCode;
    String errorDesc;
    Bundle seInfo;
    boolean closed;

    b(String seName, String seType) {
        this.d = seName;
        this.e = seType;
    }

    /** The TSM service is connected: the query asks it and waits for the answer until the timeout. */
    void b() {
        if (!closed) {
            i.sendMessageDelayed(i.obtainMessage(MSG_TIMEOUT, 0, 0), TIMEOUT_MS);
        }
    }

    /** The query failed with this error code. */
    static void access$6700(b owner, int requestType, String code) {
        owner.answer(code, null, null);
    }

    /** The query answered with the SE pay info. */
    static void access$6900(b owner, Bundle data) {
        owner.answer(null, null, data);
    }

    /** The query for the named secure element failed with this code and message. */
    static void access$7000(b owner, String seName, String seType, String code, String desc) {
        owner.answer(code, desc, null);
    }

    /** Ends the query: nothing more is waited for. */
    static void access$7500(b owner) {
        owner.closed = true;
        owner.i.removeCallbacksAndMessages(null);
    }

    private void answer(String code, String desc, Bundle data) {
        errorCode = code;
        errorDesc = desc;
        seInfo = data;
    }
}
