package com.garbebex.obusdk.obubluetooth.a;

/**
 * Hex util
 */
public final class HexUtil {
    private static final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A',
            'B', 'C', 'D', 'E', 'F'};

    /**
     * Hex to byte array
     *
     * @param input Source string
     * @return Byte array
     */
    public static byte[] fromHex(String input) {
        // Two hex digits make one byte; an odd trailing character is ignored, so "ABC" yields one
        // byte 0xAB. Non-hex characters make parseInt throw NumberFormatException.
        byte[] result = new byte[input.length() / 2];
        int len = result.length;
        int idx = 0;
        while (len-- > 0) {
            result[idx] = (byte) Integer.parseInt(input.substring(idx << 1, (idx << 1) + 2), 16);
            ++idx;
        }

        return result;
    }

    /**
     * Byte array to hex
     *
     * @param input Source byte array
     * @return Byte array in string
     */
    public static String toHex(byte[] input) {
        if (input == null) {
            return "";
        }
        StringBuilder r = new StringBuilder();
        for (int i = 0; i < input.length; ++i) {
            // The mask drops sign-extension bits, so byte -1 (0xFF) gives "FF" rather than an
            // out-of-range index.
            r.append(HEX_CHARS[(input[i] >> 4) & 0x0F]);
            r.append(HEX_CHARS[input[i] & 0x0F]);
        }
        return r.toString();
    }

    /**
     * Byte array to hex
     *
     * @param input Input buffer
     * @param offset Start offset of input buffer
     * @param len Length in intput buffer
     * @return String result
     */
    public static String toHex(byte[] input, int offset, int len) {
        if (input == null) {
            return "";
        }
        StringBuilder r = new StringBuilder();
        // A too-long len is clipped to the end of the buffer; a negative offset or len is not
        // checked here.
        if (len + offset > input.length) {
            len = input.length - offset;
        }
        for (int i = offset; i < (offset + len); ++i) {
            r.append(HEX_CHARS[(input[i] >> 4) & 0x0F]);
            r.append(HEX_CHARS[input[i] & 0x0F]);
        }
        return r.toString();
    }

    /**
     * writeShortBigEndian.
     * @param val short num
     * @param res byte array
     */
    public static void writeShortBigEndian(final short val, final byte[] res) {
        for (int i = 0; i < 2; ++i) {
            // i=0 writes the low byte to res[1], i=1 the high byte to res[0]; 0x1234 becomes
            // {0x12, 0x34}. res needs at least two elements.
            res[1 - i] = (byte) (val >>> (i << 3));
        }
    }

    /**
     * writeShortLittleEndian.
     * @param val short num
     * @param res byte array
     */
    public static void writeShortLittleEndian(final short val, final byte[] res) {
        for (int i = 0; i < 2; ++i) {
            // Low byte first: 0x1234 becomes {0x34, 0x12}.
            res[i] = (byte) (val >>> (i << 3));
        }
    }
}
