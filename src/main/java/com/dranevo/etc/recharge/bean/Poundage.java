/*
 * Two public int fee amounts, defaulting to zero until assigned.
 */
package com.dranevo.etc.recharge.bean;

public class Poundage {
   public int poundage;//手续费
   public int vipPoundage;//vip手续费
}
