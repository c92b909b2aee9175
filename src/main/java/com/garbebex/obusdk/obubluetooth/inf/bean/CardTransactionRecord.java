package com.garbebex.obusdk.obubluetooth.inf.bean;

/**
 * 卡片交易明细（0018文件的一条记录）
 * <p>
 * Property names match the app's EtcCardRecord, which is filled from a list of these by a JSON
 * round trip, so every property needs its getter.
 */
public class CardTransactionRecord {
    /**
     * 联机交易序号（2字节十六进制）
     */
    private String onlineSn;
    /**
     * 透支限额，单位分（十进制）
     */
    private String overdrawLimit;
    /**
     * 交易金额，单位分（十进制）
     */
    private String transAmount;
    /**
     * 交易类型（一字节十六进制：02 圈存，06/09 消费）
     */
    private String transType;
    /**
     * 终端机编号（6字节十六进制）
     */
    private String terminalNo;
    /**
     * 交易日期 yyyyMMdd
     */
    private String transDate;
    /**
     * 交易时间 HHmmss
     */
    private String transTime;

    public String getOnlineSn() {
        return onlineSn;
    }

    public void setOnlineSn(String onlineSn) {
        this.onlineSn = onlineSn;
    }

    public String getOverdrawLimit() {
        return overdrawLimit;
    }

    public void setOverdrawLimit(String overdrawLimit) {
        this.overdrawLimit = overdrawLimit;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }

    public String getTransDate() {
        return transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    @Override
    public String toString() {
        return "CardTransactionRecord{onlineSn=" + onlineSn + ", overdrawLimit=" + overdrawLimit
                + ", transAmount=" + transAmount + ", transType=" + transType + ", terminalNo="
                + terminalNo + ", transDate=" + transDate + ", transTime=" + transTime + "}";
    }
}
