/*
 * Holds the string values used for a domain type field, one per kind of object such as user,
 * channel, post, reply, app or sticker.
 */
package com.ralravel.model.protobuf.constant;

/**
 * 记录"domainType"使用值.
 */

public class DomainTypeConstant {
    /**
     * Private constructor; the class only carries constants.
     */
    private DomainTypeConstant() {
    }

    /**
     * 用户.
     */
    public static final String USER = "User";
    /**
     * 频道.
     */
    public static final String CHANNEL = "Channel";
    /**
     * 贴子.
     */
    public static final String SENSE = "Sense";
    /**
     * 回复.
     */
    public static final String REPLY = "Reply";
    /**
     * 应用.
     */
    public static final String APP = "App";
    /**
     * 表情.
     */
    public static final String STICKER = "Sticker";
}
