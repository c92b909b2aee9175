/*
 * Part of the stand-in OBU devices (not CG/成谷 hardware): the CG OBU's side of its link.
 * Service 0000fff0, the phone writes 0000fff2, the device notifies on 0000fff1 (2902 = link up).
 * Packets of up to 20 bytes: [control][up to 19 bytes], control 80|following on the first packet
 * of a message, then counting down to 0; the message is [channel][data][BCC, XOR of channel and
 * data]. Channels, the reply going out on channel + 10:
 *   71 high speed: [75] -> 81 [75 00]
 *   b1 don't sleep: [seconds] -> c1 [00]
 *   a3 card / a4 ESAM: [n]{[len][APDU]}x n -> b3 / b4 [00][number run]{[len][reply]}..., run in
 *   order up to the first status that is not 9000 or 61xx.
 * A reply's packets go out back to back (the phone drops packets more than 400 ms apart).
 */
package devices;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

final class CgLink implements Air.Link {

    static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    private final StandInObu obu;
    private ByteArrayOutputStream rx;
    private int remaining;

    CgLink(StandInObu obu) {
        this.obu = obu;
    }

    @Override
    public BluetoothGattService service() {
        BluetoothGattService s = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic n = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        n.addDescriptor(new BluetoothGattDescriptor(Air.CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        s.addCharacteristic(n);
        s.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        return s;
    }

    @Override
    public UUID notifyUuid() {
        return NOTIFY;
    }

    @Override
    public void subscribed(UUID characteristic, byte[] value) {
        rx = null;
    }

    @Override
    public void written(UUID characteristic, byte[] packet) {
        if (!WRITE.equals(characteristic) || packet.length == 0) return;
        int control = packet[0] & 0xFF;
        if ((control & 0x80) != 0) {
            rx = new ByteArrayOutputStream();
            remaining = control & 0x7F;
        } else if (rx == null || control != remaining - 1) {
            rx = null;
            return;
        } else {
            remaining = control;
        }
        rx.write(packet, 1, packet.length - 1);
        if (remaining != 0) return;
        byte[] s = rx.toByteArray();
        rx = null;
        if (s.length < 2 || Hex.xor(s, 0, s.length - 1) != s[s.length - 1]) return;
        final byte[] reply = answer(s[0] & 0xFF, Apdu.copy(s, 1, s.length - 2));
        if (reply != null) obu.air.later(15, () -> send(reply));
    }

    @Override
    public void disconnected() {
        rx = null;
    }

    /** The reply message (channel and data) to one message, or null for none. */
    private byte[] answer(int channel, byte[] data) {
        switch (channel) {
            case 0x71:
                return Hex.concat(new byte[]{(byte) 0x81}, data, new byte[]{0x00});
            case 0xB1:
                return new byte[]{(byte) 0xC1, 0x00};
            case 0xA3:
            case 0xA4:
                return Hex.concat(new byte[]{(byte) (channel + 0x10)}, run(channel == 0xA3 ? obu.card : obu.esam, data));
            default:
                return null;
        }
    }

    private static byte[] run(Chip chip, byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int n = data.length == 0 ? 0 : data[0] & 0xFF;
        int at = 1;
        int ran = 0;
        for (int i = 0; i < n && at < data.length; i++) {
            int len = data[at] & 0xFF;
            if (at + 1 + len > data.length) break;
            String reply = chip.process(Hex.of(data, at + 1, len));
            at += 1 + len;
            byte[] r = Hex.bytes(reply);
            out.write(r.length);
            out.write(r, 0, r.length);
            ran++;
            if (!Tlv.ok(reply)) break;
        }
        byte[] replies = out.toByteArray();
        return Hex.concat(new byte[]{0x00, (byte) ran}, replies);
    }

    private void send(byte[] message) {
        byte[] stream = Hex.concat(message, new byte[]{Hex.xor(message, 0, message.length)});
        int count = (stream.length + 18) / 19;
        for (int i = 0; i < count; i++) {
            int from = i * 19;
            int len = Math.min(19, stream.length - from);
            byte[] p = new byte[len + 1];
            p[0] = (byte) ((i == 0 ? 0x80 : 0) | (count - 1 - i));
            System.arraycopy(stream, from, p, 1, len);
            obu.air.notifyApp(p);
        }
    }
}
