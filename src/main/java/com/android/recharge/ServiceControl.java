/*
 * Drives one BLE device on Android, in a fixed order of steps. openService obtains the adapter. A
 * connect call then scans for a device or uses a given one, opens GATT, turns on notifications,
 * picks the link protocol from the first frame and reads the device version through BleApi. Only
 * after that do card, ESAM, device and security calls run. Scan and GATT callbacks arrive on other
 * threads and reach the waiting caller through volatile flags, which scan and waitFor poll. Every
 * public call reports its outcome in the shared BleApi.gRetStatus, and command routing follows the
 * shared BleApi.mAreaFlag, which link detection may change.
 */
package com.android.recharge;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.lannovio.bluetooth.manage.BleApi;
import com.lannovio.bluetooth.manage.BleScanResult;
import com.lannovio.bluetooth.manage.GdProtocol;
import com.lannovio.bluetooth.manage.GzProtocol;
import com.lannovio.bluetooth.manage.InterfaceApi;
import com.lannovio.bluetooth.manage.JxProtocol;
import com.lannovio.bluetooth.manage.MyUtil;
import com.lannovio.bluetooth.manage.OnCardCheckListener;
import com.lannovio.bluetooth.manage.OnObuActionListener;
import com.lannovio.bluetooth.manage.OnObuFlashLedListener;
import com.lannovio.bluetooth.manage.ProtoBufProtocol;
import com.lannovio.bluetooth.manage.TyProtocol;

import etc.obu.data.CardConsumeRecord;
import etc.obu.data.CardInformation;
import etc.obu.data.CardOwner;
import etc.obu.data.CardTransactionRecord;
import etc.obu.data.ConnectStatus;
import etc.obu.data.CreditForLoadResult;
import etc.obu.data.Device;
import etc.obu.data.DeviceInformation;
import etc.obu.data.FunctionStatus;
import etc.obu.data.ObuInfoBasic;
import etc.obu.data.ReturnStatus;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 对设备操作集合：蓝牙搜索与连接、链路建立，以及卡片、ESAM 与设备命令（经 BleApi）。
 *
 * 连接过程：按 BleScanResult 的设备名前缀搜索（信号最强者），connectGatt，发现 FEE7 服务，
 * 打开 FEC8 特征值的通知/指示（写 2902 描述符），FEC7 用于写。设备若先发 ProtoBufProtocol 帧
 * （魔数 0xFE 的认证请求），按微信式链路处理：BleApi.mAreaFlag 为 0/1/3 时改为 2（GdProtocol），
 * 等待认证、初始化完成（ProtoBufProtocol.canSendData）；设备静默则按当前区域的直连帧
 * （TyProtocol/GzProtocol）处理。链路就绪后 BleApi.ObuConnect 读取设备版本。
 */
@SuppressLint("MissingPermission")
public class ServiceControl {
    private static final String TAG = "ServiceControl";

    /**
     * The service and the notify characteristic are looked up in connectAndLink. CCC_UUID is the
     * standard client configuration descriptor, which is written to turn on notifications or
     * indications.
     */
    private static final UUID SERVICE_UUID = UUID.fromString("0000FEE7-0000-1000-8000-00805F9B34FB");
    private static final UUID NOTIFY_UUID = UUID.fromString("0000FEC8-0000-1000-8000-00805F9B34FB");
    private static final UUID CCC_UUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");

    /**
     * CONNECT and DISCOVER are added into one 20000 ms wait for services. The other three limit
     * the descriptor write, the wait for the device's first frame and the wait for the
     * protocol-buffer link to become ready.
     */
    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int DISCOVER_TIMEOUT_MS = 10000;
    private static final int DESCRIPTOR_TIMEOUT_MS = 2000;
    private static final int LINK_DETECT_MS = 2000;
    private static final int LINK_READY_TIMEOUT_MS = 8000;
    private static final int SCAN_AFTER_MATCH_MS = 500;

    /**
     * Both are set by openService. adapterReady fails while mAdapter is null, so no scan or
     * connect runs before openService has succeeded.
     */
    private Context mContext = null;
    private BluetoothAdapter mAdapter = null;
    private BluetoothObuCallback mCallback = null;
    private boolean mYunNan = false;
    /**
     * Scan length in seconds for scanAndConnect, so the default 5 gives a 5000 ms search.
     * setTimeOutSecond ignores values below 1.
     */
    private int mTimeOutSecond = 5;

    /**
     * Held for a whole connect attempt, so two connect calls never interleave their flag resets
     * and waits. The disconnect and close paths do not take it.
     */
    private final Object mConnectLock = new Object();
    /**
     * Written by the caller thread and by GATT callbacks. connectAndLink polls it for
     * DISCONNECTED, and scan saves it and restores it around SCANNING.
     */
    private volatile ConnectStatus mConnectStatus = ConnectStatus.CONNECT_IDLE;
    private volatile BluetoothGatt mGatt = null;
    private volatile BluetoothDevice mDevice = null;
    private volatile boolean mGattConnected = false;
    private volatile boolean mServicesReady = false;
    private volatile boolean mDescriptorWritten = false;
    /**
     * Becomes true on the first notification or after LINK_DETECT_MS. Only the frame seen while it
     * is still false can set mAirSync.
     */
    private volatile boolean mLinkDecided = false;
    private volatile boolean mAirSync = false;
    /**
     * Set by closeGatt, so a disconnect that local code causes is not reported through
     * BluetoothObuCallback.onError. connectAndLink clears it for each new attempt.
     */
    private volatile boolean mUserDisconnect = false;
    /**
     * True only after BleApi.ObuConnect has returned a version. ready() gates every card, device
     * and security call on it, and linkLost and closeGatt clear it.
     */
    private volatile boolean mObuReady = false;
    private volatile String mObuVersion = null;

    private final BleScanResult mScanResult = new BleScanResult();
    private volatile String mScanName = null;
    private volatile String mScanAddress = null;
    /**
     * Set from the scan callback thread when a device passes scanMatches. scan polls it to stop
     * early, and scanAndConnect checks it before filtering the list.
     */
    private volatile boolean mScanMatched = false;

    private volatile OnObuActionListener mActionListener = null;
    private volatile OnObuFlashLedListener mFlashListener = null;
    /**
     * Each worker thread runs only while its field still points at it. Setting the field to null
     * is how stopCardCheck and stopTamperCheck end them; a call already in progress is not
     * interrupted.
     */
    private volatile Thread mCardCheckThread = null;
    private volatile Thread mTamperThread = null;

