/*
 * Gives asynchronous access to a Bluetooth box through a lazily created singleton. init registers
 * a global receiver that passes unsolicited frames to a BluetoothGloableReceiver; frames on
 * channels that CmdController.isResponse flags are left for the receiver built by each send.
 * connect checks that Bluetooth is on, scans, and connects to a device whose name ends with the
 * given suffix. The shared connectCallback reports results both to the global receiver and to the
 * callback stored by the last connect. sendCmd and transCommand read the current timing fields,
 * which the setters change, and route each reply or timeout to a receiver made for that call.
 */
package com.dratetia.bluetoothboxapi.bluetoothapi;

import android.bluetooth.BluetoothDevice;

import com.dratetia.bluetoothboxapi.cmdcontroller.CmdController;
import com.dratetia.bluetoothstatusapi.callback.ConnectCallback;
import com.dratetia.bluetoothstatusapi.callback.ScanCallback;
import com.dratetia.bluetoothstatusapi.controller.BluetoothStateManager;
import com.dratetia.common_.log.LogHelper;
import com.dranevo.etc.utils.Utils;
import com.dratetia.newbluetoothapi.BluetoothObuHandler;
import com.dratetia.newbluetoothapi.Receiver;

import etc.cgutech.bluetoothboxapi.BluetoothGloableReceiver;
import etc.cgutech.bluetoothboxapi.TransCommandResult;
import etc.cgutech.bluetoothboxapi.callback.AsynTransCommandCallback;

import java.util.Arrays;

public class AsynBluetoothBoxAPI {
    private static AsynBluetoothBoxAPI instance;
    /**
     * Set by connect, so the most recent caller gets connectCallback's errors and its connect
     * event.
     */
    private AsynBluetoothBoxCallback callback;
    /**
     * Null until init runs; every use checks for null first.
     */
    private BluetoothGloableReceiver gloableCallback;
    private final String TAG = "AsynBluetoothBoxAPI";

    public interface AsynBluetoothBoxCallback {
        void onConnect();
        void onDisconnect();
        void onRecv(String channel, String data);
        void onError(int code, String message);
    }

    private int delay = 10;//按byte发送，每个字节后延迟时长，单位毫秒
    private int reCount = 3;//按帧发送，每帧发送次数，单位次
    private int frameReCount = 3;//按帧发送，发送次数，单位次
    private int timeoutTime = 2000;//超时时长，单位毫秒
    private int frameTimeout = 400;//帧与帧之间接收数据超时时长

    /**
     * The instance is built on the first call and reused after that, so all callers share the
     * timing fields and callbacks.
     */
    public static AsynBluetoothBoxAPI getInstance() {
        if(instance == null) {
            instance = new AsynBluetoothBoxAPI();
        }
        return instance;
    }

    /**
     * Returns false for response channels and true for all others, even when gloableCallback is
     * null and the frame goes nowhere.
     */
    Receiver gloableReceiver = new Receiver() {
        @Override
        public boolean onRecv(String channel, byte[] bytes) {
            //应答数据不在此处理，交给发送时的接收器

            if (CmdController.isResponse(channel)) {
                return false;
            }

            if (gloableCallback != null) {
                gloableCallback.onRecv(bytes);
            }
            return true;
        }

        // Send timeouts are not handled globally and always return false.
        public boolean onSendTimeout(byte[] bytes) {
            return false;
        }
    };

    /**
     * init must run before unsolicited frames or connect events can reach the given receiver.
     * connect registers the same Receiver object again.
     */
    public void init(BluetoothGloableReceiver callback) {
        this.gloableCallback = callback;
        BluetoothStateManager.instance().setGloableReceiver(gloableReceiver);
    }

    public boolean connect(final String obuName, final AsynBluetoothBoxCallback callback) {
        // When the Bluetooth switch is off, the caller gets 4098 and nothing is scanned.
        if (!BluetoothObuHandler.getInstance().isBluetoothOpen()) {
            if (callback != null) {
                callback.onError(4098, "蓝牙开关未打开");
            }
            return false;
        }

        // Stored before the scan starts so that connectCallback can report to this caller.
        this.callback = callback;
        BluetoothStateManager.instance().setGloableReceiver(gloableReceiver);
        try {
            // The scan runs for 30*1000 = 30000 ms; onScanTimeout reports 4097.
            BluetoothStateManager.instance().getmBluetoothState().startScan(30*1000, new ScanCallback() {
                @Override
                public void onScan(BluetoothDevice device) {

                    // A null name is skipped. Each onScan call with a matching suffix starts a
                    // 5000 ms connect that uses the shared connectCallback.
                    if (device.getName() != null && device.getName().endsWith(obuName)) {
                        try {
                            BluetoothStateManager.instance().getmBluetoothState().connect(device, 5*1000, connectCallback);
                        } catch (Exception e) {
                            if (callback != null) {
                                callback.onError(4098, "连接蓝牙失败:" + e.getMessage());
                            }
                        }
                    }
                }

                @Override
                public void onScanTimeout() {
                    if (callback != null) {
                        callback.onError(4097, "连接蓝牙超时");
                    }
                }
            });
        } catch (Exception e) {
            // A failure to start the scan returns false without notifying the callback.
            e.printStackTrace();
            return false;
        }
        // true means only that the scan started; the connection result arrives later through the
        // callbacks.
        return true;
    }

