/*
 * Holds a recipient's name, phone, postcode and address parts, all as strings, including a
 * separate freightAddress field.
 */
package com.dranevo.etc.bean;

public class MyAddress {
    public String name;
    public String telNo;
    public String provinceCode;
    public String cityCode;
    public String area;
    public String freightAddress;
    public String detailAddr;
    public String postCode;
}
