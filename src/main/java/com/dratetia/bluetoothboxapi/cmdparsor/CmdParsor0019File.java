/*
 * Turns the hex reply to a record read from the card's 0019 file into a CardConsumeRecord, and
 * throws CommandParsorException when the trailing status word is not 9000. parse strips a
 * three-byte prefix, checks the status word, then slices the rest at fixed offsets and copies each
 * field into the record as raw hex text. The lookup helpers turn status words, pass-status bytes
 * and vehicle-type bytes into readable labels.
 */
package com.dratetia.bluetoothboxapi.cmdparsor;

import com.dratetia.bluetoothboxapi.excepetion.CommandParsorException;
import com.dranevo.etc.utils.Utils;

import etc.cgutech.bluetoothboxapi.CardConsumeRecord;
import com.dratetia.common_.log.LogHelper;

import java.io.UnsupportedEncodingException;
import java.util.Date;

public class CmdParsor0019File {
	private CardConsumeRecord cardConsumeRecord;

	// 解析0019文件的消费记录，响应以状态码结尾
	public static CmdParsor0019File parse(String data) throws CommandParsorException {
		CmdParsor0019File parsor = new CmdParsor0019File();
		// Offsets below count hex characters in this substring, two per byte, so byte n of the
		// record starts at character 2n. Lowercasing lets the status and hex comparisons match the
		// lowercase literals.
		String subString = data.substring(6, data.length()).toLowerCase();
		// The last two bytes are the card status word; a reply under ten characters in all makes
		// one of these substring calls throw StringIndexOutOfBoundsException.
		String code = subString.substring(subString.length() - 4, subString.length());
		if (!code.equals("9000")) {
			// 是错误码
			throw new CommandParsorException("获取消费记录失败:" + getCodeMessage(code));
		}
		parsor.cardConsumeRecord = new CardConsumeRecord();
		// 应用编号(1)
		String applicationId = subString.substring(0, 2);
		parsor.cardConsumeRecord.setApplicationId(applicationId);
		// 记录总长度(1)
		String recordLength = subString.substring(2, 4);
		int applicationLength = Integer.valueOf(recordLength, 16);
		parsor.cardConsumeRecord.setRecordLength("" + recordLength);
		// 应用锁定标志(1)
		String applicationlock = subString.substring(4, 6);
		int lockFlag = Integer.valueOf(applicationlock, 16);
		parsor.cardConsumeRecord.setApplicationLockFlag("" + applicationlock);
		// 入口高速代码(2)
		String highSpeedCode = subString.substring(6, 10);
		short stringToShort = Utils.stringToShort(highSpeedCode);
		parsor.cardConsumeRecord.setTollRoadNetworkId("" + highSpeedCode);
		// 入口收费站编码(2)
		String enterAvenueCode = subString.substring(10, 14);
		short stringToShort2 = Utils.stringToShort(enterAvenueCode);
		parsor.cardConsumeRecord.setTollStationId("" + enterAvenueCode);
		// 入口车道编码(1)
		String entryTimeLaneCoding = subString.substring(14, 16);
		int intTollLaneId = Integer.valueOf(entryTimeLaneCoding, 16);
		parsor.cardConsumeRecord.setTollLaneId("" + entryTimeLaneCoding);
		// 入口时间 ( 4)
		String timeStr = subString.substring(16, 16 + 8);
		int unixTime = Utils.stringToInt(timeStr);
		LogHelper.LogE("0019file", "unix time  " + unixTime + ", string:" + timeStr);
		new Date(unixTime);
		parsor.cardConsumeRecord.setTimeUnix(timeStr);
		// 入口车型
		String vehileType = subString.substring(24, 26);
		parsor.cardConsumeRecord.setVehicleModel(vehileType);
		// 通行状态
		String pass = subString.substring(26, 28);
		parsor.cardConsumeRecord.setPassStatus(pass);
		// 保留1(9)
		String mp1 = subString.substring(28, 28 + 18);
		parsor.cardConsumeRecord.setReserve1(mp1);

		// 员工号（3）
		String staffNo = subString.substring(46, 46 + 6);
		parsor.cardConsumeRecord.setStaffNo(staffNo);
		// MTC流水号（1）
		String mtcNumber = subString.substring(52, 54);
		int intMtc = Integer.valueOf(mtcNumber, 16);
		parsor.cardConsumeRecord.setMtcSequenceNo("" + mtcNumber);
		// 车牌号码（12）
		String carNumber = subString.substring(54, 54 + 24);
		hexStr2Str(carNumber);
		parsor.cardConsumeRecord.setVehicleNumber("" + carNumber);
		// 保留2（x）
		String reserve2 = subString.substring(78, subString.length() - 4);
		parsor.cardConsumeRecord.setReserve2(reserve2);
		return parsor;
	}

