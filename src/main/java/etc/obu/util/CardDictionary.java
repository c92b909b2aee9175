/*
 * Validates and classifies 20-character card numbers by their first four characters, rewrites or
 * masks them for display, and keeps a table of two-digit status codes with their messages. Every
 * classifier first calls isValidCardId, which logs through XDebug.log_e when the id is null or not
 * exactly 20 characters long, so an invalid id both returns false and leaves an error line in the
 * log file. The prefix constants are compared with equals against substring(0, 4), so matching is
 * exact and case-sensitive. Apart from the status map, filled once in the static block, no state
 * is kept.
 */
package etc.obu.util;

import java.util.Map;
import java.util.TreeMap;

public class CardDictionary 
{
	/**
	 * Tag that XDebug.log_e puts in brackets ahead of every error line this class sends.
	 */
	private static final String TAG = "CardDictionary";			
	
	//==================================	
	//卡状态码对应的字符串
	private static Map<String, String> mCardStatusMap = new TreeMap<String, String>();

	static {
//		自定义错误码
		mCardStatusMap.put("00","成功");//00 = 成功,	
//		- - ################ 卡状态验证错误 ################
		mCardStatusMap.put("10","赣通卡查询错误");//10 = 赣通卡查询错误,
		mCardStatusMap.put("11","赣通卡已列入黑名单");//11 = 赣通卡已列入黑名单,	
		mCardStatusMap.put("12","赣通卡已挂失");//12 = 赣通卡已挂失,	

		mCardStatusMap.put("13","赣通卡已注销");//13 = 赣通卡已注销,	
		mCardStatusMap.put("14","密码不符");//14 = 密码不符,	
		mCardStatusMap.put("15","该卡不需要延期");//15 = 该卡不需要延期,	

		mCardStatusMap.put("16","赣通卡不可用");//16 = 赣通卡不可用,	
		mCardStatusMap.put("17","余额不足");//17 = 余额不足,	
//		- - ################ 银行账户操作错误 ################
		mCardStatusMap.put("20","银行账户不存在");//20 = 银行账户不存在,	

		mCardStatusMap.put("21","签约关系已存在");//21 = 签约关系已存在,	
		mCardStatusMap.put("22","签约关系不存在");//22 = 签约关系不存在,	
		mCardStatusMap.put("23","停止代理");//23 = 停止代理,	

		mCardStatusMap.put("24","银行账户状态有误");//24 = 银行账户状态有误,	
		mCardStatusMap.put("25","流水号重复");//25 = 流水号重复,	
		mCardStatusMap.put("26","金额不符");//26 = 金额不符,	
		mCardStatusMap.put("27","记录数不符");//27 = 记录数不符,	

//		- - ################ 发票错误 ################
		mCardStatusMap.put("30","密钥申请失败");//30 = 密钥申请失败,	
		mCardStatusMap.put("31","银行发行失败");//31 = 银行发行失败,	
		mCardStatusMap.put("32","流水号不存在");//32 = 流水号不存在,	
		mCardStatusMap.put("33","发票打印失败");//33 = 发票打印失败,	
		mCardStatusMap.put("34","发票重打印失败");//34 = 发票重打印失败,
		mCardStatusMap.put("35","发票号重复");//35 = 发票号重复,	
		mCardStatusMap.put("36","充值发票重打印旧票号重复");//36 = 充值发票重打印旧票号重复	
		
//		- - ################ 终端错误 ################
		mCardStatusMap.put("37","终端不存在");//37 = 终端不存在,	
		mCardStatusMap.put("38","终端不可用");//38 = 终端不可用,	
		mCardStatusMap.put("39","终端未签到");//39 = 终端未签到,	
//		- - ################ 卡状态验证错误  ################
		mCardStatusMap.put("40","不满足一车一卡");//40 = 不满足一车一卡,	
		mCardStatusMap.put("41","赣通卡已发行");//41 = 赣通卡已发行,	
//		- - ################ 赣通卡补发错误  ################
		mCardStatusMap.put("42","赣通卡加入黑名单失败");//42 = 赣通卡加入黑名单失败,	
		mCardStatusMap.put("43","用户证件不符");//43 = 用户证件不符,	
		mCardStatusMap.put("44","被补卡的原卡号不存在");//44 = 被补卡的原卡号不存在,	
		mCardStatusMap.put("45","联名卡补发失败");//45 = 联名卡补发失败 	
		
//		- - ############## 脱机数据验证错误 ##############
		mCardStatusMap.put("46","MD5校验不通过");//46 = MD5校验不通过,	
		mCardStatusMap.put("47","解密错误");//47 = 解密错误,	

		mCardStatusMap.put("48","未找到指定文件");//48 = 未找到指定文件,	
		
//		- - ################ 中心错误码 ################
		mCardStatusMap.put("90","签到失败");//90 = 签到失败,	
		mCardStatusMap.put("91","充值失败");//91 = 充值失败,	
		mCardStatusMap.put("92","对账文件解析失败");//92 = 对账文件解析失败,
//		- - 中心消费结果查询返回的错误码	
		mCardStatusMap.put("93","伪消费失败");//93 = 伪消费失败,	
		mCardStatusMap.put("94","用户不存在");//94 = 用户不存在,	
		mCardStatusMap.put("95","存在未结算流水");//95 = 存在未结算流水,	
		mCardStatusMap.put("96","赣通卡未列入黑名单");//96 = 赣通卡未列入黑名单,	
		mCardStatusMap.put("97","删除黑名单失败");//97 = 删除黑名单失败,	
		mCardStatusMap.put("98","");//98 = (空),	
		mCardStatusMap.put("99","其它错误");//99 = 其它错误,	
	}


//==================================
	//卡号前4位为网络编号, 赣通卡有 2401 和 3601 两种形式
	 
