package com.dranevo.etc.bean;

import java.io.Serializable;

/**
 * <p>
 * 说明：设备列表 实体类
 * </p>
 */
public class Vehicle implements Serializable {

    /**
     * cardvehplate and cardVehplate are separate fields because Java names are case-sensitive, so
     * the payload may fill either one.
     */
    public String cardvehplate;
    public String engineNo;//本人ETC发动机编号
    public String brand;//本人ETC品牌
    /**
     * isEtc here is an activity state from 1 to 5, not the 1/2 flag used in ObuOrCardActivation.
     */
    public int isEtc;//相关活动状态 1 审核中  2 添加obu  3 obu待激活  4 添加车辆  5  空白

    public String etcCardNo;//本人ETC的卡号
    public String model;//本人ETC车辆型号
    public String cardVehplate;
    public String accountname;//本人ETC的账号
    public String createTime;//本人ETC的注册时间
    public int ownerType;
    public String etcMobile;  //ETC账号信息 手机号
    public int cardType;        //0: 记账卡 1:储值卡
    public int isDefault;      //是否默认车辆
    public int isDelete;
    public String etcAccountId;
    public int bizFlag;       //业务状态：EN003 0 无业务 1 挂失 2 未激活
    public String etcAccountName;  //ETC账号信息 客户名称

    public String errDesc;
    public String memo;
    public String vColor;//颜色编号--- --就是车辆颜色名 -文字
    /**
     * The balance is a Number, so its numeric type depends on the parser.
     */
    public Number accountbalance;//ETC卡金额

    public String accountId;       //子账号id
    public String account_id;
    public String phoneNumber;
    public int etcVehicleType;  //ETC车辆类型编号
    /**
     * ETC card state: 0 means no card, 1 means invalid and 2 means valid.
     */
    public int etcValidateFlag;      //ETC卡状态 0 无卡 1 无效 2 有效
    public int etcCardType;     //卡类型 11 13  00 划卡 20 手机贴-----getetcCardTypeDesy 获取描述
    public String ecardTypeDesc;    //卡类型描述-----看是不是需要转换 *
    public int ecardType;         //   0：易行万通（划卡）1：电子体系（圈存）
    public String cardno;
    public int vinValidateFlag; // 车架号是否有效 0 无 1 无效 2 有效
    /**
     * completePrecent is a string and completePercent an int; they are separate fields.
     */
    public String completePrecent;   //完成率---
    public int completePercent;   //完成率---进度
    public int isValidate;       //审核状态--0 审核中  1审核失败 2审核成功
    public boolean smallCar;      //(vehicleType)00	小车  02	大车  99	火车

    public String inviteAccountId;
    public int loadNum;           //记载次数
    public String vin;            //车架号 **
    public String engine;         //发动机号

    public String type;
    public String modelBrand;    //品牌型号
    public String vehicleCategory; //19 非营运教练车   03 非营运货车   04 非营运其他类型车
    public String vehicleFaceUrl;
    public String vehicleFacePath; //图片正面路径   vehicleServPath -------- 同上------无vehicleFaceUrl 只在网络上返回
    public String vehicleBackUrl;
    public String vehicleBackPath;
    public String insuranceDate; //出险日期 *
    public String registerDate;
    public String updateTime;    //更新时间  添加车辆列表时间是以她为依据的
    public String useType;

}
