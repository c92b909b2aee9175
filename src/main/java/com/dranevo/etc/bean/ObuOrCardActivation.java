package com.dranevo.etc.bean;

/**
 * <p>
 * 说明：添加车辆 实体类
 * </p>
 */
public class ObuOrCardActivation {

    /**
     * Field names follow the lowercase keys in the payload, so renaming one breaks mapping unless
     * the mapper is told the old name.
     */
    public String obuId;

    public String id; //实名认证id
    public int certifiType; //认证类型 1 实名,2创建子账号
    public String idcardtype; //证件类型,1:身份证,2:港际身份证,3:台胞证,4:军官证,5:护照,9:其他

    public String ecardEndTime;//ETC卡有效期截止时间
    public String phoneNumber;//手机号码
    public String applyId;//申办人id
    public String applyTime;//申办时间
    public int applytype;//申办类型（1:新办；2:换卡；3:补卡）
    public String obuStartTime;//OBU开始时间
    public String obuEndTime;//OBU结束时间
    public String accountId;//账号id
    public int activityStatus;//活动订单状态：0-未激活,1-已激活
    public int activityType;//活动类型：0-积分兑换活动,1-积分抵扣活动
    public String address;//地址
    public String cardvehplate;//最终车牌
    public String createTime;//创建时间
    /**
     * The deposit is stored as a whole int in yuan, so fractional amounts cannot be held here.
     */
    public int depositeMoney;//实收押金金额(单位：元)
    public String ecardNo;//ETC卡号
    public String ecardStartTime;//ETC生效时间
    public String errMsg;
    public String idcardnum;//身份证号
    public String idcardpic1;//身份证正面照
    public String idcardpic2;//身份证反面照
    public String introductionletterpic;//介绍信照片
    public String plateNumber;//车牌号
    public int plateColor;//车牌颜色
    public String protoclUrl;//手动上传保障协议(object路径)
    public String provePic1;//身份证明1
    public String provePic2;//身份证明2
    public String provePic3;//身份证明3
    public String provePic4;//身份证明4
    public String provePic5;//身份证明5
    public String provePic6;//身份证明6
    public String tips;//文案
    public String updateTime;//更新时间
    public int vehicleClass;//车型
    public String vehicleenginenum;//发动机号
    public String vehiclevin;//车架号
    public String vehicletype;//车辆类型
    public String drivinglicensepic;//行驶证主页照片
    public String drivinglicensepic2;//行驶证副页照片
    public String drivinglicensepic3;//主车驾驶证照片
    public String drivinglicensepic4;//副车驾驶证照片
    public String unitcertificatepic; //介绍信照片
    public String businesslicencepic;//营业执照照片
    public String vehiclemodel;//品牌车型(用于小车,equipment=2)
    public int vehicletypecode; //车辆类型代码
    public String vehicleowner;//车主
    public String vehicleregisterdate;//车辆注册日期
    public int usertype; //客户类型,1：个人;2：租赁;3：单位
    public String username;
    public int zhimaCredit;
    public int obuType;//obu类型 1免安装，2需要安装,3单卡,4卡obu,5书面合同
    /**
     * Vehicle dimensions are in centimetres, so a 4.5 m car is stored as 450; masses below are in
     * kilograms.
     */
    public int vehicleLength;//车辆长度(单位:厘米)
    public int vehicleWidth;//车辆宽度(单位:厘米)
    public int vehicleHeight;//车辆高度(单位:厘米)
    public int vehicleTotalMass;//车辆总质量(单位:千克)
    public int vehicleMaintenanceMass;//车辆整备质量(单位:千克)
    public int vehiclePermittedWeight;//车辆核定载质量(单位:千克)
    public int vehiclePermittedTowWeight;//车辆准牵引质量(单位:千克)
    public int vehicleAxleCount;//车辆轴数
    public int vehicleApprovedCount;//车辆核定载客(单位:个)
    public int vehicleWheelCount;//车辆轮胎数量
    public int vehicleAxleDistance;//车辆轴距(单位:厘米)
    public String updater;//更新人
    public int isEtc;//是否etc 1 否 2是
    public String videoqq;//视频项ID
    /**
     * Review status codes run 1 to 14, and code 10 means opened; the OT3 codes 11 to 14 apply only
     * to that flow.
     */
    public int reviewStatus;//审核状态：1-待提交,2-待预审,3-待复审,4-复审驳回,5-预审驳回,6-待Tras审核,7-Tras审核驳回,8-待超级审核,9-复审完成,10-已开通,11-超时待申请邮寄Obu/etc卡（OT3使用）,12-超时待邮寄Obu/etc卡（OT3使用）,13-待申请邮寄Obu/etc卡（OT3使用）,14-待邮寄Obu/etc卡（OT3使用）
    public String reviewRemark;

    /**
     * Each Path field pairs with the picture field of the same base name, for example idcardpic1
     * with idcardpic1Path.
     */
    public String drivinglicensepicPath;//行驶主证照片
    public String drivinglicensepic2Path;//行驶副证照片
    public String drivinglicensepic3Path;//主车驾证照片
    public String drivinglicensepic4Path;//副车驾证照片
    public String introductionletterpicPath;//介绍信照片
    public String businesslicencepicPath;//营业执照图片
    public String idcardpic1Path;//身份证正面
    public String idcardpic2Path;//身份证反面
    public String provePic1Path;
    public String provePic2Path;
    public String provePic3Path;
    public String provePic4Path;
    public String provePic5Path;
    public String provePic6Path;
    public String unitcertificatepicPath;//单位证明书

    /**
     * processTag steps run 1 to 6; 0 means it was never set.
     */
    public int processTag;//申请进度 1、完善个人信息  2、更新证件信息  3、签署保障协议  4、信息审核中  5、审核驳回  6、办理成功

    public int submit;
}
