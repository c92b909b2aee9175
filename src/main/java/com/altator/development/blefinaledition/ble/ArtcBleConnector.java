/*
 * Connects to one BLE device over GATT, with all state held in static fields, so there is a single
 * connection and a single write queue at a time. connectBleDevice stops scanning, calls
 * connectGatt and starts a timeout timer. The shared GATT callback then discovers services, looks
 * up the fee7 service and its fec7 write and fec8 receive characteristics, enables notifications
 * and writes the 2902 descriptor. onConnected fires only when that descriptor write succeeds.
 * writeValuesToDevice sends a list of byte arrays one item at a time: each successful write
 * callback starts the next item, and a failed one is resent after 60 ms. Incoming notifications
 * reach the value-change listener as hex strings.
 */
package com.altator.development.blefinaledition.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Build;

import com.altator.development.blefinaledition.tools.ArtcTools;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class ArtcBleConnector {

    /**
     * GATT client from the latest connectGatt call; discovery, descriptor writes, characteristic
     * writes and disconnects all go through it, and a new connect overwrites it.
     */
    static private BluetoothGatt mGatt;


    static private BluetoothDevice mConnectedDevice;     // 需要连接的ble设备对象

    static private BluetoothGattService mGattService;    // 需要的服务对象

    static private BluetoothGattCharacteristic mGattWriteCharacteristic;   // 需要的写入characteristic

    static private BluetoothGattCharacteristic mGattReadCharacteristic;    // 需要的接收characteristic

    static private ArtcBleConnectCallBack mBleConnectCallBack;    // 连接状态回调接口

    static private ArtcConnectorWriteCallBack mWriteCallBack;     // 写入数据回调接口

    static private ArtcConnectorValueChangeCallBack mValueChangeCallBack;   // 接收数据回调接口

    static private int mNeedSendIndex;       // 发送数据数组当前发送项

    static private ArrayList<byte[]> mNeedSendValues;    // 需要发送数组对象

    /**
     * Timer for the connect timeout; stopConnectTimer cancels its task when the connect sequence
     * ends in success, error or disconnect.
     */
    static private Timer connectTimer;

    static private TimerTask connectTimerTask;

    static private boolean wait2902 = false;     // 是否等待2902特征回调

    /**
     * Counts failed write callbacks in a row for the current item; it is reset on each success and
     * at the start of each batch. Retries continue while it is at most 3: failures one to four
     * raise it to 1 through 4 and resend, and the fifth failure reports onWriteError.
     */
    private static int reWriteCount;

    /**
     * Delays a resend after a failed write callback; a new one is created for each retry.
     */
    private static Timer reWriteTimer;

    private static TimerTask reWriteTimerTask;

    // 目标服务UUID
    final private static String WECHAT_SERVICE_UUID = "0000fee7-0000-1000-8000-00805f9b34fb";

    // 目标写入特征UUID
    final private static String WECAHT_WRITE_CHARACTERISTIC_UUID = "0000fec7-0000-1000-8000-00805f9b34fb";

    // 目标接收特征UUID
    final private static String WECHAT_READ_CHARACTERISRIC_UUID = "0000fec8-0000-1000-8000-00805f9b34fb";

    // 2902特征UUID
    final private static String DESCRIPTOR_2902_UUID = "00002902-0000-1000-8000-00805f9b34fb";


    /**
     * Single callback object shared by every connection; it moves the connect sequence from link
     * up to service discovery to the 2902 descriptor write, and it also completes queued writes
     * and receives notifications.
     */
    static private BluetoothGattCallback mBluetoothGattCallBack =  new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            // The connect timer keeps running through discovery; the attempt counts as connected
            // only after the descriptor write reported in onDescriptorWrite.
            if (  newState == BluetoothProfile.STATE_CONNECTED ) {  // 连接成功

                if( !mGatt.discoverServices() ) {      // 开启服务发现, 如果开启失败 断开连接
                    mGatt.disconnect();
                    if( mBleConnectCallBack != null ) {
                        mBleConnectCallBack.onError("开启发现服务功能失败");
                    }
                }

            } else if( newState == BluetoothProfile.STATE_DISCONNECTED ) {   // 连接断开
                // Closing here releases the GATT client, so further writes need a new
                // connectBleDevice. Because timeouts and errors also call disconnect, the caller
                // may get onDisConnected after onTimeout or onError.
                stopConnectTimer();
                gatt.close();

                if( mBleConnectCallBack != null ) {
                    mBleConnectCallBack.onDisConnected();    // 返回断开连接
                }

            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);

            // Each failure below stops the timer, disconnects and reports onError; gatt is closed
            // later, when the disconnected state arrives.
            if( status != BluetoothGatt.GATT_SUCCESS ) {
                stopConnectTimer();
                mGatt.disconnect();
                if( mBleConnectCallBack != null ) {
                    mBleConnectCallBack.onError("发现服务失败");
                }
                return;

            }

            mGattService = gatt.getService(UUID.fromString(WECHAT_SERVICE_UUID));    // 获取目标服务

            if( mGattService == null ) {     // 目标服务不存在, 断开连接, 返回连接错误
                stopConnectTimer();
                mGatt.disconnect();
                if( mBleConnectCallBack != null ) {
                    mBleConnectCallBack.onError("目标服务不存在");
                }
                return;
            }

            mGattWriteCharacteristic = mGattService.getCharacteristic(UUID.fromString(WECAHT_WRITE_CHARACTERISTIC_UUID));
            mGattReadCharacteristic = mGattService.getCharacteristic(UUID.fromString(WECHAT_READ_CHARACTERISRIC_UUID));

            // Both the write and receive characteristics must exist; a missing one is reported
            // with the same message as a missing service.
            if( mGattWriteCharacteristic == null || mGattReadCharacteristic == null ) {  // 读写特征有一个不存在
                stopConnectTimer();
                mGatt.disconnect();
                if( mBleConnectCallBack != null ) {
                    mBleConnectCallBack.onError("目标服务不存在");
                }
                return;
            }

            // 开启Notify功能
            gatt.setCharacteristicNotification(mGattReadCharacteristic, true);
            initBleprotocol();   // 开启2902特征


        }


        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            // A write failed: the index is not advanced, so the retry resends the same item.
            if( status != BluetoothGatt.GATT_SUCCESS ) {
                ArtcBleManager.Log( ArtcTools.bytesToHexString(characteristic.getValue()) + " : 发送失败");
                if( reWriteCount <= 3 ) {
                    reWriteCount++;
                    reWriteTimer = new Timer();
                    reWriteTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // The task clears itself and calls queueSend on the timer thread,
                            // which reads mNeedSendIndex to find the item to resend.
                            reWriteTimerTask.cancel();
                            reWriteTimer = null;
                            reWriteTimer = null;
                            queueSend();
                        }
                    };
                    reWriteTimer.schedule(reWriteTimerTask, 60);
                } else {
                    // Retries are used up: the batch stops here and nothing further is sent.
                    if( mWriteCallBack != null ) {
                        mWriteCallBack.onWriteError("发送数据失败");
                    }
                }

            } else {
                // Success resets the retry count, so each item gets its own retries.
                reWriteCount = 0;
                ArtcBleManager.Log( ArtcTools.bytesToHexString(characteristic.getValue()) + " : 发送成功");
                // Items advance one at a time from this callback, keeping a single write
                // outstanding. With three items, the third success makes the index 3, which is not
                // below 3, so onWriteFinshed fires.
                mNeedSendIndex ++;
                if( mNeedSendIndex < mNeedSendValues.size() ) {       // 发送数组没有发送结束, 继续发送下一个
                    queueSend();
                } else {               // 发送结束, 调用回调
                    if( mWriteCallBack != null ) {
                        mWriteCallBack.onWriteFinshed();
                    }
                }
            }

        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);

            // Values reach the listener as a hex string from ArtcTools, not as raw bytes.
            String hexValue = ArtcTools.bytesToHexString(characteristic.getValue());
            ArtcBleManager.Log( "接收： " + hexValue);
            if( mValueChangeCallBack != null) {
                mValueChangeCallBack.onChatacteristicValueChange(hexValue);
            }

        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            // Only the result of the 2902 write started by initBleprotocol is used; once the flag
            // is cleared, later descriptor writes are ignored.
            if( wait2902 ) {   // 正在监听 2902 消息

                if( mBleConnectCallBack != null ) {
                    wait2902 = false;   // 收到2902结果, 取消等待状态
                    stopConnectTimer();    // 停止计时


                    // A connect attempt succeeds only here; the timer is already stopped, so
                    // onTimeout does not follow.
                    if( status == BluetoothGatt.GATT_SUCCESS ) {   // 2902发送成功, 返回连接成功
                        mBleConnectCallBack.onConnected();

                    } else {   // 2902发送失败, 返回连接错误
                        mBleConnectCallBack.onError("发送2902特征值数据失败");
                    }


                }


            }
        }


    };


    /**
     * 连接目标ble设备
     * @param device 目标ble设备对象
     * @param connectTimeOut 连接超时时间
     * @param callBack 连接状态回调
     */
    public static void connectBleDevice( BluetoothDevice device, int connectTimeOut, ArtcBleConnectCallBack callBack ) {
        // Scanning is stopped before connecting: on API 21 and up only ArtcHighScanner is stopped,
        // and below that only ArtcLowScanner.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            ArtcHighScanner.stopScan();
        } else {
            ArtcLowScanner.stopScan();
        }


        // These overwrite the state of any earlier connection.
        mConnectedDevice = device;
        mBleConnectCallBack = callBack;
        if( BluetoothAdapter.getDefaultAdapter() != null  &&  BluetoothAdapter.getDefaultAdapter().isEnabled() ) {
            // Requires initBleManager to have stored a Context first. autoConnect is false, so
            // this is a direct, one-time connection attempt.
            mGatt = mConnectedDevice.connectGatt(ArtcBleManager.getmContext(), false, mBluetoothGattCallBack);
            if( mGatt == null ) {
                if( mBleConnectCallBack != null ) {
                    mBleConnectCallBack.onError("蓝牙连接器不可用");
                }
            } else {


                // Timeout for the whole sequence up to the 2902 write, in milliseconds. With
                // 10000, an attempt that has not finished in 10 s is disconnected and reported
                // with onTimeout from the timer thread.
                connectTimer = new Timer();
                connectTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        stopConnectTimer();
                        mGatt.disconnect();
                        if( mBleConnectCallBack != null ) {
                            mBleConnectCallBack.onTimeout();
                        }
                    }
                };
                connectTimer.schedule(connectTimerTask, connectTimeOut);

            }
        } else {
            if( mBleConnectCallBack != null ) {
                mBleConnectCallBack.onError("蓝牙适配器不可用");
            }
        }
    }


    /**
     * 停止计时器
     */
    private static void stopConnectTimer() {
        // Cancels only the pending task and drops both references; called with no timer set, it
        // just clears the fields.
        if( connectTimerTask != null ) {
            connectTimerTask.cancel();
        }
        connectTimer = null;
        connectTimerTask = null;

    }

    /**
     * 初始化蓝牙协议, 开启接收notification功能
     */
    private static void initBleprotocol() {
        // Set before the lookup so the next onDescriptorWrite is read as the connection outcome;
        // each failure below clears it again.
        wait2902 = true;
        BluetoothGattDescriptor descriptor = mGattReadCharacteristic.getDescriptor(UUID.fromString(DESCRIPTOR_2902_UUID));
        if( descriptor == null ) {

            wait2902 = false;
            stopConnectTimer();
            mGatt.disconnect();
            if( mBleConnectCallBack != null ) {
                mBleConnectCallBack.onError("2902特征不存在");
            }
            return;
        }

        // Indication
        if( !descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE) ) {

            if( !descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE) ) {
                wait2902 = false;
                stopConnectTimer();
                mGatt.disconnect();
                if( mBleConnectCallBack != null ) {
                    mBleConnectCallBack.onError("设置2902特征值失败");
                }
                return;
            }


            // The second writeDescriptor runs only if the first returned false. If both fail, no
            // onDescriptorWrite arrives, so the error is reported here.
            if( !mGatt.writeDescriptor(descriptor) && !mGatt.writeDescriptor(descriptor) ) {
                wait2902 = false;
                stopConnectTimer();
                mGatt.disconnect();
                if( mBleConnectCallBack != null ) {
                    mBleConnectCallBack.onError("写2902特征值失败");
                }
            }
        } else {

            if( !mGatt.writeDescriptor(descriptor) && !mGatt.writeDescriptor(descriptor)) {
                wait2902 = false;
                stopConnectTimer();
                mGatt.disconnect();
                if( mBleConnectCallBack != null ) {
                    mBleConnectCallBack.onError("写2902特征值失败");
                }
            }

        }


    }


    /**
     * 向目标BLE设备写入byte数组
     * @param values 需要发送的byte数组数组
     * @param callBack 写入数据回调
     */
    public static void writeValuesToDevice( ArrayList<byte[]> values, ArtcConnectorWriteCallBack callBack ) {
        // The list is stored as given and read item by item while sending, so it should stay
        // unchanged until a callback reports the end. A connection must be complete, because
        // queueSend uses mGatt and the write characteristic; an empty list makes get(0) throw.
        mNeedSendValues = values;
        mNeedSendIndex = 0;
        mWriteCallBack = callBack;
        reWriteCount = 0;


        queueSend();   // 开始发送


    }

    /**
     * 向目标设备发送数组中的数据
     */
    private static void queueSend() {

        // Sends only the item at mNeedSendIndex; the next item is started from
        // onCharacteristicWrite.
        if( BluetoothAdapter.getDefaultAdapter() != null  &&  BluetoothAdapter.getDefaultAdapter().isEnabled() ) {
            // 准备发送byte数组
            byte[] needSendValue = mNeedSendValues.get(mNeedSendIndex);
            boolean setValueResult = mGattWriteCharacteristic.setValue(needSendValue);
            boolean writeCharacteristicResult = mGatt.writeCharacteristic(mGattWriteCharacteristic);

            // If setValue or writeCharacteristic returns false, both are tried once more right
            // away, and a second failure reports onWriteError.
            if(  !setValueResult || !writeCharacteristicResult ) {
                setValueResult = mGattWriteCharacteristic.setValue(needSendValue);
                writeCharacteristicResult = mGatt.writeCharacteristic(mGattWriteCharacteristic);


                if(  !setValueResult || !writeCharacteristicResult ) {
                    if( mWriteCallBack != null ) {
                        mWriteCallBack.onWriteError("设置特征值数据失败");
                    }
                }
            }

        } else {
            if( mWriteCallBack != null ) {
                mWriteCallBack.onWriteError("蓝牙连接不可用");
            }
        }



    }



    /**
     * 监听目标BLE设备的数据通知
     * @param callBack 目标ble设备接收数据回调
     */
    public static void monitorCharacteristicValueChange( ArtcConnectorValueChangeCallBack callBack ) {
        // Replaces any earlier listener; with null, nothing is delivered but the received value is
        // still logged.
        mValueChangeCallBack = callBack;
    }


    /**
     * 断开目标ble设备
     */
    public static void disconnectBleDevice() {
        // Only requests the disconnect; close and onDisConnected follow in
        // onConnectionStateChange. It does nothing before the first connect.
        if( mGatt != null ) {
            mGatt.disconnect();
        }
    }


}
