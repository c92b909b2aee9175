/*
 * Holds the card data that ObuBluetoothInter.getCardInformation decodes from three reads. The
 * 43-byte 0015 issue file gives every field except the balance and the name, the 4-byte GET
 * BALANCE reply gives the balance, and bytes 2 to 21 of the 0016 file give the owner name. Hex
 * fields are copied byte for byte, so each has twice as many characters as its bytes. String
 * fields stay null and the balance stays 0 until filled.
 */
package com.garbebex.obusdk.obubluetooth.inf.bean;

/**
 * 卡片基本信息（0015 发行信息、余额、0016 持卡人姓名）
 * <p>
 * All fields except the balance are upper-case hex of the card bytes, except the vehicle number
 * and owner name, which are GBK text.
 */
public class CardInformation {
    /**
     * 发行商编号（8字节十六进制）
     */
    private String provide;
    /**
     * CPU卡类型
     */
    private String cardType;
    /**
     * 卡版本
     */
    private String cardVersion;
    /**
     * 卡ID号（网络编号2字节 + 卡序号8字节，20位十六进制）
     */
    private String cardId;
    /**
     * 签发日期 yyyyMMdd
     */
    private String signedDate;
    /**
     * 过期日期 yyyyMMdd
     */
    private String expiredDate;
    /**
     * 车牌号
     */
    private String vehicleNumber;
    /**
     * 用户类型
     */
    private String userType;
    /**
     * 车牌颜色
     */
    private String plateColor;
    /**
     * 车型
     */
    private String vehicleMode;
    /**
     * 余额，单位分
     */
    private long balance;
    /**
     * 持卡人姓名
     */
    private String ownerName;

    public String getProvide() {
        return provide;
    }

    public void setProvide(String provide) {
        this.provide = provide;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardVersion() {
        return cardVersion;
    }

    public void setCardVersion(String cardVersion) {
        this.cardVersion = cardVersion;
    }

    /**
     * Twenty hex characters. loadCreditGetMac1 reports only the last 16 as a_cid, which drops the
     * 4 characters of the network number.
     */
    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Four bytes copied as hex, so a BCD-coded date reads as its eight digits without conversion.
     */
    public String getSignedDate() {
        return signedDate;
    }

    public void setSignedDate(String signedDate) {
        this.signedDate = signedDate;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Two hex characters when the card version's high nibble is 4, otherwise four, because bytes
     * 41 and 42 are then both taken as the colour.
     */
    public String getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    /**
     * Empty, not null, when the card version's high nibble is not 4.
     */
    public String getVehicleMode() {
        return vehicleMode;
    }

    public void setVehicleMode(String vehicleMode) {
        this.vehicleMode = vehicleMode;
    }

    /**
     * Read big-endian and unsigned, so reply bytes 00 00 27 10 give 10000, that is 100.00 yuan.
     */
    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    /**
     * Trailing 00, FF and space padding is cut off, so an unused name field yields an empty
     * string.
     */
    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    @Override
    public String toString() {
        return "CardInformation{provide=" + provide + ", cardType=" + cardType + ", cardVersion="
                + cardVersion + ", cardId=" + cardId + ", signedDate=" + signedDate
                + ", expiredDate=" + expiredDate + ", vehicleNumber=" + vehicleNumber
                + ", userType=" + userType + ", plateColor=" + plateColor + ", vehicleMode="
                + vehicleMode + ", balance=" + balance + ", ownerName=" + ownerName + "}";
    }
}
