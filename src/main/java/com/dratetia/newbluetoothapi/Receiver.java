package com.dratetia.newbluetoothapi;

/**
 * Receives messages from the box. A message is one channel byte (given as two lower-case hex
 * digits, e.g. "b3") and its data bytes.
 * <p>
 * The state machine first offers each message (and each send timeout) to the global receiver; if
 * that returns false it goes to the receiver given with the pending send.
 */
public interface Receiver {

    /**
     * @return true when the message was handled here
     */
    boolean onRecv(String channel, byte[] data);

    /**
     * No answer came for the message sent (channel byte + data) after all its resends.
     *
     * @return true when the timeout was handled here
     */
    boolean onSendTimeout(byte[] data);
}
