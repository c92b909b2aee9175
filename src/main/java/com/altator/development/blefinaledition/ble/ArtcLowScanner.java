/*
 * Runs a time-limited Bluetooth LE scan through the legacy BluetoothAdapter.startLeScan call. Each
 * newly seen named device whose name starts with a given prefix goes to the caller's callback. All
 * state is static, so one scan runs at a time: scanBleDevice calls stopScan, resets the found
 * list, stores the prefix and callback, starts the scan and schedules a Timer task that stops it
 * and reports onTimeout. The scan callback reads the same flag, list, prefix and callback, and
 * drops results once stopScan clears the flag.
 */
package com.altator.development.blefinaledition.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 低版本扫描器（BluetoothAdapter.startLeScan）
 * @ClassName: ArtcLowScanner
 * @Description: 通过ArtcBleManager扫描方法调用; 5.0以下使用, 5.0以上在高级扫描器超时后使用
 */
public class ArtcLowScanner {

    /**
     * A new Timer is made for each scan that starts; stopScan cancels the task and then drops this
     * reference.
     */
    private static Timer scanTimer;

    private static TimerTask scanTimerTask;

    private static ArtcBleScanCallBack mScanCallBack;

    private static String mStartName;

    /**
     * Devices already handled in this scan, matched by address; only named devices are added.
     */
    private static ArrayList<BluetoothDevice> foundDevoces;   // 存放开始扫描后扫描到的设备

    /**
     * True only between a successful startLeScan and the next stopScan; the scan callback ignores
     * results while it is false.
     */
    private static boolean scanning = false;

    /**
     * 扫描设备方法; 不按服务过滤, 只按名字开头过滤
     * @param startName 指定的蓝牙开始的名字
     * @param scanTime 扫描超时时间
     * @param callBack 扫描设备的信息回调接口
     */
    public static void scanBleDevice(String startName, int scanTime, ArtcBleScanCallBack callBack) {

        // Ends any earlier scan and cancels its pending timeout, so that timeout cannot stop this
        // scan or report onTimeout for it.
        stopScan();           // 取消上次扫描

        // A fresh list means devices found in an earlier scan are reported again.
        foundDevoces = new ArrayList<>();

        mStartName = startName;
        mScanCallBack = callBack;

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter, or the adapter off, this reports onError and returns without setting
        // scanning, so a later stopScan leaves the adapter alone.
        if (adapter == null || !adapter.isEnabled()) {
            if (mScanCallBack != null) {
                mScanCallBack.onError("蓝牙适配器不可用");   // 报错, 蓝牙适配器异常
            }
            return;
        }

        if (!adapter.startLeScan(mLeScanCallBack)) {
            if (mScanCallBack != null) {
                mScanCallBack.onError("蓝牙搜索器不可用");    // 报错, 扫描无法开始
            }
            return;
        }
        // Set only after startLeScan succeeds; the callback drops any result that arrives while
        // this is still false.
        scanning = true;

        // 创建一个定时器, 限制扫描时间
        scanTimer = new Timer();
        scanTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's thread, so onTimeout is called there and not on the main
                // thread.
                stopScan();      // 超时后停止扫描
                if (mScanCallBack != null) {
                    mScanCallBack.onTimeout();   // 超时扫描回调
                }
            }
        };
        // scanTime is a delay in milliseconds; Timer.schedule throws IllegalArgumentException for
        // a negative value.
        scanTimer.schedule(scanTimerTask, scanTime);    // 开始定时监听
    }

    /**
     * 停止扫描功能
     */
    public static void stopScan() {
        if (scanning) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                adapter.stopLeScan(mLeScanCallBack);     // 停止扫描
            }
            scanning = false;
        }
        if (scanTimerTask != null) {
            scanTimerTask.cancel();     // 停止之前的定时任务
        }
        scanTimer = null;      // 清空计时对象
        scanTimerTask = null;   // 清空定时任务
    }

    // 扫描器回调对象; 同一地址只报告一次, 没有名字的设备被跳过
    private static BluetoothAdapter.LeScanCallback mLeScanCallBack = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (!scanning || foundDevoces == null) {
                return;
            }
            // A linear search by address, so each address is handled once per scan.
            for (int i = 0; i < foundDevoces.size(); i++) {
                if (foundDevoces.get(i).getAddress().equals(device.getAddress())) {
                    return;
                }
            }
            // Kept as seen only once it has a name, so a later named advertisement is reported.
            if (device.getName() != null) {
                foundDevoces.add(device);
            }

            // Example: an address first heard with no name is only logged and not stored; a later
            // advertisement from it named "ABC1" with prefix "ABC" is stored and reported.
            if (device.getName() == null) {
                ArtcBleManager.Log("过滤没有名字设备");
            } else if (mStartName == null || device.getName().startsWith(mStartName)) {
                if (mScanCallBack != null) {
                    mScanCallBack.onScanNewBleDevice(device, rssi);   // 发现新设备, 获取信息
                }
            } else {
                ArtcBleManager.Log("过滤设备：" + device.getName());
            }
        }
    };
}
