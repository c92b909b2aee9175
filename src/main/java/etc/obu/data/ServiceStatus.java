/*
 * Mutable result bean with a numeric code and two text fields; toString quotes both strings for
 * logging.
 */
package etc.obu.data;

/**
 * 接口返回值：serviceCode 0 表示成功，serviceInfo 为结果数据或错误描述，message 为附加说明
 */
public class ServiceStatus {
    /**
     * Starts at -1 so that an instance never filled in is not mistaken for success; the strings
     * start empty rather than null.
     */
    private int serviceCode = -1;
    private String serviceInfo = "";
    private String message = "";

    public int getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(int serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(String serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ServiceStatus{serviceCode=" + serviceCode + ", serviceInfo='" + serviceInfo + "', message='" + message + "'}";
    }
}
