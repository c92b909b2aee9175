/*
 * Opens the connection to the box named bluetoothName. run calls connect on AsynBluetoothBoxAPI
 * and returns its result. Success is signalled by onConnect, which calls complete with null, while
 * onError and onDisconnect are forwarded. Data received through this callback is only logged and
 * never passed on.
 */
package com.dratetia.bluetoothboxapi.state;

import com.dratetia.bluetoothboxapi.bluetoothapi.AsynBluetoothBoxAPI;
import com.dratetia.common_.log.LogHelper;

public class ConnectState implements  BluetoothBoxState {

   private BluetoothBoxState.StateCallback stateCallback;

   /**
    * Passed unchanged to connect; it is not checked for null or empty here.
    */
   private String bluetoothName;

    public ConnectState( String bluetoothName, BluetoothBoxState.StateCallback stateCallback)
    {
        this.bluetoothName = bluetoothName;
        this.stateCallback = stateCallback;
    }
    @Override
    public boolean run() {
        LogHelper.LogD("ConnectState", "正在连接");
        // The API instance is looked up at run time instead of being kept in a field as the other
        // states do.
        return AsynBluetoothBoxAPI.getInstance().connect(bluetoothName, new AsynBluetoothBoxAPI.AsynBluetoothBoxCallback() {
            @Override
            public void onError(int code,String message) {
                if( stateCallback != null )
                {
                    stateCallback.onError(code,message);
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
                if( stateCallback != null )
                {
                    stateCallback.complete(null);
                }
            }

            @Override
            public void onRecv(String channel, String data) {
                LogHelper.LogD("ConnectedState", "连接状态下收到OBU消息");
            }
        });



    }
}
