/*
 * Reads a card balance reply by skipping the first three bytes (six hex characters) and converting
 * the next four bytes with Utils.stringToInt, without checking any status word.
 */
package com.dratetia.bluetoothboxapi.cmdparsor;

import com.dranevo.etc.utils.Utils;

public class CmdParsorCardBalance {

	private int balance;

	private CmdParsorCardBalance() {

	}

	public int getBalance() {
		return balance;
	}

	public static CmdParsorCardBalance parse(String data) {
		CmdParsorCardBalance parsor = new CmdParsorCardBalance();
		// 跳过前3字节，余额为其后的4个字节
		String balanceStr = data.substring(6, 14);
		parsor.balance = Utils.stringToInt(balanceStr);

		return parsor;
	}
}
