/*
 * Builds the card-channel command that reads the purse balance with one GET BALANCE APDU, whose
 * final byte 04 asks for four data bytes.
 */
package com.dratetia.bluetoothboxapi.cmdcreator;

import com.dratetia.bluetoothboxapi.cmdcontroller.CmdController;

/**
 * 读电子钱包余额（GET BALANCE，回复4字节余额，单位分），需已选择1001目录。
 */
public class CmdCreatorGetBalance extends CmdCreator {

    public static final String GET_BALANCE = "805C000204";

    public CmdCreatorGetBalance() {
        channel = CmdController.CHANNEL_CARD;
        command = apdus(GET_BALANCE);
    }
}
