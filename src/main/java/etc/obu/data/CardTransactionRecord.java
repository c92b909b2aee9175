/*
 * Parses one 23-byte transaction record from hex text. The overdraw limit and amount are converted
 * to decimal strings, and every other field is copied as uppercase hex. parseFromString checks
 * length, hex content and empty-slot markers before assigning anything, so its boolean decides
 * whether the getters reflect this response. Fields start as empty strings.
 */
package etc.obu.data;

/**
 * 0018文件（交易明细）的一条记录。READ RECORD 应答 23 字节（其后为状态字）：
 * 联机/脱机交易序号(2)、透支限额(3)、交易金额(4)、交易类型(1)、终端机编号(6)、交易日期(4)、交易时间(3)。
 * 金额与透支限额以十进制文本（分）保存，其余为十六进制文本。
 */
public class CardTransactionRecord {
    /**
     * 23 bytes at two hex digits each; the status word that follows is never read.
     */
    private static final int RECORD_HEX_LEN = 46;

    private String onlineSn = "";
    private String overdrawLimit = "";
    private String transAmount = "";
    private String transType = "";
    private String terminalNo = "";
    private String transDate = "";
    private String transTime = "";

    /**
     * 解析一条记录。空记录（全0或交易序号为FFFF）与长度不足、非十六进制的应答返回 false。
     */
    public boolean parseFromString(String response) {
        if (response == null || response.length() < RECORD_HEX_LEN) return false;
        // Upper-casing first means lowercase input passes the check and the stored hex fields are
        // uppercase.
        String record = response.substring(0, RECORD_HEX_LEN).toUpperCase();
        if (!record.matches("[0-9A-F]{46}")) return false;
        // All-zero records and an FFFF sequence number both mark unused slots. Fields are assigned
        // only after these checks, so a false return keeps earlier values.
        if (record.matches("0{46}")) return false;
        String sn = record.substring(0, 4);
        if (sn.equals("FFFF")) return false;
        onlineSn = sn;
        // Three bytes parse to at most 16777215, which fits an int; for example, "0003E8" becomes
        // "1000".
        overdrawLimit = "" + Integer.parseInt(record.substring(4, 10), 16);
        // Four bytes can reach 4294967295, which is beyond int, so a long is used; for example,
        // "00002710" becomes "10000".
        transAmount = "" + Long.parseLong(record.substring(10, 18), 16);
        transType = record.substring(18, 20);
        terminalNo = record.substring(20, 32);
        // Date and time are copied as hex text and not reinterpreted, so the digits appear exactly
        // as in the record.
        transDate = record.substring(32, 40);
        transTime = record.substring(40, 46);
        return true;
    }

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
        return "CardTransactionRecord{onlineSn='" + onlineSn + "', overdrawLimit='" + overdrawLimit
                + "', transAmount='" + transAmount + "', transType='" + transType + "', terminalNo='" + terminalNo
                + "', transDate='" + transDate + "', transTime='" + transTime + "'}";
    }
}
