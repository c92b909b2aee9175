/*
 * Gives a mall shipment's freight number, company and contact number, plus its list of flow
 * updates.
 */
package com.dranevo.etc.bean;

import java.util.List;

public class MallLogistics {
    public String freightNo;// 物流号
    public String freightCom;// {String}	物流公司
    public List<MallSubLogistics> freightFlows;
    public String comTelNo;
}
