/*
 * Wraps a ServiceControl object and the static BleApi helpers into one entry point for driving an
 * OBU over Bluetooth: opening the service, connecting, card and ESAM commands, credit loading, RSA
 * operations and event listeners. Only initializeObu and initialize create a ServiceControl, so
 * one of them must run before any device call; until then the wrappers report failure and do not
 * touch the device. Results come back in two forms. Some methods fill a ServiceStatus with a code
 * plus the error string of the static BleApi.gRetStatus. Others adjust that same shared status and
 * return its integer value. Because gRetStatus is static, what getErrCode shows always reflects
 * the most recent operation that set it.
 */
package com.android.recharge;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.lannovio.bluetooth.manage.BleApi;
import com.lannovio.bluetooth.manage.ConfigFile;
import com.lannovio.bluetooth.manage.MyUtil;
import com.lannovio.bluetooth.manage.OnCardCheckListener;
import com.lannovio.bluetooth.manage.OnObuActionListener;
import com.lannovio.bluetooth.manage.OnObuFlashLedListener;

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
import etc.obu.data.ServiceStatus;
import etc.obu.util.XData;

import java.util.List;

/**
 * <p>Description: Obu接口，对obu硬件进行控制 </p>
 */

public class ObuInterface {
    /**
     * Created only in initializeObu and initialize, and replaced with a fresh object on each of
     * those calls. Every device operation is delegated to it, and a null value is how each method
     * detects that no service has been opened yet.
     */
    private ServiceControl mServiceControl; //对设备操作集合
    private ConnectStatus mConnectStatus;   //蓝牙连接状态
    /**
     * Set by the public constructor or by initializeObu. initialize passes this value to
     * openService, so an instance obtained from getInstance has no context until initializeObu
     * supplies one.
     */
    private Context mContext = null;                //上下文
    /**
     * Lazily built shared instance returned by getInstance. It comes from the no-argument
     * constructor, so it starts without a context or callback.
     */
    private static ObuInterface mObuInterface=null;
    /**
     * Target of setCallbackStatus notifications. It is assigned only in initializeObu; while it is
     * null, error and timeout notifications are skipped.
     */
    private BluetoothObuCallback mBluetoothObuCallback = null;

    private ObuInterface() {}

    /**
     * Builds an independent instance that carries a context. It is not the object getInstance
     * returns, and it still needs initialize or initializeObu before any device call.
     */
    public ObuInterface(Context context){
        mContext = context;
    }

    /**
     * Returns the same object on every call after the first. It shares no fields with instances
     * made by the public constructor, so each object has its own ServiceControl.
     */
    public static ObuInterface getInstance(){
        if(mObuInterface == null) mObuInterface = new ObuInterface();
        return mObuInterface;
    }

    /**
     * 错误码、状态码回调接口
     */
    private void setCallbackStatus(){
        // Without a registered callback there is no one to notify, so the failure is visible only
        // through getErrCode or the method's own return value.
        if(mBluetoothObuCallback == null) return;
        // Passes the current error text of the shared status, with an empty second argument.
        mBluetoothObuCallback.onError(BleApi.gRetStatus.getErrString(),"");
        // Status 65538 is the only value that additionally triggers onTransferTimeout, and it
        // fires after onError has already been delivered.
        if(BleApi.gRetStatus.getStatus() == 65538){
            mBluetoothObuCallback.onTransferTimeout();
        }
    }

    /**
     * 初始化obu设备服务（建立O3与手机的链路）
     */
    public void initializeObu(Context context, BluetoothObuCallback bluetoothObuCallback){
        mContext = context;
        mBluetoothObuCallback = bluetoothObuCallback;
        // A null callback returns before any ServiceControl is created, so on a first call every
        // later operation behaves as if no service were open.
        if(mBluetoothObuCallback == null) return;
        boolean initFlag = true;
        try{
            // The new object is assigned before openService runs, so if opening fails or throws,
            // mServiceControl still holds this unopened instance rather than null.
            mServiceControl = new ServiceControl();
            //设置云南特殊接口
            mServiceControl.setYunNan(true);
            initFlag = mServiceControl.openService(mContext,bluetoothObuCallback);
            if(initFlag){
                MyUtil.writeLog("打开服务成功");
            }else{
                // On failure the callback is notified using whatever status openService left in
                // the shared gRetStatus.
                setCallbackStatus();
                MyUtil.writeLog("打开服务失败");
            }
        }catch(Exception e){
            // An exception is only printed; the callback is not told about it.
            e.printStackTrace();
        }
    }

