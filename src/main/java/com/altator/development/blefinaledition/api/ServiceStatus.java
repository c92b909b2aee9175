/*
 * Carries the outcome of one SDK call as a code, an info text and a message, all public and
 * mutable. toString joins the three into one line.
 */
package com.altator.development.blefinaledition.api;

/**
 * Result of an ArtcNationBleSDK call. serviceCode starts at -1, so a call counts as failed until
 * the SDK sets 0.
 */
public class ServiceStatus {
    /**
     * 0 成功，其它失败
     */
    public int serviceCode = -1;
    /**
     * 结果描述或返回数据
     */
    public String serviceInfo;
    /**
     * 附加信息（失败原因、设备返回）
     */
    public String message;

    @Override
    public String toString() {
        return "ServiceStatus{serviceCode=" + serviceCode + ", serviceInfo=" + serviceInfo
                + ", message=" + message + "}";
    }
}
