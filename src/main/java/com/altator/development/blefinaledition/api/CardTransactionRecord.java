/*
 * Models one 0018 transaction record. serialize slices a READ RECORD reply at fixed offsets,
 * turning the three counters into decimal text and keeping type, terminal, date and time as raw
 * hex. toString prints every field on one line.
 */
package com.altator.development.blefinaledition.api;

/**
 * 卡片交易明细（0018文件的一条记录）
 * <p>
 * Field names match the app's EtcCardRecord, which is filled from a list of these by a JSON round
 * trip.
 */
public class CardTransactionRecord {
    /**
     * 联机或脱机交易序号（十进制）
     */
    public String onlineSn;
    /**
     * 透支限额，单位分（十进制）
     */
    public String overdrawLimit;
    /**
     * 交易金额，单位分（十进制）
     */
    public String transAmount;
    /**
     * 交易类型（一字节十六进制：02 圈存，06/09 消费）
     */
    public String transType;
    /**
     * 终端机编号（6字节十六进制）
     */
    public String terminalNo;
    /**
     * 交易日期 yyyyMMdd
     */
    public String transDate;
    /**
     * 交易时间 HHmmss
     */
    public String transTime;

    /**
     * Fills the fields from one READ RECORD reply: 23 record bytes in hex, optionally followed by
     * the status word. A shorter reply leaves the fields null.
     *
     * @param hexRecord reply in hex
     */
    public void serialize(String hexRecord) {
        // 46 hex characters are the 23 record bytes. A trailing status word is ignored.
        if (hexRecord == null || hexRecord.length() < 46) {
            return;
        }
        String r = hexRecord.toUpperCase();
        // Two unsigned bytes. For example, 0012 becomes "18".
        onlineSn = Long.toString(Long.parseLong(r.substring(0, 4), 16));
        overdrawLimit = Long.toString(Long.parseLong(r.substring(4, 10), 16));
        // The amount is 4 unsigned bytes, so parsing goes through long; for example, 000003E8
        // becomes 1000 fen. A non-hex character in these three numeric slices throws
        // NumberFormatException out of serialize, leaving earlier fields set.
        transAmount = Long.toString(Long.parseLong(r.substring(10, 18), 16));
        transType = r.substring(18, 20);
        terminalNo = r.substring(20, 32);
        transDate = r.substring(32, 40);
        transTime = r.substring(40, 46);
    }

    @Override
    public String toString() {
        return "CardTransactionRecord{onlineSn=" + onlineSn + ", overdrawLimit=" + overdrawLimit
                + ", transAmount=" + transAmount + ", transType=" + transType + ", terminalNo="
                + terminalNo + ", transDate=" + transDate + ", transTime=" + transTime + "}";
    }
}
