/*
 * Sends a fixed command string on channel "a3" through AsynBluetoothBoxAPI, building it directly
 * instead of through a CmdCreator. Any reply counts as success and calls complete with null, and
 * neither the reply's channel nor its data is checked or parsed. Errors and disconnects go to the
 * StateCallback unchanged.
 */
package com.dratetia.bluetoothboxapi.state;

import com.dratetia.bluetoothboxapi.bluetoothapi.AsynBluetoothBoxAPI;

public class ChangeContentState implements BluetoothBoxState{

    AsynBluetoothBoxAPI bluetoothBoxAPI = AsynBluetoothBoxAPI.getInstance();
    private BluetoothBoxState.StateCallback stateCallback;

    public ChangeContentState(BluetoothBoxState.StateCallback stateCallback) {
        this.stateCallback =stateCallback;
    }

    @Override
    public boolean run() {
        return bluetoothBoxAPI.sendCmd("a3", "010700A40000021001", new AsynBluetoothBoxAPI.AsynBluetoothBoxCallback() {
            @Override
            public void onError(int code,String message) {
                if( stateCallback != null )
                {
                    stateCallback.onError(code, message);
                }
            }

            @Override
            public void onDisconnect() {
                if( stateCallback != null )
                {
                    stateCallback.onDisconnect();
                }
            }

            @Override
            public void onConnect() {

            }

            @Override
            public void onRecv(String channel, String data) {
                // There is no channel filter, so each reply the transport delivers calls
                // complete(null).
                if( stateCallback != null )
                {
                    stateCallback.complete(null);
                }

            }
        });
    }
}
