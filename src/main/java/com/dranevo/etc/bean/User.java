package com.dranevo.etc.bean;

/**
 * <p>
 * 说明：用户信息
 * </p>
 */
public class User {
    /** 账号ID*/
    public String account_id = "";
    /** 账户名（中文名）*/
    public String longin_name = "";
    /** 昵称*/
    public String nickName = "";
    /** 密码*/
    public String password = "";
    /** 手机号*/
    public String phoneNumber = "";
    /** 真实姓名*/
    public String name = "";
    /** QQ号*/
    public String qq = "";
    /** 电子信箱*/
    public String email = "";
    /** 头像*/
    public String image = "";
    /** 账号状态 0-不可用 1-可用*/
    public int isused = 1;
    /** 性别 0-男 1-女*/
    public int sex = 0;
    /** 客户类型,1：个人;2：租赁;3：单位*/
    public String account_type; //同usertype
    /** token(服务端)*/
    public String tokenServer;
    /** 类型*/
    public String usertype;
    /** 区域*/
    public String xzqh;
    //是否是省心服务
    public boolean sbry;
    //邀请码
    public String myInviteCode;
    /**
     * Defaults shown above, empty strings, isused 1 and sex 0, apply when the server omits a
     * field, so a missing sex reads as male.
     */
    public String address;
    //会员状态
    public int vipState;
    //积分
    public int integral;
    //是否已签到
    public int isSignInToday;//0 否 1是


}
