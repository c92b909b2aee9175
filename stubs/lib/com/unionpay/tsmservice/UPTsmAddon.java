// Stand-in for com.unionpay.tsmservice.UPTsmAddon (UnionPay TSM service client): only its connection
// listener is used; no TSM service exists here.
package com.unionpay.tsmservice;

public class UPTsmAddon {

    public interface UPTsmConnectionListener {
        void onTsmConnected();

        void onTsmDisconnected();
    }
}
