/*
 * Carries the outcome of each OBU call back to the app: a code and text from the SDK side, a code
 * and text from the OBU side, and a free message field. ObuBluetoothInter creates one per call and
 * fills it step by step. It returns the same object whether the call succeeds or fails.
 */
package com.garbebex.obusdk.obubluetooth.inf.bean;

/**
 * Result of every OBU call: serviceCode 0 is success, anything else a failure. The code starts at
 * 0, so a call that returns without setting it counts as a success.
 */
public class ServiceStatus {
    /**
     * 服务返回值，0 表示成功
     */
    private int serviceCode;
    /**
     * 服务返回描述或数据
     */
    private String serviceInfo;
    /**
     * OBU返回值
     */
    private int obuCode;
    /**
     * OBU返回描述（如连接上的设备名）
     */
    private String obuInfo;
    /**
     * 附加信息（如TAC）
     */
    private String message;

    public ServiceStatus() {
    }

    public ServiceStatus(int serviceCode) {
        this.serviceCode = serviceCode;
    }

    public int getServiceCode() {
        return serviceCode;
    }

    /**
     * ObuBluetoothInter writes -1 here on every failure it detects.
     */
    public void setServiceCode(int serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(String serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public int getObuCode() {
        return obuCode;
    }

    public void setObuCode(int obuCode) {
        this.obuCode = obuCode;
    }

    public String getObuInfo() {
        return obuInfo;
    }

    public void setObuInfo(String obuInfo) {
        this.obuInfo = obuInfo;
    }

    public String getMessage() {
        return message;
    }

    /**
     * After a failure it holds the failing reply hex or "obu return null". After
     * loadCreditWriteCard it holds the 8-character TAC.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ServiceStatus{serviceCode=" + serviceCode + ", serviceInfo=" + serviceInfo
                + ", obuCode=" + obuCode + ", obuInfo=" + obuInfo + ", message=" + message + "}";
    }
}
