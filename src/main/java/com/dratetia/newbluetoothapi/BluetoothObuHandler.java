/*
 * Drives one BLE connection to the box from a process-wide singleton: startScan reports named
 * devices, connect opens GATT, and the callback chain connect → discoverServices → enable
 * notifications ends in onLinkUp. Outgoing messages go through write, which frames them with pack
 * and sends each packet only after the previous one is acknowledged through the writeAck
 * semaphore. Incoming notifications go to onPacket, which reassembles packets under rxLock, checks
 * the BCC and hands the message to the listener. The instance monitor guards gatt,
 * writeCharacteristic, linkActive and the scan state, and isCurrent filters out callbacks from
 * connections already closed. Listener calls are made outside the instance lock.
 */
package com.dratetia.newbluetoothapi;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.os.Build;

import com.dratetia.common_.log.LogHelper;
import com.dranevo.etc.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * BLE link to the box: scanning, one GATT connection, and the packet framing of messages.
 * <p>
 * GATT: service 0000fff0-0000-1000-8000-00805f9b34fb; the phone writes packets to characteristic
 * 0000fff2-… and receives the box's packets as notifications on 0000fff1-… (enabled through its
 * 0x2902 descriptor). The link counts as up once that descriptor write succeeds.
 * <p>
 * A message is [channel][data...]. On the air it becomes the stream [channel][data...][BCC], BCC
 * being the XOR of channel and data, cut into packets of at most 20 bytes:
 * [control][up to 19 stream bytes]. control is 0x80 | n on the first packet, n being how many
 * packets follow, then n-1, ..., 0 on the following ones. E.g. the message a3 01 07 00 A4 00 00 02
 * 3F 00 goes out as the single packet 80 a3 01 07 00 a4 00 00 02 3f 00 3c. The box answers in the
 * same framing. A packet arriving more than the frame timeout after the previous one of the same
 * message, out of order, or a bad BCC drops the message being assembled.
 */
public class BluetoothObuHandler {

    private static final String TAG = "BluetoothObuHandler";

    public static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Packet size that fits the default ATT MTU of 23.
     */
    public static final int PACKET_SIZE = 20;
    /**
     * Flag bit on a first packet's control byte; the low seven bits hold the count of packets that
     * follow.
     */
    private static final int FIRST_PACKET = 0x80;
    /**
     * Limit on packets per message: the largest follow-count in seven bits is 127, so 128 packets
     * carry at most 128 × 19 = 2432 stream bytes, i.e. a 2431-byte message.
     */
    private static final int MAX_PACKETS = 0x80;
    /**
     * How long to wait for onCharacteristicWrite after each packet.
     */
    private static final int WRITE_ACK_TIMEOUT = 1000;
    /**
     * Least pause before the first packet of a message, so a caller that blocks right after
     * handing over a message is waiting before the answer can come back.
     */
    private static final int FIRST_PACKET_DELAY = 20;

    /**
     * Link events. They come on Bluetooth callback threads.
     */
    public interface LinkListener {
        /**
         * Called once per address per scan, and only for devices that report a name.
         */
        void onDeviceFound(BluetoothDevice device);

        /**
         * Called after notifications are enabled, or at once if the notify characteristic has no
         * 0x2902 descriptor.
         */
        void onLinkUp();

        /**
         * Called when the connection reports disconnected; by then the connection is already
         * closed.
         */
        void onLinkDown();

        /**
         * The connection has already been closed, so no onLinkDown follows for it.
         */
        void onLinkError(String message);

        /**
         * @param channel the message's first byte as two lower-case hex digits
         * @param data    the rest of the message
         */
        void onMessage(String channel, byte[] data);
    }

    /**
     * Created lazily by getInstance; all callers share its connection, listener and receive
     * buffer.
     */
    private static BluetoothObuHandler instance;

    public static synchronized BluetoothObuHandler getInstance() {
        if (instance == null) {
            instance = new BluetoothObuHandler();
        }
        return instance;
    }

    /**
     * Callers copy it into a local before the null check, so the check and the call see the same
     * listener.
     */
    private LinkListener listener;

    /**
     * Set by startScan and cleared first in stopScan; deviceFound drops results while it is false.
     */
    private boolean scanning;
    /**
     * Addresses already reported in the current scan; cleared by each startScan.
     */
    private final Set<String> foundAddresses = new HashSet<String>();

