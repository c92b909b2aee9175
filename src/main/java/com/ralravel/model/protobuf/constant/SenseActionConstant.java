/*
 * Holds the action name strings for operations on a post: talk, like, gold, share, reply and
 * sticker.
 */
package com.ralravel.model.protobuf.constant;

/**
 * 和贴子操作相关的action.
 */


public class SenseActionConstant {

    /**
     * 说一下.
     */

    public static final String TALK = "talk";

    /**
     * 喜欢.
     */

    public static final String LIKE = "like";

    /**
     * 给多感金币.
     */

    public static final String GOLD = "gold";

    /**
     * 分享.
     */

    public static final String SHARE = "share";

    /**
     * 回复.
     */

    public static final String REPLY = "reply";

    /**
     * 表情.
     */

    public static final String STICKER = "sticker";

    /**
     * Private constructor; only the static strings are used.
     */
    private SenseActionConstant() {

    }
}
