package com.dranevo.etc.bean;

import java.util.ArrayList;
import java.util.List;

public class DailyInfo {
    public int price; //价格

    public int originalPrice;// 原价
    public int vipPrice;    // vip价格
    public int vipFlag; // 是否是最后开卡已经是vip了


    public String channelName;// 新闻频道标识
    public String channelImage;// 新闻频道图片地址
    /**
     * Starts as an empty list rather than null, so cover images can be counted or iterated without
     * a check.
     */
    public List<String> newsImageUrls = new ArrayList<>();// 新闻封面图片,用于显示3部分 {url}
    public List<String> tags;
    public int commentCnt;// 评论数量
    /**
     * Seconds since publishing, not a timestamp.
     */
    public int newsPublishTime;// 文章发布时间与当前时间的间隔时间秒

    // 优惠券包特有属性
    public int money;
    /**
     * 0 means there is no discount, not a free item.
     */
    public double discount;     // 优惠券折扣  .如果没有折扣这个字段就是0
    public List<HomePageItem> textBroadcast;
    /**
     * 0 means the sale has started, so show the end time instead.
     */
    public int remainedStartSeconds;// 限时抢购，距离开始时间剩余秒数,0即显示结束时间
    /**
     * 0 means the sale is over.
     */
    public int remainedEndSeconds;  // 限时抢购，距离结束时间剩余秒数 ,0即显示已经结束
    // 社区的比价信息
    public List<String> oilPrice;
    // 赠险的
    public WeatherResult weather;
    public String destination;      // 赠险的目的地
    public String beginDate;        // 赠险的体验时间
    public int supportCustomPriceFlag;
}
