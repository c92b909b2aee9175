/*
 * Builds the card-channel command that reads file 0015 with one READ BINARY APDU; its length byte
 * 2B (43) matches the length CmdParsor0015File checks.
 */
package com.dratetia.bluetoothboxapi.cmdcreator;

import com.dratetia.bluetoothboxapi.cmdcontroller.CmdController;

/**
 * 读卡片发行基本信息文件0015（READ BINARY，短文件标识15，43字节），需已选择1001目录。
 */
public class CmdCreatorGetCardInfo extends CmdCreator {

    public static final String READ_0015 = "00B095002B";

    public CmdCreatorGetCardInfo() {
        channel = CmdController.CHANNEL_CARD;
        command = apdus(READ_0015);
    }
}
