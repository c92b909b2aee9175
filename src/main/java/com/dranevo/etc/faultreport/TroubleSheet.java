package com.dranevo.etc.faultreport;

import java.util.List;

/**
 * Plain data holder for a fault report case; every field is public and has no default beyond the
 * Java zero or null values.
 */
public class TroubleSheet {

	public String sheet_id;// 案件编号
	public String trouble_id;// 问题编号
	public String account_id;// 客户号
	public String user_name;// 客户姓名
	public int user_sex;// 客户性别
	public String plate_code;// 车牌号码
	public String eacrd_owner;
	public String eacrd_no;// 卡号
	public String eacrd_type;// 卡类型
	public int type;// 类型
	public String type_name;// 类型名称
	public String trouble_description;// 问题描述
	public String trouble_time;// 问题发生时间
	public String user_mobile;// 联系电话
	public String location_name;// 问题来源
	public String direction_from;// 进站id
	public String direction_end;// 出站id
	public double lat;// 发生点经纬度
	public double lng;// 发生点经纬度
	public String deposite_bank;// 开户行名称
	public String deposite_moneys;// 订单充值金额
	public String deposite_failure_reason;// 充值失败原因
	public String file_path;// 图片目录
	public String failure_reason;// 失败原因
	public String updator;// 操作者的登录名
	public int status;// 状态
	public int crossing_down;// 发生地编号
	public int crossing_up;// 发生地编号
	public int way_etc;// 交易路径
	public int way_mtc;// 交易路径

	/**
	 * Declared as Number rather than a primitive, so these can be null and the numeric type
	 * depends on what is assigned.
	 */
	public Number deposite_sucess_inmoney;// 充值成功金额
	public Number deposite_recharge_money;// 充值金额
	public int deposite_times;// 充值总次数
	public String create_time;
	public String update_time;

	/**
	 * Null until assigned; nothing here creates the list.
	 */
	public List<Media> medias;
}
