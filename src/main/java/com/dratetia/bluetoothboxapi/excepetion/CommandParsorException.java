/*
 * Checked exception that carries only a message, passed straight to Exception.
 */
package com.dratetia.bluetoothboxapi.excepetion;

public class CommandParsorException extends Exception {
    public CommandParsorException(String message) {
        super(message);
    }
}
