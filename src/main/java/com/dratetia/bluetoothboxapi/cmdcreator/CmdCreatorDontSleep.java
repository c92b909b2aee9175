/*
 * Builds the sleep-channel command, which is not a card APDU: its single data byte is the number
 * of seconds the box stays awake.
 */
package com.dratetia.bluetoothboxapi.cmdcreator;

import com.dratetia.bluetoothboxapi.cmdcontroller.CmdController;
import com.dranevo.etc.utils.Utils;

/**
 * 不休眠指令：通道b1，数据为保持唤醒的秒数（一字节，0表示可以立即休眠）；盒子在通道c1回复状态00。
 */
public class CmdCreatorDontSleep extends CmdCreator {

    /**
     * @param seconds 保持唤醒的秒数，0-255，如90为"5A"
     */
    public CmdCreatorDontSleep(int seconds) {
        channel = CmdController.CHANNEL_SLEEP;
        command = Utils.intToByteString(seconds);
    }
}
