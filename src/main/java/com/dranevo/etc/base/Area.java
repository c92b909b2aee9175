package com.dranevo.etc.base;

/**
 * <p>
 * 说明：行政区划
 * </p>
 */
public class Area {
    /** 行政区划代码 */
    public String xzqhCode;
    /** 行政区划名称，如"芜湖市" */
    public String xzqhName;
    /** 级别 "1" 省, "2" 市 */
    public String level;
}
