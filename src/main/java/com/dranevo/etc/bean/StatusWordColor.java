package com.dranevo.etc.bean;

/**
 * <p>
 * 说明：默认状态 hint
 * </p>
 */
public enum StatusWordColor {

    /**
     * Constant names are used as-is, and renaming them changes name() and ordinal-based storage.
     */
    wWhite,//白色
    wBlack//黑色
}
