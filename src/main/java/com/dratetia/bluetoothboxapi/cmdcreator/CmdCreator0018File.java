/*
 * Builds a user-card batch that reads one record of 0018, preceded by a PIN check when a PIN is
 * given.
 */
package com.dratetia.bluetoothboxapi.cmdcreator;

import com.dratetia.bluetoothboxapi.cmdcontroller.CmdController;

/**
 * 读交易明细文件0018的一条记录（READ RECORD，短文件标识18，23字节），需已选择1001目录。
 * 给出PIN时先校验PIN。
 */
public class CmdCreator0018File extends CmdCreator {

    /**
     * @param pinCode PIN，如"888888"；为空时不校验
     * @param index   记录号，1为最近一条
     */
    public CmdCreator0018File(String pinCode, int index) {
        channel = CmdController.CHANNEL_CARD;
        // index becomes the byte after 00B2: 1 gives "00B201C400".
        String readRecord = "00B2" + recordNo(index) + "C400";
        if (pinCode == null || pinCode.length() == 0) {
            command = apdus(readRecord);
        } else {
            // The PIN check runs first, and a refused PIN stops the batch before the read.
            command = apdus(verifyPin(pinCode), readRecord);
        }
    }
}
