/*
 * Parses one transaction record of file 0018 from the box's answer into a CardTransactionRecord. A
 * status other than 9000, such as 6a83, throws CommandParsorException, and so does a record made
 * entirely of 00 or entirely of ff. A caller reading records one at a time can therefore treat the
 * exception as the end of the list. The serial, limit and amount are decoded as numbers; type,
 * terminal, date and time stay hex.
 */
package com.dratetia.bluetoothboxapi.cmdparsor;

import com.dratetia.bluetoothboxapi.excepetion.CommandParsorException;
import com.dranevo.etc.utils.Utils;

import etc.cgutech.bluetoothboxapi.CardTransactionRecord;

/**
 * 解析交易明细文件0018的一条记录（23字节）：
 * 交易序号0-1，透支限额2-4，交易金额5-8，交易类型9，终端机编号10-15，交易日期16-19，交易时间20-22。
 * 卡片回复6A83（无此记录）或空记录时抛出异常，表示已读完。
 */
public class CmdParsor0018File {

    private static final int RECORD_LENGTH = 23;

    private CardTransactionRecord record;

    private CmdParsor0018File() {
    }

    public static CmdParsor0018File parse(String data) throws CommandParsorException {
        String reply = CmdParsorApduFrame.lastReply(data);
        String code = CmdParsorApduFrame.statusWord(reply);
        if (!code.equals("9000")) {
            throw new CommandParsorException("读取交易记录失败:" + CmdParsorApduFrame.getCodeMessage(code));
        }
        byte[] b = Utils.hexStringTobytes(CmdParsorApduFrame.body(reply));
        if (b.length < RECORD_LENGTH) {
            throw new CommandParsorException("交易记录长度错误");
        }
        // Only the first 23 bytes are examined; a record that mixes 00 and ff bytes is not blank
        // and is parsed.
        if (isBlank(b)) {
            throw new CommandParsorException("空记录");
        }

        CmdParsor0018File parsor = new CmdParsor0018File();
        CardTransactionRecord r = new CardTransactionRecord();
        r.setOnlineSn(String.valueOf(Utils.toInt(b, 0, 2)));
        r.setOverdrawLimit(String.valueOf(Utils.toInt(b, 2, 3)));
        // Masking with 0xFFFFFFFFL reads the four bytes as unsigned when toInt gives a negative
        // int, e.g. -1 becomes 4294967295.
        r.setTransAmount(String.valueOf(Utils.toInt(b, 5, 4) & 0xFFFFFFFFL));
        r.setTransType(Utils.toHexString(b, 9, 1));
        r.setTerminalNo(Utils.toHexString(b, 10, 6));
        r.setTransDate(Utils.toHexString(b, 16, 4));
        r.setTransTime(Utils.toHexString(b, 20, 3));
        parsor.record = r;
        return parsor;
    }

    public CardTransactionRecord getRecord() {
        return record;
    }

    private static boolean isBlank(byte[] b) {
        boolean zeros = true;
        boolean ones = true;
        for (int i = 0; i < RECORD_LENGTH; i++) {
            // Both flags are tracked in one pass; either one remaining true after all 23 bytes
            // marks the record blank.
            zeros &= b[i] == 0x00;
            ones &= b[i] == (byte) 0xFF;
        }
        return zeros || ones;
    }
}
