/*
 * Scans for BLE devices that advertise the fee7 service on API 21 and up, using the system
 * BluetoothLeScanner in balanced mode with a timer that limits scan time. All state is static: a
 * new scanBleDevice call first stops the previous scan, then replaces the seen-device list, the
 * name prefix and the callback. Each named device is reported at most once per scan, and only when
 * no prefix is set or its name starts with the prefix. Scanning ends when the timer fires
 * (onTimeout) or the scan fails (onError).
 */
package com.altator.development.blefinaledition.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.ParcelUuid;
import android.support.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 版本5.0 高级扫描器
 * @ClassName: ArtcHighScanner
 * @Description: 通过ArtcBleManager扫描方法调用
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ArtcHighScanner {

    /**
     * Scanner from the latest scan; it is kept so stopScan can stop the scan it started.
     */
    private static BluetoothLeScanner mBluetoothLeScanner;

    private static Timer scanTimer;

    private static TimerTask scanTimerTask;

    private static ArtcBleScanCallBack mScanCallBack;

    private static String mStartName;

    /**
     * Device list for the current scan only; a new scanBleDevice replaces it, so a device seen in
     * an earlier scan is reported again.
     */
    private static ArrayList<BluetoothDevice> foundDevoces;   // 存放开始扫描后扫描到的设备

    final private static String SCAN_SERVICE = "0000fee7-0000-1000-8000-00805f9b34fb";     // 扫描过滤用的服务UUID

    /**
     * 扫描设备方法
     * @param startName 指定的蓝牙开始的名字
     * @param scanTime 扫描超时时间
     * @param callBack 扫描设备的信息回调接口
     */
    public static void scanBleDevice(String startName, int scanTime, ArtcBleScanCallBack callBack ){

        // Stopping first cancels the earlier timer, so a previous scan's onTimeout does not fire
        // during this one.
        stopScan();           // 取消上次扫描

        foundDevoces = new ArrayList<>();

        mStartName = startName;       // 修改屏蔽的蓝牙设备名字
        mScanCallBack = callBack;    // 存放回调

        // 设置过滤
        List<ScanFilter> mScanFilters = new ArrayList<>();
        // The system filter keeps only advertisements with this service UUID; the name checks
        // happen in onScanResult.
        ScanFilter sf = new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(SCAN_SERVICE)).build();
        mScanFilters.add(sf);

        // 设置扫描模式
        ScanSettings mScanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED).build();


        // On this path and the next, no timer is started, so the caller gets onError and never
        // onTimeout.
        if( BluetoothAdapter.getDefaultAdapter() == null || !BluetoothAdapter.getDefaultAdapter().isEnabled() ) {

            if (mScanCallBack != null) {
                mScanCallBack.onError("蓝牙适配器不可用");   // 报错, 蓝牙适配器异常
            }

        } else {

            mBluetoothLeScanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();     // 获取扫描器

            if( mBluetoothLeScanner == null ) {

                if( mScanCallBack != null ) {
                    mScanCallBack.onError("蓝牙搜索器不可用");    // 报错, 蓝牙搜索器异常
                }

            } else {   // 扫描器可用

                mBluetoothLeScanner.startScan( mScanFilters, mScanSettings, mLeScanCallBack);     // 开始扫描

                // 创建一个定时器, 限制扫描时间
                scanTimer = new Timer();
                // Runs on the timer thread after scanTime ms, for example 5000 for five seconds:
                // it stops the scan, then reports onTimeout.
                scanTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        stopScan();      // 超时后停止扫描
                        if( mScanCallBack != null ) {
                            mScanCallBack.onTimeout();   // 超时扫描回调
                        }
                    }
                };

                scanTimer.schedule(scanTimerTask, scanTime);    // 开始定时监听
            }

        }

    }

    /**
     * 停止扫描功能
     */
    public static void stopScan() {
        // Works before any scan: with no scanner or task set, it only clears the fields.
        if( mBluetoothLeScanner != null ) {
            mBluetoothLeScanner.stopScan(mLeScanCallBack);     // 停止扫描
        }
        if( scanTimerTask != null ) {
            scanTimerTask.cancel();     // 停止之前的定时任务
        }
        scanTimer = null;      // 清空计时对象
        scanTimerTask = null;   // 清空定时任务
    }

    // 扫描器回调对象
    private static ScanCallback mLeScanCallBack = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);

            BluetoothDevice device = result.getDevice();
            boolean isFound = false;
            // Devices are matched by address, using a linear search over those seen so far.
            for( int i = 0; i < foundDevoces.size(); i ++ ) {
                if( foundDevoces.get(i).getAddress().equals( device.getAddress() ) ) {
                    isFound = true;
                    break;
                }
            }
            if( !isFound ) {
                // A device is kept as seen only once it has a name, so a later named
                // advertisement of a device first seen without one is still reported.
                if( device.getName() != null ) {
                    foundDevoces.add(device);
                }

                // Named devices are stored whether or not they match the prefix, so each one is
                // reported or logged as filtered only once; unnamed devices are logged on every
                // result.
                if( device.getName() == null ) {
                    ArtcBleManager.Log("过滤没有名字设备");
                } else if( mStartName == null || device.getName().startsWith( mStartName ) ) {
                    if( mScanCallBack != null ) {
                        mScanCallBack.onScanNewBleDevice(device, result.getRssi());   // 发现新设备, 获取信息
                    }
                } else {
                    ArtcBleManager.Log("过滤设备：" + device.getName());
                }

            }

        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            // A failed scan also stops the timer, so onError is not followed by onTimeout.
            stopScan();
            if( mScanCallBack != null ) {
                mScanCallBack.onError("搜索器报错：" + errorCode);   // 返回报错, 搜索器错误结束
            }
        }
    };


}