    /**
     * True from connect until close; callbacks of a gatt that is no longer ours are dropped.
     */
    private boolean linkActive;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;

    /**
     * Released by onCharacteristicWrite and acquired by writePacket; it starts with no permits, so
     * a wait ends only on an ack or a timeout.
     */
    private final Semaphore writeAck = new Semaphore(0);
    /**
     * Status of the latest write callback, set before the release so writePacket reads it after
     * acquiring.
     */
    private volatile int writeStatus;

    private final Object rxLock = new Object();
    /**
     * Bytes of the incoming message so far, without control bytes; null when no message is in
     * progress.
     */
    private ByteArrayOutputStream rxStream;
    /**
     * Follow-count from the last accepted control byte; the next packet must carry exactly one
     * less.
     */
    private int rxRemaining;
    /**
     * Arrival time of the last accepted packet, used for the frame-timeout check.
     */
    private long rxLastTime;
    /**
     * Default 400 ms; volatile because setFrameTimeout and onPacket can run on different threads.
     */
    private volatile int frameTimeout = 400;

    private BluetoothObuHandler() {
    }

    public void setLinkListener(LinkListener listener) {
        this.listener = listener;
    }

    /**
     * @param frameTimeout longest gap in milliseconds between two packets of one incoming message
     */
    public void setFrameTimeout(int frameTimeout) {
        this.frameTimeout = frameTimeout;
    }

