/*
 * Plain holder of login fields: type, nickname, avatar URL, account name, union ID and token.
 */
package com.dranevo.etc.bean;

public class WXLogin {

    public String type;
    public String userName;                //昵称
    public String iamgeUrl;                //头像
    public String loginName;                //账号名
    public String unionid;                 //微信唯一标识
    public String token;
}
