package com.dranevo.etc.bean;

public class InfoBase {
    public String messageType; // {string}	信息类型 车辆消息：msg001 账户消息：msg002 系统消息：msg003 活动消息：msg004
    public int unReadCnt;
    public String firstMessage;
    public String firstSendDateDesc;
    public String key;
    public String value;
    public String title;
    /**
     * Static code id.
     */
    public int param;// param	static_id	中静态代码
}
