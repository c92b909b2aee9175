/*
 * Stand-in for an ETC user card (the province's CPU stored-value card, not a real one): the chip
 * the OBUs, card readers, NFC and USB readers pass APDUs to. It holds
 * - MF 3F00 with EF 0016 (holder file, 55 bytes: id flag, staff flag, name GBK 20, ID number 32,
 *   ID type), and ADF 1001 with EF 0015 (issue file, 43 bytes: issuer 8, type, version, network 2,
 *   serial 8, signed and expiry dates BCD, plate GBK 12, user type, plate colour, vehicle class),
 *   EF 0018 (load/purchase log, 23-byte records, newest first), EF 0019 (toll records, 43 bytes)
 *   and the purse balance;
 * - its keys, the issuer's masters diversified by its serial (IssuerKeys), and the PIN.
 * Commands: SELECT by id (3F00, 1001, 0015, 0016, 0018, 0019) or by name (1PAY.SYS.DDF01), READ
 * BINARY (current file or SFI), READ RECORD, GET CHALLENGE, VERIFY, GET BALANCE, INITIALIZE FOR
 * LOAD and CREDIT FOR LOAD (MAC1, MAC2 and TAC computed by the IssuerKeys rules; balance, online
 * sequence and the 0018 log changed by a credit), UPDATE BINARY with MAC (0015, 0016), and GET
 * RESPONSE when the reader speaks T=0.
 */
