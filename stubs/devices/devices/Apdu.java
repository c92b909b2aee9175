/*
 * Part of the stand-in OBU and card devices (not the vendors' hardware): one command APDU as a
 * chip reads it, CLA INS P1 P2 [Lc data] [Le], and the replies it gives.
 */
package devices;

final class Apdu {

    final byte[] raw;
    final int cla;
    final int ins;
    final int p1;
    final int p2;
    /** The data field (empty when there is none). */
    final byte[] data;
    /** Le, or -1 when absent; 0 asks for all there is. */
    final int le;

    private Apdu(byte[] raw, byte[] data, int le) {
        this.raw = raw;
        this.cla = raw[0] & 0xFF;
        this.ins = raw[1] & 0xFF;
        this.p1 = raw[2] & 0xFF;
        this.p2 = raw[3] & 0xFF;
        this.data = data;
        this.le = le;
    }

    /** The command, or null when its lengths do not add up. */
    static Apdu parse(byte[] raw) {
        if (raw.length < 4) return null;
        if (raw.length == 4) return new Apdu(raw, new byte[0], -1);
        if (raw.length == 5) return new Apdu(raw, new byte[0], raw[4] & 0xFF);
        // Only short lengths are read. An extended-length command (Lc byte 00 followed by two
        // length bytes, seven or more bytes in all) matches neither case below, so it comes back
        // null instead of being parsed.
        int lc = raw[4] & 0xFF;
        if (raw.length == 5 + lc) return new Apdu(raw, copy(raw, 5, lc), -1);
        if (raw.length == 6 + lc) return new Apdu(raw, copy(raw, 5, lc), raw[5 + lc] & 0xFF);
        return null;
    }

    /** The command without its last n bytes of data (a write's MAC), as the MAC covers it. */
    byte[] withoutLast(int n) {
        int end = le < 0 ? raw.length : raw.length - 1;
        return copy(raw, 0, end - n);
    }

    static byte[] copy(byte[] from, int at, int len) {
        byte[] out = new byte[len];
        System.arraycopy(from, at, out, 0, len);
        return out;
    }

    static final String OK = "9000";
    static final String WRONG_LENGTH = "6700";
    static final String NO_PIN = "6982";
    static final String NO_RANDOM = "6984";
    static final String CONDITIONS = "6985";
    static final String BAD_MAC = "6988";
    static final String WRONG_DATA = "6A80";
    static final String NO_FILE = "6A82";
    static final String NO_RECORD = "6A83";
    static final String WRONG_P1P2 = "6B00";
    static final String NO_INS = "6D00";
    static final String NO_CLA = "6E00";
    static final String MAC_INVALID = "9302";
    static final String NO_MONEY = "9401";
}
