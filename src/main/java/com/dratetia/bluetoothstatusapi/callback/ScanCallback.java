/*
 * Lets BluetoothStateManager's scanning state pass each found device to the caller and report a
 * scan that ended by timeout.
 */
package com.dratetia.bluetoothstatusapi.callback;

import android.bluetooth.BluetoothDevice;

/**
 * Results of a timed scan. Each device is reported once per scan, as soon as its name is known.
 */
public interface ScanCallback {

    void onScan(BluetoothDevice device);

    /**
     * The scan time ran out (or the scan could not go on) without stopScan or connect ending it.
     */
    void onScanTimeout();
}
