/*
 * Takes apart the box's answer to a batch of card APDUs so that the file parsers see only the
 * final card reply. lastReply checks the box's status byte and reply count, walks the
 * length-prefixed replies and keeps the last one. statusWord and body then split that reply, and
 * getCodeMessage turns a failing status word into text for the exception message.
 */
package com.dratetia.bluetoothboxapi.cmdparsor;

import com.dratetia.bluetoothboxapi.excepetion.CommandParsorException;

/**
 * Splits the box's answer on an APDU channel: [status][count][len1][reply1]...[lenN][replyN],
 * each reply being the card's data followed by its two-byte status word. The box stops after the
 * first APDU that fails, so the last reply is the one that tells how the batch ended.
 */
public class CmdParsorApduFrame {

    private CmdParsorApduFrame() {
    }

    /**
     * The last APDU reply of a batch (data + status word) as lower-case hex, e.g. the balance
     * answer "000106000013889000" gives "000013889000".
     *
     * @param data reply data after the channel byte, as hex
     */
    public static String lastReply(String data) throws CommandParsorException {
        // The box status byte and the reply count byte must both be present.
        if (data == null || data.length() < 4) {
            throw new CommandParsorException("蓝牙数据空");
        }
        // Because everything is lower-cased here, callers compare status words in lower case, e.g.
        // "6a82", and getCodeMessage's keys are lower case too.
        String hex = data.toLowerCase();
        String status = hex.substring(0, 2);
        if (!"00".equals(status)) {
            throw new CommandParsorException("读卡器执行失败(" + status + ")");
        }
        // A count of 0 leaves no card reply to take a status word from.
        int count = Integer.parseInt(hex.substring(2, 4), 16);
        if (count == 0) {
            throw new CommandParsorException("卡片无应答");
        }
        int pos = 4;
        String reply = null;
        // Each pass reads a length byte and then that many bytes, overwriting the earlier reply.
        // For "000106000013889000": status 00, count 01, length 06, reply "000013889000". Bytes
        // after the last reply are ignored.
        for (int i = 0; i < count; i++) {
            if (hex.length() < pos + 2) {
                throw new CommandParsorException("蓝牙数据长度错误");
            }
            int len = Integer.parseInt(hex.substring(pos, pos + 2), 16);
            pos += 2;
            // A reply shorter than 2 bytes cannot hold a status word, which statusWord and body
            // rely on.
            if (len < 2 || hex.length() < pos + len * 2) {
                throw new CommandParsorException("蓝牙数据长度错误");
            }
            reply = hex.substring(pos, pos + len * 2);
            pos += len * 2;
        }
        return reply;
    }

    /**
     * The status word (last 4 hex digits) of one reply.
     */
    public static String statusWord(String reply) {
        // Needs at least 4 characters; replies from lastReply always have them.
        return reply.substring(reply.length() - 4);
    }

    /**
     * The data of one reply without its status word.
     */
    public static String body(String reply) {
        // Gives "" when the reply is only a status word.
        return reply.substring(0, reply.length() - 4);
    }

    /**
     * Text for a card status word, e.g. "6a82" gives "未找到文件".
     */
    public static String getCodeMessage(String code) {
        // This is the default for any word not listed below, e.g. "6a80" gives 未知错误(6a80).
        String str = "未知错误(" + code + ")";
        if (code.equals("9000")) {
            str = "执行成功";
        } else if (code.equals("6281")) {
            str = "回送的数据可能有错";
        } else if (code.equals("6700")) {
            str = "长度错误";
        } else if (code.equals("6981")) {
            str = "命令与文件结构不相容";
        } else if (code.equals("6982")) {
            str = "不满足安全状态";
        } else if (code.equals("6983")) {
            str = "PIN已锁定";
        } else if (code.equals("6985")) {
            str = "使用条件不满足";
        } else if (code.equals("6a81")) {
            str = "不支持此功能";
        } else if (code.equals("6a82")) {
            str = "未找到文件";
        } else if (code.equals("6a83")) {
            str = "未找到记录";
        } else if (code.equals("6a86")) {
            str = "P1和P2错误";
        } else if (code.equals("6d00")) {
            str = "INS不支持或错误";
        } else if (code.equals("6e00")) {
            str = "CLA不支持或错误";
        } else if (code.equals("9303")) {
            str = "应用已锁定";
        } else if (code.startsWith("63c")) {
            str = "PIN校验失败，还可尝试" + code.substring(3) + "次";
        }
        return str;
    }
}
