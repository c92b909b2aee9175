package com.dranevo.etc.bean;

public class CommoditySpec {
    public String commodityspecno; // 规格编号
    public String specname; // 规格名称
    public int price;   // 价格
    public String vipProductId; // vip商品
    public int specialprice; // 特价
    /**
     * Int flag, not a date, despite the comment.
     */
    public int specialpriceflag; // 特价时效
    public String tenantId; // 活动的商家
    /**
     * 0 means no limit, so check for it before using it as an upper bound.
     */
    public int maxBuyNum;   // 最大购买数量   {int}	最大购买数量，0为无限制
    public int stocknum;    // 库存
    public String snapversion; // 快照信息
    public String coverpic; // 底图
}
