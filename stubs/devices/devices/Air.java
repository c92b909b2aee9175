/*
 * Part of the stand-in OBU devices (not the vendors' hardware): how a stand-in device shows up on
 * Robolectric's Bluetooth shadows, as a real one would over the air.
 * - It advertises its name and service every 100 ms to the app's scans (BluetoothAdapter
 *   startLeScan callbacks and BluetoothLeScanner scans whose filters match), each scan catching
 *   it from 300 ms after it started, and stops advertising while a phone is connected.
 * - A connectGatt to it is accepted (ShadowBluetoothDevice's connection interceptor): the link's
 *   GATT service becomes discoverable and the connection comes up a little later.
 * - The app's GATT callbacks arrive on one "radio" thread, in order, after the call that caused
 *   them has returned, as the platform delivers them; writes and descriptor writes reach the link
 *   on the device's own thread, which answers with notifications (the characteristic's value set,
 *   then onCharacteristicChanged).
 * - A disconnect or close by the app, or a drop by the device, ends the connection; advertising
 *   starts again.
 */
package devices;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class Air {

    /** What a brand's device does on the link: its service, its frames. */
    interface Link {
        /** The GATT service of a new connection. */
        BluetoothGattService service();

        /** The characteristic the device notifies or indicates on. */
        UUID notifyUuid();

        /** The phone wrote the 2902 descriptor of a characteristic. */
        void subscribed(UUID characteristic, byte[] value);

        /** The phone wrote a characteristic. */
        void written(UUID characteristic, byte[] value);

        /** The connection ended. */
        void disconnected();
    }

    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** How long after a scan starts its first result comes. */
    private static final int SCAN_LATENCY_MS = 300;

    private final BluetoothAdapter adapter;
    final BluetoothDevice device;
    private final Link link;
    private final byte[] advert;

    /** Delivers the app's callbacks, in order. */
    private final ScheduledExecutorService radio;
    /** Runs the device's side. */
    private final ScheduledExecutorService chip;
    private Thread advertiser;
    private volatile boolean running;
    private volatile boolean advertising;

    private volatile BluetoothGatt gatt;
    private volatile BluetoothGattCallback app;
    private volatile BluetoothGattCharacteristic notifier;

    Air(BluetoothAdapter adapter, String address, String name, UUID service, Link link) {
        this.adapter = adapter;
        this.device = adapter.getRemoteDevice(address);
        this.link = link;
        this.advert = advertisement(name, service);
        shadowOf(device).setName(name);
        radio = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, name + " radio"));
        chip = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, name + " device"));
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    void start() {
        running = true;
        advertising = true;
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        advertiser = daemon(() -> {
            while (running) {
                // real time: SystemClock is Robolectric's clock, which does not wait
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                watchClose();
                if (advertising && running) advertise();
            }
        }, device.getName() + " advertiser");
        advertiser.start();
    }

    void stop() {
        running = false;
        advertising = false;
        BluetoothGatt g = gatt;
        if (g != null && !shadowOf(g).isClosed()) shadowOf(g).notifyDisconnection(device.getAddress());
        radio.shutdown();
        chip.shutdown();
        try {
            radio.awaitTermination(2, TimeUnit.SECONDS);
            chip.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    boolean connected() {
        return gatt != null;
    }

    // ---- the device's side ----

    /** Runs on the device's thread after ms. */
    void later(int ms, Runnable r) {
        if (!chip.isShutdown()) chip.schedule(guard(r), ms, TimeUnit.MILLISECONDS);
    }

    /** Sends one packet on the notify characteristic. */
    void notifyApp(byte[] packet) {
        // Nothing here checks that the app enabled the characteristic through its 2902 descriptor,
        // nor checks the packet's length. A real peripheral sends notifications or indications
        // only after that write, and at most MTU minus 3 bytes each (20 at the default MTU of 23).
        final byte[] value = packet.clone();
        final BluetoothGatt g = gatt;
        final BluetoothGattCharacteristic c = notifier;
        if (g == null || c == null) return;
        onRadio(() -> {
            if (gatt != g) return;
            c.setValue(value);
            app.onCharacteristicChanged(g, c, value);
        });
    }

    /** The device drops the link. */
    void drop() {
        BluetoothGatt g = gatt;
        if (g != null) shadowOf(g).notifyDisconnection(device.getAddress());
    }

    // ---- the phone's side ----

    private void accept(BluetoothGatt g) {
        if (!running) return;
        BluetoothGatt old = gatt;
        if (old != null && old != g) ended(old);
        ShadowBluetoothGatt s = shadowOf(g);
        BluetoothGattService service = link.service();
        s.addDiscoverableService(service);
        notifier = service.getCharacteristic(link.notifyUuid());
        s.allowCharacteristicNotification(notifier);
        app = s.getGattCallback();
        s.setGattCallback(new Relay(g));
        gatt = g;
        advertising = false;
        // Every connectGatt is accepted and comes up after 30 ms, whereas a real link can also
        // fail to connect or time out.
        later(30, () -> {
            if (gatt == g && !shadowOf(g).isClosed()) shadowOf(g).notifyConnection(device.getAddress());
        });
    }

    /** A connection the app closed without a disconnect ends as the device sees the link go. */
    private void watchClose() {
        BluetoothGatt g = gatt;
        if (g != null && shadowOf(g).isClosed()) ended(g);
    }

    private synchronized void ended(BluetoothGatt g) {
        if (gatt != g) return;
        gatt = null;
        onChip(link::disconnected);
        later(200, () -> advertising = gatt == null && running);
    }

    private void onChip(Runnable r) {
        if (!chip.isShutdown()) chip.execute(guard(r));
    }

    private void onRadio(Runnable r) {
        if (!radio.isShutdown()) radio.execute(guard(r));
    }

    private static Runnable guard(Runnable r) {
        return () -> {
            try {
                r.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        };
    }

    /** The callback the shadow calls: each call goes on to the app on the radio thread. */
    private final class Relay extends BluetoothGattCallback {
        private final BluetoothGatt g;
        private final BluetoothGattCallback to = app;

        Relay(BluetoothGatt g) {
            this.g = g;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            onRadio(() -> to.onConnectionStateChange(gatt, status, newState));
            if (newState == BluetoothProfile.STATE_DISCONNECTED) ended(g);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            onRadio(() -> to.onServicesDiscovered(gatt, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue() == null ? new byte[0] : c.getValue().clone();
            UUID id = c.getUuid();
            // the device takes the packet before the app hears it was written (and writes the next)
            onChip(() -> {
                if (Air.this.gatt == g) link.written(id, value);
            });
            onRadio(() -> to.onCharacteristicWrite(gatt, c, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor d, int status) {
            byte[] value = d.getValue() == null ? new byte[0] : d.getValue().clone();
            UUID id = d.getCharacteristic().getUuid();
            boolean config = CLIENT_CONFIG.equals(d.getUuid());
            if (config) onChip(() -> {
                if (Air.this.gatt == g) link.subscribed(id, value);
            });
            onRadio(() -> to.onDescriptorWrite(gatt, d, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            onRadio(() -> to.onCharacteristicRead(gatt, c, status));
        }
    }

    // ---- advertising ----

    /** When each scan was first seen: a scanner catches the device's adverts from a while after it starts. */
    private final Map<Object, Long> scanStarts = new WeakHashMap<>();

    private boolean caught(Object scan) {
        long now = System.currentTimeMillis();
        Long start = scanStarts.get(scan);
        if (start == null) scanStarts.put(scan, now);
        return start != null && now - start >= SCAN_LATENCY_MS;
    }

    private void advertise() {
        // The signal strength is fixed at -48 for every sighting, whereas a real device's varies
        // with distance and surroundings.
        int rssi = -48;
        // Callbacks from BluetoothAdapter.startLeScan all get the advert with no check of service
        // UUIDs, whereas the platform filters the results of scans started with a UUID list.
        for (BluetoothAdapter.LeScanCallback cb : leScans()) if (caught(cb)) cb.onLeScan(device, rssi, advert.clone());
        BluetoothLeScanner scanner;
        try {
            scanner = adapter.getBluetoothLeScanner();
        } catch (RuntimeException e) {
            scanner = null;
        }
        if (scanner == null) return;
        ScanResult result = new ScanResult(device, 0x13, BluetoothDevice.PHY_LE_1M, ScanResult.PHY_UNUSED,
                ScanResult.SID_NOT_PRESENT, ScanResult.TX_POWER_NOT_PRESENT, rssi, 0, scanRecord(), SystemClock.elapsedRealtimeNanos());
        for (ShadowBluetoothLeScanner.ScanParams p : scans(scanner)) {
            ScanCallback cb = p.scanCallback();
            // ScanSettings are not read: every matching scan gets each advert at once as
            // CALLBACK_TYPE_ALL_MATCHES, whatever callback type or report delay it asked for.
            if (cb != null && matches(p.scanFilters(), result) && caught(cb)) cb.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    private static boolean matches(List<ScanFilter> filters, ScanResult result) {
        if (filters == null || filters.isEmpty()) return true;
        for (ScanFilter f : filters) if (f.matches(result)) return true;
        return false;
    }

    private List<BluetoothAdapter.LeScanCallback> leScans() {
        for (int i = 0; i < 3; i++) {
            try {
                return new ArrayList<>(shadowOf(adapter).getLeScanCallbacks());
            } catch (java.util.ConcurrentModificationException e) {
                // the app started or stopped a scan meanwhile
            }
        }
        return new ArrayList<>();
    }

    private static List<ShadowBluetoothLeScanner.ScanParams> scans(BluetoothLeScanner scanner) {
        for (int i = 0; i < 3; i++) {
            try {
                return new ArrayList<>(shadowOf(scanner).getActiveScans());
            } catch (java.util.ConcurrentModificationException e) {
                // the app started or stopped a scan meanwhile
            }
        }
        return new ArrayList<>();
    }

    private ScanRecord scanRecord() {
        try {
            return (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, (Object) advert.clone());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Flags, the complete local name and the 16-bit service UUID, as advertising data. */
    private static byte[] advertisement(String name, UUID service) {
        // Nothing caps the length here. A legacy advert holds at most 31 bytes on air, and this
        // data takes 9 bytes plus the name (3 for the flags, 2 plus the name for the name, 4 for
        // the UUID), so a real device could not send a name over 22 UTF-8 bytes.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        out.write(n.length + 1);
        out.write(0x09);
        out.write(n, 0, n.length);
        int uuid16 = (int) (service.getMostSignificantBits() >>> 32) & 0xFFFF;
        out.write(3);
        out.write(0x03);
        out.write(uuid16 & 0xFF);
        out.write(uuid16 >> 8);
        return out.toByteArray();
    }
}
