/*
 * Pairs two public string values; both start null until assigned.
 */
package com.dranevo.etc.recharge.btutil;

public class CpuCard {

    public String random;
    public String mac;

}