	private static final String CARD_NETCODE_TEST				= "0000";
	private static final String CARD_NETCODE_GTK				= "2401";
	public static final String  CARD_NETCODE_GTK_STRING			= "3601";
	public static final String  CARD_NETCODE_STK_STRING			= "3201";
	private static final String CARD_NETCODE_ANHUI				= "2201";

	/**
	 * Returns the four-character network prefix, or an empty string when the id is null or not 20
	 * characters long; unlike the is* checks it logs nothing on bad input.
	 */
	public static String cardIdNetCode(String cardId)
	{
		if (cardId == null || cardId.length() != 20)
		{
			return "";
		}
		
		return cardId.substring(0, 4);
	}
	
	/**
	 * This is the only length rule for card ids: true only for exactly 20 characters. The method
	 * argument only labels the log line written on rejection, e.g. a 19-character id checked from
	 * isCardGtk logs "isCardGtk invalid cardId=...".
	 */
	public static boolean isValidCardId(String cardId, String method)
	{
		if (cardId != null && cardId.length() == 20)
		{
			return true;
		}
		
		logErr(method + " invalid cardId=" + cardId);
		
		return false;
	}
	
	//2401转3601
	public static String transCardGtkNetCode(String cardId)
	{
		// Ids that are invalid or carry any other prefix pass through unchanged, so calling this
		// on an id that already starts with 3601 returns it as it is.
		if (!isCardGtk(cardId))
		{
			return cardId;
		}
		
		// Keeps the 16 characters after the prefix and puts 3601 in front, e.g. "2401" followed by
		// 16 digits becomes "3601" followed by the same 16 digits.
		return CARD_NETCODE_GTK_STRING + cardIdApply(cardId);
	}
	
	public static boolean isCardGtk(String cardId)
	{
		if (isValidCardId(cardId, "isCardGtk") == false)
		{
			return false;
		}
		
		if (cardId.substring(0, 4).equals(CARD_NETCODE_GTK))
		{
			return true;
		}
		
		return false;
	}
	
	//安徽的卡
	public static boolean isCardAnhui(String cardId)
	{
		if (isValidCardId(cardId, "isCardAnhui") == false)
		{
			return false;
		}
		
		if (cardId.substring(0, 4).equals(CARD_NETCODE_ANHUI))
		{
			return true;
		}
		
		return false;
	}
	
	public static boolean isCardGtkString(String cardId)
	{
		if (isValidCardId(cardId, "isCardGtk") == false)
		{
			return false;
		}
		
		if (cardId.substring(0, 4).equals(CARD_NETCODE_GTK_STRING))
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Delegates wholly to isCardStk, so both names give the same result for every input.
	 */
	public static boolean isCardStkString(String cardId)
	{
		return isCardStk(cardId);
	}
	
	public static boolean isCardStk(String cardId)
	{
		if (isValidCardId(cardId, "isCardStk") == false)
		{
			return false;
		}
		
		if (cardId.substring(0, 4).equals(CARD_NETCODE_STK_STRING))
		{
			return true;
		}
		
		return false;
	}
	
	public static boolean isCardTest(String cardId)
	{
		if (isValidCardId(cardId, "isCardTest") == false)
		{
			return false;
		}
		
		if (cardId.substring(0, 4).equals(CARD_NETCODE_TEST))
		{
			return true;
		}
		
		return false;
	}
	
	public static boolean isCardTest140030(String cardId)
	{
		if (isValidCardId(cardId, "isCardTest140030") == false)
		{
			return false;
		}
		
		// Whole-string match against one fixed id, so only that exact card passes, unlike
		// isCardTest, which accepts any valid id with the test prefix.
		if (cardId.equals("00001400000000000030"))
		{
			return true;
		}
		
		return false;
	}
	
	//去掉前4位网络编号
	public static String cardIdApply(String cardId)
	{
		// Invalid ids are returned as given rather than trimmed, so callers cannot tell from the
		// result alone whether the prefix was removed.
		if (isValidCardId(cardId, "cardIdApply"))
		{
			return cardId.substring(4, cardId.length());
		}
		else
		{
			return cardId;
		}
	}
	
	//对外展示，敏感信息***处理
	public static String cardIdEncrypt(String cardId)
	{
		// Input that already contains three asterisks is treated as masked and returned as is, so
		// masking the masked text a second time changes nothing.
		if (cardId.contains("***")) return cardId; //已经处理过的
		
		if (isValidCardId(cardId, "cardIdEncrypt"))
		{
			// For a valid 20-character id, start is 20 - 16 = 4, so the result keeps characters 4
			// to 7, then five asterisks, then the last four: "36011234567890123456" becomes
			// "1234*****3456".
			int start = cardId.length() - 4 * 4;
			
			if (start < 0) start = 0;
			
			String cardBegin = cardId.substring(start, start + 4);
			cardBegin += "*****";
			cardBegin += cardId.substring(cardId.length() - 4, cardId.length());
			
			return cardBegin;
		}
		else
		{
			return cardId;
		}
	}
	
	public static String cardIdTail(String cardId)
	{
		if (isValidCardId(cardId, "cardIdTail"))
		{		
			// Keeps only the last four characters behind three asterisks, e.g. an id ending in
			// 3456 becomes "***3456"; invalid ids come back unmasked.
			return "***" + cardId.substring(cardId.length() - 4, cardId.length());
		}
		else
		{
			return cardId;
		}
	}
	
	/**
	 * Routes rejections through XDebug.log_e, so they reach both Logcat and the log file written
	 * by XLogger.
	 */
	private static void logErr(String logStr)
	{
		XDebug.log_e(TAG, logStr);
	}
	
}
