/*
 * Builds the select, read, challenge and MAC-protected update commands as CpuCardCommand values,
 * first turning hex text into bytes with FormatUtility where the command carries data.
 */
package com.dranevo.etc.recharge.btutil;

/**
 * ETC用户卡/OBU ESAM的APDU指令构造
 */
public class ICCardUtility {

    /**
     * 按文件标识符选择文件(MF 3F00, ADF 1001/DF01, EF 0016 ...)
     * 00 A4 00 00 02 FID, 如 selectByFileID("3F00") = 00A40000023F00
     *
     * @param fileId 十六进制文件标识符, 如"3F00"
     */
    public static CpuCardCommand selectByFileID(String fileId) {
        byte[] fid = FormatUtility.hexString2Bytes(fileId);
        return new CpuCardCommand(0x00, 0xA4, 0x00, 0x00, fid.length, fid, -1);
    }

    /**
     * 以短文件标识符读二进制文件
     * 00 B0 (80|SFI) 偏移 长度, 如 readBinary(1, 0, 27) = 00B081001B
     *
     * @param sfi    短文件标识符
     * @param offset 起始偏移
     * @param length 读取长度
     */
    public static CpuCardCommand readBinary(int sfi, int offset, int length) {
        // There is no Lc or data; the offset goes in P2 and only its low byte is written, so
        // offsets above 255 cannot be expressed. readBinary(0x15, 0, 43) is 00B095002B.
        return new CpuCardCommand(0x00, 0xB0, 0x80 | (sfi & 0x1F), offset, -1, null, length);
    }

    /**
     * 取随机数 00 84 00 00 长度, 如 getChallenge(4) = 0084000004
     *
     * @param length 随机数字节数
     */
    public static CpuCardCommand getChallenge(int length) {
        return new CpuCardCommand(0x00, 0x84, 0x00, 0x00, -1, null, length);
    }

    /**
     * 带MAC的更新二进制文件指令, MAC留空, 由调用方在末尾补上后台算出的4字节MAC
     * 04 D6 (80|SFI) 偏移 (数据长度+4) 数据, 如 updateBinaryWithEmpytMac(1, 18, 9字节) = 04D681120D...
     *
     * @param sfi    短文件标识符
     * @param offset 起始偏移
     * @param data   写入数据(十六进制字符串)
     */
    public static CpuCardCommand updateBinaryWithEmpytMac(int sfi, int offset, String data) {
        byte[] bytes = FormatUtility.hexString2Bytes(data);
        // Lc counts four bytes more than the data carries: with 9 data bytes Lc is 0D. The string
        // ends after the data, so the caller must append exactly 8 hex digits of MAC for the card
        // to receive 13 bytes.
        return new CpuCardCommand(0x04, 0xD6, 0x80 | (sfi & 0x1F), offset, bytes.length + 4, bytes, -1);
    }

}
