/*
 * Static adapters that call BleApi and turn its results into the etc.obu.data types.
 * getCardInformation reads into a fresh CpuCardInfo and copies it over only on success. The two
 * credit-load methods parse BleApi's string replies into a CreditForLoadResult and map every
 * failed check to -1.
 */
package com.lannovio.bluetooth.manage;

import etc.obu.data.CardInformation;
import etc.obu.data.CreditForLoadResult;
import etc.obu.util.XData;
import etc.obu.util.XTimer;

public class InterfaceApi {
	
	private static void parseCardInformation(CpuCardInfo cpuCardInfo, CardInformation cardInfo) {
		// Any exception is printed and swallowed, so fields copied before it stay set while
		// getCardInformation still returns 0.
		try {
			cardInfo.setCardId(cpuCardInfo.CardID);			
			cardInfo.setBalance(cpuCardInfo.Money);	
			cardInfo.setBalanceString(cpuCardInfo.Balance);
			cardInfo.setCardType(cpuCardInfo.CardType);
			cardInfo.setCardVersion(cpuCardInfo.CardVersion);
			cardInfo.setProvider(cpuCardInfo.Provider);

            //当天不在签发日期与过期日期之间时卡片状态为1
            String strToday=XTimer.datetimeString("yyyyMMdd");
            int iToday=XData.str_to_int(strToday);
            // Turning yyyyMMdd strings into integers keeps calendar order, so plain comparisons
            // work; both bounds count as valid days.
            if (iToday<XData.str_to_int(cpuCardInfo.SignedDate) || iToday>XData.str_to_int(cpuCardInfo.ExpiredDate))
                cardInfo.setCardStatus(1);
            else
                cardInfo.setCardStatus(0);
			 
			cardInfo.setSignedDate(cpuCardInfo.SignedDate);			
			cardInfo.setExpiredDate(cpuCardInfo.ExpiredDate);					
			cardInfo.setVehicleNumber(cpuCardInfo.LicencePlateNumber);			
			cardInfo.setUserType(cpuCardInfo.UserType);		
			cardInfo.setPlateColor(cpuCardInfo.PlateColor);			
			cardInfo.setVehicleModel(cpuCardInfo.VehicleModel);
			
			cardInfo.setOwnerId(cpuCardInfo.ownerId);
			
			cardInfo.setOwnerName(cpuCardInfo.ownerName);
			
			cardInfo.setOwnerLicenseNumber(cpuCardInfo.ownerLicenseNumber);
			
			cardInfo.setOwnerLicenseType(cpuCardInfo.ownerLicenseType);
			
			cardInfo.setStaffId(cpuCardInfo.staffId);	
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	 /** 
     * @brief    获取卡片基本信息
     * @param[out] cardInfo(卡片基本数据)
     * @return  
     * - 0:正常 
     * - -1:实例化CardInformation错误
     * - 其他:读卡返回的错误码
     */
	public static int getCardInformation(CardInformation cardInfo) {
		if (cardInfo == null) return -1;
		CpuCardInfo cpuCardInfo = new CpuCardInfo();
		int ret = BleApi.ReadCpuCard(cpuCardInfo);
		// On a non-zero reader code, cardInfo is left untouched and the code is passed back.
		if (ret == 0)
		   parseCardInformation(cpuCardInfo, cardInfo);			
		return ret;

	}
	
	
	/**
	* @brief 脱机消费分散写圈存初始化
	* @param amount（充值金额（分））
	* @param merchNo（卡机编号）
	* @param termNo（终端编号）
	* @param keyIndex（密钥索引）
	* @param date（yyyymmddhhmmss）
	* @param creditResult（初始化结果CreditForLoadResult）
	* @return 
	* 
	* -0:正常
	* -"-1"：返回数据错误
	*/	
    public static int loadCreditGetMac1(int  amount,String merchNo,String termNo,String keyIndex,String date,CreditForLoadResult creditResult){
        // Arguments go to BleApi unchanged, and creditResult is written only when the reply passes
        // the length check.
        String sResult = BleApi.loadCreditGetMac1(amount, merchNo, termNo, keyIndex, date);
        // A null result, or one shorter than the 32 characters read below, is treated as a
        // data error.
        if((sResult==null)||(sResult.length()<32)){
        	return -1;
        }
        //余额:旧余额
        creditResult.creditSetOldMoney(sResult.substring(0, 8));
        //付款方脱机交易序号
        creditResult.creditSetPaySerial(sResult.substring(8,12));
        //密钥版本
        creditResult.creditSetKeyVersion(sResult.substring(12,14));
        //算法标识
        creditResult.creditSetSuanfaId(sResult.substring(14,16));
        //终端交易随机数
        creditResult.creditSetRand(sResult.substring(16,24));
        //MAC1
        creditResult.creditSetMac1(sResult.substring(24,32));
        return 0;     
	}

	 /** 
     * @brief 脱机消费分散写圈存写卡
     * @param cardMac2（MAC2）
     * @param creditResult（写卡返回TAC）
     * @return 
     * - 0:正常
     * - -1:参数为空或返回数据错误
     */
	public static int loadCreditWriteCard(String cardMac2,CreditForLoadResult creditResult){
        // An empty MAC2 is rejected before BleApi is called.
        if((cardMac2 == null)||(cardMac2.length() ==0)){
        	return -1;
        }

        String sResult = BleApi.loadCreditWriteCard(cardMac2);
        if((sResult == null)||(sResult.length() == 0)){
        	return -1;
        }
        
        // The whole reply is stored as the TAC, without parsing or a length check.
        creditResult.creditSetTac(sResult);
        
        return 0;
        
	}

}
