/*
 * Tells the caller how link operations ended; BluetoothStateManager invokes it from its worker
 * thread.
 */
package com.dratetia.bluetoothstatusapi.callback;

/**
 * Outcome of a connect, disconnect or send on the link.
 */
public interface ConnectCallback {

    void onConnect();

    void onDisconnect();

    void onTimeout();

    void onError(String message);
}
