package com.dranevo.etc.bean;

import java.util.List;

public class TroubleSheet {

    /**
     * Snake_case field names match the backend keys directly, so do not rename them.
     */
    public String trouble_id;
    public String sheet_id;
    public String trouble_time;//故障时间
    public String location_name;//高速名称
    public String type_name;//类型名称
    public String trouble_description;//描述
    public String account_id;
    /**
     * status runs 0 to 4, with 3 meaning resolved and 4 meaning abandoned; type uses steps of ten.
     */
    public int status;//状态 0 新申请 1 分配 2 处理中 3 已解决 4 放弃
    public int type;// 故障类型 0 未知 10 人为 20 系统 30 设备
    public String user_name; // 申请人姓名 不能为空
    public int user_sex;// 申请人姓性别 0 未知 10 男 20 女
    public String user_mobile; // 申请人手机
    public double lng;// 经度
    public double lat;// 纬度
    public String direction_from;// 起点
    public String direction_end;// 终点
    public int crossing_up;// 上车门架
    public int crossing_down;// 下车门架
    public int way_etc;// 驾驶方式
    public int way_mtc; // 驾驶方式
    public String failure_reason; // 故障原因
    /**
     * medias is client-side only and is not processed by the backend.
     */
    public List<Media> medias;// 媒体文件 程序字段 后端不需要处理
    public String deposite_bank;// 银行
    public String deposite_failure_reason;//故障状态
    /**
     * Money fields are typed as Number, so a caller may receive an integer or a decimal and must
     * convert explicitly.
     */
    public Number deposite_sucess_inmoney;// 扣款总金额
    public Number deposite_recharge_money;// 圈提金额
    public int deposite_times;// 圈存/圈提次数
    public String deposite_moneys;//扣款/圈存/圈提明细
    public String eacrd_owner;//etc卡所有人
    public String plate_code;//车牌
    public String eacrd_no;//卡号
    public String eacrd_type;//etc卡类型
    public String create_time;// 申请时间
    public String updator;//更新人
    public String update_time;//更新时间
}
