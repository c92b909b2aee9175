package com.dranevo.etc.bean;

/**
 * isShow and isOpen use 0 for no and 1 for yes, and both default to 0 when not sent.
 */
public class PayWayConfig { // 0:否,1是
    /**
     * payway_config和wallet 配置
     * wechat,alipay,bankcard,quick,burse 支付宝 微信  银行卡 hfapp余额  快捷
     */
    public String name;
    public String code;
    public int isShow;//是否显示 默认0
    public int isOpen;//是否可用 默认0
}
