package com.dranevo.etc.bean;

/**
 * <p>
 * 说明：信息
 * </p>
 */
public class Notice {

    /**
     * Notice type values are plain ints with no range check here, so an unlisted code passes
     * through unchanged.
     */
    public String id;// ID
    /**
     * 消息类型.
     * 2、余额不足，本次操作需要余额x.00元
     * 3、ETC卡掉 示/semblance/ETCCard
     * 4、优惠券到期/semblance/MyCoupon
     * 5、优惠券即将到期/semblance/MyCoupon
     * 6、头图推送/semblance/Advertisement
     * 7、升级obu，升级obu才能享优惠
     * 8、未绑定ETC卡，绑定ETC卡才能正常畅行
     * 9、开通车辆，开通车辆享优惠
     * 10、开通车牌，开通车牌才能享优惠
     * 12、账号受限，请您重新实名认证
     * 13、绑定银行卡，绑定银行卡后会默认为绑定手机号的持卡人
     * 14、账号未绑定车辆，绑定车辆才能正常畅行
     * 20 晒成绩
     * 30 用户注销
     * 31 历史账单tab
     * 32 账簿tab
     * 100000 黑名单
     * 110000 解除黑名单
     * 120000 升级obu内容为  “您已绑定本人名下的OBU,无需升级”
     * <p>
     * VERSION_UPSTART 新版本推送
     */
    public int type;//消息类型

    /**
     * Holds type-specific text, such as a balance amount, that is read according to type.
     */
    public String bizContent; //业务内容：例如余额等
    public HomePageItem configItemBean;

}
