/*
 * Builds the card-channel batch for the first step of a load: PIN verification, then INITIALIZE
 * FOR LOAD with key index, amount and terminal number. Because the box stops after the first
 * failing APDU, a wrong PIN means the second APDU is never run.
 */
package com.dratetia.bluetoothboxapi.cmdcreator;

import com.dratetia.bluetoothboxapi.cmdcontroller.CmdController;
import com.dranevo.etc.utils.Utils;

/**
 * 圈存初始化取MAC1：校验PIN，然后 INITIALIZE FOR LOAD
 * 80 50 00 [交易类型] 0B [密钥索引] [金额4字节] [终端机编号6字节] 10。
 * 卡片回复16字节：余额4、联机交易序号2、密钥版本1、算法标识1、伪随机数4、MAC1 4。
 */
public class CmdCreatorGetMac1 extends CmdCreator {

    /**
     * @param credit     圈存金额，单位分
     * @param terminalNo 终端机编号，12位十六进制，如"1234567890FF"
     * @param pinCode    PIN，如"888888"
     * @param procType   交易类型（P2），"02"为电子钱包
     * @param keyIndex   圈存密钥索引，如"01"
     */
    public CmdCreatorGetMac1(int credit, String terminalNo, String pinCode, String procType, String keyIndex) {
        channel = CmdController.CHANNEL_CARD;
        // The data field is key index, then the credit as four bytes, then the terminal number;
        // with one-byte and six-byte arguments this is 11 bytes.
        String data = keyIndex + Utils.toHexString(Utils.int2byteArray(credit)) + terminalNo;
        // Lc is half the hex length of data, e.g. 22 digits give 0B; the trailing 10 asks for the
        // 16-byte reply.
        String initForLoad = "8050" + "00" + procType + Utils.intToByteString(data.length() / 2) + data + "10";
        command = apdus(verifyPin(pinCode), initForLoad);
    }
}
