package etc.cgutech.bluetoothboxapi;

/**
 * 功能描述：针对设备的数据回调，不受调用API所在线程的影响
 */
public interface BluetoothGloableReceiver {

    /**
     * 功能描述：蓝牙连接
     */
    void onConnect();

    /**
     * 功能描述：蓝牙断开连接
     */
    void onDisconnect();

    /**
     * 功能描述：蓝牙接收到信息
     *
     * @param data 接收到的数据
     */
    void onRecv(byte[] data);

}