    /**
     * 初始化obu设备连接
     */
    public boolean connectObu(BluetoothDevice bluetoothDevice, int sleepTime){
        // Starts false, so a missing service, an exception or a false result from ServiceControl
        // all count as failure and reach the callback below.
        boolean connectFlag = false;
        try{
            if(mServiceControl != null){
                connectFlag = mServiceControl.connectObu(bluetoothDevice,sleepTime);
            }else{
                // Records a status for the missing-service case, so that setCallbackStatus and
                // getErrCode have something to report.
                BleApi.gRetStatus.setStatus(65536, 0);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        if(!connectFlag){
            setCallbackStatus();
        }
        return connectFlag;
    }

    /**
     * 发送obu命令信息
     */
    public void sendObuCmd(String cmdInfo, String cmdLen){
        // Follows the same failure path as connectObu: a missing service, an exception or a false
        // result all notify the callback through setCallbackStatus.
        boolean sendFlag = false;
        try{
            if(mServiceControl != null){
                sendFlag = mServiceControl.sendObuCmd(cmdInfo,cmdLen);
            }else{
                BleApi.gRetStatus.setStatus(65536, 0);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        if(!sendFlag){
            setCallbackStatus();
        }
    }

    /**
     * 设备断电
     */
    public void EquipmentPowerDown(){
        // Reaches the same ServiceControl.disconnectDevice as disconnectDevice and CloseReader,
        // but returns nothing and does nothing when no service exists.
        try {
            if(mServiceControl != null){
                mServiceControl.disconnectDevice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调试模式
     */
    public void openLog(boolean openFlag){
        // Maps the flag to byte 1 or 0 for BleApi.openLog.
        if(openFlag){
            BleApi.openLog((byte)0x01);
        }else{
            BleApi.openLog((byte)0x00);
        }
    }

    /**
     * 获取API Version
     */
    public String readVerId(){
        return BleApi.readVerId();
    }

    /**
     * 获取共享版本
     */
    public String readVersion(){
        return BleApi.readVersion();
    }

    /**
     * 初始化设备服务
     */
    public void initialize() {
        // Differs from initializeObu in three ways: it takes no callback, it does not set the
        // special mode, and on success it resets ConfigFile.setBondDeviceArea to 0. It uses
        // mContext, which only the public constructor or an earlier initializeObu sets.
        boolean initFlag = true;
        try{
            mServiceControl = new ServiceControl();
            initFlag = mServiceControl.openService(mContext);
            if(initFlag){
                Log.e("ObuInterface", "打开服务成功");
                MyUtil.writeLog("打开服务成功");
                ConfigFile.setBondDeviceArea(0);
            }else{
                Log.e("ObuInterface", "打开服务失败");
                MyUtil.writeLog("打开服务失败");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 获取智能服务返回状态码、错误码
     */
    public ReturnStatus getErrCode() {
        // Returns the shared status object itself, so a caller holding it sees the changes made by
        // later calls.
        return BleApi.gRetStatus;
    }

    /**
     * 连接设备
     */
    public ServiceStatus connectDevice(String deviceName, String macAddress) {
        // Translates FunctionStatus into service codes: SUCCESS gives 0, PARA_INVALID gives -2,
        // NO_FIND_DEVICE gives -3, BLE_INVALID gives -4 and any other result gives -1. When a
        // service exists, the info field carries the shared error string whatever the outcome.
        ServiceStatus serviceStatus = new ServiceStatus();
        FunctionStatus connectResult = FunctionStatus.FAIL;
        try{
            if(mServiceControl != null){
                MyUtil.writeLog("ObuInterface.connectDevice(String name, String address)");
                connectResult = mServiceControl.connectDevice(deviceName,macAddress);
                if(connectResult == FunctionStatus.SUCCESS){
                    serviceStatus.setServiceCode(0);
                }else if(connectResult == FunctionStatus.NO_FIND_DEVICE){
                    serviceStatus.setServiceCode(-3);
                }else if(connectResult == FunctionStatus.BLE_INVALID){
                    serviceStatus.setServiceCode(-4);
                }else if(connectResult == FunctionStatus.PARA_INVALID){
                    serviceStatus.setServiceCode(-2);
                }else{
                    serviceStatus.setServiceCode(-1);
                }
                serviceStatus.setServiceInfo(BleApi.gRetStatus.getErrString());
            }else{
                serviceStatus.setServiceCode(-1);
                serviceStatus.setServiceInfo("连接失败");
            }
        }catch(Exception e){
            // After an exception the returned object keeps only what was set before the throw. The
            // code may therefore be missing.
            e.printStackTrace();
        }
        return serviceStatus;
    }


    /**
     * 连接远程设备
     */
    public ServiceStatus connectDevice() {
        // Pauses 100 ms before the first connection attempt.
        MyUtil.delayms(100);
        ServiceStatus serviceStatus = new ServiceStatus();
        FunctionStatus connectResult = FunctionStatus.FAIL;
        try{
            if(mServiceControl != null){
                MyUtil.writeLog("ObuInterface.connectDevice()");
                // Makes up to five attempts and calls disconnectDevice after each failed one
                // before retrying. Example: if attempts 0 and 1 fail and attempt 2 succeeds, the
                // log shows the failure after attempt 0, then reConnect for 1, another failure,
                // then reConnect for 2, and the method returns code 0.
                for(int i = 0;i<5;i++) {
                    connectResult = mServiceControl.connectDevice();
                    if(i != 0){
                        MyUtil.writeLog("reConnect第"+i+"次!");
                    }
                    if(connectResult == FunctionStatus.SUCCESS){
                        break;
                    }
                    MyUtil.writeLog("连接失败："+connectResult);
                    // This also runs after the fifth failure, so a call that never succeeds ends
                    // with the device disconnected.
                    disconnectDevice();
                }
                // Unlike the overload that takes a name and address, this has no -2 branch, so
                // PARA_INVALID falls through to -1.
                if(connectResult == FunctionStatus.SUCCESS){
                    serviceStatus.setServiceCode(0);
                }else if(connectResult == FunctionStatus.NO_FIND_DEVICE){
                    serviceStatus.setServiceCode(-3);
                }else if(connectResult == FunctionStatus.BLE_INVALID){
                    serviceStatus.setServiceCode(-4);
                }else{
                    serviceStatus.setServiceCode(-1);
                }
                serviceStatus.setServiceInfo(BleApi.gRetStatus.getErrString());
            }else{
                serviceStatus.setServiceCode(-1);
                serviceStatus.setServiceInfo("连接失败");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return serviceStatus;
    }


    /**
     * 断开设备连接
     */
    public ServiceStatus disconnectDevice() {
        // Reports code 0 even when no service exists, because in that case there is nothing left
        // to disconnect.
        ServiceStatus serviceStatus = new ServiceStatus();
        try{
            if(mServiceControl != null){
                mServiceControl.disconnectDevice();
            }
            serviceStatus.setServiceCode(0);
            serviceStatus.setServiceInfo("设备连接已断开");
        }catch(Exception e){
            e.printStackTrace();
        }
        return serviceStatus;
    }

    /**
     * 蓝牙连接状态
     */
    private boolean isDisconnected(){
        // Reads mServiceControl without a null check, so it may only be called once a service has
        // been created.
        return mServiceControl.getConnectStatus() == ConnectStatus.DISCONNECTED;
    }


    /**
     * 获取卡信息
     */
    public ServiceStatus getCardInformation(CardInformation cardInformation) {
        ServiceStatus serviceStatus = new ServiceStatus();
        try {
            if(mServiceControl != null){
                // ServiceControl fills the caller's CardInformation. The code here is only 0 or
                // -1, and the shared error string is attached either way.
                boolean result = mServiceControl.getCardInformation(cardInformation);
                if(result){
                    serviceStatus.setServiceCode(0);
                }else{
                    serviceStatus.setServiceCode(-1);
                }
                serviceStatus.setServiceInfo(BleApi.gRetStatus.getErrString());
            }else{
                serviceStatus.setServiceCode(-1);
                serviceStatus.setServiceInfo("连接失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serviceStatus;
    }


    /**
     * 写卡 MAC2数据生成
     */
    public String FormDataMac2(String vEsamNo,String vPtrandomNo,String vPtseq,String vBalance, String vRectime,String vNewBalanceForMac,String tacType,String newStatusForMac){
        String creditKey = BleApi.genCreditKey(vEsamNo);
        // Only the first four bytes that bigIntToBytes produces are hex-encoded, so each balance
        // reaches BleApi as a fixed four-byte hex field; the same conversion is applied to
        // vBalance on the next lines.
        byte[] byNewBalanceForMac = MyUtil.bigIntToBytes(XData.str_to_int(vNewBalanceForMac));
        String NewBalanceForMac =  MyUtil.binToHex(byNewBalanceForMac,0,4);
        byte[] byBalance = MyUtil.bigIntToBytes(XData.str_to_int(vBalance));
        String Balance =  MyUtil.binToHex(byBalance,0,4);
        // Only the two balance arguments are replaced by their reformatted hex; the ESAM number,
        // derived credit key, random number, sequence, time, TAC type and status pass through
        // unchanged.
        String mac2 = BleApi.FormDataMac2(vEsamNo,creditKey,vPtrandomNo,vPtseq,Balance,vRectime,NewBalanceForMac,tacType,newStatusForMac);
        return mac2;
    }

    /**
     * 圈存读Mac1
     */
    public ServiceStatus loadCreditGetMac1(String aid, int keyType,String vPtseq, String vRectime,String vBalance, String vRandomNo) {
        ServiceStatus serviceStatus = new ServiceStatus();
        CreditForLoadResult creditForLoadResult = new CreditForLoadResult();
        try{
            if(mServiceControl != null) {
                // ServiceControl fills creditForLoadResult. On success, the info field is set to a
                // query string built from that result instead of an error text.
                boolean loadFlag = mServiceControl.loadCreditGetMac1(keyType, vPtseq,vRectime, vBalance, vRandomNo, creditForLoadResult);
                if(loadFlag){
                    String a_cid = "";
                    // An aid of exactly 16 characters is used as is; any other length drops its
                    // first four characters. Example: a 20-character aid yields its last 16
                    // characters. An aid shorter than four characters, or a null aid, throws, and
                    // the catch below returns the status without a code.
                    if(aid.length() == 16) {
                        a_cid = a_cid + "a_cid=" + aid;
                    }else{
                        a_cid = a_cid + "a_cid=" + aid.substring(4);
                    }
                    // Each step appends one parameter to the previous string, giving a_cid, a_pt,
                    // a_rnd, a_cbb, a_m1 and a_on joined with ampersands.
                    String a_pt = a_cid + "&a_pt=" + keyType;
                    String a_rnd = a_pt + "&a_rnd=" + creditForLoadResult.creditGetRand();
                    // The old balance arrives as hex. It is decoded to bytes and read by
                    // bigBytesToInt over four bytes into an int, so a_cbb carries a decimal number
                    // rather than hex.
                    int oldBalance = MyUtil.bigBytesToInt(MyUtil.hexToBin(creditForLoadResult.creditGetOldMoney()),4);
                    String a_cbb = a_rnd + "&a_cbb=" + oldBalance;
                    String a_m1 = a_cbb + "&a_m1=" + creditForLoadResult.creditGetMac1();
                    String a_on = a_m1 + "&a_on=" + creditForLoadResult.creditGetPaySerial();
                    serviceStatus.setServiceCode(0);
                    serviceStatus.setServiceInfo(a_on);
                }else{
                    serviceStatus.setServiceCode(-1);
                    serviceStatus.setServiceInfo(BleApi.gRetStatus.getErrString());
                }
            }else{
                serviceStatus.setServiceCode(-1);
                // With no service, the code is -1 and the info is empty; no error string is
                // attached.
                serviceStatus.setServiceInfo("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serviceStatus;
    }

    /**
     * 圈存写卡
     */
    public ServiceStatus loadCreditWriteCard(String vMac2) {

        ServiceStatus serviceStatus = new ServiceStatus();
        CreditForLoadResult creditForLoadResult = new CreditForLoadResult();
        try{
            boolean loadFlag = false;
            // A null or empty MAC2, or a missing service, fails at once with code -1 and empty
            // info, and ServiceControl is not called.
            if( (vMac2 != null) && (vMac2.length() != 0) && (mServiceControl != null) )
            {
                loadFlag = mServiceControl.loadCreditWriteCard(vMac2,creditForLoadResult);
                if(loadFlag){
                    serviceStatus.setServiceCode(0);
                    // On success the info field holds the TAC taken from the load result, not an
                    // error string.
                    serviceStatus.setServiceInfo(creditForLoadResult.creditGetTac());
                }else{
                    serviceStatus.setServiceCode(-1);
                    serviceStatus.setServiceInfo(BleApi.gRetStatus.getErrString());
                }
            }else{
                serviceStatus.setServiceCode(-1);
                serviceStatus.setServiceInfo("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serviceStatus;
    }


    /**
     * 获取设备信息
     */
    public  DeviceInformation getDeviceInformation() {
        // Returns null when no service is open, so callers must check the result before using it.
        if(mServiceControl == null) return null;
        return mServiceControl.getDeviceInformation();
    }

    /**
     * 获取卡交易记录
     */
    public ServiceStatus readCardTransactionRecord(String cardId, int recordType, List<CardTransactionRecord> lstTradeRecord) {

        ServiceStatus serviceStatus = new ServiceStatus();
        boolean ret;
        try{
            if(mServiceControl != null){
                // The caller's list goes to ServiceControl to be filled. This wrapper neither
                // clears nor reads it, and the code only reflects the boolean result.
                ret = mServiceControl.readCardTransactionRecord(cardId,recordType,lstTradeRecord);
                if(ret){
                    serviceStatus.setServiceCode(0);
                }else{
                    serviceStatus.setServiceCode(-1);
                }
                serviceStatus.setServiceInfo(BleApi.gRetStatus.getErrString());
            }else{
                serviceStatus.setServiceCode(-1);
                serviceStatus.setServiceInfo("");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return serviceStatus;
    }

    /**
     * 获取卡消费记录
     */
    public ServiceStatus readCardConsumeRecord(int recordType, List<CardConsumeRecord> lstConsumeRecord) {

        ServiceStatus serviceStatus = new ServiceStatus();
        boolean ret;
        try{
            if(mServiceControl != null){
                // Works like readCardTransactionRecord but with no card id: the caller's list is
                // passed through and the code is 0 or -1.
                ret = mServiceControl.readCardConsumeRecord(recordType,lstConsumeRecord);
                if(ret){
                    serviceStatus.setServiceCode(0);
                }else{
                    serviceStatus.setServiceCode(-1);
                }
                serviceStatus.setServiceInfo(BleApi.gRetStatus.getErrString());
            }else{
                serviceStatus.setServiceCode(-1);
                serviceStatus.setServiceInfo("");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return serviceStatus;
    }

    /**
     * 获取卡内个人信息
     */
    public ServiceStatus readCardOwnerRecord(CardOwner cardOwner) {

        ServiceStatus serviceStatus = new ServiceStatus();
        boolean ret;
        try{
            if(mServiceControl != null){
                // The caller's CardOwner is filled by ServiceControl; code and info follow the
                // same pattern as the record readers above.
                ret = mServiceControl.readCardOwnerRecord(cardOwner);
                if(ret){
                    serviceStatus.setServiceCode(0);
                }else{
                    serviceStatus.setServiceCode(-1);
                }
                serviceStatus.setServiceInfo(BleApi.gRetStatus.getErrString());
            }else{
                serviceStatus.setServiceCode(-1);
                serviceStatus.setServiceInfo("");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return serviceStatus;
    }

    /**
     * 卡、ESAM透传命令
     */
    public ServiceStatus transCommand(boolean isCard, byte type, byte[] byData, int byInDataLen, byte[] byOutDataLen) {
        ServiceStatus serviceStatus = new ServiceStatus();
        try{
            // Calling this before a service is opened returns code -1 with no info. Negative
            // results are passed through as the service code.
            if(mServiceControl == null){
                serviceStatus.setServiceCode(-1);
                serviceStatus.setServiceInfo("");
                return serviceStatus;
            }
            // byOutDataLen is passed through for ServiceControl to write the output length into.
            int transResult = mServiceControl.transCommand(isCard,type,byData,byInDataLen,byOutDataLen);
            // Any non-negative result, including a positive value, is reported as code 0. Only
            // negative values reach the caller unchanged.
            if(transResult >= 0){
                serviceStatus.setServiceCode(0);
            }else{
                serviceStatus.setServiceCode(transResult);
            }
            serviceStatus.setServiceInfo(BleApi.gRetStatus.getErrString());
        }catch(Exception e){
            e.printStackTrace();
        }
        return serviceStatus;
    }


    /**
     * Sends a command string through cosCommand with the flag true and returns its reply, or null
     * when no service exists. The flag is the only difference from esamCommand.
     */
    public String cardCommand(String cmd) {
        if(mServiceControl == null) return null;

        return mServiceControl.cosCommand(true, cmd);
    }

    /**
     * Follows the same path as cardCommand, with the flag set to false.
     */
    public String esamCommand(String cmd) {
        if(mServiceControl == null) return null;

        return mServiceControl.cosCommand(false, cmd);
    }

    /**
     * 消毁服务环境
     */
    public void releaseLocalContext() {
        // Closes the service but keeps the ServiceControl reference. Later calls therefore still
        // reach the closed object instead of taking the no-service branch.
        try {
            if(mServiceControl != null){
                mServiceControl.closeService();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 蓝牙连接状态
     */
    public ConnectStatus getConnectStatus(){
        // Returns CONNECT_IDLE both when no service exists and when the status query throws, so
        // that value alone does not tell the two apart.
        try {
            if(mServiceControl != null){
                return mServiceControl.getConnectStatus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ConnectStatus.CONNECT_IDLE;
    }

    /**
     * 设置扫描等待时间
     */
    public void setTimeOutSecond(int timeOutSecond){
        // Ignored when no service is open. The value is not kept here, and each initialize creates
        // a new ServiceControl, so it must be set again after every initialization.
        try {
            if(mServiceControl != null){
                mServiceControl.setTimeOutSecond(timeOutSecond);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 写设备编号（Esam号）
     */
    public ServiceStatus writeSn(String sn){
        ServiceStatus serviceStatus = new ServiceStatus();
        try{
            if(mServiceControl != null) {
                // Same pattern as the card readers: code 0 or -1, with the shared error string
                // when a service exists and empty info otherwise.
                boolean writeResult = mServiceControl.writeSn(sn);
                if (writeResult) {
                    serviceStatus.setServiceCode(0);
                } else {
                    serviceStatus.setServiceCode(-1);
                }
                serviceStatus.setServiceInfo(BleApi.gRetStatus.getErrString());
            }else{
                serviceStatus.setServiceCode(-1);
                serviceStatus.setServiceInfo("");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return serviceStatus;
    }

    /**
     * 选择Esam或者安全芯片
     */
    public ServiceStatus selectEsamNo(byte esamNo){
        ServiceStatus serviceStatus = new ServiceStatus();
        try{
            if(mServiceControl != null) {
                // The byte is passed through unchanged, and the result is reported with the same 0
                // or -1 code and shared error string.
                boolean writeResult = mServiceControl.selectEsamNo(esamNo);
                if (writeResult) {
                    serviceStatus.setServiceCode(0);
                } else {
                    serviceStatus.setServiceCode(-1);
                }
                serviceStatus.setServiceInfo(BleApi.gRetStatus.getErrString());
            }else{
                serviceStatus.setServiceCode(-1);
                serviceStatus.setServiceInfo("");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return serviceStatus;
    }

    /**
     * SAM与设备模块认证
     */
    public ServiceStatus doShakeHands(byte shakeType){
        ServiceStatus serviceStatus = new ServiceStatus();
        try{
            if(mServiceControl != null) {
                // The handshake type byte is passed through unchanged, and the outcome is reported
                // as 0 or -1 with the shared error string.
                boolean writeResult = mServiceControl.doShakeHands(shakeType);
                if (writeResult) {
                    serviceStatus.setServiceCode(0);
                } else {
                    serviceStatus.setServiceCode(-1);
                }
                serviceStatus.setServiceInfo(BleApi.gRetStatus.getErrString());
            }else{
                serviceStatus.setServiceCode(-1);
                serviceStatus.setServiceInfo("");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return serviceStatus;
    }

    /**
     * 获取设备服务器返回的可用设备信息
     */
    public ServiceStatus getScanResult(List<Device> devices, long timeOut) {
        ServiceStatus serviceStatus = new ServiceStatus();
        try{
            if(mServiceControl != null) {
                // ServiceControl fills the caller's device list within timeOut. Success returns a
                // fixed message, and only a failure carries the shared error string.
                boolean getScanFlag = mServiceControl.getScanResult(devices,timeOut);
                if (getScanFlag) {
                    serviceStatus.setServiceCode(0);
                    serviceStatus.setServiceInfo("搜索到设备");
                } else {
                    serviceStatus.setServiceCode(-1);
                    serviceStatus.setServiceInfo(BleApi.gRetStatus.getErrString());
                }
            }else{
                serviceStatus.setServiceCode(-1);
                serviceStatus.setServiceInfo("");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return serviceStatus;
    }

    /**
     * 打开蓝牙设备
     */
    public int OpenReader(String address) {
        // Returns the shared status integer instead of a ServiceStatus: 65540 for a null or empty
        // address, 65536 when no service exists, and 0 when the connect succeeds. Other results
        // keep the status that ServiceControl set.
        FunctionStatus result = FunctionStatus.FAIL;
        try{
            if(address == null || address.isEmpty()){
                BleApi.gRetStatus.setStatus(65540, 0);
                return BleApi.gRetStatus.getStatus();
            }
            if(mServiceControl != null){
                result = mServiceControl.connectDevice(address);
                if(result == FunctionStatus.SUCCESS){
                    BleApi.gRetStatus.setStatus(0, 0);
                }
            }else{
                BleApi.gRetStatus.setStatus(65536, 0);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return BleApi.gRetStatus.getStatus();
    }

    /**
     * 关闭蓝牙设备
     */
    public int CloseReader() {
        // Returns 0 in every case, including a missing service or an exception during the
        // disconnect.
        try{
            if(mServiceControl != null){
                mServiceControl.disconnectDevice();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 查询OBU状态
     */
    public int QryReaderState() {
        int ret;
        try{
            if(mServiceControl != null) {
                // A non-negative state goes straight back to the caller and bypasses the shared
                // status. A negative result returns the status instead, forced to 65536 if it was
                // still 0, so that a failure with an untouched status does not read as 0.
                ret = mServiceControl.QryObuState();
                if(ret>=0){
                    return ret;
                }
                if(BleApi.gRetStatus.getStatus() == 0){
                    BleApi.gRetStatus.setStatus(65536, 0);
                }
            }else{
                BleApi.gRetStatus.setStatus(65536, 0);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return BleApi.gRetStatus.getStatus();
    }

    /**
     * 模块复位
     * @param  type：0/1软复位  2串口复位
     */
    public int ModuleReset(byte type) {
        boolean ret;
        try{
            if(mServiceControl != null) {
                // The int-returning wrappers from here on share one status rule: success sets 0, a
                // failure that left the status at 0 becomes 65536, and a failure that already set
                // a status keeps it. Type 0 or 1 and type 2 select different resets, per the
                // parameter note above.
                ret = mServiceControl.ModuleReset(type);
                if(ret){
                    BleApi.gRetStatus.setStatus(0, 0);
                }else if(BleApi.gRetStatus.getStatus() == 0){
                    BleApi.gRetStatus.setStatus(65536, 0);
                }
            }else{
                BleApi.gRetStatus.setStatus(65536, 0);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return BleApi.gRetStatus.getStatus();
    }

    /**
     * 设备指示灯闪烁
     * @param  flashtime:0-100
     * @param  lightmode:0绿灯 1蓝灯
     */
    public int sendLightNums(int flashtime, int lightmode) {
        boolean ret;
        try{
            if(mServiceControl != null) {
                //设备闪动时间判断
                int control_time = 10;
                // A flash time outside 1..100 falls back to 10. Example: 0 and 150 both give 10,
                // while 50 stays 50.
                if((flashtime <= 0) || (flashtime >100)){
                    control_time = 10;
                }else{
                    control_time = flashtime;
                }
                //LED灯显示颜色判断
                int control_flashmode = 0;
                // Any light mode other than 0 or 1 becomes 0.
                if((lightmode <0)|(lightmode>1)){
                    control_flashmode = 0;
                }else{
                    control_flashmode = lightmode;
                }
                // Both values are narrowed to byte without loss, since they are already limited to
                // 1..100 and 0..1.
                ret = mServiceControl.flashLight((byte)control_flashmode,(byte)control_time,1000);
                if(ret){
                    BleApi.gRetStatus.setStatus(0, 0);
                }else if(BleApi.gRetStatus.getStatus() == 0){
                    BleApi.gRetStatus.setStatus(65536, 0);
                }
            }else{
                BleApi.gRetStatus.setStatus(65536, 0);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return BleApi.gRetStatus.getStatus();
    }

    /**
     * 查询设备信息
     */
    public int QryReaderInfo(ObuInfoBasic obuInfoBasic) {
        boolean ret;
        try{
            // A null output object is rejected with 65540 before the service is checked.
            if(obuInfoBasic == null){
                BleApi.gRetStatus.setStatus(65540, 0);
                return BleApi.gRetStatus.getStatus();
            }
            if(mServiceControl != null) {
                ret = mServiceControl.QryReaderInfo(obuInfoBasic);
                if(ret){
                    BleApi.gRetStatus.setStatus(0, 0);
                }else if(BleApi.gRetStatus.getStatus() == 0){
                    BleApi.gRetStatus.setStatus(65536, 0);
                }
            }else{
                BleApi.gRetStatus.setStatus(65536, 0);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return BleApi.gRetStatus.getStatus();
    }

    /**
     * 设备安全认证
     * @param  buflen :随机数长度+mac长度 8+32
     */
    public int CheckReader(byte[] buff, int buflen) {
        try{
            // buflen must be exactly 40 and the buffer must hold at least 40 bytes. The first 8
            // bytes are the random value and the next 32 are the expected MAC text; any bytes
            // beyond 40 are ignored.
            if((buff.length < 40)||(buflen != 40)){
                BleApi.gRetStatus.setStatus(65540, 0);
                return BleApi.gRetStatus.getStatus();
            }
            byte[] random = new byte[8];
            byte[] MacContent = new byte[32];

            //切割随机数
            System.arraycopy(buff,0,random,0,8);
            //切割mac校验值
            System.arraycopy(buff,8,MacContent,0, 32);
            // Both slices become Strings using the platform default charset, so the comparison
            // below is between text, not raw bytes.
            String authInfo= new String(MacContent);
            String authRand = new String(random);
            if(mServiceControl != null) {
                // ServiceControl computes a digest from the random text; the method succeeds only
                // when that digest is equal to the 32-byte MAC text.
                String ret_checkdev = mServiceControl.getAuthMd5(authRand);
                if(ret_checkdev!=null) {
                    if (ret_checkdev.equals(authInfo)) {
                        BleApi.gRetStatus.setStatus(0, 0);
                    } else {
                        // A mismatch sets 65552. This is separate from the 65536 used when
                        // ServiceControl returns no digest and had left the status at 0.
                        BleApi.gRetStatus.setStatus(65552, 0);
                    }
                }else if(BleApi.gRetStatus.getStatus() == 0){
                    BleApi.gRetStatus.setStatus(65536, 0);
                }
            }else{
                BleApi.gRetStatus.setStatus(65536, 0);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return BleApi.gRetStatus.getStatus();
    }

    /**
     * 生成RSA密钥对
     */
    public int GenRsaKey(int buflen) {
        boolean ret = false;
        try{
            if(mServiceControl != null) {
                // buflen passes to ServiceControl unchecked. The status follows the same rule as
                // ModuleReset.
                ret = mServiceControl.GenRsaKey(buflen);
                if(ret){
                    BleApi.gRetStatus.setStatus(0, 0);
                }else if(BleApi.gRetStatus.getStatus() == 0){
                    BleApi.gRetStatus.setStatus(65536, 0);
                }
            }else{
                BleApi.gRetStatus.setStatus(65536, 0);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return BleApi.gRetStatus.getStatus();
    }

    /**
     * 保存设备证书
     */
    public int SaveCert(String strDevCert){
        boolean ret;
        try{
            // A null or empty certificate is rejected with 65540 before the service is checked.
            if(strDevCert == null || strDevCert.isEmpty()){
                BleApi.gRetStatus.setStatus(65540, 0);
                return BleApi.gRetStatus.getStatus();
            }
            if(mServiceControl != null) {
                ret = mServiceControl.SaveCert(strDevCert);
                if(ret){
                    BleApi.gRetStatus.setStatus(0, 0);
                }else if(BleApi.gRetStatus.getStatus() == 0){
                    BleApi.gRetStatus.setStatus(65536, 0);
                }
            }else{
                BleApi.gRetStatus.setStatus(65536, 0);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return BleApi.gRetStatus.getStatus();
    }

    /**
     * 获取设备证书
     */
    public String GetCert() {

        String strCert = null;
        try{
            if(mServiceControl != null) {
                strCert = mServiceControl.GetCert();
                // A null certificate leaves the shared status as ServiceControl set it. Unlike the
                // int wrappers, this method does not force 65536, and the caller only sees the
                // null return.
                if(strCert != null){
                    BleApi.gRetStatus.setStatus(0, 0);
                }
            }else{
                BleApi.gRetStatus.setStatus(65536, 0);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return strCert;
    }


    /**
     * 获取设备保存在OBU上的RSA公钥（保存密钥对）
     */
    public int GetPubkey(byte[] Npubkey) {
        try{
            // The output buffer must hold at least 128 bytes. The key arrives as hex and is
            // decoded into the start of Npubkey, so a 256-character hex string fills exactly 128
            // bytes.
            if(Npubkey.length < 128){
                BleApi.gRetStatus.setStatus(65540, 0);
                return BleApi.gRetStatus.getStatus();
            }
            if(mServiceControl != null) {
                String Str_pubkey = mServiceControl.GetDevPubkey();
                if(Str_pubkey != null){
                    MyUtil.writeLog(Str_pubkey);
                    MyUtil.writeLog("xsKey len = " + Str_pubkey.length());
                    byte[] bypubkey =  MyUtil.hexToBin(Str_pubkey);
                    System.arraycopy(bypubkey,0,Npubkey,0,bypubkey.length);
                    MyUtil.writeLog("pubkey len = " + bypubkey.length);
                    BleApi.gRetStatus.setStatus(0, 0);
                } else if(BleApi.gRetStatus.getStatus() == 0){
                    BleApi.gRetStatus.setStatus(65536, 0);
                }
            }else{
                BleApi.gRetStatus.setStatus(65536, 0);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return BleApi.gRetStatus.getStatus();
    }

    /**
     * RSA公钥加密
     * @param Nin：输入数据,Ninlen：输入数据长度, Nout：输出加密结果
     */
    public int PubkeyEncypt(byte[] Nin, int Ninlen, byte[] Nout) {
        try{
            // Both buffers must exist, Nout needs at least 128 bytes, and Nin must hold at least
            // Ninlen bytes.
            if((Nin == null) ||(Nout == null) ||(Nout.length < 128)||(Nin.length < Ninlen)){
                BleApi.gRetStatus.setStatus(65540, 0);
                return BleApi.gRetStatus.getStatus();
            }
            if(mServiceControl != null) {
                // Only the first Ninlen bytes of Nin are hex-encoded and sent. The hex reply is
                // decoded into Nout starting at index 0.
                String dataInfo = MyUtil.binToHex(Nin, 0, Ninlen);
                String encyptTxt = mServiceControl.PubkeyEncypt(dataInfo);
                if(encyptTxt != null){
                    byte[] encyptBuf =  MyUtil.hexToBin(encyptTxt);
                    System.arraycopy(encyptBuf,0,Nout,0,encyptBuf.length);
                    BleApi.gRetStatus.setStatus(0, 0);
                } else if(BleApi.gRetStatus.getStatus() == 0){
                    BleApi.gRetStatus.setStatus(65536, 0);
                }
            }else{
                BleApi.gRetStatus.setStatus(65536, 0);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return BleApi.gRetStatus.getStatus();
    }

    /**
     * 设备存储的RSA私钥解密
     */
    public int PrikeyDecypt(byte[] Nin, int Ninlen, byte[] Nout) {
        try{
            // The input must be exactly 128 bytes long, and Nin must contain at least that many.
            if((Nout == null) || (Nin == null)||(Nin.length < Ninlen)||(Ninlen!=128)){
                BleApi.gRetStatus.setStatus(65540, 0);
                return BleApi.gRetStatus.getStatus();
            }
            if(mServiceControl != null) {
                String dataInfo = MyUtil.binToHex(Nin, 0, Ninlen);
                String decyptTxt = mServiceControl.PrikeyDecypt(dataInfo);
                if(decyptTxt != null){
                    byte[] decyptBuf =  MyUtil.hexToBin(decyptTxt);
                    // The result is stored with a length prefix: Nout[0] holds the byte count and
                    // the data starts at Nout[1]. Example: 16 decrypted bytes give Nout[0] = 16
                    // and fill Nout[1] through Nout[16].
                    Nout[0] = (byte)decyptBuf.length;
                    System.arraycopy(decyptBuf,0,Nout,1,decyptBuf.length);
                    BleApi.gRetStatus.setStatus(0, 0);
                } else if(BleApi.gRetStatus.getStatus() == 0){
                    BleApi.gRetStatus.setStatus(65536, 0);
                }
            }else{
                BleApi.gRetStatus.setStatus(65536, 0);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return BleApi.gRetStatus.getStatus();
    }

    /**
     * 设备存储的RSA私钥签名数据
     */
    public int GetDataSign(byte[] Nin, int Ninlen, byte[] Nout) {
        try{
            // The input checks match PubkeyEncypt. The hex signature returned by ServiceControl is
            // decoded into Nout from index 0.
            if((Nout == null) || (Nin == null)||(Nin.length < Ninlen)||(Nout.length<128)){
                BleApi.gRetStatus.setStatus(65540, 0);
                return BleApi.gRetStatus.getStatus();
            }
            if(mServiceControl != null) {
                String dataInfo = MyUtil.binToHex(Nin, 0, Ninlen);
                String signtxt = mServiceControl.PrikeySign(dataInfo);
                if(signtxt != null){
                    byte[] signbuf =  MyUtil.hexToBin(signtxt);
                    System.arraycopy(signbuf,0,Nout,0,signbuf.length);
                    BleApi.gRetStatus.setStatus(0, 0);
                } else if(BleApi.gRetStatus.getStatus() == 0){
                    BleApi.gRetStatus.setStatus(65536, 0);
                }
            }else{
                BleApi.gRetStatus.setStatus(65536, 0);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return BleApi.gRetStatus.getStatus();
    }

    /**
     * 公钥验证签名
     * @param Nin
     * @param Ninlen
     * @param Nout
     * @param Noutlen
     */
    public int PubkeyVerify(byte[] Nin, int Ninlen, byte[] Nout, int Noutlen) {
        boolean ret;
        try{
            // The signature must be exactly 128 bytes. Data and signature are hex-encoded
            // separately, and ServiceControl decides whether the signature is valid.
            if((Nout == null) || (Nin == null)||(Nin.length < Ninlen)||(Nout.length < Noutlen)||(Noutlen!=128)){
                BleApi.gRetStatus.setStatus(65540, 0);
                return BleApi.gRetStatus.getStatus();
            }
            if(mServiceControl != null) {
                String strBuf = MyUtil.binToHex(Nin, 0, Ninlen);
                String strSign = MyUtil.binToHex(Nout, 0, Noutlen);
                ret = mServiceControl.PubkeyVerify(strBuf,strSign);
                if(ret){
                    BleApi.gRetStatus.setStatus(0, 0);
                } else if(BleApi.gRetStatus.getStatus() == 0){
                    BleApi.gRetStatus.setStatus(65536, 0);
                }
            }else{
                BleApi.gRetStatus.setStatus(65536, 0);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return BleApi.gRetStatus.getStatus();
    }


    /**
     * 透传指令
     * @param channel:0-16指令通道； 100-外置卡； 101-安全芯片； 102-信任根设备与设备安全模块通信接口；
     * @param response:应答内容
     */
    public int SendReaderApdu(byte channel, String apdu, String[] response)  {
        try{
            // The reply comes back through the first element of the caller's array, so response
            // must have at least one slot; a null reply leaves null there.
            if((apdu == null) || (response == null)){
                BleApi.gRetStatus.setStatus(65540, 0);
                return BleApi.gRetStatus.getStatus();
            }
            if(mServiceControl != null) {
                // Uses the cosCommand overload that takes a channel byte, whereas cardCommand and
                // esamCommand use the boolean overload.
                response[0] = mServiceControl.cosCommand(channel,apdu);
                if(response[0] != null){
                    BleApi.gRetStatus.setStatus(0, 0);
                } else if(BleApi.gRetStatus.getStatus() == 0){
                    BleApi.gRetStatus.setStatus(65536, 0);
                }
            }else{
                BleApi.gRetStatus.setStatus(65536, 0);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return BleApi.gRetStatus.getStatus();
    }

    /**
     * 写卡检测
     * @param startFlag：是否开启检测读卡  checkCardTimeOut：检测超时时间 调用者
     */
    public int startCardCheckListener(boolean startFlag, int checkCardTimeOut, OnCardCheckListener checkCardInfo){
        boolean ret = false;
        int timeOut = 2000;
        try{
            // A timeout outside 1000..120000 falls back to 2000. Example: 500 and 200000 both
            // become 2000, while 5000 stays 5000.
            if((checkCardTimeOut < 1000) || (checkCardTimeOut > 120000)){
                timeOut = 2000;
            }else{
                timeOut = checkCardTimeOut;
            }
            if(mServiceControl != null) {
                ret = mServiceControl.checkCard(startFlag,timeOut,checkCardInfo);
                if(ret){
                    BleApi.gRetStatus.setStatus(0, 0);
                }else if(BleApi.gRetStatus.getStatus() == 0){
                    BleApi.gRetStatus.setStatus(65536, 0);
                }
            }else{
                BleApi.gRetStatus.setStatus(65536, 0);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return BleApi.gRetStatus.getStatus();
    }

    /**主动上报事件
     * @param startFlag ：是否开启主动上报
     * @param onObuActionListener 回调接口
     */
    public int startObuActionListener(boolean startFlag,OnObuActionListener onObuActionListener) {
        boolean ret = false;
        try{
            if(mServiceControl != null) {
                // Registration goes through ServiceControl.checkTamper. startFlag and the listener
                // pass through unchanged, and the status follows the ModuleReset rule.
                ret = mServiceControl.checkTamper(startFlag,onObuActionListener);
                if(ret){
                    BleApi.gRetStatus.setStatus(0, 0);
                }else if(BleApi.gRetStatus.getStatus() == 0){
                    BleApi.gRetStatus.setStatus(65536, 0);
                }
            }else{
                BleApi.gRetStatus.setStatus(65536, 0);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return BleApi.gRetStatus.getStatus();
    }


    /**
     * Registers the LED flash listener through ServiceControl.checkFlash. Unlike the other
     * listener methods it takes no start flag, and it sets the status by the same rule as
     * ModuleReset.
     */
    public int startObuFlashLedListener(OnObuFlashLedListener onObuFlashLed) {
        boolean ret = false;
        try{
            if(mServiceControl != null) {
                ret = mServiceControl.checkFlash(onObuFlashLed);
                if(ret){
                    BleApi.gRetStatus.setStatus(0, 0);
                }else if(BleApi.gRetStatus.getStatus() == 0){
                    BleApi.gRetStatus.setStatus(65536, 0);
                }
            }else{
                BleApi.gRetStatus.setStatus(65536, 0);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return BleApi.gRetStatus.getStatus();
    }

    /**
     * 创建密钥文件
     */
    public int CreateFile(){
        boolean ret = false;
        try{
            if(mServiceControl != null) {
                // Takes no arguments. The outcome is reported through the shared status by the
                // ModuleReset rule.
                ret = mServiceControl.CreateFile();
                if(ret){
                    BleApi.gRetStatus.setStatus(0, 0);
                }else if(BleApi.gRetStatus.getStatus() == 0){
                    BleApi.gRetStatus.setStatus(65536, 0);
                }
            }else{
                BleApi.gRetStatus.setStatus(65536, 0);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return BleApi.gRetStatus.getStatus();
    }

    /**
     * 认证A
     * @param random_data：随机数据  authMode:认证模式1：P1=0, 2：P1=1，密文输出
     * @param authInfo：认证信息  authDevLen:随机数长度
     */
    public int extAuthDev(String random_data, int authMode, String authInfo, int authDevLen) {
        // Calls BleApi directly without checking for a service, and returns BleApi's own result
        // unchanged instead of applying the wrapper status rule.
        return BleApi.extAuthDev(random_data,authMode,authInfo,authDevLen);
    }

    /**
     * 认证B
     * @param authMode：认证模式0：P1=0, 1：P1=1，输出明文
     * @param random_data：随机数据
     * @param authInfo：认证信息
     */
    public int intAuthDev(int authMode,String random_data, String authInfo) {
        MyUtil.writeLog("ObuInterface-random："+random_data);
        MyUtil.writeLog("ObuInterface-mac："+authInfo);
        // Like extAuthDev, this bypasses ServiceControl. The random data and MAC are logged first
        // and then handed to BleApi as given.
        return BleApi.intAuthDev(authMode,random_data,authInfo);
    }

    /**
     * 写应用密钥
     * @param oldMasterKey_and_KeyData：旧主控密钥并且新密钥明文  KeyMode：密钥类型
     */
    public int writeKey(String oldMasterKey_and_KeyData, int KeyMode) {
        // Also goes straight to BleApi with no service check. The first argument is a single
        // string that already holds both key parts.
        return BleApi.writeKey(oldMasterKey_and_KeyData,KeyMode);
    }

    /**
     * 复位卡片
     */
    public boolean iccReset(){
        // Calls BleApi directly, so it runs even when no service has been opened.
        return BleApi.IccReset();
    }

    /**
     * 蓝牙将断开连接
     */
    public boolean disconnectBluetooth(){
        boolean ret = false;
        try{
            // The service is closed only after BleApi reports a successful Bluetooth disconnect,
            // and it is closed with closeServiceNoPower rather than closeService. If the
            // disconnect fails, the service stays open.
            ret = BleApi.bluetoothDisconnect();
            if(ret) {
                if (mServiceControl != null) {
                    mServiceControl.closeServiceNoPower();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * sdk版本
     */
    public String SdkVersion() {
        // Returns a fixed string; it does not consult readVerId or readVersion.
        return "Ble-SDK-V1.3.26";
    }
}
