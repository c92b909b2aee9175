/*
 * Mutable holder of one card's fields, all plain strings with no parsing or checks, plus its
 * records.
 */
package com.dranevo.etc.recharge.bean;

import java.util.ArrayList;
import java.util.List;

public class EtcCardInfo {
    public String ECardId;
    public String ECardNo;
    public String BALANCE;	//当前卡里的余额
    public String LICENCE;	//车牌号
    public String OWNER;
    public String OWNERNUMBER;

    public String DATE;	//发卡日期
    public String PLATECOLOR;//车牌颜色
    public String obuSn;
    public String obuYz;
    public String obuCph;
    public String obuState;
    public String ef01;
    public String df01;

    public String signedDate;
    public String expiredDate;

    public String vehicleNumber;

    /**
     * Starts empty, so callers can append without a null check.
     */
    public List<EtcCardRecord> records = new ArrayList<>();
}
