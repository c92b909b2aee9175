/*
 * Describes a tappable app module: a jump target chosen by refType, with fallbackUrl as the only
 * jump URL when refType is 20, plus location, codes, login handling and page text.
 */
package com.dranevo.etc.bean;

public class AppModule {
    public String moduleCd;
    public String name;
    public String refId;
    public String refType;// 跳转类型:10:H5地址,20:微信小程序,30:第三方H5地址
    public String h5Url;
    public String address;
    public double lng;
    public double lat;
    public String inviteCode;// 邀请码
    public String activityCd;// 专属码
    public String moduleType;
    public String fallbackUrl;// H5页面跳转优先直接跳转的URL(接口必须能看到该url)，ref_type是20时此字段作为唯一跳转URL
    public int showLogin;// H5小程序页面传递信息. 1:不处理 2:看是否需要登录 3:如果未登录则先登录. 不传递等同于1
    public String maintTitle;
    public String maintCon;
    public String disclaimerTitle;
    public String disclaimerCon;
    public boolean animated;
    public boolean barHidden;
}
