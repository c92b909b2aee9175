package com.dranevo.etc.bean;

import java.io.File;

public class ImageUpload {
    public String cardvehplate;//申办车牌号
    public String applyId;// 申办id
    public File localFile;// 本地文件

    /**
     * Order of the picture in the local display; AppEtcCard.loadNum holds the same value as a
     * String.
     */
    public int loadNum;//本地显示的图片序列
    public String name;//名称
    public int size;//大小
    public String id;//图片ID,查询图片使用
    public String url;
    public String path; // 路径
    public String original;//原名字

    public String use_character;//-车辆使用性质
    public String vehicletype;//品牌
    public String vehiclemodel;//型号
    public String issue_date;//领证日期
    public String vehiclevin;//车辆识别码
    public String vehicleenginenum;//发动机号
    public String vehicleregisterdate;//注册日期
    public String vehicleowner;//车辆所有人-单位名称

    public String idCardName;//证件名称
    public String idCardNum;//证件号

    public String idCardAddress;//有效地址
}
