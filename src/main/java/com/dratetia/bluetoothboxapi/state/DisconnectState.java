/*
 * Closes the connection. run asks AsynBluetoothBoxAPI to disconnect and always returns false, so
 * success is visible only through the callback. Here onDisconnect means the step succeeded and
 * becomes complete with null, while onError is forwarded.
 */
package com.dratetia.bluetoothboxapi.state;

import com.dratetia.bluetoothboxapi.bluetoothapi.AsynBluetoothBoxAPI;
import com.dratetia.common_.log.LogHelper;

public class DisconnectState implements  BluetoothBoxState{
    private BluetoothBoxState.StateCallback callback;
    public DisconnectState( StateCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public boolean run() {
        LogHelper.LogD("DisconnectState", "正在断开连接");
        AsynBluetoothBoxAPI.getInstance().disconnect(new AsynBluetoothBoxAPI.AsynBluetoothBoxCallback() {
            @Override
            public void onError(int code ,String message) {
                if( callback != null )
                {
                    callback.onError(code  , message);
                }
            }

            @Override
            public void onDisconnect() {
                if( callback != null )
                {
                    callback.complete(null);
                }
            }

            @Override
            public void onConnect() {

            }

            @Override
            public void onRecv(String channel, String data) {

            }
        });

        // The outcome of disconnect reaches the caller only through the callback, so false here
        // does not signal failure.
        return false;
    }
}
