/*
 * Converts text to GBK hex, pads hex fields to fixed widths and turns ints into strings for
 * display.
 */
package com.dranevo.etc.utils;

import java.io.UnsupportedEncodingException;

/**
 * Text conversions for the data written to cards and OBUs, and for counts shown as text.
 */
public class ConvertUtil {

    /**
     * Text as the hex digits of its GBK bytes (the cards' character set), upper case: "皖A" gives
     * "CDEE41". Null gives "".
     */
    public static String encode(String str) {
        String s = str == null ? "" : str;
        byte[] bytes;
        try {
            bytes = s.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            // Without a GBK charset the platform's default encoding is used, which can give
            // different hex for Chinese text.
            bytes = s.getBytes();
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Fits a hex field to a fixed width of hex digits with '0': mode 1 (text) pads on the right
     * and keeps the first width digits of a longer value; mode 0 (numbers) pads on the left and
     * keeps the last width digits. fillSeats("1", 4, 0) gives "0001", fillSeats("41", 6, 1) gives
     * "410000".
     */
    public static String fillSeats(String str, int width, int mode) {
        // Null counts as an empty string, so fillSeats(null, 4, 0) gives "0000".
        StringBuilder sb = new StringBuilder(str == null ? "" : str);
        // Any mode other than 1 takes the number branch.
        if (mode == 1) {
            if (sb.length() > width) {
                sb.setLength(width);
            }
            while (sb.length() < width) {
                sb.append('0');
            }
        } else {
            if (sb.length() > width) {
                // Cutting from the front keeps the low digits: fillSeats("12345", 4, 0) gives
                // "2345", where mode 1 would give "1234".
                sb.delete(0, sb.length() - width);
            }
            while (sb.length() < width) {
                sb.insert(0, '0');
            }
        }
        return sb.toString();
    }

    /**
     * A count as text for a TextView (whose setText(int) would take it for a resource id).
     */
    public static String getStringforInt(int value) {
        return String.valueOf(value);
    }
}
