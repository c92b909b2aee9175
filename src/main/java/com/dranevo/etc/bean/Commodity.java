package com.dranevo.etc.bean;

import java.util.List;

/**
 * Inherits id, name, price and vipPrice from MyBizCommodity; the price declared here hides the
 * inherited one.
 */
public class Commodity extends MyBizCommodity {
    public String commodityNo; // 商品编号
    public String description; // 商品描述
    /**
     * Declares its own price, so the inherited MyBizCommodity.price is a separate field that keeps
     * its own value.
     */
    public int price;
    public int specialprice;    // 价格
    public int specialpriceflag;
    public int stockNum;
    public double discount;
    public int corderBy;
    public int supportCustomPriceFlag;
    public int cnt; // 数量
    public int integral; //积分
    public boolean invoiceFlag;
    public int referencePrice;  // 面值

    public String buyTip;

    public String detailFilePath;
    public List<String> banner;

    public String snapVersion;
    public int secKillFlag;
    public SecKillBean secSkill;
    public String integralCoverpic; //封面积分图标
    public String specName;//年限名称

    public boolean integralDiscountFlag;// 包邮使用积分flag
    public int integralDiscountPrice;//积分最大可抵扣面额
    public int integralDiscountType;// 积分使用方式 0不使用,1使用积分抵扣商品金额,2使用积分抵扣商城 运费

    public int freightPrice;// 运费金额
    public int commodityCnt;// 商品数量上限
    public String freightRemark;// 提示
    public String freightName;  // 包邮名称

    public boolean supportRefundFlag;//是否支持退货
    public boolean supportReplaceFlag;//是否支持换货
    /**
     * 0 ordinary goods, 1 redemption code, 2 recharge code.
     */
    public int commodityType;   // 商品类型 0 普通商品   1 兑换码  2 兑充值码

    /**
     * 1 fixes the quantity; 0 lets the user choose it.
     */
    public int fixed;// 0表示可选数量  1表示固定数量
    public String aftersaleId;//售后单id，有此字段表明已申请售后
    /**
     * For gift items the limit is capped at stock size.
     */
    public int maxCnt;//最大购买数量,如果是赠送商品，限制到库存大小
    public List<String> takeRechargeCodes;  // 领取权益(权益列表)

    public String msg;
    public int freightType; // 物流转化类型， 如果是 1直播购买会有地址
}
