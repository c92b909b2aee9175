/*
 * Builds a batch for the user-card channel that selects the master file and then reads 0016, run
 * in that order.
 */
package com.dratetia.bluetoothboxapi.cmdcreator;

import com.dratetia.bluetoothboxapi.cmdcontroller.CmdController;

/**
 * 读持卡人基本数据文件0016（READ BINARY，短文件标识16，55字节）。0016在主目录下，所以先选3F00。
 */
public class CmdCreator0016File extends CmdCreator {

    public static final String READ_0016 = "00B0960037";

    public CmdCreator0016File() {
        channel = CmdController.CHANNEL_CARD;
        // If the select returns a status word other than 90 00 or 61 xx, the box stops and the
        // read is not run.
        command = apdus(CmdCreatorSelect3F00.SELECT_MF, READ_0016);
    }
}
