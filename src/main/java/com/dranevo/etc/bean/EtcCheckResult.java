/*
 * Reports a vehicle plate and, as a string, whether its record is complete.
 */
package com.dranevo.etc.bean;

public class EtcCheckResult {
    public String vehPlate;
    public String isComplete;//1:完整，0代表不完整
}
