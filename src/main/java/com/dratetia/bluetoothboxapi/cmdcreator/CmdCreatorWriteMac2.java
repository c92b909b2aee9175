/*
 * Builds the card-channel CREDIT FOR LOAD APDU from the date-time plus MAC2 text. Lc is derived
 * from the text's length, so the expected 22 hex digits give 0B, and the trailing 04 asks for the
 * four TAC bytes.
 */
package com.dratetia.bluetoothboxapi.cmdcreator;

import com.dratetia.bluetoothboxapi.cmdcontroller.CmdController;
import com.dranevo.etc.utils.Utils;

/**
 * 圈存写卡：CREDIT FOR LOAD 80 52 00 00 0B [交易日期时间7字节] [MAC2 4字节] 04，卡片回复TAC 4字节。
 * 须紧接在取MAC1之后发送。
 */
public class CmdCreatorWriteMac2 extends CmdCreator {

    /**
     * @param mac2 交易日期时间（yyyyMMddHHmmss）与MAC2拼接的22位十六进制
     */
    public CmdCreatorWriteMac2(String mac2) {
        channel = CmdController.CHANNEL_CARD;
        command = apdus("80520000" + Utils.intToByteString(mac2.length() / 2) + mac2 + "04");
    }
}
