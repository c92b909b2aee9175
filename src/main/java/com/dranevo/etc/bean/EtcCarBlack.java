package com.dranevo.etc.bean;

import java.io.Serializable;

/**
 * Mirrors EtcCar, but ecardType is an Object, so the server may send a non-integer there.
 */
public class EtcCarBlack implements Serializable {
    public int cardType; // 取card_type值认证接口, 2-微信车牌，1-临时车牌，3-galaxy车牌，4-蓝牌，5-无牌车，6-网络货运车辆，0-黄牌]
    public int ownerType;//取owner_type值状态提示，业主认证接口, 0-个人 1:单位]
    public int invoiceType;// 发票提示
    public String invoiceTypeDesc;
    /**
     * Typed Object so any JSON form of the value is accepted; cast with care.
     */
    public Object ecardType;
    public String ecardTypeDesc;
    public String ecarno;//创建应写电子车牌
    public String cardvehplate;// String	车牌号
    public String etcAccountId;//电子车牌账户ID
    public String etcAccountName;
    public String postCode;//实名认证时客户邮编
    public String clientName;//实名认证时客户姓名
    public String clientPhone;//实名认证时客户手机号
    public String reason;// 单位信息异常提示
    public boolean black;
    public double accountbalance;//累计减免
    public String birthday;//	String	出生日期
    public String emailAddr;//实名认证时客户E-MAIL地址
    public String faxNo;//实名认证时客户传真号码
    public String detailAddress;//实名认证时客户详细地址
    public String ecardNo;
    public String accountName;//	String	电子车牌归属地名称
    public String ecardUseProtocolUrl;//电子车牌使用协议地址
    public String ecardMicroPayProtocolUrl;//微信小额免密代扣协议地址
    public String phoneNumber;
    public String ecardVehplate;//进入生效的电子车牌
    public int cardIsMicroPay;
    public String microPayDisableMsg;
    public String optBy;
    public String optOn;
}
