package com.dranevo.etc.bean;

import java.util.List;

public class AfterSale {
    public String id;
    public String aftersaleno; // 售后单号
    public String orderid;  //订单id
    /**
     * The codes noted here are the after-sale states, even though the field is named type.
     */
    public int type;    // 0 : 待处理  1 : 已拒绝  2 : 已通过  3: 已退款  4 : 换货单已完成
    public String description;  // 售后描述 , 即 实物商品退货等
    /**
     * A separate status field; its codes are not stated here.
     */
    public int status;

    public String feedback; // 反馈,拒绝理由
    /**
     * Integer amount, the same money unit as the other int price fields.
     */
    public int duePayAfterChange;   // 换货单需要多的钱
    public int invoiceflag;//1.有发票0.没有发票
    public String userFreightCom;   // 快递公司
    public String userFreightNo; // 快递单号
    public String freightcompany; //物流公司
    public int number;
    public String trackingnumber;
    public List<String> causeImgs;  // 文件路径
    public List<Commodity> aftersaleCommodities;    // 售后商品
    public List<MallSubLogistics> aftersaleFlows;   // 物流流转
    public int integral;
    /**
     * Same 0/1/2 codes as integralDiscountType in Commodity and MallOrder.
     */
    public int integralDiscountType;// 积分使用方式 0不使用,1使用积分抵扣商品金额,2使用积分抵扣商城 运费
    public int integralDiscountPrice;//积分最大可抵扣面额
    /**
     * Stored as 0/1 int here, while Commodity and MallOrder hold the same flags as booleans.
     */
    public int supportRefundFlag;//是否支持退货，1：是0：否
    public int supportReplaceFlag;//是否支持换货，1：是0：否
}
