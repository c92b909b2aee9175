/*
 * Holds the random value, MAC, and start and end strings used for a renewal.
 */
package com.dranevo.etc.bean;

public class EtcRenewal {

    public String random;//       随机数
    public String mac;//        Mac校验码1
    public String start;
    public String end;
}
