/*
 * Builds ISO 7816-4 APDUs for a contactless card and sends them through IsoDep. StdTag wraps the
 * tag, and each command method assembles its bytes with command() and returns the card's raw reply
 * as a Response, which splits off the trailing two status bytes. The card must be connected with
 * connect() before any command, and a lost tag surfaces as the IOException thrown by transceive.
 */
package com.dranevo.etc.nfc.tech;

import android.nfc.tech.IsoDep;
import android.util.Log;

import java.io.IOException;
import java.util.Arrays;

/**
 * ISO 7816-4 / PBOC 电子钱包指令, 通过 IsoDep 与卡片交互
 */
public class Iso7816 {

    private static final String TAG = "Iso7816";

    /**
     * 正常处理
     */
    public static final short SW_NO_ERROR = (short) 0x9000;
    /**
     * 认证方法锁定(PIN已锁)
     */
    public static final short SW_AUTH_METHOD_BLOCKED = (short) 0x6983;
    /**
     * 校验失败, 剩余尝试次数为0
     */
    public static final short SW_PIN_NO_TRIES_LEFT = (short) 0x63C0;

    /**
     * 圈存终端机编号
     */
    private static final byte[] TERMINAL_ID = {0x12, 0x34, 0x56, 0x78, (byte) 0x90, (byte) 0xFF};

    /**
     * 卡片应答: 数据 + SW1 SW2
     */
    public static final class Response {

        /**
         * The whole reply as received, with the status word as its last two bytes; a null reply
         * becomes an empty array, so no method has to check for null.
         */
        private final byte[] data;

        public Response(byte[] bytes) {
            data = (bytes == null) ? new byte[0] : bytes;
        }

        private short getSw12() {
            if (data.length < 2) return 0;
            // The last two bytes are read big-endian, so a reply ending 69 83 gives 0x6983; a
            // reply shorter than two bytes gives 0.
            return (short) (((data[data.length - 2] & 0xFF) << 8) | (data[data.length - 1] & 0xFF));
        }

        /**
         * 状态字是否为9000
         */
        public boolean isOkey() {
            return equalsSw12(SW_NO_ERROR);
        }

        /**
         * 状态字是否为9000, 失败时记录指令名与状态字
         *
         * @param command 指令名
         */
        public boolean isOkey(String command) {
            final boolean ok = isOkey();
            if (!ok) {
                Log.d(TAG, command + " SW=" + String.format("%04X", getSw12() & 0xFFFF));
            }
            return ok;
        }

        /**
         * PIN是否已锁
         */
        public boolean isLocked() {
            return equalsSw12(SW_AUTH_METHOD_BLOCKED) || equalsSw12(SW_PIN_NO_TRIES_LEFT);
        }

        public boolean equalsSw12(short val) {
            // The length check keeps a reply of fewer than two bytes from matching, even when val
            // is 0.
            return data.length >= 2 && getSw12() == val;
        }

        /**
         * 数据长度(不含状态字)
         */
        public int size() {
            // A reply of 4 data bytes plus 90 00 has size 4; an empty or one-byte reply has size
            // 0.
            return Math.max(data.length - 2, 0);
        }

        /**
         * 数据(不含状态字)
         */
        public byte[] getBytes() {
            return Arrays.copyOf(data, size());
        }

        /**
         * 数据中从offset起的length个字节
         */
        public byte[] getBytes(int offset, int length) {
            // offset counts from the first byte of the reply, so getBytes(0, 4) gives the first
            // four data bytes.
            return Arrays.copyOfRange(data, offset, offset + length);
        }
    }

    /**
     * 标准ISO14443-4卡片
     */
    public static final class StdTag {

        private final IsoDep nfcTag;

        public StdTag(IsoDep tag) {
            nfcTag = tag;
        }

        /**
         * 连接卡片, 已连接时不再重复连接
         */
        public void connect() throws IOException {
            // Connecting only when not connected lets every read in a session call connect() again
            // and reuse the open link.
            if (!nfcTag.isConnected()) {
                nfcTag.connect();
            }
        }

        /**
         * 按文件标识符选择 00 A4 00 00 Lc FID
         */
        public Response selectByID(byte... id) throws IOException {
            // id goes in the data field with no Le: selectByID(0x3F, 0x00) sends the 7 bytes 00 A4
            // 00 00 02 3F 00.
            return transceive(command(0x00, 0xA4, 0x00, 0x00, id, -1));
        }

        /**
         * 按名称(DF名)选择 00 A4 04 00 Lc 名称 00
         */
        public Response selectByName(byte... name) throws IOException {
            // Le 00 lets the card reply with as many bytes as it has; a 14-byte name makes a
            // 20-byte command (header 4, Lc 1, name 14, Le 1).
            return transceive(command(0x00, 0xA4, 0x04, 0x00, name, 0x00));
        }

