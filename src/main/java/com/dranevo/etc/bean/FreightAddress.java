package com.dranevo.etc.bean;

public class FreightAddress {
    public int id;
    public String name; // String	收件人
    public String provinceCode; // String	省
    public String cityCode; // String	市
    public String area; // String	区
    public String detailAddr; // String	详细地址
    public String telNo; // String	联系电话
    public String postCode; // String	邮编
    /**
     * Marks the default address.
     */
    public boolean defaultFlag;   // Boolean	是否默认地址
}
