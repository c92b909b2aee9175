/*
 * Part of the stand-in OBU and card devices (not the vendors' hardware): hex text and byte
 * helpers shared by the card, the ESAM and the Bluetooth links.
 */
package devices;

import java.nio.charset.Charset;
import java.util.Arrays;

public final class Hex {

    static final Charset GBK = Charset.forName("GBK");

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private Hex() {
    }

    /** Upper-case hex of all bytes. */
    public static String of(byte[] data) {
        return of(data, 0, data.length);
    }

    public static String of(byte[] data, int from, int len) {
        StringBuilder s = new StringBuilder(len * 2);
        for (int i = from; i < from + len; i++) {
            s.append(DIGITS[(data[i] >> 4) & 0x0F]).append(DIGITS[data[i] & 0x0F]);
        }
        return s.toString();
    }

    /** Bytes of hex text (either case); throws on a non-hex digit or an odd length. */
    public static byte[] bytes(String hex) {
        if (hex.length() % 2 != 0) throw new IllegalArgumentException("odd hex length: " + hex);
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) throw new IllegalArgumentException("not hex: " + hex);
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    /** Text in GBK (the cards' character set), padded with 00 or cut to width bytes. */
    public static byte[] gbk(String text, int width) {
        return Arrays.copyOf(text.getBytes(GBK), width);
    }

    /** GBK text of a field, without its 00 / FF / space padding. */
    public static String text(byte[] data, int from, int len) {
        int end = from + len;
        while (end > from && (data[end - 1] == 0 || data[end - 1] == (byte) 0xFF || data[end - 1] == ' ')) end--;
        return new String(data, from, end - from, GBK);
    }

    /** Big-endian unsigned value of len bytes. */
    public static int num(byte[] data, int from, int len) {
        int v = 0;
        for (int i = from; i < from + len; i++) v = (v << 8) | (data[i] & 0xFF);
        return v;
    }

    /** value as len big-endian bytes. */
    public static byte[] num(long value, int len) {
        byte[] out = new byte[len];
        for (int i = len - 1; i >= 0; i--) {
            out[i] = (byte) value;
            value >>>= 8;
        }
        return out;
    }

    static byte[] concat(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts) n += p.length;
        byte[] out = new byte[n];
        int at = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, out, at, p.length);
            at += p.length;
        }
        return out;
    }

    /** XOR of the bytes from..from+len. */
    static byte xor(byte[] data, int from, int len) {
        byte x = 0;
        for (int i = from; i < from + len; i++) x ^= data[i];
        return x;
    }
}
