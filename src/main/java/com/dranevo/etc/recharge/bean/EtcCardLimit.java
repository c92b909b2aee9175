/*
 * Holds a single public double value with no bounds or validation.
 */
package com.dranevo.etc.recharge.bean;

public class EtcCardLimit {
    public double limit;
}
