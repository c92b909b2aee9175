/*
 * One transaction record held as strings; every field starts empty, not null, so unset fields read
 * as blank.
 */
package com.dranevo.etc.recharge.bean;

public class EtcCardRecord {
    public String onlineSn = "";
    public String overdrawLimit = "";//透支限额
    public String transAmount = "";       //交易金额
    public String transType = "";         //交易类型
    public String terminalNo = "";    //设备机编号
    public String transDate = "";        //交易日期
    public String transTime = "";        //交易时间

}
