package com.dranevo.etc.bean;

import java.util.List;

public class MallOrder {
    public String orderId;
    public String orderNo;
    public int price;
    public int couponDiscountPrice;
    public String telNo;
    public String name;
    /**
     * 4 paid, 5 unpaid, 6 closed, 7 received, 8 payment timeout, 9 order placed.
     */
    public int status;//订单节点
    // 4.已付款
    // 5.未支付
    // 6.已关闭
    // 7.已收货
    // 8.支付超时
    // 9.下单成功

    public String createTime;

    public int preferentialPrice;

    /**
     * 1 WeChat Pay, 5 the app's own parking payment.
     */
    public int payResult;//支付方式，1,微信支付，5.智慧e停
    public int payTotalTime;
    public String detailAddr;
    public String area;
    public int payRemainTime;
    public int commodityType;
    public int freightPrice;// 邮费

    public int duePay;
    public List<Commodity> commodities;
    public List<MallOrderOperation> operates;

    /**
     * 0 none, 1 exchange, 2 refund.
     */
    public int aftersaleType;//售后类型 0:未申请售后 1：换货售后 2：退货售后
    public String aftersaleId;//售后id
    /**
     * 0 no after-sale, 1 after-sale done.
     */
    public int refundStatus; //0:未申请售后 1:已售后
    public boolean supportRefundFlag;//是否支持退货
    public boolean supportReplaceFlag;//是否支持换货
    public int duePayAfterChange;//'申请换货后的支付金额'
    public String aftersaleRuleUrl;//售后规则文档
    public int integral;
    public boolean integralDiscountFlag;// 包邮使用积分flag
    public int integralDiscountPrice;//积分最大可抵扣面额
    public int integralDiscountType;// 积分使用方式 0不使用,1使用积分抵扣商品金额,2使用积分抵扣商城 运费

    public String statusDesc; // 状态描述


}
