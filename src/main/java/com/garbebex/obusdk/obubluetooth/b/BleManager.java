package com.garbebex.obusdk.obubluetooth.b;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.garbebex.obusdk.obubluetooth.a.HexUtil;
import com.garbebex.obusdk.obubluetooth.inter.log.LogManager;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Callers block in waitWhileBusy until a callback or a handler message on the handler thread
 * clears waiting, so public calls must not run on that handler thread or they wait forever.
 */
public final class BleManager {
    /**
     * Log tag
     */
    static final String TAG = "ObuManager";

    /**
     * 4 status of BlueTooth
     */
    private static final String[] stateNames = {"DISCONNECTED", "CONNECTING", "CONNECTED",
            "DISCONNECTING"};

    /**
     * Single Instance
     */
    private static BleManager instance = null;

    private Context context = null;

    /**
     * Connect and send data timeout -- 5s
     */
    int timeoutMs = 5000;
    /**
     * Scan device timeout -- 20s
     */
    private int scanTimeoutMs = 20000;

    /**
     * Max resend count, default 1
     */
    int maxResend = 1;

    /**
     * Bluetooth adapter
     */
    private BluetoothAdapter bluetoothAdapter;

    /**
     * Scan device result
     */
    BluetoothDevice targetDevice;

    /**
     * BlueTooth Gatt
     */
    BluetoothGatt gatt;
    /**
     * BlueTooth Characteristic
     */
    BluetoothGattCharacteristic txCharacteristic;

    private BluetoothAdapter.LeScanCallback scanCallback = new LeScanListener(this);

    private BluetoothGattCallback gattCallback = new GattEventCallback(this);

    /**
     * Does we already connceted to Gatt
     */
    boolean connected = false;

    /**
     * Application should wait this boolean to false before continue
     */
    volatile boolean waiting;

    /**
     * Protocol process class
     */
    ObuProtocol protocol;
    /**
     * Pending data wait for response
     */
    byte[] pendingData;
    /**
     * Data count already send
     */
    int sentCount;
    /**
     * Data count resend
     */
    int resendCount;
    /**
     * Message handler
     */
    Handler handler;
    /**
     * Card slot selected for commands
     */
    int slot = 0;
    /**
     * Work mode
     */
    int mode = 0;

    /**
     * Get manager singleton instance
     *
     * @return Instance
     */
    public static BleManager getInstance(Context context) {
        // Not synchronized; two threads calling first at once can each build an instance. Later
        // calls ignore their context argument.
        if (BleManager.instance == null) {
            BleManager.instance = new BleManager(context);
        }
        return BleManager.instance;
    }