    public boolean disconnect(final AsynBluetoothBoxCallback callback) {
        try {
            // Only the disconnect event is forwarded, to the global receiver; timeouts and errors
            // from the disconnect are ignored.
            BluetoothStateManager.instance().getmBluetoothState().disconnect(new ConnectCallback() {
                @Override
                public void onConnect() {
                }

                @Override
                public void onDisconnect() {
                    if(gloableCallback != null) {
                        gloableCallback.onDisconnect();
                    }
                }

                @Override
                public void onTimeout() {

                }

                @Override
                public void onError(String msg) {

                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Shared by connect and by every send. A timeout gives 4097 and an error gives 4098 with the
     * message appended. A connect event goes to both receivers, and a disconnect event only to the
     * global one.
     */
    ConnectCallback connectCallback = new ConnectCallback() {

        @Override
        public void onTimeout() {
            if (callback != null) {
                callback.onError(4097, "连接蓝牙超时");
            }
        }

        @Override
        public void onError(String msg) {
            if (callback != null) {
                callback.onError(4098, "连接蓝牙失败:" + msg);
            }
        }

        @Override
        public void onConnect() {
            if(gloableCallback != null) {
                gloableCallback.onConnect();
            }

            if (callback != null) {
                callback.onConnect();
            }
        }

        @Override
        public void onDisconnect() {
            if(gloableCallback != null) {
                gloableCallback.onDisconnect();
            }
        }
    };

    public boolean sendCmd(String channel, String cmd, final AsynBluetoothBoxCallback callback) {
        // The channel text is put in front of the command text before Utils.hexStringTobytes
        // converts the joined string.
        cmd = channel + cmd;

        // Made for each call. Each reply is passed to callback.onRecv as hex text, and a send
        // timeout is reported as 4099 with the unanswered bytes as hex.
        Receiver receiver = new Receiver() {
            @Override
            public boolean onRecv(String recvChannel, byte[] bytes) {
                LogHelper.LogD(TAG, "接收到数据   channel:" + recvChannel + ", data:" + Utils.bytesToHexString(bytes));
                if(callback != null){
                    callback.onRecv(recvChannel, Utils.bytesToHexString(bytes));
                }
                return true;
            }

            @Override
            public boolean onSendTimeout(byte[] bytes) {
                if(callback != null){
                    callback.onError(4099, Utils.bytesToHexString(bytes));
                }
                return true;
            }
        };

        try {
            // The timing fields are read here, so a setter change applies only to sends made after
            // it.
            BluetoothStateManager.instance().getmBluetoothState().send(Utils.hexStringTobytes(cmd), delay, reCount, frameReCount, timeoutTime, frameTimeout, receiver, connectCallback);
        } catch (Exception e) {
            // An exception returns false, and the callback is not invoked.
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * //按byte发送，每个字节后延迟时长，单位毫秒
     * @param delay
     */
    public void setDelay(int delay) {
        // No setter checks its value; each new value takes effect from the next sendCmd or
        // transCommand call.
        this.delay = delay;
    }

    /**
     * 按帧发送，每帧发送次数，单位次
     * @param reCount
     */
    public void setReCount(int reCount) {
        this.reCount = reCount;
    }

    /**
     * //按帧发送，发送次数，单位次
     * @param frameReCount
     */
    public void setFrameReCount(int frameReCount) {
        this.frameReCount = frameReCount;
    }

    /**
     * //超时时长，单位毫秒
     * @param timeoutTime
     */
    public void setTimeoutTime(int timeoutTime) {
        this.timeoutTime = timeoutTime;
    }

    /**
     * 帧与帧之间接收数据超时时长
     * @param frameTimeout
     */
    public void setFrameTimeout(int frameTimeout) {
        this.frameTimeout = frameTimeout;
    }

    /** 透传
     * @param data
     * @param dataLen
     *
     * 返回值：
     * true：发送指令成功
     * false：发送指令失败
     */
    public boolean transCommand(byte[] data, int dataLen, AsynTransCommandCallback callback){
        try {
            // Null data or a dataLen longer than the array returns false at once. A negative
            // dataLen makes Arrays.copyOf throw NegativeArraySizeException, which the catch turns
            // into false.
            if(data == null || data.length < dataLen){
                LogHelper.LogD(TAG, "发送指令失败: 指令为空或请求长度大于数据长度");
                return false;
            }

            // Only the first dataLen bytes are sent, so a dataLen of 0 sends an empty array.
            BluetoothStateManager.instance().getmBluetoothState().send(Arrays.copyOf(data, dataLen), delay, reCount, frameReCount, timeoutTime, frameTimeout, new Receiver() {
                @Override
                public boolean onRecv(String channel, byte[] bytes) {
                    TransCommandResult result = new TransCommandResult();
                    LogHelper.LogD(TAG, "接收指令:" + Utils.bytesToHexString(bytes));
                    // The channel text and the reply's hex are joined and converted back, so
                    // resData begins with the channel. resResult is set to the length of the
                    // joined data.
                    byte[] res = Utils.hexStringTobytes(channel + Utils.bytesToHexString(bytes));
                    result.setResData(res);
                    result.setResDataLen(res.length);

                    result.setResResult(res.length);

                    if(callback != null){
                        callback.onResult(result);
                    }
                    return true;
                }

                @Override
                public boolean onSendTimeout(byte[] bytes) {
                    LogHelper.LogW(TAG, "接收指令超时:" + Utils.bytesToHexString(bytes));
                    TransCommandResult result = new TransCommandResult();

                    // -2 marks a timeout; no response data is set in this case.
                    result.setResResult(-2);
                    if(callback != null){
                        callback.onResult(result);
                    }
                    return true;
                }

            },connectCallback);
        } catch (Exception e) {
            // Exceptions thrown while sending are logged and return false, and the callback is not
            // invoked.
            LogHelper.LogW(TAG, "发送指令失败:" + e.getMessage());
            e.printStackTrace();
            return false;
        }
        return true;

    }

}
