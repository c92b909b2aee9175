package etc.cgutech.bluetoothboxapi.callback;

/**
 * 功能描述：扫描蓝牙设备的结果回调
 */
public interface BluetoothScanCallback {

    /**
     * 扫描到一台设备
     *
     * @param deviceName 设备名称
     * @return 调用方是否已处理该设备
     */
    boolean onScan(String deviceName);

    /**
     * 扫描时间到
     */
    void onTimeout();

    /**
     * 无法扫描
     *
     * @param error 错误描述
     */
    void onError(String error);
}
