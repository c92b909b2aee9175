/*
 * Pairs a status code with a sub-code and maps the pair to a Chinese message. Codes are hex
 * constants from 0x10000 upward, with SUCCESS as 0. setStatus always replaces both values
 * together. getErrString builds its text from them and formats the sub-code only for device and
 * card status.
 */
package etc.obu.data;

/**
 * 智能服务返回状态码、错误码。status 为状态码，subStatus 为附加码（卡片/ESAM状态字或设备应答状态）。
 */
public class ReturnStatus {
    /** 成功 */
    public static final int SUCCESS = 0;
    /** 服务未打开或操作失败 */
    public static final int SERVICE_FAIL = 0x10000;
    /** 蓝牙不可用 */
    public static final int BLE_INVALID = 0x10001;
    /** 数据传输超时 */
    public static final int TRANSFER_TIMEOUT = 0x10002;
    /** 未找到设备 */
    public static final int NO_FIND_DEVICE = 0x10003;
    /** 参数错误 */
    public static final int PARA_INVALID = 0x10004;
    /** 设备连接失败 */
    public static final int CONNECT_FAIL = 0x10005;
    /** 设备未连接 */
    public static final int NOT_CONNECTED = 0x10006;
    /** 设备应答错误状态，subStatus 为应答状态 */
    public static final int DEVICE_ERROR = 0x10007;
    /** 数据帧错误 */
    public static final int FRAME_ERROR = 0x10008;
    /** 卡片/ESAM指令应答，subStatus 为状态字 */
    public static final int COS_STATUS = 0x10009;
    /** 设备认证失败 */
    public static final int AUTH_FAIL = 0x10010;

    /**
     * A new instance reports success with sub-code 0. AUTH_FAIL is 0x10010, leaving a gap after
     * COS_STATUS at 0x10009, so the codes are not one contiguous range.
     */
    private int status = SUCCESS;
    private int subStatus = 0;

    public void setStatus(int status, int subStatus) {
        this.status = status;
        this.subStatus = subStatus;
    }

    public int getStatus() {
        return status;
    }

    public int getSubStatus() {
        return subStatus;
    }

    public String getErrString() {
        switch (status) {
            case SUCCESS:
                return "操作成功";
            case SERVICE_FAIL:
                return "服务未打开或操作失败";
            case BLE_INVALID:
                return "蓝牙不可用";
            case TRANSFER_TIMEOUT:
                return "数据传输超时";
            case NO_FIND_DEVICE:
                return "未找到设备";
            case PARA_INVALID:
                return "参数错误";
            case CONNECT_FAIL:
                return "设备连接失败";
            case NOT_CONNECTED:
                return "设备未连接";
            case DEVICE_ERROR:
                // Only the low byte of subStatus is shown; for example, 0x1A5 prints as A5.
                return String.format("设备应答错误,状态:%02X", subStatus & 0xFF);
            case FRAME_ERROR:
                return "数据帧错误";
            case COS_STATUS:
                // 0x9000 is reported as success even under COS_STATUS. Any other word prints as
                // four hex digits; for example, 0x6A82 gives 6A82.
                if (subStatus == 0x9000) return "指令执行成功";
                return String.format("指令执行失败,状态码:%04X", subStatus & 0xFFFF);
            case AUTH_FAIL:
                return "设备认证失败";
            default:
                // Unknown codes print in hex; a negative status such as -1 prints as FFFFFFFF.
                return String.format("未知错误:%X", status);
        }
    }
}