    /**
     * Whether the phone has Bluetooth and it is switched on.
     */
    public boolean isBluetoothOpen() {
        // getDefaultAdapter returns null on devices without Bluetooth.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    // ---------------------------------------------------------------- scan

    private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            deviceFound(device);
        }
    };

    /**
     * Starts a BLE scan; every device is reported once, the first time it is seen with a name.
     */
    public synchronized boolean startScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return false;
        }
        // Each scan reports every device afresh, even ones seen in an earlier scan.
        foundAddresses.clear();
        try {
            // startLeScan's result becomes the scanning flag, so a scan the system refuses returns
            // false and its results are dropped.
            scanning = adapter.startLeScan(leScanCallback);
        } catch (SecurityException e) {
            LogHelper.LogW(TAG, "没有蓝牙扫描权限:" + e.getMessage());
            scanning = false;
        }
        return scanning;
    }

    public synchronized void stopScan() {
        if (!scanning) {
            return;
        }
        // Cleared before stopLeScan so results still arriving are dropped by deviceFound.
        scanning = false;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            try {
                adapter.stopLeScan(leScanCallback);
            } catch (SecurityException e) {
                LogHelper.LogW(TAG, "没有蓝牙扫描权限:" + e.getMessage());
            }
        }
    }

    private void deviceFound(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        // Read before taking the lock; a SecurityException counts as no name.
        String name = nameOf(device);
        synchronized (this) {
            // Order matters: a nameless sighting is dropped without recording its address, so the
            // device is still reported once a later sighting has a name. add returns false for an
            // address already reported.
            if (!scanning || name == null || !foundAddresses.add(device.getAddress())) {
                return;
            }
        }
        LinkListener l = listener;
        if (l != null) {
            l.onDeviceFound(device);
        }
    }

    private static String nameOf(BluetoothDevice device) {
        try {
            return device.getName();
        } catch (SecurityException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- connection

    /**
     * Opens a GATT connection; the outcome comes as onLinkUp, onLinkError or onLinkDown.
     */
    public synchronized boolean connect(BluetoothDevice device) {
        // Any earlier connection is closed silently first, so its late callbacks fail isCurrent.
        closeGatt();
        // Set before connectGatt so callbacks for the new connection pass isCurrent.
        linkActive = true;
        try {
            // The framework's connectGatt does not use its Context argument, and this SDK is
            // driven without one.
            BluetoothGatt g = device.connectGatt(null, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
            // A null gatt means no connection attempt started, and no link event will come.
            if (g == null) {
                linkActive = false;
                return false;
            }
            // Keeps a gatt that a callback already adopted through isCurrent, and stores nothing
            // if the link was closed meanwhile.
            if (linkActive && gatt == null) {
                gatt = g;
            }
            return true;
        } catch (SecurityException e) {
            LogHelper.LogW(TAG, "没有蓝牙连接权限:" + e.getMessage());
            linkActive = false;
            gatt = null;
            return false;
        }
    }

    /**
     * Asks the box to drop the link; onLinkDown follows when it is down.
     */
    public synchronized void disconnect() {
        if (gatt != null) {
            try {
                // Only requests the disconnect; closeGatt runs when the STATE_DISCONNECTED
                // callback arrives, which then reports onLinkDown.
                gatt.disconnect();
            } catch (SecurityException e) {
                LogHelper.LogW(TAG, "没有蓝牙连接权限:" + e.getMessage());
            }
        }
    }

    /**
     * Releases the GATT connection at once, without further link events.
     */
    public synchronized void close() {
        // Clearing linkActive makes isCurrent reject every later callback of this gatt, so no
        // onLinkDown or onLinkError is delivered for it.
        closeGatt();
    }

    private void closeGatt() {
        linkActive = false;
        if (gatt != null) {
            try {
                gatt.close();
            } catch (SecurityException e) {
                LogHelper.LogW(TAG, "没有蓝牙连接权限:" + e.getMessage());
            }
        }
        gatt = null;
        // writePacket returns false until a new connection finds the service again.
        writeCharacteristic = null;
        // A half-assembled incoming message belongs to the old connection and is discarded.
        synchronized (rxLock) {
            rxStream = null;
        }
    }

    /**
     * Whether a callback belongs to the current connection; the first callback of a new connection
     * may come before connectGatt has returned it.
     */
    private synchronized boolean isCurrent(BluetoothGatt g) {
        // After close, or before any connect, every callback is rejected.
        if (!linkActive) {
            return false;
        }
        // Adopts the first gatt to call back while none is stored.
        if (gatt == null) {
            gatt = g;
        }
        return gatt == g;
    }

    private void linkError(BluetoothGatt g, String message) {
        LogHelper.LogW(TAG, message);
        synchronized (this) {
            // A stale or already-closed connection has nothing to close, and no error is reported.
            if (gatt != g) {
                return;
            }
            // Closed before notifying, so the listener sees the link already torn down.
            closeGatt();
        }
        LinkListener l = listener;
        if (l != null) {
            l.onLinkError(message);
        }
    }

    private void linkUp(BluetoothGatt g) {
        LinkListener l = listener;
        if (isCurrent(g) && l != null) {
            l.onLinkUp();
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (!isCurrent(g)) {
                return;
            }
            LogHelper.LogD(TAG, "连接状态 status:" + status + ", state:" + newState);
            // Only a successful connect starts service discovery; the link is not up until
            // notifications are enabled.
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                boolean started;
                try {
                    started = g.discoverServices();
                } catch (SecurityException e) {
                    started = false;
                }
                // When discoverServices returns false, onServicesDiscovered will not come, so the
                // attempt is failed here.
                if (!started) {
                    linkError(g, "蓝牙服务发现失败");
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Closed under the instance lock, which closeGatt expects, before onLinkDown, so a
                // listener reconnecting from onLinkDown starts with no connection held.
                synchronized (BluetoothObuHandler.this) {
                    closeGatt();
                }
                LinkListener l = listener;
                if (l != null) {
                    l.onLinkDown();
                }
            } else if (status != BluetoothGatt.GATT_SUCCESS) {
                linkError(g, "蓝牙连接失败:" + status);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (!isCurrent(g)) {
                return;
            }
            // A failed discovery is treated the same as a missing service.
            BluetoothGattService service = status == BluetoothGatt.GATT_SUCCESS ? g.getService(SERVICE_UUID) : null;
            BluetoothGattCharacteristic write = service == null ? null : service.getCharacteristic(WRITE_UUID);
            BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(NOTIFY_UUID);
            if (write == null || notify == null) {
                linkError(g, "未找到蓝牙盒子服务");
                return;
            }
            synchronized (BluetoothObuHandler.this) {
                // Stored before notifications are enabled, so write works as soon as onLinkUp
                // arrives.
                writeCharacteristic = write;
            }
            try {
                g.setCharacteristicNotification(notify, true);
                BluetoothGattDescriptor config = notify.getDescriptor(CLIENT_CONFIG_UUID);
                // Without a config descriptor nothing is written, and the link counts as up at
                // once.
                if (config == null) {
                    linkUp(g);
                    return;
                }
                boolean started;
                // API 33 added a writeDescriptor that takes the value and returns a status code;
                // older versions set the value on the descriptor object first.
                if (Build.VERSION.SDK_INT >= 33) {
                    started = g.writeDescriptor(config, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                            == BluetoothStatusCodes.SUCCESS;
                } else {
                    config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    started = g.writeDescriptor(config);
                }
                // On success the outcome arrives later in onDescriptorWrite.
                if (!started) {
                    linkError(g, "打开蓝牙通知失败");
                }
            } catch (SecurityException e) {
                linkError(g, "没有蓝牙连接权限");
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            // Other descriptor writes are ignored; only the 0x2902 write decides between link up
            // and error.
            if (!isCurrent(g) || !CLIENT_CONFIG_UUID.equals(descriptor.getUuid())) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                linkUp(g);
            } else {
                linkError(g, "打开蓝牙通知失败:" + status);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            writeStatus = status;
            writeAck.release();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            if (isCurrent(g)) {
                // API 33 passes the value as an argument; older versions call the overload below,
                // which reads it from the characteristic.
                onPacket(value);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            if (isCurrent(g)) {
                onPacket(characteristic.getValue());
            }
        }
    };

    // ---------------------------------------------------------------- framing

    /**
     * Cuts a message into link packets (see the class comment).
     */
    public static List<byte[]> pack(byte[] message) {
        // Message bytes followed by their BCC; the channel byte is part of the message, so it is
        // included in the XOR.
        byte[] stream = new byte[message.length + 1];
        System.arraycopy(message, 0, stream, 0, message.length);
        stream[message.length] = bcc(message, message.length);

        int chunk = PACKET_SIZE - 1;
        // Ceiling division: a 40-byte message gives a 41-byte stream and (41 + 18) / 19 = 3
        // packets.
        int count = (stream.length + chunk - 1) / chunk;
        // More than 128 packets would need a follow-count of 128 or more, which collides with the
        // first-packet bit.
        if (count > MAX_PACKETS) {
            throw new IllegalArgumentException("消息过长:" + message.length);
        }
        List<byte[]> packets = new ArrayList<byte[]>(count);
        for (int i = 0; i < count; i++) {
            int from = i * chunk;
            int len = Math.min(chunk, stream.length - from);
            byte[] packet = new byte[len + 1];
            // For 3 packets the control bytes are 0x82, 0x01, 0x00, and the last packet holds 41 -
            // 38 = 3 stream bytes.
            packet[0] = (byte) ((i == 0 ? FIRST_PACKET : 0) | (count - 1 - i));
            System.arraycopy(stream, from, packet, 1, len);
            packets.add(packet);
        }
        return packets;
    }

    /**
     * XOR of the first len bytes; onPacket passes one less than the stream length so the BCC byte
     * itself is left out.
     */
    private static byte bcc(byte[] data, int len) {
        byte x = 0;
        for (int i = 0; i < len; i++) {
            x ^= data[i];
        }
        return x;
    }

    /**
     * Writes one message, packet by packet, waiting for each write to be acknowledged. Blocks, so
     * it must not run on a Bluetooth callback thread.
     *
     * @param tries times to try each packet before giving up
     * @param delay pause in milliseconds before each packet
     * @return whether every packet was written
     */
    public boolean write(byte[] message, int tries, int delay) {
        List<byte[]> packets;
        try {
            // An over-long message is reported as a failed write instead of being thrown.
            packets = pack(message);
        } catch (IllegalArgumentException e) {
            LogHelper.LogW(TAG, e.getMessage());
            return false;
        }
        LogHelper.LogD(TAG, "发送:" + Utils.bytesToHexString(message));
        for (int i = 0; i < packets.size(); i++) {
            // E.g. delay 0 pauses 20 ms before the first packet and not at all between the others;
            // delay 50 pauses 50 ms before every packet.
            pause(i == 0 ? Math.max(delay, FIRST_PACKET_DELAY) : delay);
            boolean written = false;
            // A tries value of zero or below still gives one attempt.
            for (int attempt = 0; attempt < Math.max(1, tries) && !written; attempt++) {
                written = writePacket(packets.get(i));
            }
            // A packet that fails every try aborts the message; packets already sent stay sent.
            if (!written) {
                return false;
            }
        }
        return true;
    }

    private static void pause(int millis) {
        if (millis <= 0) {
            return;
        }
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the sleep just ends early and the write carries on.
            Thread.currentThread().interrupt();
        }
    }

    @SuppressWarnings("deprecation")
    private boolean writePacket(byte[] packet) {
        BluetoothGatt g;
        BluetoothGattCharacteristic c;
        // Snapshot taken under the lock so gatt and characteristic come from the same connection.
        synchronized (this) {
            g = gatt;
            c = writeCharacteristic;
        }
        // No connection, or services not yet discovered.
        if (g == null || c == null) {
            return false;
        }
        // Write with response when the characteristic supports it, otherwise write without
        // response.
        int writeType = (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0
                ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE;
        // Drops any permit left by an earlier ack that came after its timeout, so it is not
        // mistaken for the ack of this packet.
        writeAck.drainPermits();
        boolean started;
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                started = g.writeCharacteristic(c, packet, writeType) == BluetoothStatusCodes.SUCCESS;
            } else {
                c.setWriteType(writeType);
                c.setValue(packet);
                started = g.writeCharacteristic(c);
            }
        } catch (SecurityException e) {
            started = false;
        }
        if (!started) {
            return false;
        }
        try {
            // Waits up to one second; a missing ack counts as a failed try, and the caller may
            // resend the same packet.
            if (!writeAck.tryAcquire(WRITE_ACK_TIMEOUT, TimeUnit.MILLISECONDS)) {
                return false;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
        // The ack arrived, but the write itself may have failed.
        return writeStatus == BluetoothGatt.GATT_SUCCESS;
    }

    /**
     * Adds one received packet to the message being assembled and hands complete messages on.
     */
    private void onPacket(byte[] packet) {
        // Empty packets have no control byte and are ignored without touching the assembly.
        if (packet == null || packet.length == 0) {
            return;
        }
        byte[] stream = null;
        synchronized (rxLock) {
            long now = System.currentTimeMillis();
            int control = packet[0] & 0xFF;
            // A first packet always starts a new message and drops any half-built one.
            if ((control & FIRST_PACKET) != 0) {
                rxStream = new ByteArrayOutputStream();
                rxRemaining = control & ~FIRST_PACKET;
            } else if (rxStream == null || now - rxLastTime > frameTimeout || control != rxRemaining - 1) {
                LogHelper.LogW(TAG, "丢弃不连续的数据包:" + Utils.bytesToHexString(packet));
                rxStream = null;
                return;
            } else {
                rxRemaining = control;
            }
            // The control byte is stripped, so a packet holding only a control byte adds nothing.
            rxStream.write(packet, 1, packet.length - 1);
            rxLastTime = now;
            // Reaching count 0 completes the message; e.g. counts 0x82, 0x01, 0x00 complete on the
            // third packet.
            if (rxRemaining == 0) {
                stream = rxStream.toByteArray();
                rxStream = null;
            }
        }
        // Checking and delivery run outside rxLock, so the listener does not hold up the next
        // packet.
        if (stream == null) {
            return;
        }
        // Needs at least a channel byte and a BCC byte; the XOR of all bytes but the last must
        // equal the last.
        if (stream.length < 2 || bcc(stream, stream.length - 1) != stream[stream.length - 1]) {
            LogHelper.LogW(TAG, "校验错误，丢弃:" + Utils.bytesToHexString(stream));
            return;
        }
        // The channel becomes two lower-case hex digits, e.g. byte 0xB3 gives "b3".
        String channel = String.format("%02x", stream[0] & 0xFF);
        // The data leaves out the channel byte and the BCC, so it can be empty.
        byte[] data = new byte[stream.length - 2];
        System.arraycopy(stream, 1, data, 0, data.length);
        LogHelper.LogD(TAG, "接收:" + channel + Utils.bytesToHexString(data));
        LinkListener l = listener;
        if (l != null) {
            l.onMessage(channel, data);
        }
    }
}