    /**
     * Construct function
     */
    private BleManager(Context context) {
        this.context = context;
        protocol = new ObuProtocol();
        // Timeouts and GATT state messages run on this dedicated thread so they can clear waiting
        // while the caller's thread sleeps.
        HandlerThread mHandlerThread = new HandlerThread("Bluetooth Handler Thread");
        mHandlerThread.start();
        handler = new BleMessageHandler(this,mHandlerThread.getLooper());
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Get connect state name
     *
     * @param num Connect state number
     * @return State name
     */
    public static String stateName(int num) {
        if ((num >= 0) && (num <= 3)) {
            return stateNames[num] + "[" + num + "]";
        } else {
            return "UNKNOWN [" + num + "]";
        }
    }

    /**
     * Connect the Blue tooth device
     * @param device Blue tooth device
     * @return is Connect handled
     */
    private boolean connectDevice(BluetoothDevice device) {
        waiting = true;
        gatt = device.connectGatt(context,false, gattCallback);
        // Cleared before and after the wait so a stale timeout from an earlier attempt cannot
        // close the new gatt.
        handler.removeMessages(BleMessageHandler.MSG_CONNECT_TIME_OUT);
        handler.sendEmptyMessageDelayed(BleMessageHandler.MSG_CONNECT_TIME_OUT, timeoutMs);
        waitWhileBusy();
        handler.removeMessages(BleMessageHandler.MSG_CONNECT_TIME_OUT);
        // Success needs both a gatt and connected, which only the service-discovered message sets
        // to true.
        return isConnected();
    }


    /**
     * If we disconnected from the device, but gatt callback was not call. we want to clean the
     * cache
     */
    private static boolean refreshGatt(BluetoothGatt gatt) {
        try {
            // refresh is looked up by reflection, so any failure, including its absence, is logged
            // and returns false.
            Method localMethod = gatt.getClass().getMethod("refresh");
            if (localMethod != null) {
                return (Boolean) (localMethod.invoke(gatt));
            }
        } catch (Exception localException) {
            LogManager.getLogUtil().e(TAG,
                    "An exception occured while refreshing device");
        }
        return false;
    }


    /**
     * Send first packet of data to current service, the rest follows on write callbacks
     *
     * @param data Sent data
     */
    private void sendPacket(byte[] data) {
        this.pendingData = data;
        // Writes go in chunks of at most 20 bytes; the rest are sent from onCharacteristicWrite as
        // each write completes, driven by sentCount.
        int firstSize = pendingData.length < 20 ? pendingData.length : 20;
        byte[] firstPacket = Arrays.copyOf(pendingData, firstSize);
        // prepare for continue send
        sentCount = firstSize;
        LogManager.getLogUtil().d(TAG, "Send to reader: " + HexUtil.toHex(firstPacket));
        txCharacteristic.setValue(firstPacket);
        gatt.writeCharacteristic(txCharacteristic);
    }

    /**
     * Resend pending data after a send timeout
     *
     * @param bleManager Manager instance
     */
    static void resend(BleManager bleManager) {
        ++bleManager.resendCount;
        LogManager.getLogUtil().d(TAG, "Resend to BLE " + bleManager.resendCount);
        bleManager.sendPacket(bleManager.pendingData);
    }

    /**
     * Try to connect up to 3 times, refreshing and closing gatt between attempts.
     */
    private boolean isRetry(BluetoothDevice device){
        // At most 3 attempts; attempts after the first close the previous gatt and sleep 3 s, so a
        // full failure can block for about 6 s plus three connect timeouts.
        int connectTime = 0;
        boolean isConnected = false;
        do {
            if (connectTime > 0) {
                if (gatt != null) {
                    refreshGatt(gatt);
                }
                disconnectGatt();
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            isConnected = connectDevice(device);
            connectTime++;
        } while (!isConnected && connectTime < 3);

        return isConnected;
    }

    /**
     * Block until waiting is cleared by a callback or a timeout
     */
    private void waitWhileBusy() {
        try {
            // waiting is set by the caller before the operation starts, so a callback that clears
            // it before this line runs still ends the wait.
            while (waiting) {
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Disconnect from BlueTooth
     */
    final void disconnectGatt() {
        if (gatt != null) {
            LogManager.getLogUtil().i(TAG, "Disconnected " + gatt.getDevice().getName());
            gatt.close();
            gatt = null;
        }
        connected = false;
    }

    /**
     * Stop scan the equipment
     */
    final void stopScan() {
        bluetoothAdapter.stopLeScan(scanCallback);
    }

    /**
     * Connect to current service
     *
     * @return Is connect succeeded
     */
    public final boolean connect() {

        if ((bluetoothAdapter == null || !bluetoothAdapter.isEnabled())) {
            LogManager.getLogUtil().w(TAG, "Bluetooth device is not ebable");
            return false;
        }
        // Drops any previous connection and scan so the scan callback starts from a fresh state.
        disconnect();

        waiting = true;
        bluetoothAdapter.startLeScan(scanCallback);

        connected = false;
        handler.removeMessages(BleMessageHandler.MSG_SCAN_TIME_OUT);
        handler.sendEmptyMessageDelayed(BleMessageHandler.MSG_SCAN_TIME_OUT, scanTimeoutMs);
        LogManager.getLogUtil().i(TAG, "Scaning for bluetooth device....");
        waitWhileBusy();
        LogManager.getLogUtil().i(TAG, "Scaning for bluetooth device end");
        handler.removeMessages(BleMessageHandler.MSG_SCAN_TIME_OUT);

        if (targetDevice == null) {
            LogManager.getLogUtil().w(TAG, "No bluetooth device to connnect");
            return false;
        }

        // Leaves gatt non-null after close; isRetry closes it again only on a retry.
        if (gatt != null) {
            refreshGatt(gatt);
            gatt.close();
        }

        connected = false;
        return isRetry(targetDevice);
    }

    /**
     * Send and receive data
     *
     * @param command Command Wait for sent
     * @return Sent result
     */
    public final synchronized byte[] sendAndReceive(byte[] command) {
        if (!isConnected()) {
            LogManager.getLogUtil().d(TAG, "Device has not been connected");
            return null;
        }

        byte[] data = protocol.pack(command);
        // Reset before sending so the resend budget and the receive buffer belong to this command
        // only.
        resendCount = 0;
        protocol.reset();
        waiting = true;
        handler.removeMessages(BleMessageHandler.MSG_SEND_DATA_TIME_OUT);
        handler.sendEmptyMessageDelayed(BleMessageHandler.MSG_SEND_DATA_TIME_OUT, timeoutMs);
        sendPacket(data);
        waitWhileBusy();
        handler.removeMessages(BleMessageHandler.MSG_SEND_DATA_TIME_OUT);
        // Returns null on timeout or a malformed reply, as well as when not connected.
        return protocol.takeFrame();
    }

    /**
     * Disconnect current server
     */
    public final void disconnect() {
        handler.removeMessages(BleMessageHandler.MSG_CONNECT_TIME_OUT);
        stopScan();
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        connected = false;
    }

    /**
     * Set connect timeout
     *
     * @param timeoutInMs Maximum timeout in ms
     */
    public final void setConnectTimeout(int timeoutInMs) {
        this.timeoutMs = timeoutInMs;
    }

    /**
     * Set maximum scan equipment timeout
     *
     * @param scanTimeoutInMs Maximum connect wait timeout in ms
     */
    public final void setScanTimeout(int scanTimeoutInMs) {
        this.scanTimeoutMs = scanTimeoutInMs;
    }

    /**
     * Is current device already paired and connected
     *
     * @return Is connected it
     */
    public final boolean isConnected() {
        return (gatt != null) && connected;
    }

    /**
     * @return the targetDevice
     */
    public final BluetoothDevice getTargetDevice() {
        return targetDevice;
    }

    /**
     * @param newMaxResend the maxResend to set
     */
    public final void setMaxResend(int newMaxResend) {
        this.maxResend = newMaxResend;
    }

    /**
     * Set connect and send data timeout
     *
     * @param timeoutInMs Maximum timeout in ms
     */
    public final void setTimeout(int timeoutInMs) {
        this.timeoutMs = timeoutInMs;
    }

    /**
     * @param slotId the card slot to select
     */
    public final void selectSlot(int slotId) {
        this.slot = slotId;
    }

    /**
     * @param newMode the work mode to set
     */
    public final void setMode(int newMode) {
        this.mode = newMode;
    }

}
