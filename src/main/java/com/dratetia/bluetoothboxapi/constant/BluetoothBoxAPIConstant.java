/*
 * Integer codes from 0x1001 to 0x1007, one per named failure kind; the class holds only these
 * seven public static final constants and no behaviour.
 */
package com.dratetia.bluetoothboxapi.constant;

/**
 * 蓝牙助手常量
 *
 */

public class BluetoothBoxAPIConstant {
    public static final int CONNECT_BLUETOOTH_TIMEOUT = 0x1001;
    public static final int CONNECT_BLUETOOTH_ERROR = 0x1002;
    public static final int SEND_DATA_TIMEOUT = 0x1003;
    public static final int BLUETOOTH_DISCONNECT = 0x1004;
    public static final int CHENGE_HIGHT_SPEED_MODE_FAILED = 0x1005;
    public static final int PARSOR_COMMAND_ERROR = 0x1006;
    public static final int WRITE_CARD_ERROR = 0x1007;
}
