/*
 * Summarises bills by category, keeping each count as an int and each matching amount as a string.
 */
package com.dranevo.etc.bean;

public class BillStatistics {
    public int totalCnt;//总条数
    public int rechargeCnt;//充值条数
    public String rechargeMoney;//金额
    public int consumeCnt;
    public String consumeMoney;
    public int highTrafficCnt;
    public String highTrafficMoney;
    public int microPayCnt;
    public String microPayMoney;

}
