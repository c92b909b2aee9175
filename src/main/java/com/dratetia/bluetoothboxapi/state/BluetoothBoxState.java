/*
 * One step of a box session: run starts it and StateCallback reports its outcome.
 */
package com.dratetia.bluetoothboxapi.state;

public interface BluetoothBoxState {

    boolean run();

    public interface StateCallback
    {
        void complete( Object result );
        void onError( int code , String message );
        void onDisconnect();
    }

}
