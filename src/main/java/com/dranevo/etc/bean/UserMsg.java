package com.dranevo.etc.bean;

/**
 * Counts default to 0 when absent from the response.
 */
public class UserMsg {

    public int couponCnt;//优惠券数量
    public int signInFlag;//签到
    public int integralNum;//积分
    public int vehicleCnt;//车辆数量

}
