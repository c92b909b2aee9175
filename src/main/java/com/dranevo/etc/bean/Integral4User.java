/*
 * Holds one points record for a user: rule and type descriptions, the date, three extra data
 * strings whose content varies with extraData1 as their comments state, and the point amount with
 * numberBalance.
 */
package com.dranevo.etc.bean;

public class Integral4User {
    public String account_id;
    public String integralTypeDesc;
    public String integralDate;
    public String integralType;
    public String ruleDesc;
    public String ruleName;
    public String extraData1;

    //0单次行业积分奖励上限，
    //1每日行业积分奖励上限，
    //2行业兑换积分比例，
    //3汽车精品邮寄地址
    public String extraData2;

    //行业积分剩余使用次数（extra_data1为0且extra_data3需要为1时，该字段有值）,行业每日积分奖励剩余额度，（extra_data1为1且extra_data3需要为1时，该字段有值）,以上有一个就是值
    public String extraData3;
    // {int}	积分数量
    public int number;
    public int numberBalance;
}
