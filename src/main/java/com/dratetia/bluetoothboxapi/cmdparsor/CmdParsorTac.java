/*
 * Extracts the four-byte TAC from a card reply. Null input, or a reply whose lowercased trailing
 * status word is not 9000, is rejected with CommandParsorException.
 */
package com.dratetia.bluetoothboxapi.cmdparsor;

import com.dratetia.bluetoothboxapi.excepetion.CommandParsorException;

public class CmdParsorTac {

	private String tac;

	public static CmdParsorTac parsor(String data) throws CommandParsorException {
		if(data == null) {
			throw new CommandParsorException("蓝牙数据空");
		}
		CmdParsorTac parsor = new CmdParsorTac();
		String code = data.substring(data.length() - 4, data.length());
		code = code.toLowerCase();
		// 判断是否执行错误
		if (!code.equals("9000")) {
			throw new CommandParsorException(getCodeMessage(code));
		}
		// Characters 6 to 14 are the four bytes right after the three-byte prefix.
		parsor.tac = data.substring(6, 14);
	
		return parsor;
	}

	public String getTac() {
		return tac;
	}
	
	// 获取错误码信息
	private static String getCodeMessage(String code) {
		String str = "未知错误";
		if (code.equals("9000")) {
			str = "执行成功";
		} else if (code.equals("6581")) {
			str = "内存错误";
		} else if (code.equals("6700")) {
			str = "长度错误";
		} else if (code.equals("6901")) {
			str = "命令不接受";
		} else if (code.equals("6985")) {
			str = "使用条件不满足";
		} else if (code.equals("6d00")) {
			str = "INS不支持或错误";
		} else if (code.equals("6e00")) {
			str = "CLA不支持或错误";
		} else if (code.equals("9302")) {
			str = "MAC无效";
		}
		return str;
	}
}
