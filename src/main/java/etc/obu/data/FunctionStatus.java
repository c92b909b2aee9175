/*
 * Plain enum of five connection-call results; ordinals follow declaration order.
 */
package etc.obu.data;

/**
 * ServiceControl 连接函数的结果：成功、失败、未找到设备、蓝牙不可用、参数错误
 */
public enum FunctionStatus {
    SUCCESS,
    FAIL,
    NO_FIND_DEVICE,
    BLE_INVALID,
    PARA_INVALID
}
