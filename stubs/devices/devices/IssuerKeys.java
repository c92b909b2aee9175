/*
 * Part of the stand-in OBU and card devices (not the issuer's real keys or key server): the
 * issuer's master keys and the rules built on them. Each card and ESAM holds its own keys, the
 * masters diversified by its serial (the card's 8-byte serial, 0015 bytes 12-19; the OBU's
 * contract serial, EF01 bytes 10-17). The operator's key server (the backend stand-in) holds the
 * masters and computes the same MACs from what the app sends it, so a write is accepted only when
 * the MAC was made for that chip, that command and that challenge.
 *
 * - Writes with secure messaging (04 D6 ..): MAC over the command header, Lc and data, with the
 *   chip's last challenge followed by zeros as the initial value, under the file's maintenance key.
 * - Load (圈存): session key = 3DES(load key, random + online sequence + 8000); MAC1 over old
 *   balance, amount, 02 and terminal; MAC2 over amount, 02, terminal and date-time; TAC under the
 *   TAC key (left XOR right half) over new balance, online sequence, amount, 02, terminal and
 *   date-time.
 */
package devices;

public final class IssuerKeys {

    /** Which key of a chip. */
    public enum Key {
        /** card: credit for load */
        CARD_LOAD("3F1A5C7E9B2D4F6081A3C5E7092B4D6F"),
        /** card: transaction certificates */
        CARD_TAC("7C3E1F2A4B5D6E8F9012A3B4C5D6E7F8"),
        /** card: MF files (0016 holder file) */
        CARD_MF_MAINTAIN("0A1B2C3D4E5F60718293A4B5C6D7E8F9"),
        /** card: 1001 application files (0015 issue file) */
        CARD_ADF_MAINTAIN("F0E1D2C3B4A5968778695A4B3C2D1E0F"),
        /** ESAM: MF system file EF01 (contract dates, activation flag) */
        OBU_MF_MAINTAIN("1122334455667788990011223344AABB"),
        /** ESAM: DF01 vehicle file */
        OBU_DF01_MAINTAIN("8877665544332211AABBCCDDEEFF0011"),
        /** ESAM: encryption of the vehicle data it hands out */
        OBU_ENCRYPT("2468ACE013579BDF2468ACE013579BDF");

        final byte[] master;

        Key(String master) {
            this.master = Hex.bytes(master);
        }

        /** The key of the chip with this 8-byte serial (16 hex digits). */
        public byte[] of(String serial) {
            return Pboc.diversify(master, Hex.bytes(serial));
        }
    }

    private IssuerKeys() {
    }

    /**
     * MAC (8 hex digits) of a write with secure messaging.
     *
     * @param serial the chip's serial (card serial or OBU contract serial), 16 hex digits
     * @param random the chip's challenge followed by zeros, 16 hex digits
     * @param command the command without its MAC: 04 D6 P1 P2 Lc data
     */
    public static String writeMac(Key key, String serial, String random, String command) {
        return Hex.of(Pboc.mac(key.of(serial), Hex.bytes(random), Hex.bytes(command)));
    }

    /** The 8-byte session key of a load. */
    static byte[] loadSessionKey(String serial, String random, String onlineSeq) {
        return Pboc.encrypt(Key.CARD_LOAD.of(serial), Hex.bytes(random + onlineSeq + "8000"));
    }

    /** MAC1 of INITIALIZE FOR LOAD (8 hex digits). */
    public static String loadMac1(String serial, String random, String onlineSeq, String balance, String amount, String terminal) {
        byte[] sk = loadSessionKey(serial, random, onlineSeq);
        return Hex.of(Pboc.mac(sk, new byte[8], Hex.bytes(balance + amount + "02" + terminal)));
    }

    /** MAC2 for CREDIT FOR LOAD (8 hex digits); dateTime is yyyyMMddHHmmss. */
    public static String loadMac2(String serial, String random, String onlineSeq, String amount, String terminal, String dateTime) {
        byte[] sk = loadSessionKey(serial, random, onlineSeq);
        return Hex.of(Pboc.mac(sk, new byte[8], Hex.bytes(amount + "02" + terminal + dateTime)));
    }

    /** TAC of a load (8 hex digits). */
    public static String loadTac(String serial, String newBalance, String onlineSeq, String amount, String terminal, String dateTime) {
        byte[] k = Key.CARD_TAC.of(serial);
        byte[] tacKey = new byte[8];
        for (int i = 0; i < 8; i++) tacKey[i] = (byte) (k[i] ^ k[i + 8]);
        return Hex.of(Pboc.mac(tacKey, new byte[8], Hex.bytes(newBalance + onlineSeq + amount + "02" + terminal + dateTime)));
    }

    /**
     * The vehicle data an ESAM handed out encrypted (00 B4: whole 8-byte blocks followed by a
     * 4-byte MAC), decrypted by the key server: that many bytes of the OBU's vehicle file as its
     * length byte says.
     */
    public static byte[] obuVehicleData(String obuId, String cipherText) {
        byte[] all = Hex.bytes(cipherText);
        byte[] blocks = java.util.Arrays.copyOf(all, all.length / 8 * 8);
        if (blocks.length == 0) throw new IllegalArgumentException("no vehicle data");
        byte[] plain = Pboc.decrypt(Key.OBU_ENCRYPT.of(obuId), blocks);
        int len = plain[0] & 0xFF;
        if (len + 1 > plain.length) throw new IllegalArgumentException("not vehicle data");
        byte[] out = new byte[len];
        System.arraycopy(plain, 1, out, 0, len);
        return out;
    }
}
