package com.dranevo.etc.bean;

/**
 * <p>
 * 说明：车片颜色 实体类
 * </p>
 */
public class VehicleColor {

    /**
     * Fields start empty, so display code never receives null from a default-built instance.
     */
    public String viewColor = "";   //显示颜色名
    public String userColor = "";   //服务端红色名
    public String value = "";       //颜色值
    public String shortName = "";    //简称
    public String desc = "";        //详描述
}
