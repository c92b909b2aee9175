package com.dranevo.etc.bean;

/**
 * <p>
 * 说明：我的 消息bean
 * </p>
 */
public class OrderRedPoint {
    /**
     * Pending order counts per tab; each is 0 when absent.
     */
    public int waitAftersaleNum;//待售后数量
    public int waitDeliveredNum;//待发货数量
    public int waitPayNum;//待付款数量
    public int waitReceiptNum;//待收货数量
}
