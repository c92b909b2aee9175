/*
 * Splits one READ RECORD response into fourteen hex-text fields by fixed character offsets.
 * parseFromString is the only code here that fills fields from card data: it validates first and
 * then overwrites every field, so callers should check its boolean before reading getters. Setters
 * store any string unchecked, and all fields start as empty strings rather than null.
 */
package etc.obu.data;

/**
 * 0019文件（复合消费/通行记录）的一条记录，由 READ RECORD 00B2nnCC00 的应答解析（应答以状态字结尾）。
 * 各字段保存为十六进制文本。
 */
public class CardConsumeRecord {
    /** 应用类型标识 */
    private String applicationId = "";
    /** 记录长度 */
    private String recordLength = "";
    /** 应用锁定标志（00未锁定） */
    private String applicationLockFlag = "";
    /** 入/出口收费路网编号 */
    private String tollRoadNetworkId = "";
    /** 入/出口收费站编号 */
    private String tollStationId = "";
    /** 入/出口收费车道编号 */
    private String tollLaneId = "";
    /** 入/出口时间（UNIX时间，十六进制） */
    private String timeUnix = "";
    /** 车型 */
    private String vehicleModel = "";
    /** 出入口状态 */
    private String passStatus = "";
    /** 保留 */
    private String reserve1 = "";
    /** 收费员工号 */
    private String staffNo = "";
    /** MTC流水号 */
    private String mtcSequenceNo = "";
    /** 车牌号码（十六进制GBK） */
    private String vehicleNumber = "";
    /** 保留（至状态字之前） */
    private String reserve2 = "";

    /**
     * 解析一条记录；长度不足、非十六进制或全0（未使用）的记录返回 false。
     */
    public boolean parseFromString(String response) {
        // Needs at least 82 characters: 78 hex digits (39 bytes) for the fields up to the plate
        // number, plus 4 for the trailing status word. A null or shorter response returns false
        // before any field changes.
        if (response == null || response.length() < 78 + 4) return false;
        // The last 4 characters are treated as the status word and dropped without being
        // inspected. Upper-casing lets lowercase hex pass the next check and keeps the stored
        // fields uppercase.
        String record = response.substring(0, response.length() - 4).toUpperCase();
        // Any non-hex character, including a space, rejects the whole record.
        if (!record.matches("[0-9A-F]+")) return false;
        // An all-zero body marks an unused slot. Because fields are assigned only after these
        // checks, a false return leaves earlier values in place.
        if (record.matches("0+")) return false;
        // Offsets count hex characters, two per byte. For example, the network id spans 6..10
        // (bytes 3 and 4), and the time spans 16..24 (four bytes).
        applicationId = record.substring(0, 2);
        recordLength = record.substring(2, 4);
        applicationLockFlag = record.substring(4, 6);
        tollRoadNetworkId = record.substring(6, 10);
        tollStationId = record.substring(10, 14);
        tollLaneId = record.substring(14, 16);
        timeUnix = record.substring(16, 24);
        vehicleModel = record.substring(24, 26);
        passStatus = record.substring(26, 28);
        // reserve1 covers 18 characters (9 bytes), followed by staffNo at 3 bytes and
        // mtcSequenceNo at 1 byte.
        reserve1 = record.substring(28, 46);
        staffNo = record.substring(46, 52);
        mtcSequenceNo = record.substring(52, 54);
        // The plate number is kept as 24 hex characters (12 bytes) of raw GBK and is not decoded
        // here.
        vehicleNumber = record.substring(54, 78);
        // Everything between the plate number and the status word lands in reserve2, so its length
        // varies with the response. An 86-character response gives 4 characters here; an
        // 82-character one gives an empty string.
        reserve2 = record.substring(78);
        return true;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getRecordLength() {
        return recordLength;
    }

    public void setRecordLength(String recordLength) {
        this.recordLength = recordLength;
    }

    public String getApplicationLockFlag() {
        return applicationLockFlag;
    }

    public void setApplicationLockFlag(String applicationLockFlag) {
        this.applicationLockFlag = applicationLockFlag;
    }

    public String getTollRoadNetworkId() {
        return tollRoadNetworkId;
    }

    public void setTollRoadNetworkId(String tollRoadNetworkId) {
        this.tollRoadNetworkId = tollRoadNetworkId;
    }

    public String getTollStationId() {
        return tollStationId;
    }

    public void setTollStationId(String tollStationId) {
        this.tollStationId = tollStationId;
    }

    public String getTollLaneId() {
        return tollLaneId;
    }

    public void setTollLaneId(String tollLaneId) {
        this.tollLaneId = tollLaneId;
    }

    public String getTimeUnix() {
        return timeUnix;
    }

    public void setTimeUnix(String timeUnix) {
        this.timeUnix = timeUnix;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getPassStatus() {
        return passStatus;
    }

    public void setPassStatus(String passStatus) {
        this.passStatus = passStatus;
    }

    public String getReserve1() {
        return reserve1;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public String getStaffNo() {
        return staffNo;
    }

    public void setStaffNo(String staffNo) {
        this.staffNo = staffNo;
    }

    public String getMtcSequenceNo() {
        return mtcSequenceNo;
    }

    public void setMtcSequenceNo(String mtcSequenceNo) {
        this.mtcSequenceNo = mtcSequenceNo;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getReserve2() {
        return reserve2;
    }

    public void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }
}