	public CardConsumeRecord getCardConsumeRecord() {
		return cardConsumeRecord;
	}

	// 获取错误码信息
	private static String getCodeMessage(String code) {
		String str = "未知错误";
		if (code.equals("9000")) {
			str = "读取记录成功";
		} else if (code.equals("6400")) {
			str = "标志状态位没变";
		} else if (code.equals("6700")) {
			str = "长度错误/Lc域不存在";
		} else if (code.equals("6981")) {
			str = "命令与文件结构不相容";
		} else if (code.equals("6a81")) {
			str = "不支持此功能";
		} else if (code.equals("6a82")) {
			str = "未找到文件";
		} else if (code.equals("6a83")) {
			str = "未找到记录";
		} else if (code.equals("6a86")) {
			str = "P1和P2错误";
		} else if (code.equals("6d00")) {
			str = "INS不支持或错误";
		} else if (code.equals("6e00")) {
			str = "CLA不支持或错误";
		}
		return str;
	}

	// 16进制字符串转字符串
	private static String hexStr2Str(final String hexStr) {
		final char[] hex = hexStr.toCharArray();
		final byte[] bytes = new byte[hexStr.length() / 2];
		int n;

		for (int i = 0; i < bytes.length; i++) {
			n = "0123456789abcdef".indexOf(hex[2 * i]) * 16;
			n += "0123456789abcdef".indexOf(hex[2 * i + 1]);
			bytes[i] = (byte) (n & 0xff);
		}
		String string = "";
		try {
			// 按gb2312解码
			string = new String(bytes, "gb2312");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return string;
	}

	// 通行状态
	private static String getPassStatus(String key) {
		String str = "未知";
		int val = Integer.valueOf(key, 16);
		switch (val) {
		case 0:
			str = "保留";
			break;
		case 1:
			str = "封闭式MTC入口发出";
			break;
		case 2:
			str = "封闭式MTC出口";
			break;
		case 3:
			str = "封闭式ETC入口发出";
			break;
		case 4:
			str = "封闭式ETC出口";
			break;
		case 5:
			str = "MTC开放式";
			break;
		case 6:
			str = "ETC开放式";
			break;
		case 7:
			str = "手持入口发出";
			break;
		case 8:
			str = "便携式入口发出";
			break;
		case 9:
			str = "无人值守放口发出";
			break;
		}
		return str;

	}

	// 获取车型
	public static String getVehicleMode(String key) {
		String str = "未知车型";
		int val = Integer.valueOf(key, 16);
		switch (val) {
		case 1:
			str = "客一";
			break;
		case 2:
			str = "客二";
			break;
		case 3:
			str = "客三";
			break;
		case 4:
			str = "客四";
			break;
		case 0x11:
			str = "货一";
			break;
		case 0x12:
			str = "货二";
			break;
		case 0x13:
			str = "货三";
			break;
		case 0x14:
			str = "货四";
			break;
		case 0x15:
			str = "货五";
			break;
		}
		return str;
	}
}
