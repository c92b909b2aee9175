/*
 * Mutable holder that a card read fills with card, vehicle and owner fields, mostly as strings,
 * plus the balance as an int in cents.
 */
package com.lannovio.bluetooth.manage;

public class CpuCardInfo {    
	 public boolean CpuCard;
	
	 public String ownerId;
	 public String staffId;;
	 public String ownerName;
	 public String ownerLicenseNumber;
	 public String ownerLicenseType;

	 
	 public String Uid;
	 public String Provider;//发卡方ID
	 public String CardVersion;//卡片版本号
	 public String CardType;//卡片类型
	 public String CardID;//卡号
	 public String SignedDate;//签发日期
	 public String ExpiredDate;//过期日期
	 public String LicencePlateNumber;//车牌号码
	 public String UserType;//用户类型
	 public String PlateColor;//车牌颜色
	 public String VehicleModel;//车辆类型
	 public String Balance; //卡片余额
	 public int    Money;//余额（分）
	 
	 /**
	  * Resets every string to empty, Money to 0 and CpuCard to true, so a reused object carries
	  * nothing from a previous read.
	  */
	 public void init(){
		Provider = "";
		CardType = "";
		CardVersion = "";
		CardID = "";
		SignedDate = "";
		ExpiredDate = "";
		LicencePlateNumber = "";
		UserType = "";
		PlateColor = "";
		VehicleModel = "";
		Balance = "";
		Money = 0;
		 Uid = "";
		CpuCard = true;
		 ownerId = "";
		 staffId = "";
		 ownerName = "";
		 ownerLicenseNumber = "";
		 ownerLicenseType = "";
	 }
}
