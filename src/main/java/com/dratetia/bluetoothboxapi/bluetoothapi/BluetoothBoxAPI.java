/*
 * Wraps an asynchronous Bluetooth state machine in blocking calls for scanning for, connecting to
 * and disconnecting from an OBU box, and for exchanging commands with it. Each blocking method
 * clears a result field, starts an operation on the current state from BluetoothStateManager, then
 * parks in lock() until one of the anonymous scan, connect or receive callbacks writes the result
 * and calls unlock(). The waiting thread and the callbacks talk only through serviceStatus,
 * sendResult, transCommandResult and the static islock flag, which every blocking method shares.
 * Data that is not a command response reaches the app's BluetoothGloableReceiver through the
 * receiver that init() registers, and link connect and disconnect events are forwarded to that
 * same object.
 */
package com.dratetia.bluetoothboxapi.bluetoothapi;

import android.bluetooth.BluetoothDevice;

import com.dratetia.bluetoothboxapi.bean.SendResult;
import com.dratetia.bluetoothboxapi.cmdcontroller.CmdController;
import com.dratetia.bluetoothboxapi.helper.ObuInfoHelper;
import com.dratetia.bluetoothstatusapi.callback.ConnectCallback;
import com.dratetia.bluetoothstatusapi.callback.ScanCallback;
import com.dratetia.bluetoothstatusapi.controller.BluetoothStateManager;
import com.dratetia.bluetoothstatusapi.exception.ErrorStateException;
import com.dratetia.common_.log.LogHelper;
import com.dranevo.etc.utils.Utils;
import com.dratetia.newbluetoothapi.BluetoothObuHandler;
import com.dratetia.newbluetoothapi.Receiver;

import etc.cgutech.bluetoothboxapi.BluetoothGloableReceiver;
import etc.cgutech.bluetoothboxapi.ServiceStatus;
import etc.cgutech.bluetoothboxapi.callback.BluetoothScanCallback;

public class BluetoothBoxAPI {
    private final String TAG = "BluetoothBoxAPI";
    /**
     * Monitor that lock() waits on and unlock() notifies. It is separate from the instance
     * monitor, so a synchronized method stays holding `this` while it waits here, and other
     * synchronized calls block until it returns; disconnect() is not synchronized and can still
     * run.
     */
    private final Object lock;
    /**
     * True while a caller is parked in lock(). Being static and volatile, it is one flag for the
     * whole process, and unlock() acts only while it is set.
     */
    private static volatile boolean islock;
    /**
     * Result that connect() and disconnect() return; nulled before each operation and replaced by
     * setResult() from the callbacks.
     */
    private ServiceStatus serviceStatus = null;
    /**
     * Result of the current send(); created by send() and then filled in by receiver or
     * sendCmdCallback before the caller is released.
     */
    private SendResult sendResult = null;
    /**
     * Device most recently chosen by a scan callback, read in connectCallback.onConnect to record
     * its name and address.
     */
    private BluetoothDevice localBluetoothDevice;
    /**
     * Name suffix that scanCallback matches against; set by connect(String) before scanning
     * starts.
     */
    private String obuName;
    /**
     * Return value of transCommand, written by its inline callbacks before unlock().
     */
    private static int transCommandResult;

    private BluetoothBoxAPI() {
        this.lock = new Object();
    }

    /**
     * Builds a fresh status with the same code in both the OBU and the service field; callbacks
     * call this just before unlock() so the waiting method returns it.
     */
    public void setResult(int errCode, String message) {
        serviceStatus = new ServiceStatus();
        serviceStatus.setObuCode(errCode);
        serviceStatus.setServiceCode(errCode);
        serviceStatus.setMessage(message);
        LogHelper.LogD("BluetoothBoxAPI.setResult",Thread.currentThread().toString());
    }

    private static BluetoothBoxAPI instance;

    /**
     * Stores the app callback, then registers globleReceiver so that unsolicited data is forwarded
     * to it.
     */
    public void init(BluetoothGloableReceiver callback){
        this.callback = callback;
        BluetoothStateManager.instance().setGloableReceiver(globleReceiver);
    }

