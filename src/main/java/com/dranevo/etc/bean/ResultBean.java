/*
 * Holds a result's status, message, notify text, result string and record count.
 */
package com.dranevo.etc.bean;

/**
 * <p>
 * 说明：返回结果 (实体类：包含状态码，状态信息，数据)
 * </p>
 */
public class ResultBean {

    public String status;
    public String message;
    public String notify;
    public String result;
    public int recordCount;

}
