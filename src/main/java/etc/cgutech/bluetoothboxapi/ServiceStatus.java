/*
 * Result holder returned by BluetoothHelper operations. It keeps a separate code and text pair for
 * the service side and for the OBU, plus one message string, and has no logic beyond getters,
 * setters and toString.
 */
package etc.cgutech.bluetoothboxapi;

//返回值对象
public class ServiceStatus {
    /**
     * 服务端返回值
     */
    private int ServiceCode;
    /**
     * 服务端返回描述
     */
    private String ServiceInfo;
    /**
     * OBU返回值
     */
    private int ObuCode;
    /**
     * OBU返回描述
     */
    private String ObuInfo;
    /**
     * 蓝牙返回值
     */
    private String Message;

    public int getServiceCode() {
        return ServiceCode;
    }

    public void setServiceCode(int serviceCode) {
        ServiceCode = serviceCode;
    }

    public String getServiceInfo() {
        return ServiceInfo;
    }

    public void setServiceInfo(String serviceInfo) {
        ServiceInfo = serviceInfo;
    }

    public int getObuCode() {
        return ObuCode;
    }

    public void setObuCode(int obuCode) {
        ObuCode = obuCode;
    }

    public String getObuInfo() {
        return ObuInfo;
    }

    public void setObuInfo(String obuInfo) {
        ObuInfo = obuInfo;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    @Override
    public String toString() {
        // The codes print through %d and the strings through %s, so an untouched object shows
        // "ServiceCode:0, ServiceInfo:null, ObuCode:0, ObuInfo:null, Message:null".
        return String.format("ServiceCode:%d, ServiceInfo:%s, ObuCode:%d, ObuInfo:%s, Message:%s",
                this.ServiceCode,
                this.ServiceInfo,
                this.ObuCode,
                this.ObuInfo,
                this.Message);
    }
}
