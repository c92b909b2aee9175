/*
 * Holds three display strings: distance, discount amount and total amount.
 */
package com.dranevo.etc.bean;

public class Rate {
    public String distanceDesc;
    public String discountMnyDesc;
    public String totalMnyDesc;
}
