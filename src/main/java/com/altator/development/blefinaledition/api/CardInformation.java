package com.altator.development.blefinaledition.api;

/**
 * 卡片信息：0016 持卡人文件、0015 发行信息文件与余额，由 ArtcNationBleSDK.getCardInformation 填写。
 */
public class CardInformation {
    /**
     * 用户性质（0016）
     */
    public String ownerId;
    /**
     * 职员编号
     */
    public String staffId;
    /**
     * 持卡人姓名
     */
    public String ownerName;
    /**
     * 证件号码
     */
    public String ownerLicenseName;
    /**
     * 证件类型
     */
    public String ownerLicenseType;
    /**
     * 发卡方标识（0015）
     */
    public String provider;
    /**
     * 卡片类型
     */
    public String cardType;
    /**
     * 卡片版本
     */
    public String cardVersion;
    /**
     * 卡号（网络编号 + 卡序号，20位十六进制）
     */
    public String cardId;
    /**
     * 启用日期 yyyyMMdd
     */
    public String signedDate;
    /**
     * 到期日期 yyyyMMdd
     */
    public String expiredDate;
    /**
     * 车牌号
     */
    public String vehicleNumber;
    /**
     * 用户类型
     */
    public String userType;
    /**
     * 车牌颜色
     */
    public String plateColor;
    /**
     * 车型
     */
    public String vehicleMode;
    /**
     * 余额，单位分
     */
    public int balance;
}
