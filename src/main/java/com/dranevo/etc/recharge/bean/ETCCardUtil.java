/*
 * Holds fixed string constants as static finals, set once and never changed.
 */
package com.dranevo.etc.recharge.bean;

public class ETCCardUtil {
    public static final String terminalNo = "1234567890FF";
    public static final String pinCode = "888888";
    public static final String keyIndex = "01";
    public static final String procType = "02";
}
