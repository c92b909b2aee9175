package com.dranevo.etc.bean;

import java.util.Map;

/**
 * <p>
 * 说明：（充值申请 实体类 包含：参数 订单号）
 * </p>
 */
public class PayApply {
    /**
     * Result of a recharge request; when needPay is false, neither aliUrl nor wxMap is used.
     */
    public String orderId;      //订单号
    public String payId;        //支付ID
    public boolean needPay;
    public String aliUrl;
    public Map<String, String> wxMap;
}
