/*
 * Models one 0019 record as raw hex text. serialize cuts a READ RECORD reply at fixed character
 * offsets, two characters per byte, and stores each slice without converting it, so every field
 * holds the hex of its bytes.
 */
package com.altator.development.blefinaledition.api;

/**
 * 卡片消费记录（0019文件，复合消费过站信息的一条记录）
 */
public class CardConsumeRecord {
    /**
     * 应用标识
     */
    public String applicationId;
    /**
     * 记录长度
     */
    public String recordLength;
    /**
     * 应用锁定标志
     */
    public String applicationLockFlag;
    /**
     * 收费路网标识
     */
    public String tollRoadNetworkId;
    /**
     * 收费站标识
     */
    public String tollStationId;
    /**
     * 车道号
     */
    public String tollLaneId;
    /**
     * 时间（UNIX时间，4字节十六进制）
     */
    public String timeUnix;
    /**
     * 车型
     */
    public String vehicleModel;
    /**
     * 过车状态
     */
    public String passStatus;
    /**
     * 预留
     */
    public String reserve1;
    /**
     * 员工号
     */
    public String staffNo;
    /**
     * MTC流水号
     */
    public String mtcSequenceNo;
    /**
     * 车牌号码（十六进制）
     */
    public String vehicleNumber;
    /**
     * 预留
     */
    public String reserve2;

    /**
     * Fills the fields from one READ RECORD reply of 0019: 43 record bytes in hex, optionally
     * followed by the status word. A shorter reply leaves the fields null.
     *
     * @param hexRecord reply in hex
     */
    public void serialize(String hexRecord) {
        // 86 hex characters are the 43 record bytes. Anything after them, such as a trailing
        // status word, is ignored.
        if (hexRecord == null || hexRecord.length() < 86) {
            return;
        }
        // Upper-casing first means every field is upper case, whatever case the reply came in.
        String r = hexRecord.toUpperCase();
        applicationId = r.substring(0, 2);
        recordLength = r.substring(2, 4);
        applicationLockFlag = r.substring(4, 6);
        tollRoadNetworkId = r.substring(6, 10);
        tollStationId = r.substring(10, 14);
        tollLaneId = r.substring(14, 16);
        // Bytes 8 to 11. Later, reserve1 spans the 9 bytes from 14 to 22 and vehicleNumber the 12
        // bytes from 27 to 38.
        timeUnix = r.substring(16, 24);
        vehicleModel = r.substring(24, 26);
        passStatus = r.substring(26, 28);
        reserve1 = r.substring(28, 46);
        staffNo = r.substring(46, 52);
        mtcSequenceNo = r.substring(52, 54);
        vehicleNumber = r.substring(54, 78);
        reserve2 = r.substring(78, 86);
    }
}
