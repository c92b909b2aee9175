package com.android.recharge;

/**
 * ObuInterface.initializeObu 注册的回调：错误、传输超时，以及云南接口 sendObuCmd 的设备应答。
 */
public interface BluetoothObuCallback {
    /**
     * @param errMsg 错误描述（ReturnStatus.getErrString）
     * @param errData 附加数据，可为空串
     */
    void onError(String errMsg, String errData);

    /**
     * 与设备的数据传输超时
     */
    void onTransferTimeout();

    /**
     * sendObuCmd 发出的命令收到设备应答
     * @param response 应答帧体（命令字、状态、数据）的十六进制文本
     */
    void onObuResponse(String response);
}
