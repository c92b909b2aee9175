package com.dranevo.etc.bean;

public class ETCInvoice {

    /**
     * Text fields start as empty strings rather than null, so they can be concatenated or sent
     * without null checks.
     */
    public String cardvehplate = "";// String	车牌号
    public String createTime = "";// 'create_time' comment '申请时间',

    // ===================== 发票开具 ========================
    public String userName = "";// 名称
    public String mobile = "";// 手机号

    public String idcardnum = "";// 证件号
    public String address = "";// 有效地址

    public String idcardpic1 = "";// 证件头像面
    public String idcardpic1Path = "";
    public String idcardpic2 = ""; // 证件人像面
    public String idcardpic2Path = "";
    public String drivinglicensepic1 = "";// 机动车登记证书
    public String drivinglicensepic1Path = "";
    public String drivinglicensepic2 = ""; // 行驶证
    public String drivinglicensepic2Path = "";
    public String introductionletterpic = ""; // 大头贴
    public String introductionletterpicPath = "";

    public String idcardname = "";// 证件名称
    public String vehicleowner = "";// 车辆所有人

    /**
     * 0 not applied, 1 submitted for administrator review.
     */
    public int reviewStatus;// 是否可以申办电子发票 0：没有申办  1：申办给管理员审核
    /**
     * 0 personal, 1 organisation.
     */
    public int userType;// 车辆类型 0：个人 1：单位
    public int userIdType;// 取证件类型值认证接口
    public int agentIdType;// 经办人证件类型
    public int processType;      // 申办类型
    // ========== 新增字段 ===============
    public String accountId = "";// 账户id
    public String agentIdNum = "";// 经办人证件号
    /**
     * Unlike its neighbours it has no empty-string default, so it may be null.
     */
    public String agentName;// 经办人姓名
    public String applyId = "";// 受理id
    public String applyTime = "";// 受理时间
    public String department = "";// 受理终端
    public String plateNumber = "";// 车牌号
    public String updateTime = "";// 'update_time' comment '登记时间',
    public String updator = "";// 申请发票人
}
