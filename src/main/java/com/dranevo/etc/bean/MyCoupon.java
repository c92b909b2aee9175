package com.dranevo.etc.bean;

/**
 * Plain data holder with public fields; int fields default to 0 and strings to null when the
 * source leaves them unset.
 */
public class MyCoupon {

    public String id;                //后端人ID
    public int isSharable;             //是否可分享 1能  2否
    public String orderId;             //订单id---账单id/用来判断优惠券对应当前订单是否是同一个订单的
    public String requisitionId;       //后端人ID   签单id----类型2的签单id/用来判断优惠券对应当前签单是否是同一个签单的
    public String refType;             //类型： 1开通以享优惠 2缴费 (直接标识不用根据refid判断了)
    public String refId;                //对应类型id-------------------------------------一
    public String instruction;          //使用须知-----------------------------------------一
    /**
     * Per the existing note, this value is not shown to the user and marks that the coupon's usage
     * condition is not met.
     */
    public int money;                //优惠券不满足使用条件的一个看不见的值
    public String color;                //优惠券背景颜色 -----------------------------------一
    public int stocknumber;            //剩余数量 ------------------------------------一
    public int total;                  //总数
    public String tenantName;
    public String name;                //优惠券的名字-----------------------------------一
    public int amountOrDiscountFlag;  //1 折扣 2 金额  --------------------------------一
    public int effectiveCnt;          //打X折-----------------------------------------一
    public int prizeMoney;            //总抵多少钱（封顶）减----------------------------一
    public String desc;
    public String starttime;
    public String endtime;
    public String tags;
    /**
     * The inline note lists two overlapping code sets, so check which meaning a caller relies on
     * before comparing values.
     */
    public int isValid;                //是否有效1是0否不使用 1 不使用 2 使用后未审核 3 审核未通过  4 审核通过 5 失效----------一
    public boolean usable;
    public int usablemoney;
    public String moduleCd;

    public String discountDesc;

    public boolean got;
}
