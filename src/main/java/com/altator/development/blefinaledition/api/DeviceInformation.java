package com.altator.development.blefinaledition.api;

/**
 * 设备信息，由 ArtcNationBleSDK.getDeviceInformation 填写；设备未回答的项保持 null。
 */
public class DeviceInformation {
    /**
     * 蓝牙名称
     */
    public String deviceName;
    /**
     * 蓝牙地址（大写）
     */
    public String deviceAddress;
    /**
     * 设备序列号
     */
    public String sn;
    /**
     * 设备版本号
     */
    public String versionId;
    /**
     * 电量
     */
    public String battery;
    /**
     * 蓝牙版本
     */
    public String version;
}
