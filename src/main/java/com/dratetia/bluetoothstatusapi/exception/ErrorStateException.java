/*
 * Checked exception holding only a message, so callers must catch or declare it.
 */
package com.dratetia.bluetoothstatusapi.exception;

/**
 * Thrown when an operation is asked of the Bluetooth state machine in a state that does not allow
 * it, e.g. send while not connected or startScan while connected.
 */
public class ErrorStateException extends Exception {

    public ErrorStateException(String message) {
        super(message);
    }
}
