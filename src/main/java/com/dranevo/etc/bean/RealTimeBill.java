package com.dranevo.etc.bean;

public class RealTimeBill {

    /**
     * The meaning of money and instationname depends on this type, as the notes below show.
     */
    public int type;//类型 1进站 2出站 3圈存 4圈提

    public String stationname;      //站点名称

    public String opttime;          //车辆操作时间  --时分秒（11111）前0补齐
    public String optdesc;          //车辆操作状态

    /**
     * Holds the amount for an exit entry but the plate for load and withdrawal entries, so read it
     * together with type.
     */
    public String money;           //出站-----money //圈存圈提-----车牌号cardvehplate
    public String instationname;   // 圈存圈提-----卡号

    public String cardvehplate;
    public String inoperateon;
    public String opton; //yyyyMMddhhmmss 放到不同的文字后面
}
