// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (UMeng share SDK): the third-party platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
