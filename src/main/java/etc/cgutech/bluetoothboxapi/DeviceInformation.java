package etc.cgutech.bluetoothboxapi;

/**
 * 功能描述：
 * 设备信息对象
 *
 */
public class DeviceInformation {

    /**
     * 设备名称
     */
    public String DevName;
    /**
     * 设备蓝牙地址
     */
    public String DevAddress;
    /**
     * 设备蓝牙版本
     */
    public String VerId;
    /**
     * 设备蓝牙固件版本
     */
    public String Version;
    /**
     * 设备蓝牙电量
     */
    public String Battery;
    /**
     * 设备蓝牙Sn号
     */
    public String Sn;

    /**
     * @return 设备名称
     */
    public String getDevName() {
        return DevName;
    }

    /**
     * 功能描述：
     * 设置设备名称信息
     *
     * @param devName 设备名称
     */
    public void setDevName(String devName) {
        DevName = devName;
    }

    /**
     * @return 设备mac地址
     */
    public String getDevAddress() {
        return DevAddress;
    }

    /**
     * 功能描述：
     * 设置设备地址信息
     * @param devAddress 设备的地址
     */
    public void setDevAddress(String devAddress) {
        DevAddress = devAddress;
    }

    /**
     * @return 设备蓝牙版本信息
     */
    public String getVerId() {
        return VerId;
    }

    /**
     * 功能描述：
     * 设置设备版本信息
     * @param verId 设备的蓝牙版本信息
     */
    public void setVerId(String verId) {
        VerId = verId;
    }

    /**
     * @return 设备固件版本信息
     */
    public String getVersion() {
        return Version;
    }

    /**
     * 功能描述：
     * 设置设备固件版本信息
     * @param version 设备的固件版本信息
     */
    public void setVersion(String version) {
        Version = version;
    }

    /**
     * @return 设备电量
     */
    public String getBattery() {
        return Battery;
    }

    /**
     * 功能描述：
     * 设置设备电量
     * @param battery 设备的电量
     */
    public void setBattery(String battery) {
        Battery = battery;
    }

    /**
     * @return 设备Sn号
     */
    public String getSn() {
        return Sn;
    }

    /**
     * 功能描述：
     * 设置设备的Sn号
     * @param sn 设备的Sn号
     */
    public void setSn(String sn) {
        Sn = sn;
    }

    /**
     * @return 设备信息对象
     */
    @Override
    public String toString() {
        // Every field is printed as it is, and a field that was never set shows as "null".
        return "DeviceInformation{" +
                "DevName='" + DevName + '\'' +
                ", DevAddress='" + DevAddress + '\'' +
                ", VerId='" + VerId + '\'' +
                ", Version='" + Version + '\'' +
                ", Battery='" + Battery + '\'' +
                ", Sn='" + Sn + '\'' +
                '}';
    }
}
