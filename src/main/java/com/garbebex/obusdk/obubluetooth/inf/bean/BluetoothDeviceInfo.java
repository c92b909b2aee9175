/*
 * Plain mutable holder for one OBU's serial number and the Android BluetoothDevice properties
 * reported with it. ObuBluetoothInter.getDeviceInfo passes an instance down to be filled, and
 * toString prints every field for logging.
 */
package com.garbebex.obusdk.obubluetooth.inf.bean;

/**
 * 蓝牙设备信息：OBU序列号与系统蓝牙设备属性
 */
public class BluetoothDeviceInfo {
    /**
     * 设备编号
     */
    private String sn;
    /**
     * 蓝牙地址
     */
    private String address;
    /**
     * 蓝牙名称
     */
    private String name;
    /**
     * 设备类型（BluetoothDevice.getType）
     */
    private int type;
    /**
     * 配对状态（BluetoothDevice.getBondState）
     */
    private int bondState;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns 0 until set. 0 is also BluetoothDevice.DEVICE_TYPE_UNKNOWN, so a 0 alone does not
     * show whether the device reported a type.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns 0 until set. 0 is none of the BluetoothDevice BOND_* values, so 0 here means the
     * field was never filled.
     */
    public int getBondState() {
        return bondState;
    }

    public void setBondState(int bondState) {
        this.bondState = bondState;
    }

    @Override
    public String toString() {
        return "BluetoothDeviceInfo{sn=" + sn + ", address=" + address + ", name=" + name
                + ", type=" + type + ", bondState=" + bondState + "}";
    }
}
