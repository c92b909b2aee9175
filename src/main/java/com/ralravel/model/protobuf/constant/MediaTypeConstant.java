/*
 * Holds integer media type codes; apart from text at 0 the codes are powers of two, and ALL uses
 * Integer.MIN_VALUE as the match-anything filter value.
 */
package com.ralravel.model.protobuf.constant;

/**
 * 媒体类型使用常量
 */

public class MediaTypeConstant {

    /**
     * 文本媒体类型.
     */
    public static final int TEXT = 0;
    /**
     * 照片媒体类型.
     */
    public static final int PHOTO = 1;
    /**
     * 声音媒体类型.
     */
    public static final int SOUND = 2;
    /**
     * 视频媒体类型.
     */
    public static final int VIDEO = 4;
    /**
     * 频道媒体类型.
     */
    public static final int CHANNEL = 8;
    /**
     * 符合所有媒体类型，用作媒体类型筛选参数.
     */
    public static final int ALL = Integer.MIN_VALUE;
    /**
     * Private so no instances are made.
     */
    private MediaTypeConstant() {

    }
}
