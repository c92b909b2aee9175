/*
 * Part of the stand-in OBU devices (not JY/金溢 hardware): the JY OBU's side of its link.
 * Service 0000FEE7, the phone writes FEC7, the device indicates on FEC8. Once the phone has
 * written the 2902 descriptor the device speaks first (AirSync auth 10001, then init 10003); the
 * phone's RecvDataPush (30001) carries a device frame and the device answers with SendDataRequest
 * (10002).
 * Device frame: AA | LEN (2, body length) | BODY | BCC (XOR of the length bytes and the body);
 * request body CMD DATA, reply body CMD STATUS DATA (00 ok, 91 unsupported). Commands:
 *   01 version, 02 VerId, 03 battery, 04 serial number, 05 write serial number, 06 read MAC,
 *   07 write MAC, 0A power off, 0B Bluetooth off (the device drops the link), 12 card present,
 *   13 card power off, 20 card APDUs and 21 ESAM APDUs ([power-off flag][80 L {01 L apdu}...] ->
 *   81 L {01 L reply}..., run in order up to the first status not 9000), 24 card reset and
 *   25 ESAM reset (length, ATR); anything else is answered 91 at once.
 */
package devices;

import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

final class JyLink implements Air.Link {

    static final UUID SERVICE = UUID.fromString("0000FEE7-0000-1000-8000-00805F9B34FB");
    private static final UUID WRITE = UUID.fromString("0000FEC7-0000-1000-8000-00805F9B34FB");
    private static final UUID INDICATE = UUID.fromString("0000FEC8-0000-1000-8000-00805F9B34FB");

    private static final int OK = 0x00;
    private static final int UNSUPPORTED = 0x91;

    private final StandInObu obu;
    private final AirSync sync = new AirSync();
    private byte[] mac = Hex.bytes("84DD20EBB3CF");
    private String serialNumber;

    JyLink(StandInObu obu) {
        this.obu = obu;
        this.serialNumber = obu.serialNumber();
    }

    @Override
    public BluetoothGattService service() {
        return AirSync.service(SERVICE, WRITE, INDICATE);
    }

    @Override
    public UUID notifyUuid() {
        return INDICATE;
    }

    @Override
    public void subscribed(UUID characteristic, byte[] value) {
        if (!INDICATE.equals(characteristic) || value.length < 1 || value[0] == 0) return;
        sync.reset();
        obu.air.later(150, () -> send(AirSync.AUTH_REQUEST, new byte[0]));
    }

    @Override
    public void written(UUID characteristic, byte[] value) {
        if (!WRITE.equals(characteristic)) return;
        AirSync.Frame f = sync.take(value);
        if (f == null) return;
        if (f.command == AirSync.AUTH_RESPONSE) {
            obu.air.later(20, () -> send(AirSync.INIT_REQUEST, new byte[0]));
        } else if (f.command == AirSync.RECV_DATA_PUSH) {
            byte[] frame = f.data();
            byte[] body = frame == null ? null : body(frame);
            if (body == null || body.length == 0) return;
            final byte[] reply = frame(command(body));
            obu.air.later(20, () -> send(AirSync.SEND_DATA, AirSync.sendData(reply)));
            if (body[0] == 0x0B) obu.air.later(150, obu.air::drop);
        }
    }

    @Override
    public void disconnected() {
        sync.reset();
    }

    private void send(int command, byte[] body) {
        for (byte[] p : sync.frame(command, body)) obu.air.notifyApp(p);
    }

    /** The body of a device frame, or null when its length or BCC is wrong. */
    static byte[] body(byte[] f) {
        if (f.length < 4 || (f[0] & 0xFF) != 0xAA) return null;
        int len = ((f[1] & 0xFF) << 8) | (f[2] & 0xFF);
        if (f.length < len + 4) return null;
        if (Hex.xor(f, 1, len + 2) != f[len + 3]) return null;
        return Arrays.copyOfRange(f, 3, 3 + len);
    }

    static byte[] frame(byte[] body) {
        byte[] f = new byte[body.length + 4];
        f[0] = (byte) 0xAA;
        f[1] = (byte) (body.length >> 8);
        f[2] = (byte) body.length;
        System.arraycopy(body, 0, f, 3, body.length);
        f[f.length - 1] = Hex.xor(f, 1, body.length + 2);
        return f;
    }

    private byte[] command(byte[] body) {
        int cmd = body[0] & 0xFF;
        byte[] data = Arrays.copyOfRange(body, 1, body.length);
        switch (cmd) {
            case 0x01:
                return reply(cmd, OK, "JY-OBU-V2.3".getBytes(Hex.GBK));
            case 0x02:
                return reply(cmd, OK, "JYV23".getBytes(Hex.GBK));
            case 0x03:
                // The battery level is a fixed byte here, not a reading, unlike the device, which
                // reports its actual charge.
                return reply(cmd, OK, new byte[]{0x5A});
            case 0x04:
                return reply(cmd, OK, serialNumber.getBytes(Hex.GBK));
            case 0x05:
                serialNumber = new String(data, Hex.GBK);
                return reply(cmd, OK, new byte[0]);
            case 0x06:
                return reply(cmd, OK, mac);
            case 0x07:
                if (data.length != 6) return reply(cmd, UNSUPPORTED, new byte[0]);
                mac = data;
                return reply(cmd, OK, new byte[0]);
            case 0x0A:
            case 0x0B:
            // Power off (0A) and card power off (13) change nothing here: the link stays up and
            // later card APDUs are still answered, whereas the device would power down, and a
            // powered-off card would need a reset before it answers again.
            case 0x13:
                return reply(cmd, OK, new byte[0]);
            case 0x12:
                // Card present is always answered 1 here, whatever is in the reader, unlike the
                // device, which reports whether a card is actually inserted.
                return reply(cmd, OK, new byte[]{1});
            case 0x20:
            case 0x21:
                return apdus(cmd, cmd == 0x20 ? obu.card : obu.esam, data);
            case 0x24:
                // Both resets only return a fixed ATR and leave the chip's state as it was, so an
                // EtcCard keeps its selected file and PIN status, unlike an ISO 7816 reset, which
                // returns a card to the MF and clears its security status.
                return reply(cmd, OK, Hex.bytes("083B6A000081310000"));
            case 0x25:
                return reply(cmd, OK, Hex.bytes("083B6A000081310001"));
            default:
                return reply(cmd, UNSUPPORTED, new byte[0]);
        }
    }

    private static byte[] apdus(int cmd, Chip chip, byte[] data) {
        List<String> apdus = data.length < 2 ? null : Tlv.apdus(data, 1);
        if (apdus == null || apdus.isEmpty()) return reply(cmd, UNSUPPORTED, new byte[0]);
        return reply(cmd, OK, Tlv.replies(Tlv.run(chip, apdus)));
    }

    private static byte[] reply(int cmd, int status, byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(cmd);
        out.write(status);
        out.write(data, 0, data.length);
        return out.toByteArray();
    }
}
