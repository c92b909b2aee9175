/*
 * Scan callback that picks the first advertising device whose name starts with the prefix checked
 * below, stops the scan and hands the device to BleManager.
 */
package com.garbebex.obusdk.obubluetooth.b;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

/**
 * Scan callback that stops at the first device whose name starts with WD017
 *
 */
final class LeScanListener  implements BluetoothAdapter.LeScanCallback{

    /**
     * BLE manager
     */
    private BleManager manager;

    LeScanListener(BleManager bleManager){
        this.manager = bleManager;
    }


    @Override
    public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        String name = device.getName();
        Log.d(BleManager.TAG, "onLeScan: "+name);
        if (null == name || !name.startsWith("WD017")) {
            return;
        }
        // Cancelling the scan timeout first keeps it from later setting targetDevice back to null.
        manager.handler.removeMessages(BleMessageHandler.MSG_SCAN_TIME_OUT);
        manager.stopScan();
        manager.waiting = false;
        manager.targetDevice = device;
        Log.d(BleManager.TAG, "onLeScan: "+ device.getName());
    }
}
