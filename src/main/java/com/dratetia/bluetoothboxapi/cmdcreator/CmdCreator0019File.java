/*
 * Builds a user-card batch with a single READ RECORD of 0019; it has no select or PIN step of its
 * own.
 */
package com.dratetia.bluetoothboxapi.cmdcreator;

import com.dratetia.bluetoothboxapi.cmdcontroller.CmdController;

/**
 * 读复合消费过程文件0019的一条记录（READ RECORD，短文件标识19）。
 */
public class CmdCreator0019File extends CmdCreator {

    /**
     * @param index 记录号，从1开始
     */
    public CmdCreator0019File(int index) {
        channel = CmdController.CHANNEL_CARD;
        // Record 2 gives "00B202CC00".
        command = apdus("00B2" + recordNo(index) + "CC00");
    }
}
