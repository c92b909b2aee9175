/*
 * One bill entry with date, amount, trade number and outflow amount, all as strings, plus an int
 * type code listed on its field.
 */
package com.dranevo.etc.bean;

/**
 * 账单
 */
public class MoneyBean {
    public String time;// 日期
    public String money;// 金额
    public int type;// 类型,0:ACCOUNT:转账,1:HIGH:高速交易,2:ECARD:电子车牌交易,3:PLATEFORM:保险交易,4:INTEGRAL:积分,5:COUPON:优惠券,6:MICROPAY:微信小额免密支付,7:TENANTCUT:微信小额免密支付商家补贴
    public String tradeNo;// 交易流水号
    public String inmoney;// 流出金额
}
