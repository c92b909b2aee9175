/*
 * All flags start false and all references null, so a new event carries nothing until the sender
 * sets fields. Several fields can be set on one event, and each subscriber handles only those it
 * checks.
 */
package com.dranevo.etc.config;

import com.dranevo.etc.bean.LocalImage;
import com.dranevo.etc.bean.Vehicle;

import java.util.List;

/**
 * The app's one EventBus event. A sender sets the flags or values it means and posts it; each
 * subscriber's onEventMainThread(VlifeEvent) looks only at the fields it cares about.
 */
public class VlifeEvent {

    /** 登录成功 */
    public boolean isLoginSuccess;
    /** 首页刷新 */
    public boolean isHomeRefresh;
    /** 首页消息红点刷新 */
    public boolean isHomeRedPoint;
    /** 回到首页 */
    public boolean goHome;
    /** 切到商城 */
    public boolean goMall;
    /** 切到资讯 */
    public boolean news_event;
    /** 跳转个人中心 */
    public boolean isJumpPc;

    /** 新增车辆 (with the new vehicle in vehicle) */
    public boolean addVehicle;
    /** 车辆信息更新 */
    public boolean isUpdateVehicle;
    /** 设置默认车辆 */
    public boolean setDefaultVehicle;
    /** 添加车辆返回后刷新 */
    public boolean isAddVBackUpdate;
    /**
     * Set alongside addVehicle; it stays null when the event is about something else.
     */
    public Vehicle vehicle;

    /** 小额支付状态变化 */
    public boolean isXezfState;
    /** ETC充值支付回调 */
    public boolean etc_recharge_callback;

    /** 购物车重新计算 */
    public boolean isCalculation;
    /** 商城订单刷新 (orderId of the changed order) */
    public boolean isMallOrderRefresh;
    /**
     * Set with isMallOrderRefresh to name the one order to refresh.
     */
    public String orderId;
    /** 秒杀列表/详情倒计时结束 */
    public boolean isMsListOrDetailEnd;
    /** 首页秒杀倒计时结束 */
    public boolean isMsHomePageEnd;

    /** Image pick result: "target" or "target,imgType", with the chosen images. */
    public String fromTarget;
    /**
     * Read together with fromTarget, which tells which pick request these images answer.
     */
    public List<LocalImage> tImgList;

    /** USB reader test output. */
    public String rStrTest;
}
