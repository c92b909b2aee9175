/*
 * Plain data holder for a payment request. Every String field starts as an empty string rather
 * than null and every int as 0, so a field that is never set still carries a non-null value when
 * the object is read or sent.
 */
package com.dranevo.etc.bean;

/**
 * <p>
 * 说明：支付参数 实体类
 * </p>
 */
public class PayParam {
    public String payId = "";
    public int payProvider;
    public int payType;
    public String bizType = "";
    public String bizRefId = "";
    public String bizOrderNo = "";
    public String tenantId = "";
    public String commoditySpecNo = "";
    public String commodityKind = "";
    public String userName = "";
    public String telNo = "";
    public String area = "";
    public String detailAddr = "";
    public String couponId = "";
    public String oldOrderId = "";
    public int commodityCnt = 0;
    public int needPay = 0; //支付和领取 0=支付   1 = 领取
    public int isCustomPrice = 0;

    public String orderId = "";
}
