package com.dranevo.etc.bean;

import java.io.Serializable;

/**
 * Serializable so subclasses such as Commodity can be passed between screens.
 */
public class MyBizCommodity implements Serializable {
    public boolean isSelect;// 是否选中
    public int id;// 商品id
    /**
     * 0 coupon, 1 mall, 2 vehicle services, held as text.
     */
    public String bizType;// 0:优惠券,1:商城,2:车务
    public int sortBy;// 排序值
    public String name;// 发送方(赠卡标题)
    public String distance;// 距离
    public String distanceDesc;// 距离文案

    /**
     * 0 valid, 1 expired, 2 under review, 3 void.
     */
    public int state;// 0:有效,1:过期清除,2:被审核,3:作废
    public String memo;//	String	描述
    public int price;// 价格(获取vip获取价格字段)
    public int originalPrice;// 原价
    public String commodityDetailUrl;// 商品详情地址
    public String commodityName;
    public String commodityKind;//0-抵用券（优惠券）
    public String startTime;// 开始时间戳
    public String endTime;// 结束时间戳
    public String startTimeDesc;
    public String endTimeDesc;
    public String promotionsDesc;// 堆头
    public double lat;
    public double lng;
    public int vipPrice;// vip价格
    public String vipTips;// 价格

    public String tenantId;
    public String address;// 详细地址
    public String cityName;// 区域
    public String countyName;// 区域
    public String commoditySpecNo;//		商品规格编号
    public String term;
    /**
     * An empty JSON object here means no station is attached.
     */
    public String stationVipTips;//   是否加站点 如果jsonobject 是空，则说明不是
    public String stationId;//   站点id
    public int recommend;//   是否推荐
    public String coverPic;//   商品图
    public int commissionPrice;   // 佣金
}
