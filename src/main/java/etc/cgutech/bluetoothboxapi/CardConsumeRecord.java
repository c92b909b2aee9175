/*
 * Holds one consumption record read from a card as plain String fields, one for each record item.
 * Each field has a getter and setter that store and return the value unchanged. No setter checks
 * format, length or range, so every value is kept exactly as the caller gives it, and every field
 * stays null until it is set.
 */
package etc.cgutech.bluetoothboxapi;

/**
 * 历史消费记录
 */
public class CardConsumeRecord {

    /**
     * 应用识别号标识（CPU卡：08 01S卡：CPU卡上对应的 CPU卡应用索引-1,范围 0-31）
     */
    private String applicationId;
    /**
     * 记录长度
     */
    private String recordLength;
    /**
     * 应用锁定标识（00未锁定，01锁定）
     */
    private String applicationLockFlag;
    /**
     * 交易路网编号
     */
    private String tollRoadNetworkId;
    /**
     * 交易站编号
     */
    private String tollStationId;
    /**
     * 交易车道号
     */
    private String tollLaneId;
    /**
     * 交易时间
     */
    private String timeUnix;
    /**
     * 车型
     */
    private String vehicleModel;
    /**
     * 出入口标识（D0 入口 E0 出口）
     */
    private String passStatus;
    /**
     * IC卡及OBU：4EH 字符H M S及CPU卡：保留
     */
    private String reserve1;
    /**
     * 工班号，CPU 卡：4FH 工班号，IC卡：保留
     */
    private String staffNo;
    /**
     * MTC卡流水号，从0开始累加， IC卡入口：4FH 记录MTC卡流水号
     * IC卡出口：4FH 记录MTC卡流水号。 OBU、CPU卡：保留
     */
    private String mtcSequenceNo;
    /**
     * MTC卡车牌：50H MTC卡车牌，IC卡：4FH~57H 出口车牌OBU、CPU卡：保留
     */
    private String vehicleNumber;
    /**
     * 保留
     */
    private String reserve2;


    /**
     * applicationId is kept as text even though its documented range is numeric, so convert it
     * before doing any arithmetic or range check on it.
     */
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

    /**
     * timeUnix is stored as a String with no conversion; turning it into a time value is left to
     * the caller.
     */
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

    /**
     * Accepts any string, including null, not only the two flag values listed on the field.
     */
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

    /**
     * The sequence number is a String and is never incremented here; the counting described on the
     * field is done by whoever fills the record.
     */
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
