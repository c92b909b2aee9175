/*
 * Receives Bluetooth GATT callbacks for BleManager. Outgoing data moves in 20-byte writes:
 * BleManager.sendPacket writes the first piece, and each successful write callback sends the next
 * piece from pendingData, tracked by sentCount. Incoming notifications are fed to the manager's
 * ObuProtocol, and a completed response clears waiting so sendAndReceive can return. Connection
 * and discovery events are not acted on here but posted to the manager's handler, whose thread
 * updates gatt and connected.
 */
package com.garbebex.obusdk.obubluetooth.b;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.garbebex.obusdk.obubluetooth.a.HexUtil;
import com.garbebex.obusdk.obubluetooth.inter.log.LogManager;

import java.util.Arrays;
import java.util.List;

/**
 * Manager Callback class
 */
final class GattEventCallback extends BluetoothGattCallback {
    /**
     * BLE manager
     */
    private BleManager manager;

    GattEventCallback(BleManager bleManager) {
        this.manager = bleManager;
    }

    /**
     * Protocol data received
     *
     * @param gatt Gatt instance
     * @param characteristic Blue tooth gatt characteristic
     */
    @Override
    public final void onCharacteristicChanged(final BluetoothGatt gatt,
                                              BluetoothGattCharacteristic characteristic) {
        final byte[] secondPacket = characteristic.getValue();
        LogManager.getLogUtil().d(BleManager.TAG, "onCharacteristicChanged: "
                + HexUtil.toHex(secondPacket));

        // receive returns true once the bytes announced by the first notification's header have
        // all arrived. Example: a first 20-byte notification whose length byte is 30 expects 35
        // bytes, so a following 15-byte notification completes it.
        if (manager.protocol.receive(secondPacket)) {
            //frame end
            manager.waiting = false;
        }
    }

    /**
     * @param gatt Gatt Instance
     * @param characteristic Characteristic
     * @param status Sent result
     */
    @Override
    public final void onCharacteristicRead(BluetoothGatt gatt,
                                           BluetoothGattCharacteristic characteristic, int status) {
        LogManager.getLogUtil().d(BleManager.TAG, "onCharacteristicRead: " + status);
    }


    /**
     * Frame sended
     *
     * @param gatt gatt
     * @param characteristic characteristic
     * @param status status
     */
    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic, int status) {
        LogManager.getLogUtil().d(BleManager.TAG, "onCharacteristicWrite: " + status);

        // A failed write stops the chain, leaving the send timeout to resend or give up. Example
        // with 205 bytes of pendingData: the writes cover bytes 0-20, 20-40 and so on, and the
        // last carries bytes 200-205. After that, sentCount equals the length and nothing more is
        // sent.
        if (status == BluetoothGatt.GATT_SUCCESS && manager.sentCount < manager.pendingData.length) {
            // pause briefly every 100 bytes so the OBU can process
            if (manager.sentCount % 100 == 0) {
                // Full chunks from ObuProtocol.pack are 100 bytes, so this pause falls at chunk
                // boundaries, at sentCount 100, 200 and so on. It runs on the callback thread and
                // delays the next write by 50 ms.
                try {
                    LogManager.getLogUtil()
                            .d(BleManager.TAG, "Packet interval, wait short while for obu process");
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // At most 20 bytes go out per write, the same limit sendPacket uses for the first
            // piece.
            int lengthBuf = manager.pendingData.length - manager.sentCount;
            int sendLength = lengthBuf < 20 ? lengthBuf : 20;
            byte[] nextPacket = Arrays.copyOfRange(manager.pendingData, manager.sentCount,
                    manager.sentCount + sendLength);
            // sentCount advances before the write is issued, so the next callback knows where to
            // continue.
            manager.sentCount += sendLength;
            manager.txCharacteristic.setValue(nextPacket);
            gatt.writeCharacteristic(manager.txCharacteristic);

            LogManager.getLogUtil()
                    .d(BleManager.TAG, "Continue send: " + HexUtil.toHex(nextPacket));
        }
    }

    /**
     * State change callback
     *
     * @param gatt    GATT server object
     * @param status  Operation result
     * @param newState New connection state
     */
    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // The message goes to the handler thread, which replaces gatt and starts service
        // discovery; arg1 carries status and arg2 carries newState.
        manager.handler.obtainMessage(BleMessageHandler.MSG_CONNECT_STATE_CHANGE, status, newState, gatt).sendToTarget();
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            LogManager.getLogUtil().i(BleManager.TAG, "Connected to GATT server.");
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            LogManager.getLogUtil().i(BleManager.TAG, "Disconnected from GATT server.");
        }
        LogManager.getLogUtil().i("connstate", "当前的连接的状态是：" + BleManager.stateName(newState));
        // Every state change clears connected, even a change to connected. connected becomes true
        // only after the handler has checked the discovered service and characteristics.
        manager.connected = false;
    }


    /**
     * @param gatt Gatt Instance
     * @param descriptor BlueTooth gatt descriptor
     * @param status Sent result
     */
    @Override
    public final void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,
                                       int status) {
        LogManager.getLogUtil().d(BleManager.TAG, "onDescriptorRead: " + status);
    }

    /**
     * @param gatt BlueTooth gatt Instance
     * @param descriptor BlueTooth gatt descriptor
     * @param status  Sent result
     */
    @Override
    public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,
                                        int status) {
        LogManager.getLogUtil().d(BleManager.TAG, "onDescriptorWrite: " + status);
    }



    /**
     * New service discovered
     *
     * @param gatt GATT client invoked <code>discoverServices()</code>
     * @param status  Operation result
     */
    @Override
    public final void onServicesDiscovered(final BluetoothGatt gatt, int status) {
        LogManager.getLogUtil().w(BleManager.TAG, "onServicesDiscovered: " + status);
        // Only a successful discovery is posted. On failure nothing clears waiting, so the connect
        // ends through its timeout.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // The loop below only logs each service and its characteristics.
            List<BluetoothGattService> services = gatt.getServices();
            LogManager.getLogUtil().d(BleManager.TAG, "Service size " + services.size());
            for (BluetoothGattService service : services) {
                LogManager.getLogUtil().d(BleManager.TAG, "UUID " + service.getUuid().toString()
                        + ", type " + service.getType());
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                LogManager.getLogUtil()
                        .d(BleManager.TAG, "Characteristic size " + characteristics.size());
                for (BluetoothGattCharacteristic c : characteristics) {
                    LogManager.getLogUtil()
                            .d(BleManager.TAG, "Characteristic UUID " + c.getUuid().toString());
                }
                LogManager.getLogUtil().d(BleManager.TAG, "--------------------------");
            }

            manager.handler.obtainMessage(BleMessageHandler.MSG_SERVICE_DISCOVERED, status, 0, gatt).sendToTarget();
        }
    }
}
