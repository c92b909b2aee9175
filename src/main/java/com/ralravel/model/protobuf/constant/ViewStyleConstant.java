/*
 * Holds the view style strings used when a card is scanned, naming what the scan leads to: a post,
 * a user, a channel, lists, an image, home page info, a push or a chat. Push and Chat use
 * mixed-case constant names unlike the rest, so refer to them by exactly those names.
 */
package com.ralravel.model.protobuf.constant;

/**
 * 多感扫电子名片使用常量.
 */

public class ViewStyleConstant {
    /**
     * 多感贴子类型
     */
    public static final String SENSE = "sense";

    /**
     * 多感用户名片类型
     */
    public static final String USER = "user";

    /**
     * 多感频道类型
     */
    public static final String CHANNEL = "channel";
    /**
     * Web多感应用扫码后应用的ViewStyle
     */
    public static final String WEB = "web";
    /**
     * 多感频道列表类型
     */
    public static final String CHANNEL_LIST = "channel-list";

    /**
     * 多感带验证的频道列表类型
     */
    public static final String CHANNEL_LIST_WITH_VERIFY = "channel-list-verify";

    /**
     * 多感贴子列表类型
     */
    public static final String SENSES = "senses";

    /**
     * 多感图片扫码类型
 */
    public static final String IMG = "img";

    /**
     * 多感主页信息类型
     */
    public static final String MISCINFO = "miscinfo";

    /**
     * 多感推送类型
     */
    public static final String Push = "push";

    /**
     * 注册聊天频道的参数
     */
    public static final String Chat = "chat";

    /**
     * Private constructor so the class stays a holder of constants.
     */
    private ViewStyleConstant() {

    }
}
