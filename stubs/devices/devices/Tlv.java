/*
 * Part of the stand-in OBU devices (not the vendors' hardware): the APDU lists the JY and ATS
 * devices carry, 80 L {01 L apdu}{02 L apdu}... in, 81 L {01 L reply}{02 L reply}... out (BER
 * lengths: up to 7F in one byte, 81 xx, 82 xxxx; a lone 80 read as 128, as the phones write
 * it), run by the reader in order.
 */
package devices;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

final class Tlv {

    private Tlv() {
    }

    /** The APDUs of an 80 list (hex each), or null when it does not parse. */
    static List<String> apdus(byte[] tlv, int from) {
        if (from >= tlv.length || (tlv[from] & 0xFF) != 0x80) return null;
        int[] outer = length(tlv, from + 1);
        if (outer == null || outer[1] + outer[0] > tlv.length) return null;
        List<String> out = new ArrayList<>();
        int at = outer[1];
        int end = outer[1] + outer[0];
        while (at < end) {
            int[] n = length(tlv, at + 1);
            if (n == null || n[1] + n[0] > end) return null;
            out.add(Hex.of(tlv, n[1], n[0]));
            at = n[1] + n[0];
        }
        return out;
    }

    /**
     * Runs the APDUs on the chip in order, stopping after the first reply whose status is not
     * 9000 (or 61xx); returns the replies.
     */
    static List<String> run(Chip chip, List<String> apdus) {
        List<String> replies = new ArrayList<>();
        for (String a : apdus) {
            String r = chip.process(a);
            replies.add(r);
            if (!ok(r)) break;
        }
        return replies;
    }

    static boolean ok(String reply) {
        return reply.endsWith("9000") || reply.length() >= 4 && reply.startsWith("61", reply.length() - 4);
    }

    /** 81 L {01 L reply}{02 L reply}... */
    static byte[] replies(List<String> replies) {
        ByteArrayOutputStream items = new ByteArrayOutputStream();
        for (int i = 0; i < replies.size(); i++) {
            byte[] r = Hex.bytes(replies.get(i));
            items.write(i + 1);
            writeLength(items, r.length);
            items.write(r, 0, r.length);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x81);
        writeLength(out, items.size());
        byte[] b = items.toByteArray();
        out.write(b, 0, b.length);
        return out.toByteArray();
    }

    static void writeLength(ByteArrayOutputStream out, int n) {
        if (n < 0x80) {
            out.write(n);
        } else if (n < 0x100) {
            out.write(0x81);
            out.write(n);
        } else {
            out.write(0x82);
            out.write(n >> 8);
            out.write(n);
        }
    }

    /** {length, position after it}, or null. */
    static int[] length(byte[] b, int at) {
        if (at >= b.length) return null;
        int first = b[at] & 0xFF;
        if (first <= 0x80) return new int[]{first, at + 1};
        if (first == 0x81 && at + 1 < b.length) return new int[]{b[at + 1] & 0xFF, at + 2};
        if (first == 0x82 && at + 2 < b.length) return new int[]{((b[at + 1] & 0xFF) << 8) | (b[at + 2] & 0xFF), at + 3};
        return null;
    }
}
