package com.dranevo.etc.bean;

import java.io.Serializable;

/**
 * Serializable, so any field added must also be serializable.
 */
public class Car implements Serializable {

    public String plateCode;    // String	车牌号
    public String vehicleFaceUrl;       // 车牌照片
    public String cardno;       // 卡号
    public String model;      //	车型
    public String vin;      //	车辆vin码
    public String engine;      //	发动机号
    public String accountname;
    public String accountbalance; // 余额
    public String memo;    //	备注信息 里面要求的车辆颜色
    public String phoneNumber;  // 车主电话
    public int cardType;
    /**
     * 0 not verified, 1 verified.
     */
    public int isValidate;  // 区分是否认证 0:没有认证  1:已认证
    /**
     * 0 no ETC device verified, 1 ETC device verified.
     */
    public int isEtc;  // 区分是否认证etc设备 0:没有认证etc 1:认证etc
    /**
     * Local photo path used by the verification update call; it is not sent.
     */
    public String vehicleFacePath; // 拍照的本地路径，用于实名认证更新接口，不会进行传送
    public String brand;    // 品牌
}
