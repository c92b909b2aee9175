package com.dranevo.etc.bean;

public class ShoppingCart {

    /**
     * The spec number is the unique key per price variant, so cart rows for one commodity differ
     * by this value.
     */
    public String commoditySpecNo; //商品规格编码（同一商品下不同规格对应不同价格，此值为) 唯一标识）
    public String commodityCategory;//商品列别 ：103 服务 ；102 礼品
    public String commodityName;//商品名称
    public String commodityNo;//商品编号

    public String coverPic;     //图片连接
    public String snapVersion;  //版本号：当修改商品规格中的某项信息（对应会修改表中的版本号+1）
    public String specName;      //displayName服务项目名称,goodName商品名称
    public String updateTime;    //修改时间
    public int cnt;             //购买数量
    public int stockNum;        //当前商品的库存
    public int price;           //商品规格价格
    public int count;  //当前商品购买数量
    public int commodityType;
    public boolean isSelect;
    public int referencePrice; //商品原价
    /**
     * specialPrice applies only while specialPriceFlag is 1; otherwise price is used.
     */
    public int specialPrice; // 秒杀活动的价格
    public int specialPriceFlag; // 秒杀活动的是否生效  1 生效 0 未生效
    /**
     * maxCnt already deducts quantities bought under other types, while maxBuyNum does not, so
     * maxCnt is never meant to exceed maxBuyNum.
     */
    public int maxCnt;//当前商品能够购买的数量（减去其他类型可购买数量）的购买的数量
    public int maxBuyNum;//当前商品能够最多能够买的数量 （不能减去其他类型可购买数量）
    public String status; //商品状态// EN004  0有效（可销售），1无效（不可销售）
    public String statusName; //商品状态名称

}
