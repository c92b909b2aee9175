package com.dranevo.etc.bean;

public class CustomerService {
    public String clientid; // String	客服id
    public String qybm;

    public String name; // String	客服名称
    public String address; // String	客服地址
    public double lng; // 经度
    public double lat; // 纬度
    /**
     * Distance is text in metres, not a number, so parse it before comparing.
     */
    public String distance; // String	与我的距离(米)
    public String desc; // String	描述
    /**
     * Several numbers are separated by commas in one string.
     */
    public String callno; // String	联系电话：多个用","分开
    public String services; // String	业务类型
    public String time; // String	时间
    public String imageurl;
    public boolean issc;
}
