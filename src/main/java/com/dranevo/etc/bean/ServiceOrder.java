package com.dranevo.etc.bean;

/**
 * <p>
 * 说明：服务订单详情
 * </p>
 */
public class ServiceOrder {

    public String orderId;      //订单id

    public String tenantId;     //租户ID
    /**
     * Prices are whole ints, while duePay is commented as yuan; check the unit before combining
     * these amounts.
     */
    public int price;          //下单时单价
    public int freightPrice;   //下单时运费
    public int originalPrice;  //原价

    public int duePay;         //购买金额合计(元)
    /**
     * -1 means payable, 0 means success and 1 means failure; the unset default of 0 therefore
     * reads as success.
     */
    public int payResult;      //支付状态  -1可支付   0支付成功  1支付失败 (以后扩展)
    public int payMoney;       //实际付款金额
    public int couponDiscountPrice;


    public String payId;        //支付id
    public String bizOrderNo;   //交易号

    public String commodityKind;    //商品种类
    public String commoditySpecNo;  //商品规格编号

    public String couponId;

    public String bizType;  //业务类型: en001-ETC业务 (目标是支持不同的出行延伸业务)
    /**
     * The content of bizRefId depends on bizType; for en001 it is the ETC card number.
     */
    public String bizRefId; //业务关联Id :   bizType =en001时,  bizRefId=cardNo (ETC卡号)
    public String bizContent; //业务内容
    public String specName; //商品名称
}
