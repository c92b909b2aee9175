package com.dranevo.etc.bean;

import java.io.Serializable;

/**
 * Serializable so it can be passed between screens; any new field type must also be serializable.
 */
public class EtcCar implements Serializable {
    public String etcAccountName;
    public String cardvehplate;// String	车牌号
    /**
     * 0 yellow, 1 temporary, 2 WeChat, 3 galaxy, 4 blue, 5 unplated, 6 freight-network vehicle.
     */
    public int cardType; // 取card_type值认证接口, 2-微信车牌，1-临时车牌，3-galaxy车牌，4-蓝牌，5-无牌车，6-网络货运车辆，0-黄牌]
    public int ownerType;//取owner_type值状态提示，业主认证接口, 0-个人 1:单位]
    public String ecarno;//创建应写电子车牌
    public String ecardTypeDesc;
    public int ecardType;

    public String invoiceTypeDesc;
    public String ecardUseProtocolUrl;//电子车牌使用协议地址
    public String ecardMicroPayProtocolUrl;//微信小额免密代扣协议地址

    public String etcAccountId;//电子车牌账户ID
    public String phoneNumber;//卡片开卡手机号

    /**
     * A double, unlike the integer amounts elsewhere, so rounding follows floating-point rules.
     */
    public double accountbalance;//累计减免

    public String clientName;//实名认证时客户姓名
    public String clientPhone;//实名认证时客户手机号
    public String faxNo;//实名认证时客户传真号码
    public String emailAddr;//实名认证时客户E-MAIL地址
    public String detailAddress;//实名认证时客户详细地址
    public String postCode;//实名认证时客户邮编
    /**
     * 1 personal invoice, 2 organisation invoice.
     */
    public int invoiceType;//	Int	电子发票抬头类型【1：个人发票 2：单位发票】
    public String birthday;//	String	出生日期
    public String accountName;//	String	电子车牌归属地名称

    public boolean black;
    public String bankName;//账户开户银行名称
    public String ecardNo;
    public String reason;// 单位信息异常提示
    public String optBy;
    public String optOn;
    /**
     * 1 enabled, 0 not enabled.
     */
    public int cardIsMicroPay;// "cardIsMicroPay": 1, 微信免密支付标记：1：开通 0：未开通

    public String ecardVehplate;//进入生效的电子车牌
    public String microPayDisableMsg;


}
