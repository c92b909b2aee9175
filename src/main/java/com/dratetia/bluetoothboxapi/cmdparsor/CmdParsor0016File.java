/*
 * Turns the answer to a read of file 0016 into a CardOwner. It requires status 9000 and at least
 * 55 bytes, converts the hex body to bytes and slices fixed offsets. The name and licence number
 * are decoded as GBK text; the one-byte codes stay hex.
 */
package com.dratetia.bluetoothboxapi.cmdparsor;

import com.dratetia.bluetoothboxapi.excepetion.CommandParsorException;
import com.dranevo.etc.utils.Utils;

import etc.cgutech.bluetoothboxapi.CardOwner;

/**
 * 解析持卡人基本数据文件0016（55字节）：
 * 持卡人身份标识0，本系统职工标识1，姓名2-21，证件号码22-53，证件类型54。
 */
public class CmdParsor0016File {

    private static final int FILE_LENGTH = 55;

    private CardOwner cardOwner;

    private CmdParsor0016File() {
    }

    public static CmdParsor0016File parser(String data) throws CommandParsorException {
        String reply = CmdParsorApduFrame.lastReply(data);
        String code = CmdParsorApduFrame.statusWord(reply);
        if (!code.equals("9000")) {
            throw new CommandParsorException("读取0016文件失败:" + CmdParsorApduFrame.getCodeMessage(code));
        }
        // Only the minimum is checked; bytes beyond the 55th are ignored.
        byte[] file = Utils.hexStringTobytes(CmdParsorApduFrame.body(reply));
        if (file.length < FILE_LENGTH) {
            throw new CommandParsorException("0016文件长度错误");
        }

        CmdParsor0016File parsor = new CmdParsor0016File();
        CardOwner owner = new CardOwner();
        owner.setOwnerId(Utils.toHexString(file, 0, 1));
        owner.setStaffId(Utils.toHexString(file, 1, 1));
        // The name is bytes 2-21; trim() removes leading and trailing characters up to U+0020, NUL
        // included.
        owner.setOwnerName(Utils.HexToGBK(copy(file, 2, 20)).trim());
        owner.setOwnerLicenseNumber(Utils.HexToGBK(copy(file, 22, 32)).trim());
        owner.setOwnerLicenseType(Utils.toHexString(file, 54, 1));
        parsor.cardOwner = owner;
        return parsor;
    }

    public CardOwner getCardOwner() {
        return cardOwner;
    }

    /**
     * Copies len bytes starting at offset; a range past the end of src would throw, which the
     * 55-byte check prevents for the offsets used here.
     */
    private static byte[] copy(byte[] src, int offset, int len) {
        byte[] out = new byte[len];
        System.arraycopy(src, offset, out, 0, len);
        return out;
    }
}
