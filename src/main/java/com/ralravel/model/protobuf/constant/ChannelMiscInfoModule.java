package com.ralravel.model.protobuf.constant;

/**
 * 主页信息模块
 */

public enum ChannelMiscInfoModule {

    /**
     * 在线状态
     */
    onlineModule,
    /**
     * 拥有者
     */
    ownerModule,
    /**
     * 描述信息
     */
    descriptionModule,
    /**
     * 图标
     */
    iconModule,
    /**
     * 分享二维码
     */
    qrModule,
    /**
     * 关注状态
     */
    followModule,
    /**
     * 他在多感上贴的标签
     */
    refsModule,
    /**
     * 关注数量
     */
    followCountModule,

    /**
     * 可修改的描述
     */
    descriptionMutableModule,
    /**
     * 可修改的图标
     */
    iconMutableModule,
    /**
     * 可修改的标签
     */
    refsMutableModule
}
