/*
 * Holds integer codes for channel categories such as text, photo, music, vote and video, on a
 * class that is never instantiated. The codes are not a dense range: 8 is absent and the last code
 * jumps to 51, so code storing them should not assume consecutive values.
 */
package com.ralravel.model.protobuf.constant;

/**
 * 频道类型使用常量
 */

public class ChannelCategoryConstant {
    /**
     * 代表"文本".
     */

    public static final int TEXT = 1;
    /**
     * 代表"图片".
     */

    public static final int PHOTO = 2;
    /**
     * 代表"音乐".
     */

    public static final int MUSIC = 3;
    /**
     * 代表"电影".
     */

    public static final int MOVIE = 4;
    /**
     * 代表"多感".
     */

    public static final int CHANNEL_SENSES = 5;
    /**
     * 代表"投票".
     */

    public static final int VOTE = 6;
    /**
     * 打卡
     */
    public static final int PUNCH = 7;
    /**
     * 代表"朋友".
     */

    public static final int FRIENDS = 9;

    /**
     * 代表"官方产品评测".
     */

    public static final int PRODUCT = 10;
    /**
     * 语音
     */
    public static final int SOUND = 11;
    /**
     * 普通人
     */
    public static final int ORDINARY = 12;
    /**
     * 视频
     */
    public static final int VIDEO = 13;

    /**
     * 超级歌单
     */
    public static final int LOVE_MUSIC = 51;
    /**
     * Private so the class only serves its static constants.
     */
    private ChannelCategoryConstant() {

    }
}
