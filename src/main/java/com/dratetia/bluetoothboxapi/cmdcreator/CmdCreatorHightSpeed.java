/*
 * Builds the mode-channel command that switches the box to high-speed mode by sending only the
 * mode byte, with no card APDU.
 */
package com.dratetia.bluetoothboxapi.cmdcreator;

import com.dratetia.bluetoothboxapi.cmdcontroller.CmdController;

/**
 * 切换高速模式：通道71，数据为模式字节75；盒子在通道81回复模式字节加状态00，即"7500"。
 */
public class CmdCreatorHightSpeed extends CmdCreator {

    public static final String MODE_HIGHT_SPEED = "75";

    public CmdCreatorHightSpeed() {
        channel = CmdController.CHANNEL_MODE;
        command = MODE_HIGHT_SPEED;
    }
}
