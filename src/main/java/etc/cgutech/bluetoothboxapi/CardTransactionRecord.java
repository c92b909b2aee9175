/*
 * Plain bean carrying the seven transaction values as strings, with the same property names as
 * etc.obu.data.CardTransactionRecord but no parsing of its own. Fields start null and setters
 * accept any text, so a value is only meaningful if whoever fills it follows the formats
 * documented on the fields.
 */
package etc.cgutech.bluetoothboxapi;

/**
 * 卡片交易明细（0018文件的一条记录）
 * <p>
 * Property names match the app's EtcCardRecord, which is filled from a list of these by a JSON
 * round trip.
 */
public class CardTransactionRecord {

    /**
     * 联机或脱机交易序号（十进制）
     */
    private String onlineSn;
    /**
     * 透支限额，单位分（十进制）
     */
    private String overdrawLimit;
    /**
     * 交易金额，单位分（十进制），如 10000 表示 100.00 元
     */
    private String transAmount;
    /**
     * 交易类型标识（十六进制一字节：02 圈存，06/09 消费）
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

    /**
     * No conversion happens here: the text is stored as given, so "10000" stays in fen and is not
     * turned into yuan.
     */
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

    /**
     * Prints fields with %s in declaration order; unset ones show as null, and values appear
     * exactly as stored, e.g. transAmount:10000 rather than 100.00.
     */
    @Override
    public String toString() {
        return String.format("onlineSn:%s, overdrawLimit:%s, transAmount:%s, transType:%s, terminalNo:%s, transDate:%s, transTime:%s",
                onlineSn, overdrawLimit, transAmount, transType, terminalNo, transDate, transTime);
    }
}
