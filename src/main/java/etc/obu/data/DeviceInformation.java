/*
 * Exposes device details as public mutable fields with no accessors. All of them start null, and
 * toString prints an unset field as the text null.
 */
package etc.obu.data;

/**
 * 设备信息：名称、蓝牙地址、版本、电量、设备编号（Esam号）
 */
public class DeviceInformation {
    /** 设备名称 */
    public String DevName;
    /** 设备蓝牙地址 */
    public String DevAddress;
    /** 设备VerId */
    public String VerId;
    /** 设备固件版本 */
    public String Version;
    /** 设备电量 */
    public String Battery;
    /** 设备编号 */
    public String Sn;

    @Override
    public String toString() {
        return "DeviceInformation{DevName='" + DevName + "', DevAddress='" + DevAddress + "', VerId='" + VerId
                + "', Version='" + Version + "', Battery='" + Battery + "', Sn='" + Sn + "'}";
    }
}
