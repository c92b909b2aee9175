/*
 * Part of the stand-in OBU devices (not WQ/握奇 hardware): the WQ OBU's side of its link.
 * Service 0000fee9, the phone writes d44bc439-...-9600, the device notifies on ...-9601.
 * Link frame (both ways, written and notified in pieces of 20 bytes): 33 | seq | flag (0 alone;
 * 80|n on the first of n+1 frames, then counting down) | len | payload (up to 95) | BCC (XOR of
 * seq..payload). A message is complete with the frame whose flag counts 0.
 * APDU message: LE16 (n + 4) | 80 | BER length (n + 2) | 01 | n | APDU; the reply, some tens of
 * milliseconds later: type A2 | status 00 | LE16 (rest) | 80 | L | 00 | 01 | m | reply with its
 * status word. Card and ESAM APDUs come in identical frames, so this OBU answers from one file
 * model: the card and the ESAM behind one router (see Router).
 */
package devices;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.UUID;

final class WqLink implements Air.Link {

    static final UUID SERVICE = UUID.fromString("0000fee9-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("d44bc439-abfd-45a2-b575-925416129600");
    private static final UUID NOTIFY = UUID.fromString("d44bc439-abfd-45a2-b575-925416129601");

    private final StandInObu obu;
    private final Router router;
    private final ByteArrayOutputStream stream = new ByteArrayOutputStream();
    private final ByteArrayOutputStream message = new ByteArrayOutputStream();
    private int seq;

    WqLink(StandInObu obu) {
        this.obu = obu;
        this.router = new Router(obu.card, obu.esam);
    }

    @Override
    public BluetoothGattService service() {
        BluetoothGattService s = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        s.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic n = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        n.addDescriptor(new BluetoothGattDescriptor(Air.CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        s.addCharacteristic(n);
        return s;
    }

    @Override
    public UUID notifyUuid() {
        return NOTIFY;
    }

    @Override
    public void subscribed(UUID characteristic, byte[] value) {
        stream.reset();
        message.reset();
    }

    @Override
    public void written(UUID characteristic, byte[] value) {
        if (!WRITE.equals(characteristic)) return;
        stream.write(value, 0, value.length);
        byte[] b = stream.toByteArray();
        int at = 0;
        while (b.length - at >= 4) {
            if ((b[at] & 0xFF) != 0x33) {
                stream.reset();
                message.reset();
                return;
            }
            int len = b[at + 3] & 0xFF;
            if (b.length - at < len + 5) break;
            if (Hex.xor(b, at + 1, len + 3) != b[at + 4 + len]) {
                stream.reset();
                message.reset();
                return;
            }
            message.write(b, at + 4, len);
            int left = b[at + 2] & 0x7F;
            at += len + 5;
            if (left == 0) {
                final byte[] m = message.toByteArray();
                message.reset();
                final byte[] reply = answer(m);
                if (reply != null) obu.air.later(40, () -> send(reply));
            }
        }
        stream.reset();
        stream.write(b, at, b.length - at);
    }

    @Override
    public void disconnected() {
        stream.reset();
        message.reset();
    }

    /** The reply payload to one message, or null for none. */
    private byte[] answer(byte[] m) {
        byte[] apdu = apdu(m);
        if (apdu == null) return new byte[]{(byte) 0xA2, 0x01, 0x00, 0x00};
        byte[] reply = Hex.bytes(router.process(Hex.of(apdu)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int rest = reply.length + 5;
        out.write(0xA2);
        out.write(0x00);
        out.write(rest & 0xFF);
        out.write(rest >> 8);
        out.write(0x80);
        out.write(reply.length + 3);
        out.write(0x00);
        out.write(0x01);
        out.write(reply.length);
        out.write(reply, 0, reply.length);
        return out.toByteArray();
    }

    /** The APDU of an APDU message, or null. */
    static byte[] apdu(byte[] m) {
        if (m.length < 6 || (m[2] & 0xFF) != 0x80) return null;
        int[] outer = Tlv.length(m, 3);
        if (outer == null || outer[1] + outer[0] > m.length) return null;
        int at = outer[1];
        if ((m[at] & 0xFF) != 0x01 || at + 2 > m.length) return null;
        int n = m[at + 1] & 0xFF;
        if (at + 2 + n > m.length) return null;
        return Arrays.copyOfRange(m, at + 2, at + 2 + n);
    }

    /** One frame per 95 bytes, notified in pieces of 20. */
    private void send(byte[] payload) {
        int count = payload.length / 95 + 1;
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (int i = 0; i < count; i++) {
            int from = i * 95;
            int len = Math.min(95, payload.length - from);
            int flag = count == 1 ? 0 : i == 0 ? 0x80 | (count - 1) : count - 1 - i;
            byte[] f = new byte[len + 5];
            f[0] = 0x33;
            f[1] = (byte) seq++;
            f[2] = (byte) flag;
            f[3] = (byte) len;
            System.arraycopy(payload, from, f, 4, len);
            f[f.length - 1] = Hex.xor(f, 1, len + 3);
            all.write(f, 0, f.length);
        }
        byte[] b = all.toByteArray();
        for (int at = 0; at < b.length; at += 20) obu.air.notifyApp(Arrays.copyOfRange(b, at, Math.min(b.length, at + 20)));
    }

    /**
     * The card and the ESAM as one file model: a command naming a file goes to the chip holding
     * it (1001 and the files 0015-0019 are the card's, DF01 and EF01 the ESAM's; the MF is
     * selected on both), purse and PIN commands to the card, 00 B4 to the ESAM, and the rest
     * (GET CHALLENGE, READ BINARY of the current directory) to the chip used last.
     */
    static final class Router implements Chip {
        private final EtcCard card;
        private final ObuEsam esam;
        private Chip last;

        Router(EtcCard card, ObuEsam esam) {
            this.card = card;
            this.esam = esam;
            this.last = card;
        }

        @Override
        public String process(String command) {
            String c = command.toUpperCase();
            if (c.length() < 8) return Apdu.WRONG_LENGTH;
            String head = c.substring(0, 4);
            if ("00A4".equals(head)) {
                String id = c.length() > 10 ? c.substring(10) : "";
                if ("3F00".equals(id)) {
                    esam.process(c);
                    return card.process(c);
                }
                last = "DF01".equals(id) || "EF01".equals(id) ? esam : card;
            } else if ("00B0".equals(head) || "04D6".equals(head)) {
                int p1 = Integer.parseInt(c.substring(4, 6), 16);
                if ((p1 & 0x80) != 0) last = (p1 & 0x1F) == 1 ? esam : card;
            } else if ("00B4".equals(head)) {
                last = esam;
            } else if (!"0084".equals(head)) {
                last = card;
            }
            return last.process(c);
        }
    }
}
