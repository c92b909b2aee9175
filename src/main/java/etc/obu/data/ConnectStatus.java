/*
 * Enum of Bluetooth link states. Ordinals follow declaration order, so reordering the constants
 * changes ordinal() and compareTo results.
 */
package etc.obu.data;

/**
 * 蓝牙连接状态（ServiceControl 维护）
 * CONNECT_IDLE: 服务已打开，尚未连接；SCANNING: 正在搜索设备；CONNECTING: 正在建立GATT连接；
 * CONNECT_ALREADY: GATT已连接；SERVICES_DISCOVERED: 服务已发现，链路可用；DISCONNECTED: 连接已断开。
 */
public enum ConnectStatus {
    CONNECT_IDLE,
    SCANNING,
    CONNECTING,
    CONNECT_ALREADY,
    SERVICES_DISCOVERED,
    DISCONNECTED
}
