/*
 * Receives connection outcomes: connected, timeout, error message or disconnect.
 */
package com.altator.development.blefinaledition.ble;

public interface ArtcBleConnectCallBack {

    void onConnected();   // 连接上了

    void onTimeout();    // 连接超时

    void onError(String err);    // 连接错误

    void onDisConnected();   // 断开连接

}
