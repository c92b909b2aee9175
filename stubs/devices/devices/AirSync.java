/*
 * Part of the stand-in OBU devices (not the vendors' hardware): the WeChat-style AirSync link the
 * JY and ATS devices speak on the FEE7 service, device side.
 * Frame, both ways, cut into packets of 20 bytes: FE 01 | total length (2) | command (2) |
 * sequence (2) | protobuf body. The device asks 10001 (auth) and 10003 (init) and sends its data
 * with 10002 SendDataRequest{2: data, 3: type}; the phone answers 20001 and 20003 and sends its
 * data with 30001 RecvDataPush{1: base, 2: data, 3: type}.
 */
package devices;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

final class AirSync {

    static final int AUTH_REQUEST = 10001;
    static final int SEND_DATA = 10002;
    static final int INIT_REQUEST = 10003;
    static final int AUTH_RESPONSE = 20001;
    static final int INIT_RESPONSE = 20003;
    static final int RECV_DATA_PUSH = 30001;

    /** The FEE7-style service: the phone writes on one characteristic, the device indicates on the other. */
    static BluetoothGattService service(UUID service, UUID write, UUID indicate) {
        BluetoothGattService s = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        s.addCharacteristic(new BluetoothGattCharacteristic(write, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic in = new BluetoothGattCharacteristic(indicate,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_INDICATE,
                BluetoothGattCharacteristic.PERMISSION_READ);
        in.addDescriptor(new BluetoothGattDescriptor(Air.CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        s.addCharacteristic(in);
        return s;
    }

    /** One frame as received. */
    static final class Frame {
        final int command;
        final int seq;
        final byte[] body;

        Frame(int command, int seq, byte[] body) {
            this.command = command;
            this.seq = seq;
            this.body = body;
        }

        /** The data field (2) of a SendDataRequest or RecvDataPush, or null. */
        byte[] data() {
            return bytesField(body, 2);
        }
    }

    private final ByteArrayOutputStream in = new ByteArrayOutputStream();
    private int seq;

    void reset() {
        in.reset();
        seq = 0;
    }

    /** Adds a written packet; returns the frame it completes, or null. */
    Frame take(byte[] packet) {
        if (in.size() == 0 && (packet.length < 4 || (packet[0] & 0xFF) != 0xFE)) return null;
        in.write(packet, 0, packet.length);
        byte[] b = in.toByteArray();
        int len = ((b[2] & 0xFF) << 8) | (b[3] & 0xFF);
        if (b.length < len) return null;
        in.reset();
        if (len < 8) return null;
        return new Frame(((b[4] & 0xFF) << 8) | (b[5] & 0xFF), ((b[6] & 0xFF) << 8) | (b[7] & 0xFF), Arrays.copyOfRange(b, 8, len));
    }

    /** The packets of a frame from the device. */
    List<byte[]> frame(int command, byte[] body) {
        int len = body.length + 8;
        int s = ++seq;
        byte[] f = new byte[len];
        f[0] = (byte) 0xFE;
        f[1] = 0x01;
        f[2] = (byte) (len >> 8);
        f[3] = (byte) len;
        f[4] = (byte) (command >> 8);
        f[5] = (byte) command;
        f[6] = (byte) (s >> 8);
        f[7] = (byte) s;
        System.arraycopy(body, 0, f, 8, body.length);
        List<byte[]> packets = new ArrayList<>();
        for (int at = 0; at < len; at += 20) packets.add(Arrays.copyOfRange(f, at, Math.min(len, at + 20)));
        return packets;
    }

    /** SendDataRequest{2: data, 3: 0}. */
    static byte[] sendData(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        varint(out, (2 << 3) | 2);
        varint(out, data.length);
        out.write(data, 0, data.length);
        varint(out, 3 << 3);
        varint(out, 0);
        return out.toByteArray();
    }

    private static void varint(ByteArrayOutputStream out, long v) {
        while ((v & ~0x7FL) != 0) {
            out.write((int) ((v & 0x7F) | 0x80));
            v >>>= 7;
        }
        out.write((int) v);
    }

    /** A length-delimited field of a protobuf body, or null. */
    static byte[] bytesField(byte[] body, int field) {
        int at = 0;
        while (at < body.length) {
            long[] key = readVarint(body, at);
            if (key == null) return null;
            at = (int) key[1];
            int type = (int) (key[0] & 7);
            if (type == 0) {
                long[] v = readVarint(body, at);
                if (v == null) return null;
                at = (int) v[1];
            } else if (type == 2) {
                long[] n = readVarint(body, at);
                if (n == null || n[1] + n[0] > body.length) return null;
                if ((key[0] >>> 3) == field) return Arrays.copyOfRange(body, (int) n[1], (int) (n[1] + n[0]));
                at = (int) (n[1] + n[0]);
            } else if (type == 5) {
                at += 4;
            } else if (type == 1) {
                at += 8;
            } else {
                // Group wire types (3 and 4) end the search with null here, whereas a protobuf
                // parser would skip over the group and keep looking for the field.
                return null;
            }
        }
        return null;
    }

    private static long[] readVarint(byte[] b, int at) {
        long v = 0;
        for (int shift = 0; at < b.length && shift < 64; shift += 7) {
            int x = b[at++] & 0xFF;
            v |= (long) (x & 0x7F) << shift;
            if ((x & 0x80) == 0) return new long[]{v, at};
        }
        return null;
    }
}
