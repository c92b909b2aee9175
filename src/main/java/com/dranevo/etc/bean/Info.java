package com.dranevo.etc.bean;

import java.util.List;

public class Info {
    public String typebid;
    public String types;
    public String pushid;
    public String title; // String	标题
    public String content; // {string}	消息内容
    /**
     * msg001 vehicle, msg002 account, msg003 system, msg004 activity.
     */
    public String messageType; // {string}	信息类型 车辆消息：msg001 账户消息：msg002 系统消息：msg003 活动消息：msg004

    public String moduleCd;
    public String refType;

    public String sendtime; // String	发送时间
    /**
     * Read state held on the client copy.
     */
    public boolean hadRead;    // 是否已经读过
    public List<String> imgUrls;
}
