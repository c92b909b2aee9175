package com.dranevo.etc.bean;

public class EtcCardReissue {
    public String cardvehplate;//车牌号
    public String ecertifiNo;//持卡人证件号码
    /**
     * 1 identity card, 2 passport.
     */
    public int ecertifiType;//'持卡人证件类型 1：身份证 2：护照',
    public int ownerType;//'客户类型 0：个人 1：单位',
    public String eaccountName;//账户姓名
    public String ephonenumber;//申办时手机号码
    public String ecardNo;
    public String accountId;//电子车牌账户id
    public String eaccountId;//电子车牌账户编号
    public String applyTime;//'更新时间',
    public String updater;//受理人
    /**
     * Besides 0 and 1, 10000 means pushed to the platform.
     */
    public int reviewState; //'审核状态：0，成功；1，驳回；10000 成功推送平台,
    public String reviewRemark;//'审核回退原因，当审核状态为1，此字段有值',
    /**
     * 1 reissue, 2 replacement for arrears, 3 replacement for damage.
     */
    public int reissueType;//'补换申办类型 1：补制， 2：欠费换卡，3：损坏换卡',
    public String reissueReason;//'补换原因',
    /**
     * 1 temporary, 2 WeChat, 3 ETC card.
     */
    public int ecardType;//车牌类型 1：临时车牌，2：微信车牌 3：etc卡',
    public String updateTime; //更新时间',

    public String recipients;//'收件人',
    public String mobile;// '手机号',
    public String area;//'地区',
    public String mailingaddress;//'邮寄地址',
    public String orderId;//订单id',
    public int payPrice;//'支付费用',
    /**
     * 0 no payment needed, 1 paid, 2 unpaid.
     */
    public int payStatus;//'支付状态：0，不需要付款；1，已支付；2，未支付'
    public String payConfirmTime;//支付时间',

    public String freightNo;// '物流单号'
    public String freightComName;// '物流公司名称'

    public String protocolUrl;//协议地址

    public String ecardTypeName;
    public String reissueTypeName;// '补换原因 ',
    public String ecertifiTypeName;// String	证件类型名称
    public String ownerTypeName;


}
