package com.altator.development.blefinaledition.ble;

/**
 * 回调接口
 * @ClassName: ArtcConnectorValueChangeCallBack
 * @Description: 连接一个Ble设备后, 收到新数据回调
 */
public interface ArtcConnectorValueChangeCallBack {

    /**
     * The received value is passed as a hex string of the raw bytes.
     */
    void onChatacteristicValueChange( String hexValue );   // 发现新数据回调

}
