package com.altator.development.blefinaledition.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

public class ArtcBleManager {



    /**
     * Holder class gives a lazily created single instance on first call to sharedBleManager.
     */
    private static class ArtcBleManagerHandler {
        public static ArtcBleManager mArtcBleManager = new ArtcBleManager();
    }
    public static ArtcBleManager sharedBleManager() {
        return ArtcBleManagerHandler.mArtcBleManager;
    }
    private ArtcBleManager() {
    }   // 不允许初始化

    static private BluetoothManager mBluetoothManager;

    static private Context mContext;

    /**
     * Logging is on unless setLogSwitch(false) is called; it controls every Log call in this
     * package.
     */
    static private boolean logSwitch = true;

    // getter

    public static Context getmContext() {
        return mContext;
    }

    // public Method

    public static void setLogSwitch( boolean s ) {
        logSwitch = s;    // 设置打印开关
    }

    /**
     * 用于信息打印的控制
     * @Title: Log
     * @Description: 检查logSwitch是否为true, 为true时打印
     * @param text 需要打印的文字
     */
    public static void Log( String text ) {
        if( logSwitch ) {
            Log.i("ArtcBleManager", text);   // 打印信息
        }

    }

    /**
     * 初始化BleManager
     * @Title: initBleManager
     * @Description: 检测 bluetooth管理器是否可用, context是否可用, bluetooth适配器是否可用
     * @param context 来自调用的Activity
     * @return boolean 如果所有获取都成功，返回true；反之返回false
     */
    public boolean initBleManager( Context context ) {
        mContext = context;
        mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        // mContext is checked after getSystemService is already called on it, so a null context is
        // not caught here.
        if( mContext == null || mBluetoothManager == null || BluetoothAdapter.getDefaultAdapter() == null ) {
            ArtcBleManager.Log("蓝牙适配器不可用");     // 如果获取失败, 打印消息
            return false;
        }
        return true;
    }



    /**
     * 扫描目标BLE设备
     * @Title: scanBleDevice
     * @Description: 调用对应版本的扫描器
     * @param startName 过滤的蓝牙设备名字开头,系统的过滤方式可能会失效, 需要二次过滤, 如果为null, 不做第二次过滤
     * @param scanTime 扫描时间限制, 超过时间, 扫描器停止扫描
     * @param callBack 扫描报错和获取信息的回调
     * @return void
     */
    public void scanBleDevice( final String startName, final int scanTime, final ArtcBleScanCallBack callBack ) {
        // On API 21+ the filtered scanner runs for 5000 ms first; a timeout with no match falls
        // back to the legacy scanner for the full scanTime.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            // 安卓5版本 使用新扫描器
            ArtcHighScanner.scanBleDevice(startName, 5000, new ArtcBleScanCallBack() {
                @Override
                public void onScanNewBleDevice(BluetoothDevice device, int rssi) {
                    callBack.onScanNewBleDevice(device, rssi);
                    if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                        // After the first match the scan restarts for scanTime minus 5000 ms with
                        // the caller's callback, e.g. 12000 leaves 7000.
                        ArtcHighScanner.scanBleDevice(startName, scanTime - 5000, callBack);
                    }

                }

                @Override
                public void onTimeout() {
                    ArtcLowScanner.scanBleDevice(startName, scanTime, callBack);
                }

                @Override
                public void onError(String error) {
                    callBack.onError(error);
                }
            });
        } else {
            // 低版本 使用低级扫描器
            ArtcLowScanner.scanBleDevice(startName, scanTime, callBack);
        }
    }


    /**
     * 连接目标ble设备
     * @Title: connectBleDevice
     * @Description: 连接各版本Ble设备
     * @param device 需要连接的目标设备
     * @param timeOut 连接超时时限
     * @param callBack 连接状态回调
     * @return void
     */
    public void connectBleDevice( BluetoothDevice device, int timeOut, ArtcBleConnectCallBack callBack ) {
        ArtcBleConnector.connectBleDevice(device, timeOut, callBack);
    }









}
