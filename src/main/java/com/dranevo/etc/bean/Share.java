package com.dranevo.etc.bean;

public class Share {

    /**
     * With shareType 2, bizInfo supplies the mini program target instead of a plain link.
     */
    public String title;//分享标题
    public String content;//分享内容
    public String iconUrl;//分享图片
    public String linkUrl;//小程序跳转路径
    public int shareType;//分享类型1 常规分享  2 小程序
    public ShareBiz bizInfo;//码牌参数

}
