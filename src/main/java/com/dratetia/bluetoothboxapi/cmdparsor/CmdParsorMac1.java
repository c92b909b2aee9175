/*
 * Parses the card's MAC1 reply into balance, serial, key version, algorithm id, random number and
 * MAC1. When the reply does not end in 9000 it throws BluetoothFailedExecption with a mapped
 * message. All fields are kept as strings behind plain getters and setters.
 */
package com.dratetia.bluetoothboxapi.cmdparsor;

import com.dratetia.bluetoothboxapi.excepetion.BluetoothFailedExecption;
import com.dratetia.common_.log.LogHelper;

public class CmdParsorMac1 {
	// 电子钱包余额
	private String balance;
	// 交易序列号
	private String serial;
	// 密钥版本号
	private String keyVersion;
	// 算法标识
	private String algIdentification;
	// 随机数
	private String icRandom;
	// MAC1验证码
	private String mac1;

	// 解析MAC1响应
	public static CmdParsorMac1 parsor(String data) throws BluetoothFailedExecption {
		CmdParsorMac1 parsor = new CmdParsorMac1();
		LogHelper.LogW("CmdParsorMac1", "解析mac1数据 :" + data);
		if (!data.endsWith("9000")) {
			String code = data.substring(data.length() - 4, data.length());
			throw new BluetoothFailedExecption(getCodeMessage(code));
		}
		// Skips six bytes (12 hex characters), after which the body should hold 16 bytes (32
		// characters) before the status word; a shorter reply makes a substring call throw. The
		// balance is four bytes turned into decimal text, so 000003e8 becomes "1000", and values
		// above 7fffffff make parseInt throw NumberFormatException.
		String body = data.substring(12, data.length());
		// 电子钱包余额
		parsor.setBalance("" + Integer.parseInt(body.substring(0, 8), 16));
		// 交易序列号
		parsor.setSerial(body.substring(8, 12));
		// 密钥版本号
		parsor.setKeyVersion(body.substring(12, 14));
		// 算法标识
		parsor.setAlgIdentification(body.substring(14, 16));
		// 随机数
		parsor.setIcRandom(body.substring(16, 24));
		// Mac1
		parsor.setMac1(body.substring(24, 32));
		return parsor;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getKeyVersion() {
		return keyVersion;
	}

	public void setKeyVersion(String keyVersion) {
		this.keyVersion = keyVersion;
	}

	public String getAlgIdentification() {
		return algIdentification;
	}

	public void setAlgIdentification(String algIdentification) {
		this.algIdentification = algIdentification;
	}

	public String getIcRandom() {
		return icRandom;
	}

	public void setIcRandom(String icRandom) {
		this.icRandom = icRandom;
	}

	public String getMac1() {
		return mac1;
	}

	public void setMac1(String mac1) {
		this.mac1 = mac1;
	}

	// 获取错误码信息
	public static String getCodeMessage(String code) {
		String str = "未知错误";
		if (code.equals("9000")) {
			str = "执行成功";
		} else if (code.equals("6581")) {
			str = "内存错误";
		} else if (code.equals("6700")) {
			str = "长度错误";
		} else if (code.equals("6985")) {
			str = "使用条件不满足";
		} else if (code.equals("6a86")) {
			str = "P1和P2参数不正确";
		} else if (code.equals("6a81")) {
			str = "功能不支持";
		} else if (code.equals("6d00")) {
			str = "INS不支持或错误";
		} else if (code.equals("6e00")) {
			str = "CLA不支持或错误";
		} else if (code.equals("9403")) {
			str = "密钥索引不支持";
		}
		return str;
	}

}
