/*
 * Converts between bytes, hex text, integers and GBK text for card commands and replies, and also
 * holds two small app checks. All the hex writers use the HEX table, so they emit upper case
 * unless the caller lowers it, while the readers accept either case. The int helpers use
 * big-endian order, the byte order of card fields. isFastDoubleClick keeps the last accepted click
 * time in one static field, so every caller debounces against the same clock.
 */
package com.dranevo.etc.utils;

import java.io.UnsupportedEncodingException;

/**
 * Byte and hex helpers shared by the card readers (Bluetooth boxes, NFC, USB) and a few screens.
 * Hex text is written in upper case without spaces, except logBuffer which spaces the bytes for
 * logs and command matching ("80 5C 00 02 04").
 */
public class Utils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * This field is shared by every caller of isFastDoubleClick. It starts at 0, so the first
     * click's gap is the whole current time and the click is accepted.
     */
    private static long lastClickTime;

    /**
     * All bytes as upper-case hex, e.g. {0x34, 0x01} gives "3401". null gives "".
     */
    public static String toHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        return toHexString(data, 0, data.length);
    }

    /**
     * len bytes from offset as upper-case hex, e.g. (b, 4, 2) of a 0015 file gives "3401".
     */
    public static String toHexString(byte[] data, int offset, int len) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(len * 2);
        // Nothing checks the bounds, so offset + len must lie within data or the array access
        // throws.
        for (int i = offset; i < offset + len; i++) {
            // The shift sign-extends a negative byte, e.g. 0xA2 >> 4 is -6. The & 0x0F mask turns
            // that into 10 ('A') instead of an index outside the table.
            sb.append(HEX[(data[i] >> 4) & 0x0F]);
            sb.append(HEX[data[i] & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * Lower-case hex of all bytes, the form the Bluetooth box layer passes around as reply data.
     */
    public static String bytesToHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        return toHexString(data).toLowerCase();
    }

    /**
     * Hex text to bytes; either case is accepted and a trailing odd digit is ignored.
     */
    public static byte[] hexStringTobytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        // Integer division drops the last digit of odd-length text, e.g. "ABC" gives the single
        // byte AB.
        int len = hex.length() / 2;
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            // Character.digit returns -1 for a non-hex character, so text with spaces or
            // separators should go through toByteArray, which keeps only the hex digits.
            out[i] = (byte) ((Character.digit(hex.charAt(2 * i), 16) << 4)
                    | Character.digit(hex.charAt(2 * i + 1), 16));
        }
        return out;
    }

    /**
     * Command text to bytes. Spaces and other whitespace between the digits are skipped, so "00 B0
     * 95 00 2B" and "00B095002B" give the same five bytes.
     */
    public static byte[] toByteArray(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        StringBuilder digits = new StringBuilder(hex.length());
        for (int i = 0; i < hex.length(); i++) {
            char c = hex.charAt(i);
            // Only hex digits are kept, so any separator is dropped, not just whitespace, e.g.
            // "00:B0" gives 00 B0.
            if (Character.digit(c, 16) >= 0) {
                digits.append(c);
            }
        }
        return hexStringTobytes(digits.toString());
    }

    /**
     * An int as 4 big-endian bytes, e.g. 10000 (fen) gives 00 00 27 10.
     */
    public static byte[] int2byteArray(int value) {
        // Each shift brings one byte to the bottom and the (byte) cast keeps only its low 8 bits,
        // so negative values give their two's-complement bytes, e.g. -1 gives FF FF FF FF.
        return new byte[]{
                (byte) (value >> 24),
                (byte) (value >> 16),
                (byte) (value >> 8),
                (byte) value};
    }

    /**
     * The low 16 bits of an int as 2 big-endian bytes, e.g. a transaction counter 42 gives 00 2A.
     */
    public static byte[] int2byteArray2(int value) {
        // Bits above the low 16 are dropped, e.g. 65537 (0x10001) gives 00 01.
        return new byte[]{
                (byte) (value >> 8),
                (byte) value};
    }

    /**
     * All bytes read as one unsigned big-endian number (at most 4 bytes are meaningful).
     */
    public static int toInt(byte[] data) {
        if (data == null) {
            return 0;
        }
        return toInt(data, 0, data.length);
    }

    /**
     * len bytes from offset read as a big-endian number, e.g. a balance 00 00 13 88 gives 5000.
     */
    public static int toInt(byte[] data, int offset, int len) {
        int value = 0;
        for (int i = offset; i < offset + len; i++) {
            // The & 0xFF keeps a byte such as 0x88 at 136 rather than -120. With more than 4 bytes
            // the earliest ones are shifted out, and a first byte of 0x80 or more makes a 4-byte
            // result negative.
            value = (value << 8) | (data[i] & 0xFF);
        }
        return value;
    }

    /**
     * The first len bytes as spaced upper-case hex for logs, e.g. "80 5C 00 02 04". A null buffer
     * gives "".
     */
    public static String logBuffer(byte[] buffer, int len) {
        if (buffer == null) {
            return "";
        }
        // A len larger than the buffer is clamped, so (b, 100) on a 5-byte buffer logs just 5
        // bytes.
        int n = Math.min(len, buffer.length);
        StringBuilder sb = new StringBuilder(n * 3);
        for (int i = 0; i < n; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(HEX[(buffer[i] >> 4) & 0x0F]);
            sb.append(HEX[buffer[i] & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * Card text fields (name, plate) are GBK bytes padded with 00 or FF; the padding is dropped
     * before decoding, so 12 plate bytes "皖A12345" + 00 00 00 00 give "皖A12345".
     */
    public static String HexToGBK(byte[] data) {
        if (data == null) {
            return "";
        }
        int end = data.length;
        // Only trailing padding is stripped: a 00 or FF inside the text is kept and passed to the
        // decoder.
        while (end > 0 && (data[end - 1] == 0x00 || data[end - 1] == (byte) 0xFF)) {
            end--;
        }
        try {
            return new String(data, 0, end, "GBK");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * A tag id or other raw bytes as upper-case hex, e.g. an NFC id 04 A2 1B 7C gives "04A21B7C".
     */
    public static String BytesToString(byte[] data) {
        return toHexString(data);
    }

    /**
     * Two bytes of hex text as a signed short, e.g. "3401" gives 13313.
     */
    public static short stringToShort(String hex) {
        // The cast wraps values above 7FFF to negative, e.g. "FFFF" gives -1. Text that is not hex
        // throws NumberFormatException.
        return (short) Integer.parseInt(hex, 16);
    }

    /**
     * Up to four bytes of hex text as an int, e.g. "00001388" gives 5000; "FFFFFFFF" gives -1
     * rather than failing.
     */
    public static int stringToInt(String hex) {
        // Parsing as a long keeps digits above 7FFFFFFF from throwing the way Integer.parseInt
        // would; the cast then keeps the low 32 bits.
        return (int) Long.parseLong(hex, 16);
    }

    /**
     * The low byte of an int as two hex digits, e.g. 7 gives "07" and 43 gives "2B"; used for the
     * length byte in front of an APDU.
     */
    public static String intToByteString(int value) {
        // Masking first keeps a negative value to two digits, e.g. -1 gives "FF" rather than
        // "FFFFFFFF".
        return String.format("%02X", value & 0xFF);
    }

    /**
     * Whether a saved vehicle still needs its ETC binding confirmed by SMS: an ETC vehicle
     * (isEtc 1) whose ETC card is not yet valid (etcValidateFlag other than 1), the same test
     * CardRenewalActivity uses to offer binding.
     */
    public static boolean isValidate(int etcValidateFlag, int isEtc) {
        return isEtc == 1 && etcValidateFlag != 1;
    }

    /**
     * true when the previous accepted click came less than the given milliseconds ago; otherwise
     * the click is accepted and its time remembered.
     */
    public static synchronized boolean isFastDoubleClick(long interval) {
        long now = System.currentTimeMillis();
        long gap = now - lastClickTime;
        // A negative gap, after the clock was set back, is taken as a fresh click rather than
        // blocking clicks until the clock catches up.
        if (gap >= 0 && gap < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
