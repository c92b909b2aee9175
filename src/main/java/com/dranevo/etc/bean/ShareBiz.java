package com.dranevo.etc.bean;

/**
 * <p>
 * 说明：小程序参数
 * </p>
 */
public class ShareBiz {

    /**
     * Mini program identifiers used when sharing with type 2.
     */
    public String wxMiniOriginalId;//原始id
    public String wxMiniPagePath;//地址

}
