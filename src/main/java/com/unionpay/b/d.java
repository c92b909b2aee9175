/*
 * Relays TSM service connection events to the owning b. A connection calls a.b(), and a
 * disconnection passes a.d, a.e, UPSEInfoResp.ERROR_NONE and a fixed text to b.access$7000.
 */
package com.unionpay.b;

import android.util.Log;

import com.unionpay.UPSEInfoResp;
import com.unionpay.tsmservice.UPTsmAddon;
import com.unionpay.utils.j;

final class d implements UPTsmAddon.UPTsmConnectionListener {
    final b a;

    d(b owner) {
        this.a = owner;
    }

    @Override // com.unionpay.tsmservice.UPTsmAddon.UPTsmConnectionListener
    public final void onTsmConnected() {
        j.b("uppay", "TsmService connected.");
        this.a.b();
    }

    @Override // com.unionpay.tsmservice.UPTsmAddon.UPTsmConnectionListener
    public final void onTsmDisconnected() {
        // Disconnects are logged at error level through Log.e, unlike connects, which go through
        // j.b.
        Log.e("uppay", "TsmService disconnected.");
        b owner = this.a;
        b.access$7000(owner, owner.d, this.a.e, UPSEInfoResp.ERROR_NONE, "Tsm service disconnect");
    }
}
