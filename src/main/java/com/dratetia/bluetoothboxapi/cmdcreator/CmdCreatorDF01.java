/*
 * Builds the card-channel batch that selects the master file and then directory 1001, sending the
 * two SELECT APDUs in that order.
 */
package com.dratetia.bluetoothboxapi.cmdcreator;

import com.dratetia.bluetoothboxapi.cmdcontroller.CmdController;

/**
 * 选择电子钱包应用目录1001：先选主目录3F00，再选1001，这样无论卡片当前在哪个目录都能选中。
 */
public class CmdCreatorDF01 extends CmdCreator {

    public static final String SELECT_1001 = "00A40000021001";

    public CmdCreatorDF01() {
        channel = CmdController.CHANNEL_CARD;
        command = apdus(CmdCreatorSelect3F00.SELECT_MF, SELECT_1001);
    }
}
