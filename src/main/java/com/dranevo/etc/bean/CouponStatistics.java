/*
 * Holds coupon counts: the total, plus the unused, used and expired counts.
 */
package com.dranevo.etc.bean;

public class CouponStatistics {
    public int totalCnt;//总条数
    public int unUsedCnt;//未使用
    public int usedCnt;
    public int expiredCnt;

}
