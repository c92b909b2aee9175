/*
 * Part of the stand-in OBU devices (not ATS/埃特斯 hardware): the ATS device's side of its link.
 * Service 0000fee7, the phone writes 0000fec7, the device indicates on 0000fec8 (2902 = link up).
 * AirSync: the device asks auth (10001) then init (10003); afterwards each RecvDataPush carries
 * one command [cmd][len BE16][payload] and the device answers in a SendDataRequest with
 * [cmd + 0x10][status, 00 ok][len BE16][payload]:
 *   80            -> 90 00 0000 (initialised)
 *   81 {C0|C1|C2|C3|CC} -> 91 00 len {sub}{serial | version | battery | - | BLE version};
 *                    after C3 the device drops the link
 *   82 {10 card | 20 ESAM}{80 L {01 L apdu}...} -> 92 st len {channel}{81 L {01 L reply}...},
 *                    run in order up to the first status not 9000; st 00 only when all are 9000
 *   other         -> cmd + 0x10, status 01, no payload.
 */
package devices;

import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

final class AtsLink implements Air.Link {

    static final UUID SERVICE = UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000fec7-0000-1000-8000-00805f9b34fb");
    private static final UUID INDICATE = UUID.fromString("0000fec8-0000-1000-8000-00805f9b34fb");

    private final StandInObu obu;
    private final AirSync sync = new AirSync();

    AtsLink(StandInObu obu) {
        this.obu = obu;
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
        if (!INDICATE.equals(characteristic) || !Arrays.equals(value, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE)) return;
        sync.reset();
        obu.air.later(60, () -> send(AirSync.AUTH_REQUEST, new byte[0]));
    }

    @Override
    public void written(UUID characteristic, byte[] value) {
        if (!WRITE.equals(characteristic)) return;
        AirSync.Frame f = sync.take(value);
        if (f == null) return;
        if (f.command == AirSync.AUTH_RESPONSE) {
            obu.air.later(20, () -> send(AirSync.INIT_REQUEST, new byte[0]));
        } else if (f.command == AirSync.RECV_DATA_PUSH) {
            byte[] data = f.data();
            if (data == null || data.length < 3) return;
            final byte[] reply = command(data);
            obu.air.later(20, () -> send(AirSync.SEND_DATA, AirSync.sendData(reply)));
            if ((data[0] & 0xFF) == 0x81 && data.length > 3 && (data[3] & 0xFF) == 0xC3) obu.air.later(120, obu.air::drop);
        }
    }

    @Override
    public void disconnected() {
        sync.reset();
    }

    private void send(int command, byte[] body) {
        for (byte[] p : sync.frame(command, body)) obu.air.notifyApp(p);
    }

    private byte[] command(byte[] data) {
        int cmd = data[0] & 0xFF;
        int len = ((data[1] & 0xFF) << 8) | (data[2] & 0xFF);
        byte[] payload = Arrays.copyOfRange(data, 3, Math.min(data.length, 3 + len));
        if (cmd == 0x80) return reply(0x90, 0, new byte[0]);
        if (cmd == 0x81 && payload.length == 1) {
            int sub = payload[0] & 0xFF;
            byte[] info;
            switch (sub) {
                case 0xC0:
                    info = obu.serialNumber().getBytes(StandardCharsets.US_ASCII);
                    break;
                case 0xC1:
                    info = "ATS-OBU-2.1".getBytes(StandardCharsets.US_ASCII);
                    break;
                case 0xC2:
                    info = new byte[]{0x55};
                    break;
                case 0xC3:
                    info = new byte[0];
                    break;
                case 0xCC:
                    info = "BLE4.2".getBytes(StandardCharsets.US_ASCII);
                    break;
                default:
                    return reply(0x91, 1, new byte[0]);
            }
            return reply(0x91, 0, Hex.concat(new byte[]{(byte) sub}, info));
        }
        if (cmd == 0x82 && payload.length > 1) {
            int channel = payload[0] & 0xFF;
            Chip chip = channel == 0x10 ? obu.card : channel == 0x20 ? obu.esam : null;
            List<String> apdus = Tlv.apdus(payload, 1);
            if (chip == null || apdus == null || apdus.isEmpty()) return reply(0x92, 1, new byte[0]);
            List<String> replies = Tlv.run(chip, apdus);
            boolean all = replies.size() == apdus.size();
            for (String r : replies) all &= r.endsWith("9000");
            return reply(0x92, all ? 0 : 1, Hex.concat(new byte[]{(byte) channel}, Tlv.replies(replies)));
        }
        return reply((cmd + 0x10) & 0xFF, 1, new byte[0]);
    }

    private static byte[] reply(int cmd, int status, byte[] payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(cmd);
        out.write(status);
        out.write(payload.length >> 8);
        out.write(payload.length);
        out.write(payload, 0, payload.length);
        return out.toByteArray();
    }
}
