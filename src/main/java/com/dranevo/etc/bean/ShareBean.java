package com.dranevo.etc.bean;

/**
 * <p>
 * 说明：分享
 * </p>
 */
public class ShareBean {

    public String refId;
    public String moduleCd;
    public String refType;
    public String title;
    public String desc;
    public String link;
    public String imgUrl;

    /**
     * Despite its name, this field marks VIP-only sharing, with 1 meaning exclusive.
     */
    public int shareType;//是否vip 会员专享 1 专享
}
