/*
 * Receives scan events: each new matching device with its signal strength, a timeout, or an error
 * message.
 */
package com.altator.development.blefinaledition.ble;

import android.bluetooth.BluetoothDevice;

public interface ArtcBleScanCallBack {

    void onScanNewBleDevice( BluetoothDevice device, int rssi );   // 扫描到新设备回调

    void onTimeout();    // 扫描超时回调

    void onError( String err );    // 扫描错误回调



}
