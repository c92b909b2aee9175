/*
 * Runs on the looper of the handler thread that BleManager creates. It turns timeouts posted by
 * BleManager, and events forwarded from GattEventCallback, into changes to the manager's shared
 * fields gatt, connected, targetDevice and waiting. BleManager's blocking calls set waiting to
 * true and poll it, so each branch that clears waiting ends one scan, connect or send. A connect
 * succeeds only when a change to the connected state leads to service discovery, the service
 * branch finds the service and both characteristics, and connected is set to true.
 */
package com.garbebex.obusdk.obubluetooth.b;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.garbebex.obusdk.obubluetooth.inter.log.LogManager;

import java.util.List;
import java.util.UUID;

/**
 * Bluetooth BLE Message handler
 */
final class BleMessageHandler extends Handler {
    /**
     * Scan timeout message
     */
    static final int MSG_SCAN_TIME_OUT = 11111;
    /**
     * Connection state change message
     */
    static final int MSG_CONNECT_STATE_CHANGE = 60965321;
    /**
     * Send data timeout message
     */
    static final int MSG_SEND_DATA_TIME_OUT = 76508921;
    /**
     * Services discovered message
     */
    static final int MSG_SERVICE_DISCOVERED = 86245868;
    /**
     * Connect timeout message
     */
    static final int MSG_CONNECT_TIME_OUT = 98632014;

    /**
     * BLE manager
     */
    private BleManager manager;

    public BleMessageHandler(BleManager bleManager,Looper looper) {
        super(looper);
        this.manager = bleManager;
    }

    /**
     * 当Handler收到消息是会调用
     * @param msg Message to handle
     */
    @Override
    public final void handleMessage(Message msg) {

        switch (msg.what) {

            // Posted by connectDevice after timeoutMs. Closing and clearing gatt here makes
            // isConnected false, so connectDevice returns false and isRetry may try again.
            case MSG_CONNECT_TIME_OUT:
                if(manager.gatt != null){
                    LogManager.getLogUtil()
                            .i(BleManager.TAG, "Connect failed " + manager.gatt.getDevice().getName());
                    manager.gatt.close();
                    manager.gatt = null;
                }
                manager.connected = false;
                manager.waiting = false;
                break;

            case MSG_SEND_DATA_TIME_OUT:
                // Example with the default maxResend of 1: the first timeout re-arms the timer and
                // resends, raising resendCount to 1. The second timeout takes the else branch, so
                // one send waits at most about twice timeoutMs.
                if (manager.resendCount < manager.maxResend && manager.isConnected()) {
                    manager.handler.removeMessages(MSG_SEND_DATA_TIME_OUT);
                    manager.handler.sendEmptyMessageDelayed(MSG_SEND_DATA_TIME_OUT, manager.timeoutMs);
                    BleManager.resend(manager);
                }else {
                    LogManager.getLogUtil().d(BleManager.TAG, "Send data timeout ");
                    // Ending the wait without a complete reply makes sendAndReceive return
                    // whatever takeFrame builds from the bytes received so far, which is null when
                    // five or fewer have arrived.
                    manager.waiting = false;
                }
                break;

            case MSG_SCAN_TIME_OUT:
                Log.d(BleManager.TAG,"Scan Timeout");
                LogManager.getLogUtil().d(BleManager.TAG, "scan bluetooth device timeout");
                manager.connected = false;
                manager.stopScan();
                manager.waiting = false;
                // Clearing targetDevice makes connect() report that no device was found.
                manager.targetDevice = null;
                break;


            case MSG_CONNECT_STATE_CHANGE:

                int newState = msg.arg2;
                // Adopts the gatt object from the callback, so later branches use the one that
                // raised the event.
                manager.gatt = (BluetoothGatt) msg.obj;
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // Attempts to discover services after successful connection.
                    manager.gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // disconnectGatt leaves waiting unchanged, so a call blocked in BleManager
                    // still ends through its own timeout message.
                    manager.disconnectGatt();
                }
                break;

            case MSG_SERVICE_DISCOVERED:
                // The gatt may have been closed by a timeout or a disconnect between posting and
                // handling.
                if (manager.gatt == null) {
                    break;
                }
                BluetoothGattService service =
                        manager.gatt.getService(UUID.fromString(ObuProtocol.SERVICE_UUID));

                if (service == null) {
                    LogManager.getLogUtil()
                            .e(BleManager.TAG, "Can not get Service, UUID " + ObuProtocol.SERVICE_UUID);
                    // Returning here leaves connected false and waiting set, so the pending
                    // connect ends through MSG_CONNECT_TIME_OUT and counts as failed.
                    return;
                }

                manager.txCharacteristic = service.getCharacteristic(
                        UUID.fromString(ObuProtocol.WRITE_CHARACTERISTIC_UUID));
                if (manager.txCharacteristic == null) {
                    LogManager.getLogUtil().e(BleManager.TAG, "Can not get Write Characteristic");
                    return;
                }

                BluetoothGattCharacteristic readCharacteristic = service.getCharacteristic(
                        UUID.fromString(ObuProtocol.READ_CHARACTERISTIC_UUID));
                if (readCharacteristic == null) {
                    LogManager.getLogUtil().e(BleManager.TAG, "Can not get Read Characteristic");
                    return;
                }

                LogManager.getLogUtil()
                        .d(BleManager.TAG, "Writer: type " + manager.txCharacteristic.getWriteType()
                                + ", " + manager.txCharacteristic.getDescriptors().size());
                LogManager.getLogUtil().d(BleManager.TAG, "Reader: type " + readCharacteristic.getWriteType() + ", "
                                + readCharacteristic.getDescriptors().size());

                // Notifications from the read characteristic are what onCharacteristicChanged
                // receives as response data, so each descriptor on it is written with the
                // enable-notification value.
                if (manager.gatt.setCharacteristicNotification(readCharacteristic, true)) {
                    // enable notifications on the read characteristic
                    List<BluetoothGattDescriptor> list = readCharacteristic.getDescriptors();
                    if (list != null && list.size() > 0) {
                        for (BluetoothGattDescriptor dp : list) {
                            dp.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            manager.gatt.writeDescriptor(dp);
                        }
                    }
                }

                LogManager.getLogUtil().i(BleManager.TAG, "Connected " + manager.gatt.getDevice().getName());
                // Only this point sets connected to true. It must come before waiting is cleared,
                // because connectDevice reads isConnected as soon as the wait ends.
                manager.connected = true;
                manager.waiting = false;

                break;

            default:
                break;
        }


    }
}
