/*
 * Base of the link's state objects. Every public operation refuses by default, so each state
 * overrides only the moves it allows. The package-private link hooks do nothing unless a state
 * handles that event. The STATE_ constants are what getStateType returns; the value appears in
 * refusal messages and in the manager's state-change log.
 */
package com.dratetia.bluetoothstatusapi.controller;

import android.bluetooth.BluetoothDevice;

import com.dratetia.bluetoothstatusapi.callback.ConnectCallback;
import com.dratetia.bluetoothstatusapi.callback.ScanCallback;
import com.dratetia.bluetoothstatusapi.exception.ErrorStateException;
import com.dratetia.newbluetoothapi.Receiver;

/**
 * One state of the Bluetooth link (see BluetoothStateManager). An operation the state does not
 * allow throws ErrorStateException; so does any operation on a state object that is no longer the
 * current one.
 */
public abstract class BluetoothState {

    /** 未连接 */
    public static final int STATE_IDLE = 1;
    /** 已连接 */
    public static final int STATE_CONNECTED = 2;
    /** 连接中 */
    public static final int STATE_CONNECTING = 3;
    /** 断开中 */
    public static final int STATE_DISCONNECTING = 4;
    /** 已连接，等待应答 */
    public static final int STATE_SENDING = 5;
    /** 扫描中 */
    public static final int STATE_SCANNING = 6;

    /**
     * Returns one of the STATE_ constants, e.g. a sending state refusing connect reports
     * 当前蓝牙状态(5)不能连接.
     */
    public abstract int getStateType();

    /**
     * Scans for timeout milliseconds, reporting devices to the callback.
     */
    public void startScan(int timeout, ScanCallback callback) throws ErrorStateException {
        throw refuse("扫描");
    }

    public void stopScan() throws ErrorStateException {
        throw refuse("停止扫描");
    }

    /**
     * Connects to the device; the callback hears onConnect, onTimeout (after timeout
     * milliseconds) or onError, and later onDisconnect if the link drops.
     */
    public void connect(BluetoothDevice device, int timeout, ConnectCallback callback) throws ErrorStateException {
        throw refuse("连接");
    }

    /**
     * Drops the link; the callback hears onDisconnect, or onTimeout when the box does not
     * confirm.
     */
    public void disconnect(ConnectCallback callback) throws ErrorStateException {
        throw refuse("断开");
    }

    /**
     * Sends one message (channel byte + data) and waits for the box's answer.
     *
     * @param data         the message
     * @param delay        pause in milliseconds before each packet
     * @param reCount      tries per packet
     * @param frameReCount times the whole message is sent before giving up on an answer
     * @param timeout      milliseconds to wait for the answer after each sending
     * @param frameTimeout longest gap in milliseconds between packets of the answer
     * @param receiver     gets the answer (onRecv) or onSendTimeout
     * @param callback     gets onError when the message cannot be written, onDisconnect when the
     *                     link drops meanwhile
     */
    public void send(byte[] data, int delay, int reCount, int frameReCount, int timeout, int frameTimeout,
                     Receiver receiver, ConnectCallback callback) throws ErrorStateException {
        throw refuse("发送数据");
    }

    // Link events, delivered on the state machine's thread.

    void onDeviceFound(BluetoothDevice device) {
    }

    /**
     * The link came up; only the connecting state acts on it.
     */
    void onLinkUp() {
    }

    /**
     * The link went down; the connecting, connected, sending and disconnecting states each handle
     * it, and those states also treat onLinkError in the same way.
     */
    void onLinkDown() {
    }

    void onLinkError(String message) {
    }

    /**
     * A complete message from the box. The connected state gives it to the global receiver; the
     * sending state offers it to the global receiver first and then to the pending send's
     * receiver.
     */
    void onMessage(String channel, byte[] data) {
    }

    /**
     * Returns the exception instead of throwing it, so overrides can write throw refuse(...) and
     * checkCurrent can reuse the state's own message.
     */
    protected ErrorStateException refuse(String operation) {
        return new ErrorStateException("当前蓝牙状态(" + getStateType() + ")不能" + operation);
    }
}
