/*
 * Holds one process-wide DeviceInformation object and, on request, fills it with fixed battery,
 * version-id and version strings instead of reading them from the device. getInstance and
 * getDeviceInformation both create their object on first use, and setDeviceInformation replaces
 * the shared object that later calls fill.
 */
package com.dratetia.bluetoothboxapi.helper;

import com.dratetia.bluetoothboxapi.bluetoothapi.BluetoothBoxAPI;

import etc.cgutech.bluetoothboxapi.DeviceInformation;

public class ObuInfoHelper {
    private static final String TAG = "ObuInfoHelper";
    private BluetoothBoxAPI bluetoothBoxAPI;
    /**
     * Shared by every caller of the singleton, and null until a getter creates one or a setter
     * supplies one.
     */
    private DeviceInformation deviceInformation = null;
    private static ObuInfoHelper instance;

    private ObuInfoHelper() {
        bluetoothBoxAPI = BluetoothBoxAPI.getInstance();
    }

    public static ObuInfoHelper getInstance() {
        if (instance == null) {
            instance = new ObuInfoHelper();
        }
        return instance;
    }

    public DeviceInformation getDeviceInformation() {
        if (deviceInformation == null) {
            deviceInformation = new DeviceInformation();
        }
        return deviceInformation;
    }

    public void setDeviceInformation(DeviceInformation deviceInformation) {
        this.deviceInformation = deviceInformation;
    }

    /**
     * 获取OBU信息
     */
    public synchronized DeviceInformation getObuInformation() {
        // Creates the object through getDeviceInformation if needed, then overwrites three fields
        // on whichever instance is current, so an object passed to setDeviceInformation is changed
        // in place.
        if (deviceInformation == null) {
            getDeviceInformation();
        }
        deviceInformation.Battery = "电量充足";
        deviceInformation.VerId = "1001";
        deviceInformation.Version = "V1.0.01";
        return deviceInformation;
    }
}
