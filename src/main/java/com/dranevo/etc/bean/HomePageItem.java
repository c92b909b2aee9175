/*
 * Describes one home page entry: its jump target, the isShowRp flag with rpNum count, ad and edit
 * flags, an optional price and placeholder flag. bizInfo starts as an empty DailyInfo, so it is
 * not null unless a caller sets it so.
 */
package com.dranevo.etc.bean;

public class HomePageItem {
    public String title;
    public String imgUrl;
    public String moduleCd;
    public String refType;
    public String refId;
    public String h5Url;
    public boolean clickable;
    public boolean isShowRp = false;
    public int configItemId;
    public int rpNum = 0;


    public String content;
    public String inviteCode;// 邀请码
    public int isTopAd;// 置顶广告(自己发) 标识（1 置顶； 0 非置顶）
    public String activityCd;// 专属码
    public String clickUrl;

    public boolean isEdit = false;

    // 动态新增
    public int price;// 商家动态的价格
    public int RId;

    public boolean isPlaceholder;
    public String category;
    public String createTimeDesc;
    public DailyInfo bizInfo = new DailyInfo();

    public HomePageItem() {
    }

    /**
     * Passing true builds a placeholder entry; every other field keeps its default, including the
     * empty bizInfo.
     */
    public HomePageItem(boolean isPlaceholder) {
        this.isPlaceholder = isPlaceholder;
    }
}
