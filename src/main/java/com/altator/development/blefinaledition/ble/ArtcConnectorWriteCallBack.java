package com.altator.development.blefinaledition.ble;

/**
 * 回调接口
 * @ClassName: ArtcConnectorWriteCallBack
 * @Description: ble连接器向设备写入数据后, 回调
 */
public interface ArtcConnectorWriteCallBack {

    /**
     * Called once when every packet of the batch has been acknowledged.
     */
    void onWriteFinshed();   // 数据发送成功全部回调

    /**
     * The batch stops at the failed packet; later packets are not sent.
     */
    void onWriteError( String err );  // 数组中数据出现发送失败回调

}
