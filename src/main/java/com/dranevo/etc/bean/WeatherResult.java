/*
 * Serializable weather record whose private fields sit behind plain getters and setters that store
 * and return values unchanged. The dailyForecasts list holds further WeatherResult instances, so
 * one object can carry a current reading plus per-day entries of the same shape. Because the class
 * is Serializable, the list assigned to that field must itself be serializable for the whole
 * object graph to serialize.
 */
package com.dranevo.etc.bean;

import java.io.Serializable;
import java.util.List;

public class WeatherResult implements Serializable {
    // 区县名称
    private String cityName;

    // 当前天气情况
    private String nowCondTxt;

    // 当前温度
    private String nowTmp;

    // 穿衣文字描述
    private String cwDesc;

    // 温度范围
    private String tmpPeriod;

    // 天气状况代码
    private String condCode;

    private String icon;

    private String backImg;
    private String backImgBig;

    private String dateDesc;

    /**
     * Null until setDailyForecasts is called. Entries reuse this class, and getDailyForecasts
     * returns this same list rather than a copy, so changes made through it alter this object.
     */
    private List<WeatherResult> dailyForecasts;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getNowCondTxt() {
        return nowCondTxt;
    }

    public void setNowCondTxt(String nowCondTxt) {
        this.nowCondTxt = nowCondTxt;
    }

    public String getNowTmp() {
        return nowTmp;
    }

    public void setNowTmp(String nowTmp) {
        this.nowTmp = nowTmp;
    }

    public String getCwDesc() {
        return cwDesc;
    }

    public void setCwDesc(String cwDesc) {
        this.cwDesc = cwDesc;
    }

    public String getTmpPeriod() {
        return tmpPeriod;
    }

    public void setTmpPeriod(String tmpPeriod) {
        this.tmpPeriod = tmpPeriod;
    }

    public String getCondCode() {
        return condCode;
    }

    public void setCondCode(String condCode) {
        this.condCode = condCode;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBackImg() {
        return backImg;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public String getDateDesc() {
        return dateDesc;
    }

    public void setDateDesc(String dateDesc) {
        this.dateDesc = dateDesc;
    }

    public List<WeatherResult> getDailyForecasts() {
        return dailyForecasts;
    }

    /**
     * Stores the given reference directly, so later changes to the caller's list show up here.
     */
    public void setDailyForecasts(List<WeatherResult> dailyForecasts) {
        this.dailyForecasts = dailyForecasts;
    }

    public String getBackImgBig() {
        return backImgBig;
    }

    public void setBackImgBig(String backImgBig) {
        this.backImgBig = backImgBig;
    }
}
