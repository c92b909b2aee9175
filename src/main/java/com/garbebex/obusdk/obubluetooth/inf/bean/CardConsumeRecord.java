package com.garbebex.obusdk.obubluetooth.inf.bean;

/**
 * 卡片消费记录（0019文件，复合消费过站信息）
 */
public class CardConsumeRecord {
    /**
     * 应用标识
     */
    private String applicationId;
    /**
     * 记录长度
     */
    private String recordLength;
    /**
     * 应用锁定标志
     */
    private String applicationLockFlag;
    /**
     * 收费路网标识
     */
    private String tollRoadNetworkId;
    /**
     * 收费站标识
     */
    private String tollStationId;
    /**
     * 车道号
     */
    private String tollLaneId;
    /**
     * 时间（UNIX时间，4字节十六进制）
     */
    private String timeUnix;
    /**
     * 车型
     */
    private String vehicleModel;
    /**
     * 过车状态
     */
    private String passStatus;
    /**
     * 预留
     */
    private String reserve1;
    /**
     * 员工号
     */
    private String staffNo;
    /**
     * MTC流水号
     */
    private String mtcSequenceNo;
    /**
     * 车牌号码
     */
    private String vehicleNumber;
    /**
     * 预留
     */
    private String reserve2;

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

    @Override
    public String toString() {
        return "CardConsumeRecord{applicationId=" + applicationId + ", recordLength=" + recordLength
                + ", applicationLockFlag=" + applicationLockFlag + ", tollRoadNetworkId="
                + tollRoadNetworkId + ", tollStationId=" + tollStationId + ", tollLaneId="
                + tollLaneId + ", timeUnix=" + timeUnix + ", vehicleModel=" + vehicleModel
                + ", passStatus=" + passStatus + ", reserve1=" + reserve1 + ", staffNo=" + staffNo
                + ", mtcSequenceNo=" + mtcSequenceNo + ", vehicleNumber=" + vehicleNumber
                + ", reserve2=" + reserve2 + "}";
    }
}