package devices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class EtcCard implements Chip {

    private static final String MF = "3F00";
    private static final String ADF = "1001";

    /** 0015 issue file. */
    final byte[] issue = new byte[43];
    /** 0016 holder file. */
    final byte[] holder = new byte[55];
    /** 0018 records, newest first. */
    final List<byte[]> log = new ArrayList<>();
    /** 0019 records. */
    final List<byte[]> tolls = new ArrayList<>();

    private int balance;
    private int onlineSeq;
    private String pin = "888888";

    private String df = MF;
    private String ef = "";
    private boolean pinOk;
    private byte[] challenge;
    private Load load;
    private boolean t0;
    private byte[] held;

    private final List<String> commands = Collections.synchronizedList(new ArrayList<String>());

    /** An INITIALIZE FOR LOAD waiting for its CREDIT FOR LOAD. */
    private static final class Load {
        String amount;
        String terminal;
        String random;
        String seq;
    }

    /**
     * A card of this issuer's network (2201 is the province's, giving card numbers 3401...) with
     * this 8-byte serial (16 hex digits; its third byte 22 marks a stored-value card).
     */
    public EtcCard(String network, String serial) {
        System.arraycopy(Hex.bytes("B0B2BBD534010001"), 0, issue, 0, 8);
        issue[8] = 0x16;
        issue[9] = 0x40;
        System.arraycopy(Hex.bytes(network), 0, issue, 10, 2);
        System.arraycopy(Hex.bytes(serial), 0, issue, 12, 8);
        dates("20200101", "20301231");
        tolls.add(Hex.concat(Hex.bytes("AA2900"), new byte[40]));
    }

    /** The province's card with the given serial, issued to a vehicle and its holder. */
    public static EtcCard anhui(String serial, String plate, String owner, String idNumber, int balance) {
        return new EtcCard("2201", serial).vehicle(plate, 0, 1).holder(owner, idNumber).balance(balance);
    }

    public EtcCard dates(String signed, String expiry) {
        System.arraycopy(Hex.bytes(signed), 0, issue, 20, 4);
        System.arraycopy(Hex.bytes(expiry), 0, issue, 24, 4);
        return this;
    }

    /** Plate (GBK, up to 12 bytes; "" for a card not yet bound to a vehicle), plate colour, vehicle class. */
    public EtcCard vehicle(String plate, int colour, int vehicleClass) {
        System.arraycopy(Hex.gbk(plate, 12), 0, issue, 28, 12);
        issue[41] = (byte) colour;
        issue[42] = (byte) vehicleClass;
        return this;
    }

    public EtcCard holder(String name, String idNumber) {
        Arrays.fill(holder, (byte) 0);
        System.arraycopy(Hex.gbk(name, 20), 0, holder, 2, 20);
        System.arraycopy(Hex.gbk(idNumber, 32), 0, holder, 22, 32);
        return this;
    }

    /** A PIN other than the default 888888, as its holder may have set it. */
    public EtcCard pin(String digits) {
        pin = digits;
        return this;
    }

    public EtcCard balance(int cents) {
        balance = cents;
        return this;
    }

    /** Answers case-4 commands sent without Le with 61xx, for GET RESPONSE (the USB reader's T=0). */
    public EtcCard t0(boolean on) {
        t0 = on;
        return this;
    }

    /**
     * The card as loaded earlier with these cents at dateTime (yyyyMMddHHmmss) by the issuer's
     * terminal 1234567890FF: the load runs through the card's own commands, MAC2 by IssuerKeys.
     */
    public EtcCard loaded(int cents, String dateTime) {
        String terminal = "1234567890FF";
        process("00A40000021001");
        process("0020000003888888");
        String amount = Hex.of(Hex.num(cents, 4));
        String init = process("805000020B01" + amount + terminal + "10");
        String mac2 = IssuerKeys.loadMac2(serial(), init.substring(16, 24), init.substring(8, 12), amount, terminal, dateTime);
        String credit = process("805200000B" + dateTime + mac2 + "04");
        if (!credit.endsWith(Apdu.OK)) throw new IllegalStateException("load refused: " + credit);
        return this;
    }

    // ---- what the card holds now ----

    public synchronized int balance() {
        return balance;
    }

    /** The card's serial, 16 hex digits. */
    public String serial() {
        return Hex.of(issue, 12, 8);
    }

    /** Network id and serial as the readers give it (20 hex digits, e.g. 2201...). */
    public String cardId() {
        return Hex.of(issue, 10, 10);
    }

    public synchronized String plate() {
        return Hex.text(issue, 28, 12);
    }

    public synchronized String ownerName() {
        return Hex.text(holder, 2, 20);
    }

    public synchronized String ownerIdNumber() {
        return Hex.text(holder, 22, 32);
    }

    public synchronized byte[] issueFile() {
        return issue.clone();
    }

    public synchronized byte[] holderFile() {
        return holder.clone();
    }

    /** The 0018 records, newest first. */
    public synchronized List<byte[]> records() {
        return new ArrayList<>(log);
    }

    /** Every command the card was sent, in hex, oldest first. */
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
        String reply = run(a);
        if (t0 && a.le < 0 && reply.length() > 4 && reply.endsWith(Apdu.OK)) {
            held = Hex.bytes(reply.substring(0, reply.length() - 4));
            return String.format("61%02X", held.length);
        }
        if (!(a.cla == 0x00 && a.ins == 0xC0)) held = null;
        return reply;
    }

    private String run(Apdu a) {
        if (a.cla == 0x00 && a.ins == 0xA4) return select(a);
        if (a.cla == 0x00 && a.ins == 0xB0) return readBinary(a);
        if (a.cla == 0x00 && a.ins == 0xB2) return readRecord(a);
        if (a.cla == 0x00 && a.ins == 0x84) return challenge(a);
        if (a.cla == 0x00 && a.ins == 0x20) return verify(a);
        if (a.cla == 0x00 && a.ins == 0xC0) return getResponse(a);
        if (a.cla == 0x80 && a.ins == 0x5C) return a.p2 == 0x02 ? Hex.of(Hex.num(balance, 4)) + Apdu.OK : Apdu.WRONG_P1P2;
        if (a.cla == 0x80 && a.ins == 0x50) return initializeForLoad(a);
        if (a.cla == 0x80 && a.ins == 0x52) return creditForLoad(a);
        if (a.cla == 0x04 && a.ins == 0xD6) return updateWithMac(a);
        if (a.cla != 0x00 && a.cla != 0x80 && a.cla != 0x04) return Apdu.NO_CLA;
        return Apdu.NO_INS;
    }

    private String select(Apdu a) {
        if (a.p1 == 0x04) {
            if (!"1PAY.SYS.DDF01".equals(new String(a.data, Hex.GBK))) return Apdu.NO_FILE;
            enter(MF);
            return Apdu.OK;
        }
        String id = Hex.of(a.data);
        switch (id) {
            case MF:
            case ADF:
                enter(id);
                return Apdu.OK;
            case "0015":
            case "0016":
            case "0018":
            case "0019":
                ef = id;
                return Apdu.OK;
            default:
                return Apdu.NO_FILE;
        }
    }

    private void enter(String dir) {
        df = dir;
        ef = "";
        pinOk = false;
        load = null;
    }

    private byte[] binaryFile(String id) {
        if ("0015".equals(id)) return issue;
        if ("0016".equals(id)) return holder;
        return null;
    }

    private String readBinary(Apdu a) {
        String id = ef;
        int offset = a.p2;
        if ((a.p1 & 0x80) != 0) {
            id = String.format("%04X", a.p1 & 0x1F);
        } else {
            offset = (a.p1 << 8) | a.p2;
        }
        byte[] file = binaryFile(id);
        if (file == null) return Apdu.NO_FILE;
        if (offset > file.length) return Apdu.WRONG_P1P2;
        int len = a.le <= 0 ? file.length - offset : a.le;
        if (offset + len > file.length) return Apdu.WRONG_LENGTH;
        if ((a.p1 & 0x80) != 0) ef = id;
        return Hex.of(file, offset, len) + Apdu.OK;
    }

    private String readRecord(Apdu a) {
        if ((a.p2 & 0x07) != 0x04) return Apdu.WRONG_P1P2;
        int sfi = a.p2 >> 3;
        List<byte[]> records = sfi == 0x18 ? log : sfi == 0x19 ? tolls : null;
        if (records == null) return Apdu.NO_FILE;
        if (a.p1 < 1 || a.p1 > records.size()) return Apdu.NO_RECORD;
        byte[] r = records.get(a.p1 - 1);
        int len = a.le <= 0 ? r.length : Math.min(a.le, r.length);
        return Hex.of(r, 0, len) + Apdu.OK;
    }

    private String challenge(Apdu a) {
        if (a.le != 4 && a.le != 8) return Apdu.WRONG_LENGTH;
        challenge = Chip.random(a.le);
        return Hex.of(challenge) + Apdu.OK;
    }

    private String verify(Apdu a) {
        if (!Hex.of(a.data).equals(pin)) {
            pinOk = false;
            return "63C2";
        }
        pinOk = true;
        return Apdu.OK;
    }

    private String getResponse(Apdu a) {
        if (held == null) return Apdu.CONDITIONS;
        byte[] out = held;
        held = null;
        return Hex.of(out, 0, a.le <= 0 ? out.length : Math.min(a.le, out.length)) + Apdu.OK;
    }

    private String initializeForLoad(Apdu a) {
        if (a.p1 != 0x00 || a.p2 != 0x02) return Apdu.WRONG_P1P2;
        if (a.data.length != 11) return Apdu.WRONG_LENGTH;
        if (!ADF.equals(df)) return Apdu.CONDITIONS;
        if (!pinOk) return Apdu.NO_PIN;
        Load l = new Load();
        l.amount = Hex.of(a.data, 1, 4);
        l.terminal = Hex.of(a.data, 5, 6);
        l.random = Hex.of(Chip.random(4));
        l.seq = Hex.of(Hex.num(onlineSeq, 2));
        String old = Hex.of(Hex.num(balance, 4));
        String mac1 = IssuerKeys.loadMac1(serial(), l.random, l.seq, old, l.amount, l.terminal);
        load = l;
        return old + l.seq + "01" + "00" + l.random + mac1 + Apdu.OK;
    }

    private String creditForLoad(Apdu a) {
        if (a.data.length != 11) return Apdu.WRONG_LENGTH;
        Load l = load;
        load = null;
        if (l == null) return Apdu.CONDITIONS;
        String dateTime = Hex.of(a.data, 0, 7);
        String mac2 = Hex.of(a.data, 7, 4);
        if (!mac2.equals(IssuerKeys.loadMac2(serial(), l.random, l.seq, l.amount, l.terminal, dateTime))) {
            return Apdu.MAC_INVALID;
        }
        int amount = Integer.parseInt(l.amount, 16);
        balance += amount;
        onlineSeq = (onlineSeq + 1) & 0xFFFF;
        String newBalance = Hex.of(Hex.num(balance, 4));
        byte[] record = Hex.concat(Hex.bytes(l.seq), new byte[3], Hex.bytes(l.amount), new byte[]{0x02},
                Hex.bytes(l.terminal), Hex.bytes(dateTime));
        log.add(0, record);
        if (log.size() > 50) log.remove(log.size() - 1);
        return IssuerKeys.loadTac(serial(), newBalance, l.seq, l.amount, l.terminal, dateTime) + Apdu.OK;
    }

    private String updateWithMac(Apdu a) {
        if ((a.p1 & 0x80) == 0) return Apdu.WRONG_P1P2;
        String id = String.format("%04X", a.p1 & 0x1F);
        byte[] file = binaryFile(id);
        if (file == null) return Apdu.NO_FILE;
        byte[] random = challenge;
        challenge = null;
        if (random == null) return Apdu.NO_RANDOM;
        if (a.data.length < 5) return Apdu.WRONG_LENGTH;
        int len = a.data.length - 4;
        if (a.p2 + len > file.length) return Apdu.WRONG_LENGTH;
        IssuerKeys.Key key = "0016".equals(id) ? IssuerKeys.Key.CARD_MF_MAINTAIN : IssuerKeys.Key.CARD_ADF_MAINTAIN;
        String mac = Hex.of(a.data, len, 4);
        String want = IssuerKeys.writeMac(key, serial(), Hex.of(Pboc.iv(random)), Hex.of(a.withoutLast(4)));
        if (!mac.equals(want)) return Apdu.BAD_MAC;
        System.arraycopy(a.data, 0, file, a.p2, len);
        ef = id;
        return Apdu.OK;
    }
}
