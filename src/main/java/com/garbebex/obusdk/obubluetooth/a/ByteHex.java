/*
 * Formats one byte as exactly two upper-case hex digits by indexing a digit table with its high
 * and low nibbles.
 */
package com.garbebex.obusdk.obubluetooth.a;

/**
 * Single byte to hex
 */
public final class ByteHex {
    private static final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A',
            'B', 'C', 'D', 'E', 'F'};

    /**
     * Byte to two upper-case hex digits, e.g. (byte) 0x0B gives "0B" and (byte) -1 gives "FF".
     *
     * @param b Source byte
     * @return Hex string
     */
    public static String toHex(byte b) {
        // Masking with 0x0F after the shift removes the sign bits, so negative bytes still give
        // indexes 0 to 15.
        return new String(new char[]{HEX_CHARS[(b >> 4) & 0x0F], HEX_CHARS[b & 0x0F]});
    }
}
