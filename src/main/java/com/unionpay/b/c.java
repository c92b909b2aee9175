/*
 * Dispatches messages for the owning b. Messages 1 and 4000 first cancel a pending message 4 on
 * a.i and then forward their payload, while message 4 itself reports UPSEInfoResp.ERROR_TIMEOUT
 * with arg1 and then calls b.access$7500.
 */
package com.unionpay.b;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.unionpay.UPSEInfoResp;
import com.unionpay.utils.j;

final class c implements Handler.Callback {
    final b a;

    c(b owner) {
        this.a = owner;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 1:
                this.a.i.removeMessages(4);
                // Message 1 must carry a String in obj, and message 4000 a Bundle; any other type
                // makes the cast throw.
                String errorCode = (String) message.obj;
                j.b("uppay", "msg error");
                b.access$6700(this.a, message.arg1, errorCode);
                break;
            case 4:
                j.b("uppay", "timeout");
                b.access$6700(this.a, message.arg1, UPSEInfoResp.ERROR_TIMEOUT);
                b.access$7500(this.a);
                break;
            case 4000:
                this.a.i.removeMessages(4);
                Bundle data = (Bundle) message.obj;
                b.access$6900(this.a, data);
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