        /**
         * 以短文件标识符读整个二进制文件 00 B0 (80|SFI) 00 00
         */
        public Response readBinary(int sfi) throws IOException {
            // Only the low five bits of sfi are kept: sfi 0x15 puts 0x95 in P1.
            return transceive(command(0x00, 0xB0, 0x80 | (sfi & 0x1F), 0x00, null, 0x00));
        }

        /**
         * 读记录文件中从第1条起的所有记录 00 B2 01 (SFI<<3|5) 00
         */
        public Response readRecord(int sfi) throws IOException {
            // P2 is the SFI shifted left three places with 101 below it: sfi 0x18 gives P2 0xC5,
            // and P1 1 is the first record.
            return transceive(command(0x00, 0xB2, 0x01, ((sfi & 0x1F) << 3) | 0x05, null, 0x00));
        }

        /**
         * 读记录文件中的第index条记录 00 B2 index (SFI<<3|4) 00
         */
        public Response readRecord(int sfi, int index) throws IOException {
            // Same SFI shift with 100 below it, so P1 names one record: readRecord(0x18, 3) sends
            // 00 B2 03 C4 00.
            return transceive(command(0x00, 0xB2, index, ((sfi & 0x1F) << 3) | 0x04, null, 0x00));
        }

        /**
         * 读余额 80 5C 00 P2 04, P2: 02电子钱包, 01电子存折
         *
         * @param isEP 是否电子钱包
         */
        public Response getBalance(boolean isEP) throws IOException {
            return transceive(command(0x80, 0x5C, 0x00, isEP ? 0x02 : 0x01, null, 0x04));
        }

        /**
         * 校验PIN 00 20 00 00 Lc PIN
         */
        public Response VerifyPIN(byte[] pin) throws IOException {
            return transceive(command(0x00, 0x20, 0x00, 0x00, pin, -1));
        }

        /**
         * 电子钱包圈存初始化 80 50 00 02 0B 密钥索引 金额(4字节,分) 终端机编号(6字节) 10
         * 应答: 旧余额4 联机交易序号2 密钥版本1 算法标识1 伪随机数4 MAC1 4
         *
         * @param keyIndex 密钥索引
         * @param amount   圈存金额(4字节)
         */
        public Response InitializeForLoad(byte keyIndex, byte... amount) throws IOException {
            // The data field is key index, amount, then TERMINAL_ID; with a four-byte amount it is
            // 1 + 4 + 6 = 11 bytes, the 0B in the header above, but Lc always follows info's real
            // length.
            final byte[] info = new byte[1 + amount.length + TERMINAL_ID.length];
            info[0] = keyIndex;
            System.arraycopy(amount, 0, info, 1, amount.length);
            System.arraycopy(TERMINAL_ID, 0, info, 1 + amount.length, TERMINAL_ID.length);
            // Le 0x10 is the 16 reply bytes listed above: 4 + 2 + 1 + 1 + 4 + 4.
            return transceive(command(0x80, 0x50, 0x00, 0x02, info, 0x10));
        }

        /**
         * 圈存 80 52 00 00 0B 交易日期4 交易时间3 MAC2 4 04, 应答TAC 4字节
         *
         * @param info 日期+时间+MAC2
         */
        public Response CreditForLoad(byte[] info) throws IOException {
            return transceive(command(0x80, 0x52, 0x00, 0x00, info, 0x04));
        }

        /**
         * 取交易认证(电子钱包圈存) 80 5A 00 02 02 联机交易序号 08, 应答MAC 4字节 TAC 4字节
         *
         * @param transSn 交易序号(2字节)
         */
        public Response GetTransactionProof(byte[] transSn) throws IOException {
            return transceive(command(0x80, 0x5A, 0x00, 0x02, transSn, 0x08));
        }

        private Response transceive(byte[] cmd) throws IOException {
            return new Response(nfcTag.transceive(cmd));
        }

        /**
         * 组装APDU, data为null时不带Lc, le小于0时不带Le
         */
        private static byte[] command(int cla, int ins, int p1, int p2, byte[] data, int le) {
            final int lc = (data == null) ? 0 : data.length;
            // The length is 4 header bytes, plus Lc and data when data is non-empty, plus one Le
            // byte when le is not negative; an empty data array is treated like null.
            final byte[] cmd = new byte[4 + (lc > 0 ? 1 + lc : 0) + (le >= 0 ? 1 : 0)];
            cmd[0] = (byte) cla;
            cmd[1] = (byte) ins;
            cmd[2] = (byte) p1;
            cmd[3] = (byte) p2;
            int pos = 4;
            if (lc > 0) {
                cmd[pos++] = (byte) lc;
                System.arraycopy(data, 0, cmd, pos, lc);
                pos += lc;
            }
            if (le >= 0) {
                // le 0 still writes a 00 byte; only a negative le leaves Le out.
                cmd[pos] = (byte) le;
            }
            return cmd;
        }
    }
}
