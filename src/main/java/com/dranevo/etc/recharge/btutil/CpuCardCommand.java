/*
 * Holds one APDU's parts and writes them out as an unspaced upper-case hex string; instances are
 * made only inside this package, since the constructor is package-private.
 */
package com.dranevo.etc.recharge.btutil;

/**
 * CPU卡APDU指令: CLA INS P1 P2 [Lc Data] [Le]
 * 以不带空格的大写十六进制字符串交给设备(蓝牙盒子/OBU的cardCommand、esamCommand)
 */
public class CpuCardCommand {

    private final int cla;
    private final int ins;
    private final int p1;
    private final int p2;
    /**
     * 数据域长度Lc, 小于0时不带Lc
     */
    private final int lc;
    /**
     * 数据域
     */
    private final byte[] data;
    /**
     * 期望返回长度Le, 小于0时不带Le
     */
    private final int le;

    CpuCardCommand(int cla, int ins, int p1, int p2, int lc, byte[] data, int le) {
        this.cla = cla;
        this.ins = ins;
        this.p1 = p1;
        this.p2 = p2;
        this.lc = lc;
        this.data = data;
        this.le = le;
    }

    /**
     * 指令的十六进制字符串, 如选择主目录 "00A40000023F00"
     */
    public String getCommandString() {
        StringBuilder sb = new StringBuilder();
        // Each part is masked to one byte, so a value above 255 keeps only its low eight bits: p2
        // 300 prints as 2C.
        sb.append(String.format("%02X%02X%02X%02X", cla & 0xFF, ins & 0xFF, p1 & 0xFF, p2 & 0xFF));
        if (lc >= 0) {
            sb.append(String.format("%02X", lc & 0xFF));
        }
        if (data != null) {
            for (byte b : data) {
                sb.append(String.format("%02X", b & 0xFF));
            }
        }
        if (le >= 0) {
            sb.append(String.format("%02X", le & 0xFF));
        }
        return sb.toString();
    }

}
