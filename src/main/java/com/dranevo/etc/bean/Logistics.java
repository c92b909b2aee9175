package com.dranevo.etc.bean;

import java.util.List;

public class Logistics {
    public String accountId;// 账户id
    public String freightNo;// 物流号
    public String postCode;// String	邮编
    public String name;// String	名称
    public String telNo;// String	电话
    public String area;// String	地区
    public String detailAddr;// String	详细地址
    public String orderId;// {String}	 订单id
    public String orderNo;// {String}	订单编号
    public String freightCom;// {String}	 物流公司
    public String freightComNo;// {String}	物流公司编号
    public String status; // {string}	物流状态
    /**
     * Flow entries reuse KVBean key and value pairs.
     */
    public List<KVBean> freightFlows;
    public String createTime;// {Date}	创建时间
    public int orderStatus;

    public String url;//查询物流网址
    public String orderDesc;//物流状态描述,如“交易成功”
    public String updatetime;

    public String comTelNo;

    /**
     * Integer postage, in the same unit as the other price fields.
     */
    public int freightPrice;// 邮费
}