    /**
     * Registers globleReceiver without touching the stored callback, so received data is dropped
     * (onRecv returns false) until a callback is set.
     */
    public void init(){
        BluetoothStateManager.instance().setGloableReceiver(globleReceiver);
    }

    /**
     * Lazily creates the single instance on first call and returns that same object afterwards.
     */
    public static BluetoothBoxAPI getInstance() {
        if (instance == null) {
            instance = new BluetoothBoxAPI();
        }

        return instance;
    }

    private BluetoothGloableReceiver callback;
    private Receiver globleReceiver = new Receiver() {
        @Override
        public boolean onRecv(String channel, byte[] recvData) {

            // Channels that CmdController treats as responses are left unhandled here; only other
            // data is passed to the app callback, and true is returned only when it was forwarded.
            if(CmdController.isResponse(channel)){
                return false;
            }

            if(null != callback){
                callback.onRecv(recvData);
                return true;
            }

            return false;
        }

        @Override
        public boolean onSendTimeout(byte[] data) {

            return false;
        }
    };

    /**
     * 扫描蓝牙设备
     *
     * @param second 扫描时长，单位秒
     */
    public void startScan(int second,final BluetoothScanCallback callback) {
        // Adapts the state machine's scan events to the app's callback, passing only the device
        // name.
        ScanCallback scanner = new ScanCallback(){
            @Override
            public void onScan(BluetoothDevice btDevice) {
                LogHelper.LogD(TAG,"扫描到设备: " + btDevice.getName());

                if (null != callback) {
                    callback.onScan(btDevice.getName());
                }
            }

            @Override
            public void onScanTimeout() {
                if (null != callback) {
                    callback.onTimeout();
                }
            }
        };

        try {
            // The scan length is taken in seconds and passed in milliseconds, e.g. 5 becomes 5000.
            BluetoothStateManager.instance().getmBluetoothState().startScan(second * 1000, scanner);
        } catch (ErrorStateException e) {
            if (null != callback) {
                callback.onError("蓝牙扫描不可用");
            }
        }
    }

