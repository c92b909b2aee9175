/*
 * Builds the card-channel command that selects the master file; CmdCreatorDF01 reuses SELECT_MF
 * before selecting 1001.
 */
package com.dratetia.bluetoothboxapi.cmdcreator;

import com.dratetia.bluetoothboxapi.cmdcontroller.CmdController;

/**
 * 选择主目录3F00
 */
public class CmdCreatorSelect3F00 extends CmdCreator {

    public static final String SELECT_MF = "00A40000023F00";

    public CmdCreatorSelect3F00() {
        channel = CmdController.CHANNEL_CARD;
        command = apdus(SELECT_MF);
    }
}
