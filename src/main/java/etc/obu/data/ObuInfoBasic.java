/*
 * Public mutable fields describing the device. The strings start null while electricity starts at
 * 0, and toString prints electricity unquoted.
 */
package etc.obu.data;

/**
 * 设备基本信息（QryReaderInfo 填写）
 */
public class ObuInfoBasic {
    /** 固件版本 */
    public String version;
    /** VerId */
    public String verId;
    /** 设备编号 */
    public String sn;
    /** 设备中保存的MAC地址 */
    public String mac;
    /** 电量 */
    public int electricity;
    /** 系统信息（十六进制） */
    public String sysInfo;

    @Override
    public String toString() {
        return "ObuInfoBasic{version='" + version + "', verId='" + verId + "', sn='" + sn + "', mac='" + mac
                + "', electricity=" + electricity + ", sysInfo='" + sysInfo + "'}";
    }
}
