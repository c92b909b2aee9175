/*
 * Static helpers that drive an OBU and its card over Bluetooth through one shared
 * ObuBluetoothInter instance. getObuService must create that instance before any other method
 * runs, because every other method uses the static field directly. The helpers read card data into
 * beans and run a two-step credit load: WriteCardMac1 builds a MAC1 string from the device's
 * reply, then WriteCardMac2 sends the server's MAC2 back. They also list recharge records and send
 * raw ESAM commands whose hex replies are parsed by position. disconnect clears the shared
 * instance, so the next getObuService call builds a new one.
 */
package com.dranevo.etc.bluetooth;

import android.content.Context;

import com.garbebex.obusdk.obubluetooth.inf.bean.CardInformation;
import etc.cgutech.bluetoothboxapi.CardTransactionRecord;
import com.garbebex.obusdk.obubluetooth.inf.bean.ServiceStatus;
import com.garbebex.obusdk.obubluetooth.inter.ObuBluetoothInter;
import com.dranevo.etc.bean.ActivationCardInfo;
import com.dranevo.etc.bean.Mac2;
import com.dranevo.etc.recharge.bean.JYBean;
import com.dranevo.etc.recharge.bean.RechargeBean;
import com.dranevo.etc.recharge.btutil.CpuCardCommand;
import com.dranevo.etc.recharge.btutil.ICCardUtility;
import com.dranevo.etc.utils.DateUtil;
import com.dranevo.etc.utils.JsonUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlueToothWQUtil {
	// 声明obuService,注意该对象为全局变量,接下来的所有JAVA接口调用的请使用同一个对象
	public static ObuBluetoothInter obuService;
	private static final int RECORD_COUNT = 50;

	/**
	 * Creates the instance lazily, so only the first call's context is used and later contexts are
	 * ignored until disconnect resets the field.
	 */
	public static ObuBluetoothInter getObuService(Context context) {
		if (obuService == null) {
			obuService = new ObuBluetoothInter(context);
		}
		return obuService;
	}

	/**
	 * 连接ETC设备
	 * 
	 * @return 连接成功返回true
	 */
	public static boolean connectSB() {
		boolean isrunF = false;

		// Needs getObuService to have run first; a service code of 0 means success here and in
		// every other status check in this class.
		ServiceStatus serviceStatus = obuService.connectDevice();
		if (serviceStatus.getServiceCode() == 0) {
			isrunF = true;
		}
		return isrunF;
	}

	public static RechargeBean readCard() {
		RechargeBean cardbean = null;
		CardInformation cardInfo = new CardInformation();
		ServiceStatus serviceStatus = obuService.getCardInformation(cardInfo);
		try {
			if (serviceStatus.getServiceCode() == 0) {
				// The shared JsonUtil.status is set only on success; a failed read leaves its
				// previous value in place.
				JsonUtil.status = "200";
				String cardId = cardInfo.getCardId();
				String ownerName = cardInfo.getOwnerName();
				ownerName = StringUtil.removeNull(ownerName);
				// 卡号前两位由十六进制转为十进制
				cardId = Integer.parseInt(cardId.substring(0, 2), 16)
						+ cardId.substring(2, cardId.length());
				// Worked example: a card id starting "1A2B" becomes "262B", because hex 1A is 26.
				// Any exception, such as a non-hex prefix, falls into the catch and returns an
				// empty bean.
				cardbean = new RechargeBean();
				cardbean.setBALANCE(StringUtil.removeNull(cardInfo.getBalance()));
				cardbean.setECardNo(cardId);
				cardbean.setLICENCE(StringUtil.removeNull(cardInfo
						.getVehicleNumber()));
				cardbean.setDATE(StringUtil.removeNull(cardInfo.getSignedDate()));
				cardbean.setOWNER(ownerName);
			} else {
				// On failure callers get an empty bean, never null, so they must check its fields
				// rather than test for null.
				cardbean = new RechargeBean();
			}
		} catch (Exception e) {
			e.printStackTrace();
			cardbean = new RechargeBean();
		}
		return cardbean;
	}

	public static ActivationCardInfo readCardByActivation() {
		ActivationCardInfo cardbean = null;
		CardInformation cardInfo = new CardInformation();
		ServiceStatus serviceStatus = obuService.getCardInformation(cardInfo);
		try {
			if (serviceStatus.getServiceCode() == 0) {
				String cardId = StringUtil.removeNull(cardInfo.getCardId());
				cardId = Integer.parseInt(cardId.substring(0, 2), 16)
						+ cardId.substring(2, cardId.length());
				String cardVersion = StringUtil.removeNull(cardInfo
						.getCardVersion());
				String provide = StringUtil.removeNull(cardInfo.getProvide());
				String signedDate = StringUtil.removeNull(cardInfo
						.getSignedDate());
				String expiredDate = StringUtil.removeNull(cardInfo
						.getExpiredDate());
				String vehicleNumber = StringUtil.removeNull(cardInfo
						.getVehicleNumber());
				String userType = StringUtil.removeNull(cardInfo.getUserType());
				String plateColor = StringUtil.removeNull(cardInfo
						.getPlateColor());
				String vehicleMode = StringUtil.removeNull(cardInfo
						.getVehicleMode());
				// The cast to int drops any fractional part of the balance.
				int balance = (int) cardInfo.getBalance();
				String ownerName = StringUtil.removeNull(cardInfo
						.getOwnerName());
				cardbean = new ActivationCardInfo();
				cardbean.cardId = cardId;
				cardbean.cardVersion = cardVersion;
				cardbean.provide = provide;
				cardbean.signedDate = signedDate;
				cardbean.expiredDate = expiredDate;
				cardbean.vehicleNumber = vehicleNumber;
				cardbean.userType = userType;
				cardbean.plateColor = plateColor;
				cardbean.vehicleMode = vehicleMode;
				cardbean.balance = balance;
				cardbean.ownerName = ownerName;
			} else {
				cardbean = new ActivationCardInfo();
			}
		} catch (Exception e) {
			cardbean = new ActivationCardInfo();
		}
		return cardbean;
	}

	public static String WriteCardMac1(String cardId, String jytype) {
		String mac1 = "";
		try {
			/** 充值过程第一步，获取密文串 */
			double cardAmount =  Double.valueOf(jytype)*100;
			Integer cardAmountInt = (int) Math.round(cardAmount);

			// The fixed arguments are passed as they stand on every call.
			ServiceStatus serviceStatus = obuService
					.loadCreditGetMac1(cardId, cardAmountInt,
							"1234567890FF", "888888", "02", "01");
			if (serviceStatus.getServiceCode() == 0) {
				String secrestr = serviceStatus.getServiceInfo();
				// 解析返回串中的mac1、rnd等参数
				JYBean mbean = new JYBean();
				String[] mact = secrestr.split("&");
				if (mact.length > 0) {
					for (int i = 0; i < mact.length; i++) {
						String[] mact2 = mact[i].split("=");
						if (mact2[0].equals("a_cid")) {
							mbean.setA_cid(mact2[1]);
						}
						if (mact2[0].equals("a_pt")) {
							mbean.setA_pt(mact2[1]);
						}
						if (mact2[0].equals("a_rnd")) {
							mbean.setA_rnd(mact2[1]);
						}
						if (mact2[0].equals("a_cbb")) {
							mbean.setA_cbb(mact2[1]);
						}
						if (mact2[0].equals("a_m1")) {
							mbean.setA_m1(mact2[1]);
						}
						if (mact2[0].equals("a_on")) {
							mbean.setA_on(mact2[1]);
						}
					}
				}

				// 拼接余额、联机序号、随机数与MAC1
				mac1 = StringUtil
						.appendSpace(Utils.toHexString(Utils
								.int2byteArray(Integer
										.parseInt(mbean.getA_cbb())))) + mbean.getA_on()+ "0100" + mbean.getA_rnd()+ mbean.getA_m1();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// An empty string is the only failure signal callers get.
			mac1 = "";
		}
		return mac1;
	}

	public static boolean WriteCardMac2(Mac2 mac2obj) {
		boolean isrunF = false;
		try {
			// This is the second step of the load. It sends applyTime followed by MAC, so it only
			// makes sense after WriteCardMac1 for the same card.
			ServiceStatus serviceStatus2 = obuService
					.loadCreditWriteCard(mac2obj.applyTime + mac2obj.MAC);
			if (serviceStatus2.getServiceCode() == 0) {
				isrunF = true;
			}
		} catch (Exception e) {
			isrunF = false;
		}
		return isrunF;
	}

	/**
	 * 获取充值记录
	 * 
	 * @return 充值记录列表
	 */
	public static List<Map<String, String>> getCardRechargeRecord() {
		List<Map<String, String>> maplist = new ArrayList<Map<String, String>>();
		try {
			List<CardTransactionRecord> records1 = new ArrayList<CardTransactionRecord>();
			// Asks for up to RECORD_COUNT (50) records, which the service adds to records1.
			ServiceStatus serviceStatus = obuService
					.readCardTransactionRecord("888888", RECORD_COUNT,
							records1);
			if (serviceStatus.getServiceCode() == 0) {
				for (int i = 0; i < records1.size(); i++) {
					CardTransactionRecord itemInfo = records1.get(i);
					Map<String, String> rmap = new HashMap<String, String>();
					rmap.put("date",
							DateUtil.formatJYDate(itemInfo.getTransDate()) + " "
									+ DateUtil.formatJYTime(itemInfo.getTransTime()));
					// Fen to yuan, for example "5000" gives "50.0".
					String amount = (Double.parseDouble(itemInfo.getTransAmount()) / 100 + "");
					rmap.put("amount", amount);
					rmap.put("type", "充值");
					// Only records of type "02" are kept, each labelled as a recharge. Maps built
					// for other types are dropped.
					if (StringUtil.removeNull(itemInfo.getTransType()).equals(
							"02")) {
						maplist.add(rmap);
					}
				}
			}
		} catch (Exception e) {
			// Records added before an exception stay in the returned list.
			e.printStackTrace();
		}
		return maplist;
	}

	/**
	 * 关闭ETC设备
	 * 
	 * @return boolean
	 */
	public static boolean closedSB() {
		boolean isrunF = false;
		// Unlike disconnect, this keeps obuService set, so the same instance can reconnect.
		if (obuService != null) {
			ServiceStatus serviceStatus = obuService.disconnectDevice();
			if (serviceStatus.getServiceCode() == 0) {
				isrunF = true;
			}
		}
		return isrunF;
	}

	/***
	 * 获取卡内余额
	 * 
	 * @return
	 */
	public static String getBALANCE() {
		RechargeBean cardBean = readCard();

		// The bean balance is in fen; for example "5000" returns "50.0".
		double balance = Double.parseDouble(cardBean.getBALANCE());
		String amt = String.valueOf(balance / 100);
		return amt;
	}

	/***
	 * 断开设备连接
	 * 
	 */
	public static void disconnect() {
		if (obuService != null) {
			try {
				obuService.disconnectDevice();
				// Clearing the field makes the next getObuService create a new instance. If
				// disconnectDevice throws, the field stays set and the error is swallowed.
				obuService = null;
			} catch (Exception e) {
			}
		}
	}

	/***
	 * 获取OBU车牌号
	 * 
	 * @return 返回车牌号
	 */
	public static String getObuCardvehplate() {

		String carplate = "";
		try {
			String cmd = "";
			String strReturn = "";

			// Selects 3F00 and then DF01 before the read. The replies to the two selects are
			// overwritten and never checked.
			CpuCardCommand selectcmd = ICCardUtility.selectByFileID("3F00");
			cmd = selectcmd.getCommandString();
			strReturn = obuService.esamCommand(cmd);

			selectcmd = ICCardUtility.selectByFileID("DF01");
			cmd = selectcmd.getCommandString();
			strReturn = obuService.esamCommand(cmd);

			cmd = "00b400000A" + "3261333032653932" + "10" + "00";
			strReturn = obuService.esamCommand(cmd);
			// 去掉末尾的状态字9000
			if ((strReturn.length() > 4)
					&& strReturn.substring(strReturn.length() - 4,
							strReturn.length()).equals("9000")) {
				// Only the reply to the final read command is kept, and only a trailing "9000" is
				// removed.
				strReturn = strReturn.substring(0, strReturn.length() - 4);
			}
			carplate = strReturn;
		} catch (Exception e) {
			carplate = "";
		}
		return carplate;
	}

	public static String getObuYz(String dzyz) {
		// Drops the last 4 characters, then takes characters 20–35 (16 characters) and appends
		// characters 0–7 twice. For example, a 44-character input yields 16 + 16 = 32 characters.
		String ret = dzyz.substring(0, dzyz.length() - 4);

		String cpu = ret.substring(20, 36);
		String cpu24 = ret.substring(0, 8) + ret.substring(0, 8);
		cpu += cpu24;

		return cpu;
	}

	public static String getRandom() {
		String yz = "";
		CpuCardCommand selectcmd = ICCardUtility.getChallenge(4);
		yz = obuService.esamCommand(selectcmd.getCommandString());
		// Removes the 4-character status tail and pads with eight zeros. For example,
		// "A1B2C3D49000" gives "A1B2C3D400000000".
		yz = yz.substring(0, yz.length() - 4);
		yz += "00000000";
		return yz;
	}

	public static String getEF01_27() {
		String yz = "";
		yz = obuService.esamCommand(ICCardUtility.selectByFileID("3F00")
				.getCommandString());
		// The select reply is discarded; the read reply comes back with its status word still
		// attached.
		yz = obuService.esamCommand(ICCardUtility.readBinary(1, 0, 27)
				.getCommandString());
		return yz;
	}

	public static boolean isActivition(String recv) {

		// Checks the two characters just before the last four. For example, a reply ending
		// "019000" returns true.
		return recv.substring(recv.length() - 6, recv.length() - 4).equals("01");
	}
	
	public static String getObuSn(String recv)
	{
		// Uses the same range as getObuYz but on the raw reply, so a caller must pass it without
		// the status tail stripped to get the same characters.
		return recv.substring(20,36);
	}

}
