package com.dranevo.etc.bean;

/**
 * <p>
 * 说明：秒杀活动id  bean
 * </p>
 */
public class SecKillBean {

    /**
     * Countdowns in seconds until start and until end of the flash sale.
     */
    public int remainedSeconds;//开始剩余时间
    public int remainedEndSeconds;  //结束剩余时间
    public int remindFlag;          //1 提醒 0 不提醒

    /**
     * state 0 means not started, 1 means running and 2 means ended.
     */
    public int state;   //0 未开始 1 秒杀中 2 结束

    public String startTime;
    public String endTime;
    public String url;
    public String skillId;//秒杀id

    public int remainedCnt;               //剩余数量

}
