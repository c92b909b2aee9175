package com.dranevo.etc.bean;

public class MallOrderOperation {
    /* 订单除了支付,收货等
     * "0", 商城代付按钮
     * "2", 我知道了按钮
     * "5", 重新打开支付微信支付
     * "6", 重新打开支付智慧e停
     * "11", 确认收货
     * "12", 查看物流
     * "13", 历史订单,无用
     */

    public String operateno;//操作编号
    /**
     * 0：“申请退款”
     * 1：“等待退款”
     * 2：“我知道了”
     * 3：“再次精品尊享”
     * 4：“立即支付”
     * 5：“立即支付”
     * 6：立即支付
     * 7：“再次售后”
     * 8：“查看售后”
     * 9：暂不操作
     * 11：确认收货
     * 12:查看物流
     * 13:历史订单
     */
    public String operatename;//操作名称
    /**
     * Display switch for the operation button; the comments below give 0 always lit, 1 hidden,
     * though the field is a boolean.
     */
    public boolean obvious;
    // 0:常亮
    // 1:隐藏
}
