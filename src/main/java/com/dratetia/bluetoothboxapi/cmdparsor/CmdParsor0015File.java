/*
 * Turns the box's answer to a read of file 0015 into a CardInfor. parse takes the last card reply
 * of the batch from CmdParsorApduFrame and requires status 9000 and at least 43 data bytes. It
 * then slices fixed byte offsets out of the hex text. Every field stays hex text; only the plate
 * number loses its trailing padding, and bytes beyond the 43rd are ignored.
 */
package com.dratetia.bluetoothboxapi.cmdparsor;

import com.dratetia.bluetoothboxapi.bean.CardInfor;
import com.dratetia.bluetoothboxapi.excepetion.CommandParsorException;

/**
 * 解析卡片发行基本信息文件0015（43字节）：
 * 发卡方标识0-7，卡片类型8，卡片版本9，卡片网络编号10-11，卡片内部编号12-19，启用时间20-23，
 * 到期时间24-27，车牌号码28-39，用户类型40，车牌颜色41，车型42。
 */
public class CmdParsor0015File {

    private static final int FILE_LENGTH = 43;

    private CardInfor cardInfo;

    private CmdParsor0015File() {
    }

    public static CmdParsor0015File parse(String data) throws CommandParsorException {
        String reply = CmdParsorApduFrame.lastReply(data);
        String code = CmdParsorApduFrame.statusWord(reply);
        if (!code.equals("9000")) {
            throw new CommandParsorException("读取0015文件失败:" + CmdParsorApduFrame.getCodeMessage(code));
        }
        String body = CmdParsorApduFrame.body(reply);
        // The length is counted in hex digits, so 43 bytes need 86 characters; a shorter body
        // would make the substring calls below throw.
        if (body.length() < FILE_LENGTH * 2) {
            throw new CommandParsorException("0015文件长度错误");
        }

        CmdParsor0015File parsor = new CmdParsor0015File();
        CardInfor info = new CardInfor();
        try {
            info.setProvider(field(body, 0, 8));
            info.setCardType(field(body, 8, 1));
            info.setCardVersion(field(body, 9, 1).toUpperCase());
            // 卡号 = 网络编号2字节 + 内部编号8字节，如"2201"+"0122000000000001"
            info.setCardId(field(body, 10, 10).toUpperCase());
            info.setSignedDate(field(body, 20, 4));
            info.setExpiredDate(field(body, 24, 4));
            // The plate occupies bytes 28-39; a plate of 8 bytes followed by four 00 bytes keeps
            // only its 16 hex digits.
            info.setVehicleNumber(trimPadding(field(body, 28, 12)));
            info.setUserType(field(body, 40, 1));
            info.setPlateColor(field(body, 41, 1));
            info.setVehicleMode(field(body, 42, 1));
        } catch (NumberFormatException e) {
            throw new CommandParsorException("0015文件格式错误");
        }
        parsor.cardInfo = info;
        return parsor;
    }

    public CardInfor getCardInfo() {
        return cardInfo;
    }

    /**
     * len bytes from byte offset as hex text.
     */
    private static String field(String body, int offset, int len) {
        // Byte positions are doubled into text positions, e.g. offset 10 and len 10 give
        // characters 20 up to 40.
        return body.substring(offset * 2, (offset + len) * 2);
    }

    /**
     * Drops trailing 00/ff padding bytes from hex text, so a 12-byte plate field keeps only the
     * plate's own bytes.
     */
    static String trimPadding(String hex) {
        // Scans backwards one byte (two hex digits) at a time and stops at the first byte that is
        // not padding, so padding in the middle of the field is kept and a field made only of
        // padding becomes "".
        int end = hex.length();
        while (end >= 2) {
            String b = hex.substring(end - 2, end);
            // Only lower-case "ff" matches; this suits text from lastReply, which lower-cases
            // everything, but an upper-case "FF" would be kept.
            if (b.equals("00") || b.equals("ff")) {
                end -= 2;
            } else {
                break;
            }
        }
        return hex.substring(0, end);
    }
}
