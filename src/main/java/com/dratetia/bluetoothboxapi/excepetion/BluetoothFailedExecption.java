/*
 * Checked exception that carries only a message, passed straight to Exception.
 */
package com.dratetia.bluetoothboxapi.excepetion;

public class BluetoothFailedExecption extends Exception {
    public BluetoothFailedExecption(String message) {
        super(message);
    }
}