    /**
     * 打开服务：取得蓝牙适配器。
     */
    public boolean openService(Context context) {
        // A null context is rejected before any state changes. The application context is kept
        // when one exists, the adapter comes from BluetoothManager with getDefaultAdapter as
        // fallback, and a missing adapter ends with BLE_INVALID.
        if (context == null) {
            BleApi.gRetStatus.setStatus(ReturnStatus.PARA_INVALID, 0);
            return false;
        }
        Context app = context.getApplicationContext();
        mContext = (app != null) ? app : context;
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        mAdapter = (manager != null) ? manager.getAdapter() : null;
        if (mAdapter == null) mAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mAdapter == null) {
            BleApi.gRetStatus.setStatus(ReturnStatus.BLE_INVALID, 0);
            return false;
        }
        mConnectStatus = ConnectStatus.CONNECT_IDLE;
        BleApi.gRetStatus.setStatus(ReturnStatus.SUCCESS, 0);
        return true;
    }

    /**
     * 打开服务并登记回调（链路意外断开时 onError，云南接口应答 onObuResponse）。
     */
    public boolean openService(Context context, BluetoothObuCallback callback) {
        // The callback is stored before openService runs, so it stays registered even when opening
        // fails.
        mCallback = callback;
        return openService(context);
    }

    /**
     * 云南接口：允许 connectObu/sendObuCmd 直接收发设备命令。
     */
    public void setYunNan(boolean yunNan) {
        mYunNan = yunNan;
    }

    public void setTimeOutSecond(int timeOutSecond) {
        if (timeOutSecond > 0) mTimeOutSecond = timeOutSecond;
    }

    public ConnectStatus getConnectStatus() {
        return mConnectStatus;
    }

    // ---------------------------------------------------------------- scan

    private final BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Runs on a Bluetooth thread for every advertisement. Each device is passed to
            // addDevice with its RSSI under the mScanResult lock. A match only raises mScanMatched
            // and never clears it.
            if (device == null) return;
            synchronized (mScanResult) {
                mScanResult.addDevice(device, rssi);
            }
            if (scanMatches(device)) mScanMatched = true;
        }
    };

    private boolean scanMatches(BluetoothDevice device) {
        // The volatile filters are copied once, so a change made meanwhile cannot mix two filters.
        // The address comes first: with an address set, the name must also be equal if one is
        // given. With only a name, exact equality decides. With neither,
        // BleScanResult.isJYJLDevice decides. Because equalsIgnoreCase is used, a lower-case
        // filter address still matches.
        String address = mScanAddress;
        String name = mScanName;
        if (address != null) {
            if (!address.equalsIgnoreCase(device.getAddress())) return false;
            return (name == null) || name.equals(device.getName());
        }
        if (name != null) return name.equals(device.getName());
        synchronized (mScanResult) {
            return mScanResult.isJYJLDevice(device);
        }
    }

    private boolean adapterReady() {
        // SERVICE_FAIL means openService has not succeeded. BLE_INVALID means Bluetooth is
        // switched off.
        if (mAdapter == null) {
            BleApi.gRetStatus.setStatus(ReturnStatus.SERVICE_FAIL, 0);
            return false;
        }
        if (!mAdapter.isEnabled()) {
            BleApi.gRetStatus.setStatus(ReturnStatus.BLE_INVALID, 0);
            return false;
        }
        return true;
    }

    /**
     * 搜索 timeoutMs；stopOnMatch 时找到符合条件的设备后再等 SCAN_AFTER_MATCH_MS 即停止。
     */
    private boolean scan(long timeoutMs, boolean stopOnMatch) {
        // The result list is cleared first, so each search reports only the devices seen during
        // this call.
        synchronized (mScanResult) {
            mScanResult.clear();
        }
        mScanMatched = false;
        // The previous status is restored on both exits, so SCANNING never outlives the search.
        ConnectStatus before = mConnectStatus;
        mConnectStatus = ConnectStatus.SCANNING;
        boolean started;
        try {
            // startLeScan can throw SecurityException when the runtime Bluetooth permissions are
            // missing. That is handled like a refused start.
            started = mAdapter.startLeScan(mLeScanCallback);
        } catch (SecurityException e) {
            e.printStackTrace();
            started = false;
        }
        if (!started) {
            mConnectStatus = before;
            BleApi.gRetStatus.setStatus(ReturnStatus.BLE_INVALID, 0);
            return false;
        }
        long end = System.currentTimeMillis() + timeoutMs;
        long matchedAt = 0;
        // Polls every 20 ms. With stopOnMatch, the first poll that sees mScanMatched records
        // matchedAt, and the scan then runs SCAN_AFTER_MATCH_MS longer so that other, possibly
        // stronger, devices are also collected. For example, a match 1200 ms into a 5000 ms scan
        // ends it near 1700 ms. Without stopOnMatch the scan always runs the full timeoutMs.
        while (System.currentTimeMillis() < end) {
            if (stopOnMatch && mScanMatched) {
                if (matchedAt == 0) matchedAt = System.currentTimeMillis();
                if (System.currentTimeMillis() - matchedAt >= SCAN_AFTER_MATCH_MS) break;
            }
            MyUtil.delayms(20);
        }
        try {
            mAdapter.stopLeScan(mLeScanCallback);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        mConnectStatus = before;
        // Returns true even when nothing was found; callers inspect mScanResult or mScanMatched
        // afterwards.
        return true;
    }

    /**
     * 搜索 timeOut 毫秒，按信号强度从强到弱返回支持的设备。
     */
    public boolean getScanResult(List<Device> devices, long timeOut) {
        if (devices == null || timeOut <= 0) {
            BleApi.gRetStatus.setStatus(ReturnStatus.PARA_INVALID, 0);
            return false;
        }
        if (!adapterReady()) return false;
        // Both filters are cleared, so only the supported-device rule applies. devices is filled
        // by getJYJLDeviceList, and a search that finds nothing ends with NO_FIND_DEVICE.
        mScanName = null;
        mScanAddress = null;
        if (!scan(timeOut, false)) return false;
        boolean found;
        synchronized (mScanResult) {
            found = mScanResult.getJYJLDeviceList(devices);
        }
        if (!found) {
            BleApi.gRetStatus.setStatus(ReturnStatus.NO_FIND_DEVICE, 0);
            return false;
        }
        BleApi.gRetStatus.setStatus(ReturnStatus.SUCCESS, 0);
        return true;
    }

    // ---------------------------------------------------------------- connect

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.i(TAG, "onConnectionStateChange status=" + status + " newState=" + newState);
            // On connect, mGatt is taken from the callback and service discovery starts at once.
            // connectAndLink waits for onServicesDiscovered, not for this state.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mGatt = gatt;
                mGattConnected = true;
                mConnectStatus = ConnectStatus.CONNECT_ALREADY;
                if (!gatt.discoverServices()) Log.e(TAG, "discoverServices failed");
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A disconnect for a GATT other than the current one is left over from an earlier
                // attempt and is ignored, so it cannot tear down the new link. mObuReady is read
                // before linkLost clears it. Only a link that had finished ObuConnect and was not
                // closed locally produces onError with NOT_CONNECTED.
                if (mGatt != null && gatt != mGatt) return;
                boolean wasReady = mObuReady;
                linkLost(gatt);
                if (!mUserDisconnect && wasReady && mCallback != null) {
                    BleApi.gRetStatus.setStatus(ReturnStatus.NOT_CONNECTED, 0);
                    mCallback.onError(BleApi.gRetStatus.getErrString(), "");
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Success requires the service to exist, not just discovery to finish. Without the
            // service, mServicesReady stays false and connectAndLink fails after its wait or on
            // disconnect.
            if (status == BluetoothGatt.GATT_SUCCESS && gatt.getService(SERVICE_UUID) != null) {
                mServicesReady = true;
                mConnectStatus = ConnectStatus.SERVICES_DISCOVERED;
            } else {
                Log.e(TAG, "onServicesDiscovered: no FEE7 service, status=" + status);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Any completion, whatever its status, ends the descriptor wait in connectAndLink.
            mDescriptorWritten = true;
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Reports each finished write to BleApi, whatever the status.
            BleApi.SendDataSuccess();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Older Android versions call this two-argument form and newer ones call the overload
            // that carries the value. Both end in onNotify.
            onNotify(characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            onNotify(value);
        }
    };

    private static boolean isAirSyncArea() {
        // True for every area other than 0, 1 and 3, for example 2, which the device calls route
        // to GdProtocol.
        byte area = BleApi.mAreaFlag;
        return (area != 0) && (area != 1) && (area != 3);
    }

    private void onNotify(byte[] value) {
        // Empty notifications are dropped before the link check, so they cannot decide the
        // protocol.
        if (value == null || value.length == 0) return;
        // Only the first frame after notifications are on decides the link. If it starts with
        // 0xFE, an area of 0, 1 or 3 becomes 2, an area already outside that set is kept, and
        // mAirSync tells connectAndLink to wait for ProtoBufProtocol. Any other first byte only
        // marks the link as decided, with mAirSync false.
        if (!mLinkDecided) {
            // ProtoBufProtocol frames start with the magic number 0xFE
            if (value[0] == (byte) 0xFE) {
                if (!isAirSyncArea()) BleApi.mAreaFlag = 2;
                mAirSync = true;
            }
            mLinkDecided = true;
        }
        // Every frame, the first included, goes to BleApi.ringWrite. A nonzero result is forwarded
        // to the registered action listener as ACTION_BROADCAST.
        int ret = BleApi.ringWrite(value);
        OnObuActionListener listener = mActionListener;
        if (ret != 0 && listener != null) listener.onObuAction(OnObuActionListener.ACTION_BROADCAST, ret);
    }

    private static void setProtocolHandles(BluetoothGatt gatt) {
        // Gives every protocol class the same GATT, or null when the link goes away, and clears
        // the GdProtocol and JxProtocol busy flags. It runs on every connect and on every
        // teardown.
        TyProtocol.setHandle(gatt);
        GzProtocol.setHandle(gatt);
        ProtoBufProtocol.setHandle(gatt);
        GdProtocol.clearBusyFlag();
        JxProtocol.clearBusyFlag();
    }

    private void linkLost(BluetoothGatt gatt) {
        // Runs on the GATT callback thread. The protocol handles are dropped only when the lost
        // GATT is still the current one, but the GATT object passed in is always closed.
        mObuReady = false;
        mGattConnected = false;
        mServicesReady = false;
        mConnectStatus = ConnectStatus.DISCONNECTED;
        if (gatt == mGatt) {
            mGatt = null;
            setProtocolHandles(null);
        }
        try {
            if (gatt != null) gatt.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private interface Condition {
        boolean done();
    }

    /**
     * The condition is checked before the deadline, so a condition that is already true returns
     * true even with timeoutMs 0. Otherwise it polls every 10 ms and returns false once the time
     * has passed.
     */
    private static boolean waitFor(Condition condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.done()) {
            if (System.currentTimeMillis() >= end) return false;
            MyUtil.delayms(10);
        }
        return true;
    }

    /**
     * 连接指定设备并建立链路（见类说明）；settleMs 为 GATT 连接后、打开通知前的等待。
     */
    private FunctionStatus connectAndLink(BluetoothDevice device, int settleMs) {
        // Any previous connection is torn down first. closeGatt sets mUserDisconnect and clears
        // several flags, so the resets below must come after it, or the new attempt would start
        // with the old values.
        closeGatt(false);

        mDevice = device;
        mGattConnected = false;
        mServicesReady = false;
        mDescriptorWritten = false;
        mLinkDecided = false;
        mAirSync = false;
        mObuReady = false;
        mUserDisconnect = false;
        mObuVersion = null;
        mConnectStatus = ConnectStatus.CONNECTING;
        MyUtil.writeLog("ServiceControl.connect: " + device.getName() + " " + device.getAddress());

        BluetoothGatt gatt;
        try {
            // From API 23 the LE transport is requested explicitly; older versions lack that
            // overload.
            if (Build.VERSION.SDK_INT >= 23) {
                gatt = device.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
            } else {
                gatt = device.connectGatt(mContext, false, mGattCallback);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            gatt = null;
        }
        if (gatt == null) {
            mConnectStatus = ConnectStatus.DISCONNECTED;
            BleApi.gRetStatus.setStatus(ReturnStatus.CONNECT_FAIL, 0);
            return FunctionStatus.FAIL;
        }
        // mGatt is set here as well as in onConnectionStateChange, so the stale-callback check
        // there compares against this attempt's object.
        mGatt = gatt;

        // One wait covers both connection and service discovery, 20000 ms in all, and ends early
        // on DISCONNECTED. The mGatt != gatt test catches a link lost in between, since linkLost
        // sets mGatt to null.
        if (!waitFor(new Condition() {
            public boolean done() { return mServicesReady || mConnectStatus == ConnectStatus.DISCONNECTED; }
        }, CONNECT_TIMEOUT_MS + DISCOVER_TIMEOUT_MS) || !mServicesReady || mGatt != gatt) {
            BleApi.gRetStatus.setStatus(ReturnStatus.CONNECT_FAIL, 0);
            closeGatt(true);
            return FunctionStatus.FAIL;
        }

        // settleMs is connectObu's sleepTime. The other callers pass 0 and skip the pause.
        if (settleMs > 0) MyUtil.delayms(settleMs);

        BluetoothGattService service = gatt.getService(SERVICE_UUID);
        BluetoothGattCharacteristic notify = (service == null) ? null : service.getCharacteristic(NOTIFY_UUID);
        if (notify == null) {
            BleApi.gRetStatus.setStatus(ReturnStatus.CONNECT_FAIL, 0);
            closeGatt(true);
            return FunctionStatus.FAIL;
        }

        // The protocol classes receive the GATT before notifications are turned on, so they
        // already hold it when the first frame can arrive.
        setProtocolHandles(gatt);
        gatt.setCharacteristicNotification(notify, true);
        BluetoothGattDescriptor ccc = notify.getDescriptor(CCC_UUID);
        if (ccc != null) {
            // Indication is chosen when the characteristic supports it, notification otherwise.
            // Setup continues after DESCRIPTOR_TIMEOUT_MS even without onDescriptorWrite. A
            // characteristic without the descriptor goes on with only local notification enabled.
            if ((notify.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                ccc.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            } else {
                ccc.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            if (gatt.writeDescriptor(ccc)) {
                waitFor(new Condition() {
                    public boolean done() { return mDescriptorWritten; }
                }, DESCRIPTOR_TIMEOUT_MS);
            }
        }

        // an AirSync device starts with its auth request; a direct-frame device stays silent
        waitFor(new Condition() {
            public boolean done() { return mLinkDecided; }
        }, LINK_DETECT_MS);
        // Forced to true after the wait, so a later frame from a silent device can no longer
        // switch the link type.
        mLinkDecided = true;
        // A first frame of 0xFE waits up to 8000 ms for ProtoBufProtocol.canSendData and fails
        // with TRANSFER_TIMEOUT on timeout or disconnect. A silent device in area 0, 1 or 3 goes
        // on with direct frames. A silent device in area 2 ends with TRANSFER_TIMEOUT, because
        // isAirSyncArea requires the protocol-buffer link there.
        if (mAirSync) {
            if (!waitFor(new Condition() {
                public boolean done() { return ProtoBufProtocol.canSendData() || !mGattConnected; }
            }, LINK_READY_TIMEOUT_MS) || !mGattConnected) {
                BleApi.gRetStatus.setStatus(ReturnStatus.TRANSFER_TIMEOUT, 0);
                closeGatt(true);
                return FunctionStatus.FAIL;
            }
        } else if (isAirSyncArea()) {
            BleApi.gRetStatus.setStatus(ReturnStatus.TRANSFER_TIMEOUT, 0);
            closeGatt(true);
            return FunctionStatus.FAIL;
        }

        // ObuConnect reads the version over the chosen link. A null result closes the link, and
        // this path does not overwrite gRetStatus.
        String version = BleApi.ObuConnect();
        if (version == null) {
            closeGatt(true);
            return FunctionStatus.FAIL;
        }
        mObuVersion = version;
        // mObuReady is set only after the version is stored, so callers and the disconnect handler
        // see a ready link only once the version is there.
        mObuReady = true;
        mConnectStatus = ConnectStatus.SERVICES_DISCOVERED;
        BleApi.gRetStatus.setStatus(ReturnStatus.SUCCESS, 0);
        MyUtil.writeLog("ServiceControl.connect ok, version=" + version);
        return FunctionStatus.SUCCESS;
    }

    private FunctionStatus scanAndConnect() {
        // Multiplying by 1000L does the product in long. With a name or address filter the scan
        // stops 500 ms after a match. A scan that saw no match ends with NO_FIND_DEVICE before the
        // list is read.
        if (!scan(mTimeOutSecond * 1000L, true)) return FunctionStatus.BLE_INVALID;
        List<Device> found = new ArrayList<Device>();
        if (mScanAddress != null || mScanName != null) {
            if (!mScanMatched) {
                BleApi.gRetStatus.setStatus(ReturnStatus.NO_FIND_DEVICE, 0);
                return FunctionStatus.NO_FIND_DEVICE;
            }
            // The full list is filtered again with the same rules as scanMatches, except that the
            // name comes from Device.getDeviceName.
            synchronized (mScanResult) {
                for (Device d : mScanResult.getAllDeviceList()) {
                    boolean addressOk = (mScanAddress == null) || mScanAddress.equalsIgnoreCase(d.getAddress());
                    boolean nameOk = (mScanName == null) || mScanName.equals(d.getDeviceName());
                    if (addressOk && nameOk) found.add(d);
                }
            }
        } else {
            synchronized (mScanResult) {
                mScanResult.getJYJLDeviceList(found);
            }
        }
        if (found.isEmpty()) {
            BleApi.gRetStatus.setStatus(ReturnStatus.NO_FIND_DEVICE, 0);
            return FunctionStatus.NO_FIND_DEVICE;
        }
        // The first entry of the list is the one connected.
        BluetoothDevice device = mAdapter.getRemoteDevice(found.get(0).getAddress());
        return connectAndLink(device, 0);
    }

    /**
     * 搜索支持的设备（信号最强者）并连接。
     */
    public FunctionStatus connectDevice() {
        synchronized (mConnectLock) {
            if (!adapterReady()) return FunctionStatus.BLE_INVALID;
            // With both filters cleared, scanMatches falls back to isJYJLDevice, so the scan stops
            // soon after the first supported device.
            mScanName = null;
            mScanAddress = null;
            return scanAndConnect();
        }
    }

    /**
     * 搜索名称与地址均相符的设备并连接。
     */
    public FunctionStatus connectDevice(String deviceName, String macAddress) {
        synchronized (mConnectLock) {
            if (deviceName == null || deviceName.length() == 0 || !MyUtil.judgeMac(macAddress)) {
                BleApi.gRetStatus.setStatus(ReturnStatus.PARA_INVALID, 0);
                return FunctionStatus.PARA_INVALID;
            }
            if (!adapterReady()) return FunctionStatus.BLE_INVALID;
            mScanName = deviceName;
            mScanAddress = macAddress;
            // The filters are cleared in finally, so a later scan or getScanResult is never
            // narrowed by this call's name and address, even if connecting throws.
            try {
                return scanAndConnect();
            } finally {
                mScanName = null;
                mScanAddress = null;
            }
        }
    }

    /**
     * 不搜索，直接按地址连接。
     */
    public FunctionStatus connectDevice(String address) {
        synchronized (mConnectLock) {
            // checkBluetoothAddress accepts only upper-case hex, so the address is upper-cased for
            // both the check and getRemoteDevice. A lower-case address is therefore still
            // accepted.
            if (address == null || !BluetoothAdapter.checkBluetoothAddress(address.toUpperCase())) {
                BleApi.gRetStatus.setStatus(ReturnStatus.PARA_INVALID, 0);
                return FunctionStatus.PARA_INVALID;
            }
            if (!adapterReady()) return FunctionStatus.BLE_INVALID;
            return connectAndLink(mAdapter.getRemoteDevice(address.toUpperCase()), 0);
        }
    }

    /**
     * 云南接口：连接给定设备，GATT 连接后等待 sleepTime 毫秒再建立链路。
     */
    public boolean connectObu(BluetoothDevice bluetoothDevice, int sleepTime) {
        synchronized (mConnectLock) {
            // A negative sleepTime is rejected. A sleepTime of 0 connects like
            // connectDevice(address), without the pause.
            if (bluetoothDevice == null || sleepTime < 0) {
                BleApi.gRetStatus.setStatus(ReturnStatus.PARA_INVALID, 0);
                return false;
            }
            if (!adapterReady()) return false;
            return connectAndLink(bluetoothDevice, sleepTime) == FunctionStatus.SUCCESS;
        }
    }

    private void closeGatt(boolean keepStatus) {
        // Both worker threads are stopped and the disconnect is marked as local before the GATT
        // goes away, so the disconnect callback does not fire onError.
        stopCardCheck();
        stopTamperCheck();
        mUserDisconnect = true;
        mObuReady = false;
        BluetoothGatt gatt = mGatt;
        mGatt = null;
        mGattConnected = false;
        mServicesReady = false;
        setProtocolHandles(null);
        if (gatt != null) {
            try {
                gatt.disconnect();
                gatt.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mConnectStatus = ConnectStatus.DISCONNECTED;
        } else if (keepStatus || mConnectStatus != ConnectStatus.CONNECT_IDLE) {
            mConnectStatus = ConnectStatus.DISCONNECTED;
        }
    }

    /**
     * 设备断电（链路就绪时）并断开蓝牙连接。
     */
    public boolean disconnectDevice() {
        boolean ret = true;
        // The power-off command is sent only over a ready link. The local close runs whatever that
        // command returns, and the caller gets the result of ObuDisconnect.
        if (mObuReady) ret = BleApi.ObuDisconnect();
        closeGatt(true);
        return ret;
    }

    /**
     * 断开连接并释放服务。
     */
    public void closeService() {
        // The callback and listeners are dropped only after the disconnect. The adapter and the
        // context stay set.
        disconnectDevice();
        mCallback = null;
        mActionListener = null;
        mFlashListener = null;
    }

    /**
     * 只关闭本地连接，不让设备断电（设备已自行断开蓝牙时使用）。
     */
    public void closeServiceNoPower() {
        closeGatt(true);
    }

    /**
     * 设备信息：名称、地址、连接时读到的版本，链路就绪时另读设备编号与电量。
     */
    public DeviceInformation getDeviceInformation() {
        // Name, address and version come from cached fields, so they remain readable after a
        // disconnect. Sn and Battery need a ready link and stay unset otherwise. Battery holds the
        // number formatted as a string.
        DeviceInformation info = new DeviceInformation();
        BluetoothDevice device = mDevice;
        if (device != null) {
            info.DevName = device.getName();
            info.DevAddress = device.getAddress();
        }
        info.Version = mObuVersion;
        if (mObuReady) {
            info.Sn = BleApi.readSn();
            info.Battery = "" + BleApi.getElectricity();
        }
        return info;
    }

    // ---------------------------------------------------------------- card

    private boolean ready() {
        // Common gate: without a successful ObuConnect on the current link, each card, device and
        // security call returns its failure value with NOT_CONNECTED before sending anything.
        if (!mObuReady) {
            BleApi.gRetStatus.setStatus(ReturnStatus.NOT_CONNECTED, 0);
            return false;
        }
        return true;
    }

    public boolean getCardInformation(CardInformation cardInformation) {
        if (cardInformation == null) {
            BleApi.gRetStatus.setStatus(ReturnStatus.PARA_INVALID, 0);
            return false;
        }
        if (!ready()) return false;
        // InterfaceApi returns 0 on success. On any other value this method returns false and does
        // not set gRetStatus itself.
        if (InterfaceApi.getCardInformation(cardInformation) != 0) return false;
        BleApi.gRetStatus.setStatus(ReturnStatus.SUCCESS, 0);
        return true;
    }

    /**
     * 圈存初始化取 MAC1：校验 PIN 后 INITIALIZE FOR LOAD。
     * @param amount 金额（分）
     * @param terminalId 终端机编号（6 字节十六进制）
     * @param pin PIN（十六进制）
     * @param procType P2（"02" 电子钱包）
     * @param keyIndex 密钥索引
     */
    public boolean loadCreditGetMac1(int amount, String terminalId, String pin, String procType, String keyIndex, CreditForLoadResult result) {
        // Only nulls and a non-positive amount are checked here; hex format and field lengths are
        // passed on as given.
        if (result == null || terminalId == null || pin == null || procType == null || keyIndex == null || amount <= 0) {
            BleApi.gRetStatus.setStatus(ReturnStatus.PARA_INVALID, 0);
            return false;
        }
        if (!ready()) return false;
        if (InterfaceApi.loadCreditGetMac1(amount, terminalId, pin, procType, keyIndex, result) != 0) return false;
        BleApi.gRetStatus.setStatus(ReturnStatus.SUCCESS, 0);
        return true;
    }

    /**
     * 圈存写卡：CREDIT FOR LOAD，writeCardInfo 为交易日期时间(7 字节)+MAC2(4 字节)，TAC 存入 result。
     */
    public boolean loadCreditWriteCard(String writeCardInfo, CreditForLoadResult result) {
        // Only result is checked here; writeCardInfo is passed on as given.
        if (result == null) {
            BleApi.gRetStatus.setStatus(ReturnStatus.PARA_INVALID, 0);
            return false;
        }
        if (!ready()) return false;
        if (InterfaceApi.loadCreditWriteCard(writeCardInfo, result) != 0) return false;
        BleApi.gRetStatus.setStatus(ReturnStatus.SUCCESS, 0);
        return true;
    }

    /**
     * 读 0018 交易记录（校验 PIN 后），最多 number 条。
     */
    public boolean readCardTransactionRecord(String pinCode, int number, List<CardTransactionRecord> records) {
        if (records == null) {
            BleApi.gRetStatus.setStatus(ReturnStatus.PARA_INVALID, 0);
            return false;
        }
        if (!ready()) return false;
        // pinCode and number are passed on unchecked. Any nonzero result from BleApi is reported
        // as false, without a new status.
        if (BleApi.readCardTransactionRecord(pinCode, number, records) != 0) return false;
        BleApi.gRetStatus.setStatus(ReturnStatus.SUCCESS, 0);
        return true;
    }

    /**
     * 读 0019 消费记录，最多 number 条。
     */
    public boolean readCardConsumeRecord(int number, List<CardConsumeRecord> records) {
        if (records == null) {
            BleApi.gRetStatus.setStatus(ReturnStatus.PARA_INVALID, 0);
            return false;
        }
        if (!ready()) return false;
        if (BleApi.readCardConsumeRecord(number, records) != 0) return false;
        BleApi.gRetStatus.setStatus(ReturnStatus.SUCCESS, 0);
        return true;
    }

    /**
     * 读 0016 持卡人信息。
     */
    public boolean readCardOwnerRecord(CardOwner cardOwner) {
        if (cardOwner == null) {
            BleApi.gRetStatus.setStatus(ReturnStatus.PARA_INVALID, 0);
            return false;
        }
        if (!ready()) return false;
        if (BleApi.readCardOwnerRecord(cardOwner) != 0) return false;
        BleApi.gRetStatus.setStatus(ReturnStatus.SUCCESS, 0);
        return true;
    }

    private static boolean isHex(String s) {
        // Accepts a non-empty, even-length string of hex digits in either case. "0A1b" passes,
        // "ABC" fails for its odd length, and "0G" fails on the G.
        return s != null && s.length() > 0 && (s.length() % 2) == 0 && s.matches("[0-9A-Fa-f]+");
    }

    /**
     * 卡片（isCard）或 ESAM 的 APDU，返回应答（含状态字 9000），状态字非 9000 或失败时为 null。
     */
    public String cosCommand(boolean isCard, String cmd) {
        if (!isHex(cmd)) {
            BleApi.gRetStatus.setStatus(ReturnStatus.PARA_INVALID, 0);
            return null;
        }
        if (!ready()) return null;
        // isCard selects the card path through proCommand; otherwise the ESAM path through
        // samCommand is used.
        return isCard ? BleApi.proCommand(cmd) : BleApi.samCommand(cmd);
    }

    /**
     * 指定通道（0-16 指令通道，100 外置卡，101 安全芯片，102 信任根通信接口）的 APDU。
     */
    public String cosCommand(byte channel, String apdu) {
        if (!isHex(apdu)) {
            BleApi.gRetStatus.setStatus(ReturnStatus.PARA_INVALID, 0);
            return null;
        }
        if (!ready()) return null;
        return BleApi.cosCommand(channel, apdu);
    }

    /**
     * 卡片/ESAM 透传：byData 前 byInDataLen 字节为一条 APDU，应答（含状态字）写入 byOutData。
     * @return 应答长度，-1 参数错误，-2 执行失败
     */
    public int transCommand(boolean isCard, byte type, byte[] byData, int byInDataLen, byte[] byOutData) {
        // byInDataLen must lie within byData. For example, 5 bytes of a 64-byte buffer are sent as
        // a 5-byte APDU written as ten hex digits.
        if (byData == null || byOutData == null || byInDataLen <= 0 || byInDataLen > byData.length) {
            BleApi.gRetStatus.setStatus(ReturnStatus.PARA_INVALID, 0);
            return -1;
        }
        if (!ready()) return -2;
        String apdu = MyUtil.binToHex(byData, 0, byInDataLen);
        String resp = isCard ? BleApi.proCommand1(apdu) : BleApi.samCommand1(apdu);
        if (resp == null) return -2;
        byte[] out = MyUtil.hexToBin(resp);
        if (out == null) return -2;
        // The answer is cut to fit the output buffer. A 12-byte answer into an 8-byte byOutData
        // copies and returns 8, so a return equal to byOutData.length may mean the answer was cut.
        int n = Math.min(out.length, byOutData.length);
        System.arraycopy(out, 0, byOutData, 0, n);
        // judgeResp receives the full hex answer, whatever part of it fitted into byOutData.
        BleApi.judgeResp(1, new String[]{resp});
        return n;
    }

    // ---------------------------------------------------------------- device

    public boolean writeSn(String sn) {
        if (!ready()) return false;
        return BleApi.writeSn(sn);
    }

    public boolean selectEsamNo(byte esamNo) {
        if (!ready()) return false;
        return BleApi.selectEsam(esamNo);
    }

    public boolean doShakeHands(byte shakeType) {
        if (!ready()) return false;
        // Area routing for device calls: 0 goes to TyProtocol, 1 and 3 to GzProtocol, and 2 to
        // GdProtocol. Any other value fails with SERVICE_FAIL without sending anything.
        byte area = BleApi.mAreaFlag;
        if (area == 0) return TyProtocol.doShakeHands(shakeType);
        if (area == 1 || area == 3) return GzProtocol.doShakeHands(shakeType);
        if (area == 2) return GdProtocol.doShakeHands(shakeType);
        BleApi.gRetStatus.setStatus(ReturnStatus.SERVICE_FAIL, 0);
        return false;
    }

    public boolean ModuleReset(byte type) {
        if (!ready()) return false;
        return BleApi.ModuleReset(type);
    }

    /**
     * 设备状态（>= 0），失败 -1。
     */
    public int QryObuState() {
        if (!ready()) return -1;
        // Unlike doShakeHands, area 0 has no state query here, so it ends with SERVICE_FAIL and
        // -1.
        byte area = BleApi.mAreaFlag;
        if (area == 2) return GdProtocol.queryState();
        if (area == 1 || area == 3) return GzProtocol.queryState();
        BleApi.gRetStatus.setStatus(ReturnStatus.SERVICE_FAIL, 0);
        return -1;
    }

    /**
     * 读设备版本、VerId、编号、MAC、电量与系统信息；版本读取失败时返回 false。
     */
    public boolean QryReaderInfo(ObuInfoBasic obuInfoBasic) {
        if (obuInfoBasic == null) {
            BleApi.gRetStatus.setStatus(ReturnStatus.PARA_INVALID, 0);
            return false;
        }
        if (!ready()) return false;
        // Only the version read decides success. The other fields take whatever their reads
        // return, and electricity is masked to its low 8 bits, so it lies in 0..255.
        String version = BleApi.readVersion();
        if (version == null) return false;
        obuInfoBasic.version = version;
        obuInfoBasic.verId = BleApi.readVerId();
        obuInfoBasic.sn = BleApi.readSn();
        obuInfoBasic.mac = BleApi.readMac();
        obuInfoBasic.electricity = BleApi.getElectricity() & 0xFF;
        obuInfoBasic.sysInfo = BleApi.getObuSysInfo();
        BleApi.gRetStatus.setStatus(ReturnStatus.SUCCESS, 0);
        return true;
    }

    /**
     * 指示灯闪烁；登记了 OnObuFlashLedListener 时报告读回的灯状态。
     */
    public boolean flashLight(byte lightMode, byte flashTime, int durationMs) {
        if (!ready()) return false;
        // The listener is told the outcome either way: the light status read back after a
        // successful flash, or -1 when the flash failed.
        boolean ret = BleApi.flashLight(lightMode, flashTime, durationMs);
        OnObuFlashLedListener listener = mFlashListener;
        if (listener != null) {
            int status = ret ? BleApi.getObuLightStatus(lightMode) : -1;
            listener.onObuFlashLed(lightMode, status);
        }
        return ret;
    }

    public boolean checkFlash(OnObuFlashLedListener listener) {
        if (listener == null) {
            BleApi.gRetStatus.setStatus(ReturnStatus.PARA_INVALID, 0);
            return false;
        }
        // Only registers the listener. Later flashLight calls use it, and closeService drops it.
        mFlashListener = listener;
        return true;
    }

    /**
     * 写卡检测：每 200 毫秒查询一次卡片，检测到卡片、超时或设备无应答时回调一次。startFlag 为 false 时停止检测。
     */
    public boolean checkCard(boolean startFlag, final int timeOut, final OnCardCheckListener listener) {
        // Any running check is stopped first, so at most one check thread can report. Calling with
        // startFlag false does only this.
        stopCardCheck();
        if (!startFlag) return true;
        if (listener == null) {
            BleApi.gRetStatus.setStatus(ReturnStatus.PARA_INVALID, 0);
            return false;
        }
        if (!ready()) return false;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // result 0 means timeout, 1 means a card was found, and -1 means a negative
                // checkCpuCard result. With timeOut 1000 the loop makes about five 200 ms pauses,
                // fewer when each query is slow. A timeOut of 0 or less reports 0 at once.
                long end = System.currentTimeMillis() + timeOut;
                int result = 0;
                while (mCardCheckThread == Thread.currentThread() && System.currentTimeMillis() < end) {
                    int card = BleApi.checkCpuCard();
                    if (card < 0) {
                        result = -1;
                        break;
                    }
                    if (card > 0) {
                        result = 1;
                        break;
                    }
                    MyUtil.delayms(200);
                }
                // The field is cleared before the callback, and only if this thread is still
                // current. A stopped or replaced check therefore never calls back, and the
                // listener may start a new check from inside onCardCheck.
                if (mCardCheckThread == Thread.currentThread()) {
                    mCardCheckThread = null;
                    listener.onCardCheck(result);
                }
            }
        }, "ObuCardCheck");
        mCardCheckThread = thread;
        thread.start();
        return true;
    }

    private void stopCardCheck() {
        mCardCheckThread = null;
    }

    /**
     * 主动上报：登记监听（设备广播帧），并每秒查询拆卸状态，状态变化时回调。startFlag 为 false 时停止。
     */
    public boolean checkTamper(boolean startFlag, final OnObuActionListener listener) {
        // Stopping also clears the action listener, which ends the ACTION_BROADCAST forwarding in
        // onNotify.
        stopTamperCheck();
        if (!startFlag) {
            mActionListener = null;
            return true;
        }
        if (listener == null) {
            BleApi.gRetStatus.setStatus(ReturnStatus.PARA_INVALID, 0);
            return false;
        }
        if (!ready()) return false;
        // The first status is read before the thread starts and serves as the baseline, so only
        // later changes are reported. A negative read fails the call before the new listener is
        // stored.
        final int first = BleApi.getObuTamperStatus();
        if (first < 0) return false;
        mActionListener = listener;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int last = first;
                // The loop ends when the thread is replaced or stopped, or when the link is lost,
                // and the check after the sleep skips the query once either has happened. Negative
                // reads are ignored and keep the old baseline, so the sequence 0, -1, 1 reports
                // only 1.
                while (mTamperThread == Thread.currentThread() && mObuReady) {
                    MyUtil.delayms(1000);
                    if (mTamperThread != Thread.currentThread() || !mObuReady) break;
                    int status = BleApi.getObuTamperStatus();
                    if (status >= 0 && status != last) {
                        last = status;
                        listener.onObuAction(OnObuActionListener.ACTION_TAMPER, status);
                    }
                }
            }
        }, "ObuTamperCheck");
        mTamperThread = thread;
        thread.start();
        return true;
    }

    private void stopTamperCheck() {
        mTamperThread = null;
    }

    public String getAuthMd5(String random) {
        if (!ready()) return null;
        return BleApi.getAuthMd5(random);
    }

    // ---------------------------------------------------------------- security module

    private static final int SEC_GEN_RSA_KEY = 1;
    private static final int SEC_CREATE_FILE = 2;
    private static final int SEC_SAVE_CERT = 3;
    private static final int SEC_GET_CERT = 4;
    private static final int SEC_GET_PUBKEY = 5;
    private static final int SEC_PUBKEY_ENCRYPT = 6;
    private static final int SEC_PRIKEY_DECRYPT = 7;
    private static final int SEC_PRIKEY_SIGN = 8;
    private static final int SEC_PUBKEY_VERIFY = 9;

    /** 应答 DATA（STATUS 为 0 时），否则 null */
    private byte[] security(int sub, byte[] data) {
        // Sub-commands SEC_GEN_RSA_KEY to SEC_PUBKEY_VERIFY (1 to 9) go to the protocol class for
        // the area. Area 0 has no security path and ends with SERVICE_FAIL. In the answer, byte 1
        // is the status and the data starts at byte 2. So {x, 0, A, B} gives {A, B} and {x, 0}
        // gives an empty array, while a nonzero status or fewer than 2 bytes gives null.
        if (!ready()) return null;
        byte[] body;
        byte area = BleApi.mAreaFlag;
        if (area == 2) body = GdProtocol.securityCommand(sub, data);
        else if (area == 1 || area == 3) body = GzProtocol.securityCommand(sub, data);
        else {
            BleApi.gRetStatus.setStatus(ReturnStatus.SERVICE_FAIL, 0);
            return null;
        }
        if (body == null || body.length < 2 || body[1] != 0) return null;
        byte[] out = new byte[body.length - 2];
        System.arraycopy(body, 2, out, 0, out.length);
        return out;
    }

    private static String hexOf(byte[] data) {
        // An empty answer also maps to null. GetDevPubkey and the hex operations therefore treat
        // status 0 with no data as failure, while the boolean commands count it as success.
        if (data == null || data.length == 0) return null;
        return MyUtil.binToHex(data, 0, data.length);
    }

    public boolean GenRsaKey(int keyBits) {
        // keyBits is sent big-endian in two bytes, so values 1 to 65535 fit. For example, 2048 is
        // sent as 0x08 0x00.
        if (keyBits <= 0 || keyBits > 0xFFFF) {
            BleApi.gRetStatus.setStatus(ReturnStatus.PARA_INVALID, 0);
            return false;
        }
        return security(SEC_GEN_RSA_KEY, new byte[]{(byte) (keyBits >> 8), (byte) keyBits}) != null;
    }

    public boolean CreateFile() {
        return security(SEC_CREATE_FILE, null) != null;
    }

    public boolean SaveCert(String cert) {
        if (cert == null || cert.length() == 0) {
            BleApi.gRetStatus.setStatus(ReturnStatus.PARA_INVALID, 0);
            return false;
        }
        try {
            // The certificate text is sent as its UTF-8 bytes, and GetCert decodes the answer the
            // same way.
            return security(SEC_SAVE_CERT, cert.getBytes("UTF-8")) != null;
        } catch (UnsupportedEncodingException e) {
            return false;
        }
    }

    public String GetCert() {
        byte[] out = security(SEC_GET_CERT, null);
        if (out == null || out.length == 0) return null;
        try {
            return new String(out, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public String GetDevPubkey() {
        return hexOf(security(SEC_GET_PUBKEY, null));
    }

    private String hexSecurity(int sub, String hexData) {
        if (!isHex(hexData)) {
            BleApi.gRetStatus.setStatus(ReturnStatus.PARA_INVALID, 0);
            return null;
        }
        // isHex guarantees an even length, so hexToBin always receives whole bytes.
        return hexOf(security(sub, MyUtil.hexToBin(hexData)));
    }

    public String PubkeyEncypt(String hexData) {
        return hexSecurity(SEC_PUBKEY_ENCRYPT, hexData);
    }

    public String PrikeyDecypt(String hexData) {
        return hexSecurity(SEC_PRIKEY_DECRYPT, hexData);
    }

    public String PrikeySign(String hexData) {
        return hexSecurity(SEC_PRIKEY_SIGN, hexData);
    }

    /**
     * 公钥验签：数据长度(2) 数据 签名；设备应答状态 0 为验签通过。
     */
    public boolean PubkeyVerify(String hexData, String hexSign) {
        if (!isHex(hexData) || !isHex(hexSign)) {
            BleApi.gRetStatus.setStatus(ReturnStatus.PARA_INVALID, 0);
            return false;
        }
        byte[] data = MyUtil.hexToBin(hexData);
        byte[] sign = MyUtil.hexToBin(hexSign);
        // Request layout: a two-byte big-endian data length, then the data, then the signature
        // with no length of its own. For example, 3 data bytes and a 64-byte signature give 2 + 3
        // + 64 = 69 bytes, starting 00 03.
        byte[] req = new byte[2 + data.length + sign.length];
        req[0] = (byte) ((data.length >> 8) & 0xFF);
        req[1] = (byte) (data.length & 0xFF);
        System.arraycopy(data, 0, req, 2, data.length);
        System.arraycopy(sign, 0, req, 2 + data.length, sign.length);
        return security(SEC_PUBKEY_VERIFY, req) != null;
    }

    // ---------------------------------------------------------------- Yunnan interface

    /**
     * 云南接口：发送一条设备命令（cmdInfo 为命令字加数据的十六进制文本，cmdLen 为其字节数），
     * 应答 BODY（命令字、状态、数据）经 BluetoothObuCallback.onObuResponse 送回。
     */
    public boolean sendObuCmd(String cmdInfo, String cmdLen) {
        // Works only after setYunNan(true). cmdLen is a decimal byte count that must equal half
        // the hex length, so cmdInfo A10203 needs cmdLen 3. A cmdLen that is not a number becomes
        // -1 and fails.
        if (!mYunNan || !isHex(cmdInfo) || cmdLen == null) {
            BleApi.gRetStatus.setStatus(ReturnStatus.PARA_INVALID, 0);
            return false;
        }
        int len;
        try {
            len = Integer.parseInt(cmdLen.trim());
        } catch (NumberFormatException e) {
            len = -1;
        }
        if (len != cmdInfo.length() / 2) {
            BleApi.gRetStatus.setStatus(ReturnStatus.PARA_INVALID, 0);
            return false;
        }
        if (!ready()) return false;
        byte[] cmd = MyUtil.hexToBin(cmdInfo);
        // The first byte is the command word and the rest is its data, so a one-byte cmdInfo sends
        // an empty data array.
        byte[] data = new byte[cmd.length - 1];
        System.arraycopy(cmd, 1, data, 0, data.length);
        byte area = BleApi.mAreaFlag;
        byte[] body;
        if (area == 2) body = GdProtocol.doObuCommand(cmd[0], data);
        else if (area == 1 || area == 3) body = GzProtocol.doObuCommand(cmd[0], data);
        else {
            BleApi.gRetStatus.setStatus(ReturnStatus.SERVICE_FAIL, 0);
            return false;
        }
        if (body == null) return false;
        BluetoothObuCallback callback = mCallback;
        // The whole answer body is passed back as hex through onObuResponse. Without a callback
        // the command is still sent and true is returned, but the answer is not delivered.
        if (callback != null) callback.onObuResponse(MyUtil.binToHex(body, 0, body.length));
        return true;
    }
}