    public void stopScan() {
        // 6: 扫描状态
        if (BluetoothStateManager.instance().getmBluetoothState().getStateType() == 6) {
            try {
                BluetoothStateManager.instance().getmBluetoothState().stopScan();
            } catch (ErrorStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Scan timeout in milliseconds used by connect(); defaults to 20 seconds, and send() derives
     * its per-send timeout from it.
     */
    private int outTimeSecond = 20 * 1000;

    /**
     * Takes seconds, clamps them to 3..60 and stores milliseconds: 90 becomes 60000, 1 becomes
     * 3000, and 10 becomes 10000.
     */
    public void setOutTimeSecond(int outTimeSecond) {

        if(outTimeSecond>60){
            this.outTimeSecond = 60 * 1000;
        }else if(outTimeSecond<3){
            this.outTimeSecond = 3 * 1000;
        }else{
            this.outTimeSecond = outTimeSecond*1000;
        }
    }


    /**
     * 扫描并连接一台蓝牙，直到连接成功
     *
     * @return ServiceStatus
     */
    public synchronized ServiceStatus connect() {
        //如果蓝牙未打开，返回错误
        if (!BluetoothObuHandler.getInstance().isBluetoothOpen()) {

            serviceStatus = new ServiceStatus();
            serviceStatus.setObuCode(-1);
            serviceStatus.setServiceCode(-1);
            serviceStatus.setMessage("蓝牙未打开");
            return serviceStatus;
        }
        //如果已经处于扫描状态，则关闭蓝牙扫描
        if (BluetoothStateManager.instance().getmBluetoothState().getStateType() == 6) {

            try {
                BluetoothStateManager.instance().getmBluetoothState().stopScan();
            } catch (ErrorStateException e) {
                LogHelper.LogW(TAG,"蓝牙未扫描时关闭蓝牙扫描");
            }
        }
        try {
            // Cleared so that the value returned below is whatever the scan or connect callback
            // stored before unlocking.
            serviceStatus = null;
            // The scan stops after outTimeSecond; each matching device triggers a connect attempt,
            // and either the scan timeout or a connectCallback event ends the wait.
            BluetoothStateManager.instance().getmBluetoothState().startScan(outTimeSecond, scanCallback2);

            LogHelper.LogD("BluetoothBoxAPI.connect",Thread.currentThread().toString());
            lock("connect");
        } catch (Exception e) {

            // Reached when the state rejects the scan or the wait is interrupted; only the OBU
            // code is set here.
            serviceStatus = new ServiceStatus();
            serviceStatus.setObuCode(-1);

            if (!BluetoothObuHandler.getInstance().isBluetoothOpen()) {
                serviceStatus.setMessage("手机蓝牙未打开");
            } else {
                serviceStatus.setMessage("蓝牙未断开");
            }

            e.printStackTrace();
        }
        return serviceStatus;
    }

    /**
     * 扫描并连接指定名称的一台蓝牙，直到连接成功
     *
     * @param name obuId
     * @return ServiceStatus
     */
    public synchronized  ServiceStatus connect(String name) {
        //如果蓝牙未打开，返回错误
        if (!BluetoothObuHandler.getInstance().isBluetoothOpen()) {

            serviceStatus = new ServiceStatus();
            serviceStatus.setObuCode(-1);
            serviceStatus.setServiceCode(-1);
            serviceStatus.setMessage("蓝牙未打开");
            return serviceStatus;
        }
        //如果已经处于扫描状态，则关闭蓝牙扫描
        if (BluetoothStateManager.instance().getmBluetoothState().getStateType() == 6) {

            try {
                BluetoothStateManager.instance().getmBluetoothState().stopScan();
            } catch (ErrorStateException e) {
                LogHelper.LogW(TAG,"蓝牙未扫描时关闭蓝牙扫描");
            }
        }
        try {
            serviceStatus = null;
          // Stored for scanCallback, which connects to the first advertised device whose name ends
          // with this value.
          obuName = name;
            BluetoothStateManager.instance().getmBluetoothState().startScan(outTimeSecond, scanCallback);

            LogHelper.LogD("BluetoothBoxAPI.connect",Thread.currentThread().toString());
            lock("connect");
        } catch (Exception e) {

            serviceStatus = new ServiceStatus();
            serviceStatus.setObuCode(-1);

            if (!BluetoothObuHandler.getInstance().isBluetoothOpen()) {
                serviceStatus.setMessage("手机蓝牙未打开");
            } else {
                serviceStatus.setMessage("蓝牙未断开");
            }

            e.printStackTrace();
        }
        return serviceStatus;
    }

    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScan(BluetoothDevice btDevice) {
            LogHelper.LogD(TAG, "扫描到蓝牙"+btDevice.getName());


            // Suffix match: with obuName "1234", a device named "OBU001234" matches. Every
            // matching advertisement starts a connect with a 5000 ms timeout, and a failure is
            // only printed, so the wait goes on until the scan times out.
            if(btDevice.getName()!=null&&btDevice.getName().endsWith(obuName)){
                try {
                    localBluetoothDevice = btDevice;
                    BluetoothStateManager.instance().getmBluetoothState().connect(btDevice, 5000, connectCallback);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }



        }

        @Override
        public void onScanTimeout() {
            LogHelper.LogD(TAG, "扫描超时");
            // No match connected in time, so the waiting connect() gets code -1.
            setResult(-1, "连接超时");
            unlock("ScanCallback&onScanTimeout");
        }

    };

    private ScanCallback scanCallback2 = new ScanCallback() {
        @Override
        public void onScan(BluetoothDevice btDevice) {
            LogHelper.LogD(TAG, "扫描到蓝牙2"+btDevice.getName());

            if(btDevice.getName()!=null&&btDevice.getName().length()>=10){
                String dev = btDevice.getName();
                // 名称第9、10位为设备类型
                String devId = dev.substring(8,10);
                // substring(8,10) takes the characters at index 8 and 9; for "ABCDEFGH12XY" it
                // gives "12", so that device is connected. Names shorter than 10 characters are
                // skipped by the check above.
                if("12".equals(devId)) {
                    try {
                        LogHelper.LogD(TAG, "蓝牙UUID为: ");
                        localBluetoothDevice = btDevice;
                        BluetoothStateManager.instance().getmBluetoothState().connect(btDevice, 5000, connectCallback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }



        }

        @Override
        public void onScanTimeout() {
            LogHelper.LogD(TAG, "扫描超时");
            setResult(-1, "连接超时");
            unlock("ScanCallback&onScanTimeout");
        }

    };

    /**
     * Shared by both connect() variants. Every outcome stores a status and releases the waiter,
     * success with code 0 and the rest with -1.
     */
    private ConnectCallback connectCallback = new ConnectCallback() {
        @Override
        public void onConnect() {
            setResult(0, "连接成功");
            unlock("ConnectCallback&onConnect");
            // Records the connected device; its name is used both as the device name and as the
            // serial number.
            if (null != localBluetoothDevice) {
                ObuInfoHelper.getInstance().getDeviceInformation().DevName = localBluetoothDevice.getName();
                ObuInfoHelper.getInstance().getDeviceInformation().Sn = localBluetoothDevice.getName();
                ObuInfoHelper.getInstance().getDeviceInformation().DevAddress = localBluetoothDevice.getAddress();
            }
            if (callback != null) {
                callback.onConnect();
            }
        }

        @Override
        public void onDisconnect() {
            setResult(-1, "断开连接");
            unlock("ConnectCallback&onDisconnect");
            if (null != callback) {
                callback.onDisconnect();
            }
        }

        @Override
        public void onTimeout() {
            setResult(-1, "连接超时");
            unlock("ConnectCallback&onTimeout");
        }

        @Override
        public void onError(String s) {
            setResult(-1, s);
            unlock("ConnectCallback&onError");
        }
    };

    /**
     * Not synchronized; it blocks on the same flag as the other methods until disConnectCallback
     * reports back.
     */
    public ServiceStatus disconnect() {
        try {

            serviceStatus = null;
            // If the state refuses the disconnect, the exception path returns a -1 status without
            // waiting.
            BluetoothStateManager.instance().getmBluetoothState().disconnect(disConnectCallback);
            lock("disconnect");
            LogHelper.LogD(TAG, "断开连接返回");
        } catch (Exception e) {
            serviceStatus = new ServiceStatus();
            serviceStatus.setObuCode(-1);
            serviceStatus.setMessage("当前蓝牙未连接");
            LogHelper.LogW(TAG, "断开蓝牙失败:"+e.getMessage());
        }
        return serviceStatus;
    }

    /**
     * Every outcome of the disconnect, including a timeout or an error, is reported as code 0.
     */
    ConnectCallback disConnectCallback = new ConnectCallback() {
        public void onConnect() {

            LogHelper.LogD(TAG, "disConnectCallback:蓝牙连接成功");
        }

        public void onDisconnect() {

            setResult(0, "连接成功断开");
            // Forgets the device and blanks the recorded device info so nothing stale remains
            // after the link is gone.
            localBluetoothDevice = null;
            ObuInfoHelper.getInstance().getDeviceInformation().Sn = "";
            ObuInfoHelper.getInstance().getDeviceInformation().DevName = "";
            ObuInfoHelper.getInstance().getDeviceInformation().DevAddress = "";
            unlock("disConnectCallback&onDisconnect");
        }

        @Override
        public void onTimeout() {

            setResult(0, "连接成功断开");
            unlock("disconnectCallback&onTimeout");
        }

        @Override
        public void onError(String s) {

            setResult(0, "连接成功断开");
            unlock("disconnectCallback&onTimeout");
        }
    };

    /**
     * Concatenates the channel and data hex strings into one frame, converts it to bytes, sends it
     * and blocks until a reply, a timeout or a link event fills sendResult.
     */
    public synchronized SendResult send(String channel, String data) {

        String sendBytes = channel + data;
        sendResult = new SendResult();
        sendResult.setSendChannel(channel);
        sendResult.setSendData(data);
        // A third of the scan timeout: with the default 20000 ms this is 6666 ms.
        int outTimeSendByte = outTimeSecond / 3;
        int outTimeBetweenByte = 400;
        try {
            // receiver handles the reply or the send timeout, and sendCmdCallback handles link
            // events; both must call unlock() or the caller stays blocked.
            BluetoothStateManager.instance().getmBluetoothState().send(Utils.hexStringTobytes(sendBytes), 10, 3, 3, outTimeSendByte, outTimeBetweenByte, receiver, sendCmdCallback);
            lock("send");
        } catch (Exception e) {
            serviceStatus = new ServiceStatus();
            serviceStatus.setObuCode(-1);
            serviceStatus.setMessage("当前蓝牙状态不能发送数据");
            sendResult.setErrCode(-1);
            sendResult.setErrMessage("当前蓝牙状态不能发送数据");
            unlock("send");
            e.printStackTrace();
        }
        return sendResult;
    }


    /**
     * Same as send(channel, data), but outTimes replaces the second numeric argument (3) and
     * outValue is used as the timeout directly instead of outTimeSecond / 3.
     */
    public synchronized SendResult send(String channel, String data,int outTimes,int outValue) {
        String sendBytes = channel + data;
        sendResult = new SendResult();
        sendResult.setSendChannel(channel);
        sendResult.setSendData(data);

        int outTime = outValue;

        try {
            BluetoothStateManager.instance().getmBluetoothState().send(Utils.hexStringTobytes(sendBytes), 10, outTimes, 3, outTime, 400, receiver, sendCmdCallback);
            lock("send");
        } catch (Exception e) {
            serviceStatus = new ServiceStatus();
            serviceStatus.setObuCode(-1);
            serviceStatus.setMessage("当前蓝牙状态不能发送数据");
            sendResult.setErrCode(-1);
            sendResult.setErrMessage("当前蓝牙状态不能发送数据");
            e.printStackTrace();
        }
        return sendResult;
    }

    /**
     * Clears the flag and wakes one waiter. A call when no one is waiting, or any second call for
     * the same wait, does nothing.
     */
    private void unlock(String where) {

        synchronized (this.lock) {
            if (islock) {
                islock = false;
                LogHelper.LogW("BluetoothBoxAPI", "["+where+"]"+" >>>>>>>>>>> unlock <<<<<<<<<<<<");

                this.lock.notify();
            }
        }
    }


    /**
     * The flag is set before entering the monitor. An unlock that arrives between these two steps
     * clears the flag, so the wait is skipped.
     */
    private void lock(String where) throws InterruptedException {

        islock = true;

        synchronized (this.lock) {
            LogHelper.LogW("BluetoothBoxAPI", "["+where+"]"+">>>>>>>>>>> lock <<<<<<<<<<<<");
            // Loops on the flag so that a wake-up without a matching unlock() puts the thread back
            // to waiting.
            while (islock) {
                this.lock.wait();
            }
        }
    }






    /**
     * Link events during send(): a disconnect or timeout gives code -2 and an error gives -3, and
     * the disconnect is also passed on to the app.
     */
    ConnectCallback sendCmdCallback = new ConnectCallback() {
        public void onConnect() {
       
            LogHelper.LogW(TAG, "发送数据时，蓝牙连接成功响应");
        }

        public void onDisconnect() {

            sendResult.setErrCode(-2);
            sendResult.setErrMessage("获取信息时，蓝牙连接断开");
            if (null != callback) {
                callback.onDisconnect();
            }
            unlock("sendCmdCallback&onDisconnect");
        }

        @Override
        public void onTimeout() {

            LogHelper.LogW(TAG, "发送数据时，蓝牙连接超时");
            sendResult.setErrCode(-2);
            sendResult.setErrMessage("获取信息超时");
            unlock("sendCmdCallback&onTimeout");
        }

        @Override
        public void onError(String s) {
   
            sendResult.setErrCode(-3);
            sendResult.setErrMessage("获取信息时，发生异常");
            unlock("sendCmdCallback&onError");
        }
    };

    /**
     * Reply handler for both send() overloads; it stores the reply channel and data as uppercase
     * hex with code 0.
     */
    Receiver receiver = new Receiver() {
        @Override
        public boolean onRecv(String channel, byte[] recvData) {
            LogHelper.LogD("synBluetoothBoxAPI",
                    "接收到数据   channel:" + channel + ", data:"
                            + Utils.bytesToHexString(recvData));
            channel = channel.toUpperCase();
            String data = Utils.bytesToHexString(recvData).toUpperCase();

            sendResult.setRecvChannel(channel);
            sendResult.setRecvData(data);
            sendResult.setErrCode(0);
            sendResult.setErrMessage("获取信息成功");
            unlock("receiver&onRecv");

            return true;
        }

        @Override
        public boolean onSendTimeout(byte[] sendCmd) {

            sendResult.setErrCode(-1);
            sendResult.setErrMessage("获取信息超时");
            // Writes the timeout code now, then calls unlock() from a new thread after a 5 ms
            // sleep; the finally block makes sure the waiter is released even if that sleep is
            // interrupted.
            new Thread(new Runnable() {

                public void run() {

                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
              
                        e.printStackTrace();
                    } finally {
                        unlock("receiver&onSendTimeout");
                    }
                }
            }).start();
            return true;
        }
    };
    
	

    /**
     * 透传指令
     * @param srcPktData: 发送命令
     * @param srcPktLen : 发送命令长度
     * @param rcvPktData: 返回数据
     * @return 返回数据长度
     */
    synchronized public int transCommand(byte[] srcPktData, int srcPktLen, byte[] rcvPktData) {
    	
    	// The length must fit inside the source array. A negative length passes this check, but
    	// then fails when the copy array is created and ends in the -1 catch below.
    	if(null == srcPktData || srcPktData.length < srcPktLen) {
    		LogHelper.LogD(TAG, "发送数据为空");
    		return -1;
    	}
    	
    	if(null == rcvPktData || rcvPktData.length < 1 ) {
    		LogHelper.LogD(TAG, "接收缓冲区为空");
    		return -2;
    	}
    	
		// Static, so it is reset before every call and then filled in by the callbacks.
		transCommandResult = 0;

    	try {
    		// Only the first srcPktLen bytes are sent.
    		byte[] srcData = new byte[srcPktLen];
    		System.arraycopy(srcPktData, 0, srcData, 0, srcPktLen);

            BluetoothStateManager.instance().getmBluetoothState().send(srcData, 10, 3, 3, 5000, 400, new Receiver() {
                @Override
                public boolean onRecv(String channel, byte[] recvData) {
                    // The channel is put in front of the payload before converting back to bytes:
                    // channel "A1" with payload {0x02,0x03} becomes "A10203", which is 3 bytes.
                    byte[] recv = Utils.hexStringTobytes(
                            (channel + Utils.bytesToHexString(recvData)).toUpperCase());

                    // A reply longer than the caller's buffer is not copied at all; -3 is
                    // reported.
                    if(rcvPktData.length < recv.length) {
                        transCommandResult = -3;
                    } else {
                        System.arraycopy(recv, 0, rcvPktData, 0, recv.length);
                        transCommandResult = recv.length;
                    }

                    unlock("transCommand&onRecv");

                    return true;
                }

                @Override
                public boolean onSendTimeout(byte[] sendCmd) {
                    transCommandResult = -2;
                    unlock("transCommand&onSendTimeout");
                    return false;} }, new ConnectCallback() {

                @Override
                public void onConnect() { }

                @Override
                public void onDisconnect() {
                    // The disconnect, timeout and error paths write a negative code to
                    // transCommandResult, so this method does not return 0 after them.
                    transCommandResult = -2;
                    if (null != callback) {
                        callback.onDisconnect();
                    }
                    unlock("transCommand&onDisconnect");
                }

                @Override
                public void onTimeout() {
                    transCommandResult = -2;
                    unlock("transCommand&onTimeout");
                }

                @Override
                public void onError(String error) {
                    transCommandResult = -1;
                    unlock("transCommand&onError");
                }});

            // Blocks until one of the callbacks above has set transCommandResult and called
            // unlock().
            lock("transCommand");

    	} catch (Exception e) {
    		e.printStackTrace();
    		return -1;
    	}

    	// The result is the number of bytes copied into rcvPktData, or -2 if the send or link timed
    	// out or the link dropped, -1 on a link error, or -3 if the buffer was too small.
    	return transCommandResult;
    }

}
