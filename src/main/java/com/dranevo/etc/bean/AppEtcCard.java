/*
 * Gathers the state of an ETC card application: payment flags, price and result, vehicle and owner
 * details, uploaded picture references alongside their path fields, review outcome and mailing
 * details. Every field is public except the payment order. That order is read through
 * getPayOrderInfo, which checks for null on each call and so never returns null.
 */
package com.dranevo.etc.bean;

import java.io.File;

public class AppEtcCard {
    public int isNeedPay;
    public int payPrice;
    public File localFile;
    /**
     * Kept private so reads go through getPayOrderInfo, which creates an empty ServiceOrder when
     * none is stored.
     */
    private ServiceOrder payOrderInfo;
    public int payResult;
    public String payId;
    public String payConfirmTime;
    public int isPayed;
    public int applytype; // 是否是app电子车牌申办
    public String applyService;

    /**
     * Both apply flags start at 1, so a new instance counts as applying for both the card and the
     * OBU until a caller changes them.
     */
    public int isCardApply = 1; // 是否是卡申办
    public int isObuApply = 1;  // 是否是OBU申办

    public ServiceOrder getPayOrderInfo() {
        if (payOrderInfo == null) {
            payOrderInfo = new ServiceOrder();
        }
        return payOrderInfo;
    }

    /**
     * Accepts null; the next getPayOrderInfo call then stores and returns a fresh empty order
     * instead.
     */
    public void setPayOrderInfo(ServiceOrder payOrderInfo) {
        this.payOrderInfo = payOrderInfo;
    }

    public String buyNotify;    // 购卡提示, 购卡提示字段，购卡时弹窗提示
    public String buyCardUrl;   // 购卡地址，点击立即购卡跳转

    public String orderId;//订单id
    public String use_character;//车辆使用性质
    public String vehicletype;//车辆品牌型号
    public String vehiclemodel;//车辆类型
    public String issue_date;//车辆领证日期
    public String vehiclevin;//车辆识别码
    public String vehicleenginenum;//发动机

    public String vehicleregisterdate;//车辆注册日期
    public String vehicleowner;//车辆所有人
    public String idcardtype;//证件类型
    public String username;//姓名
    public String mobile;//手机号
    public String idcardnum;//证件号
    public String cardvehplate;//车牌号
    public String address;//有效地址
    public String idCardAddress;//证件地址
    public String phoneNumber;//电话
    public String mailingaddress;//邮寄地址
    public String area;//区

    public String drivinglicensepic2;//驾驶证副证
    public String drivinglicensepic3;//-行驶证主证
    public String drivinglicensepic4;//行驶证副证
    public String idcardpic2;//居民身份证正面
    public String introductionletterpic;//-大头贴
    public String introductionletterTips;//大头贴提示
    public String idcardpic1;//-居民身份证反面
    public String drivinglicensepic;//-机动车登记证书（单位车辆）

    /**
     * Each Path field pairs with the picture field of the same prefix above, and the two are
     * stored separately, so updating one does not change the other.
     */
    public String idcardpic2Path;//居民身份证正面
    public String idcardpic1Path;//-居民身份证反面
    public String drivinglicensepic3Path;//-行驶证主证
    public String drivinglicensepicPath;//-机动车登记证书（单位车辆）
    public String drivinglicensepic2Path;//驾驶证副证
    public String drivinglicensepic4Path;//行驶证副证
    public String introductionletterpicPath;//-大头贴

    public String reviewremark;
    public int reviewstate;
    public String loadNum;

    public String applytime;
    public String applyno;
    public String businesslicencepic;//-营业执照（单位车辆）
    public String businesslicencepicPath;//-营业执照（单位车辆）
    public String recipients; // 收件人信息
    public String tipImageUrl;
    public String unitcertificatepic; //-单位证明
    public String unitcertificatepicPath; //-单位证明
    public String id;
}
