package com.dranevo.etc.bean;

public class Mac2 {
    /**
     * Uppercase field name is used as it stands for mapping.
     */
    public String MAC; // MAC2
    public String tradeNo; // 交易序号
    public String applyTime; // 申办时间
}
