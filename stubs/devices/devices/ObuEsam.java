/*
 * Stand-in for an OBU's ESAM (the security chip inside a real OBU, not a real one). It holds
 * - MF 3F00 with EF01 (SFI 1), the system file of 27 bytes: issuer 8, agreement type, contract
 *   version, contract serial 8 (the OBU id), signed and expiry dates BCD, and the activation flag
 *   (01 = activated);
 * - DF01 with EF01 (SFI 1), the vehicle file of 59 bytes: plate GBK 12, plate colour 2, vehicle
 *   type code, user type, length 2, width, height, wheels, axles, wheelbase 2, seats 3, class,
 *   vehicle description GBK 15, engine number 16;
 * - its keys, the issuer's masters diversified by the OBU id (IssuerKeys).
 * Commands: SELECT (3F00, DF01, EF01), READ BINARY (SFI 1 of the current directory), GET
 * CHALLENGE, UPDATE BINARY with MAC (the activation write of the system file, the vehicle write
 * of DF01's file), and 00 B4, which hands out the vehicle data encrypted for the key server:
 * data = the reader's random (8), length, offset; reply = 3DES(encryption key, length + data
 * padded 80 00..) followed by its MAC over the random.
 */
package devices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ObuEsam implements Chip {

    private static final String MF = "3F00";
    private static final String DF01 = "DF01";

    final byte[] system = new byte[27];
    final byte[] vehicle = new byte[59];

    private String df = MF;
    private byte[] challenge;

    private final List<String> commands = Collections.synchronizedList(new ArrayList<String>());

    /** An OBU with this contract serial (its id, 16 hex digits), not activated. */
    public ObuEsam(String obuId) {
        System.arraycopy(Hex.bytes("B0B2BBD534010001"), 0, system, 0, 8);
        system[8] = 0x01;
        system[9] = 0x10;
        System.arraycopy(Hex.bytes(obuId), 0, system, 10, 8);
        System.arraycopy(Hex.bytes("20200101"), 0, system, 18, 4);
        System.arraycopy(Hex.bytes("20301231"), 0, system, 22, 4);
    }

    /** The vehicle the OBU was issued for, as its vehicle file holds it. */
    public ObuEsam vehicle(String plate, int colour, String description, String engineNumber) {
        Arrays.fill(vehicle, (byte) 0);
        System.arraycopy(Hex.gbk(plate, 12), 0, vehicle, 0, 12);
        System.arraycopy(Hex.num(colour, 2), 0, vehicle, 12, 2);
        System.arraycopy(Hex.gbk(description, 15), 0, vehicle, 28, 15);
        System.arraycopy(Hex.gbk(engineNumber, 16), 0, vehicle, 43, 16);
        return this;
    }

    /** Marks the OBU activated (or not), as an earlier activation left it. */
    public synchronized ObuEsam activated(boolean on) {
        system[26] = (byte) (on ? 1 : 0);
        return this;
    }

    // ---- what the ESAM holds now ----

    public String obuId() {
        return Hex.of(system, 10, 8);
    }

    public synchronized boolean activated() {
        return system[26] == 1;
    }

    /** The contract dates written by activation, signed and expiry (yyyyMMdd each). */
    public synchronized String contractDates() {
        return Hex.of(system, 18, 8);
    }

    public synchronized String plate() {
        return Hex.text(vehicle, 0, 12);
    }

    public synchronized byte[] systemFile() {
        return system.clone();
    }

    public synchronized byte[] vehicleFile() {
        return vehicle.clone();
    }

    /** Every command the ESAM was sent, in hex, oldest first. */
    public List<String> commands() {
        synchronized (commands) {
            return new ArrayList<>(commands);
        }
    }

    // ---- commands ----

    @Override
    public synchronized String process(String command) {
        commands.add(command.toUpperCase());
        byte[] raw;
        try {
            raw = Hex.bytes(command);
        } catch (IllegalArgumentException e) {
            return Apdu.WRONG_DATA;
        }
        Apdu a = Apdu.parse(raw);
        if (a == null) return Apdu.WRONG_LENGTH;
        if (a.cla == 0x00 && a.ins == 0xA4) return select(a);
        if (a.cla == 0x00 && a.ins == 0xB0) return readBinary(a);
        if (a.cla == 0x00 && a.ins == 0x84) return challenge(a);
        if (a.cla == 0x04 && a.ins == 0xD6) return updateWithMac(a);
        if (a.cla == 0x00 && a.ins == 0xB4) return secureData(a);
        if (a.cla != 0x00 && a.cla != 0x04 && a.cla != 0x80) return Apdu.NO_CLA;
        return Apdu.NO_INS;
    }

    private String select(Apdu a) {
        String id = Hex.of(a.data);
        if (MF.equals(id) || DF01.equals(id)) {
            df = id;
            return Apdu.OK;
        }
        return "EF01".equals(id) ? Apdu.OK : Apdu.NO_FILE;
    }

    private byte[] file(int p1) {
        if ((p1 & 0x80) == 0 || (p1 & 0x1F) != 1) return null;
        return MF.equals(df) ? system : vehicle;
    }

    private String readBinary(Apdu a) {
        byte[] f = file(a.p1);
        if (f == null) return Apdu.NO_FILE;
        int len = a.le <= 0 ? f.length - a.p2 : a.le;
        if (a.p2 + len > f.length) return Apdu.WRONG_LENGTH;
        return Hex.of(f, a.p2, len) + Apdu.OK;
    }

    private String challenge(Apdu a) {
        if (a.le != 4 && a.le != 8) return Apdu.WRONG_LENGTH;
        challenge = Chip.random(a.le);
        return Hex.of(challenge) + Apdu.OK;
    }

    private String updateWithMac(Apdu a) {
        byte[] f = file(a.p1);
        if (f == null) return Apdu.NO_FILE;
        byte[] random = challenge;
        challenge = null;
        if (random == null) return Apdu.NO_RANDOM;
        if (a.data.length < 5) return Apdu.WRONG_LENGTH;
        int len = a.data.length - 4;
        if (a.p2 + len > f.length) return Apdu.WRONG_LENGTH;
        IssuerKeys.Key key = f == system ? IssuerKeys.Key.OBU_MF_MAINTAIN : IssuerKeys.Key.OBU_DF01_MAINTAIN;
        String want = IssuerKeys.writeMac(key, obuId(), Hex.of(Pboc.iv(random)), Hex.of(a.withoutLast(4)));
        if (!Hex.of(a.data, len, 4).equals(want)) return Apdu.BAD_MAC;
        System.arraycopy(a.data, 0, f, a.p2, len);
        return Apdu.OK;
    }

    private String secureData(Apdu a) {
        if (!DF01.equals(df)) return Apdu.CONDITIONS;
        if (a.data.length != 10) return Apdu.WRONG_LENGTH;
        byte[] random = Apdu.copy(a.data, 0, 8);
        int len = a.data[8] & 0xFF;
        int offset = a.data[9] & 0xFF;
        if (offset + len > vehicle.length) return Apdu.WRONG_P1P2;
        byte[] plain = new byte[len + 1];
        plain[0] = (byte) len;
        System.arraycopy(vehicle, offset, plain, 1, len);
        byte[] padded = Arrays.copyOf(plain, (plain.length / 8 + 1) * 8);
        padded[plain.length] = (byte) 0x80;
        byte[] key = IssuerKeys.Key.OBU_ENCRYPT.of(obuId());
        byte[] cipher = Pboc.encrypt(key, padded);
        return Hex.of(cipher) + Hex.of(Pboc.mac(key, random, cipher)) + Apdu.OK;
    }
}
