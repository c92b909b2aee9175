/*
 * Gives one shared entry point over BluetoothBoxAPI and several per-task helpers, so callers can
 * scan, connect, read card and OBU data, load credit and send raw commands through one object.
 * initialize comes first: it starts a looper thread that creates BluetoothStateManager and hands
 * BluetoothBoxAPI a receiver that only logs. Most methods forward straight to BluetoothBoxAPI or a
 * helper and return its result unchanged. getDeviceInformation checks isConnect before querying.
 * cardCommand and esamCommand build the frame themselves, send it on a fixed channel and cut the
 * start off the reply. disconnectDevice and releaseLocalContext both end in
 * BluetoothBoxAPI.disconnect.
 */
package etc.cgutech.bluetoothboxapi;

import android.os.Looper;
import android.util.Log;

import com.dratetia.bluetoothboxapi.bean.SendResult;
import com.dratetia.bluetoothboxapi.bluetoothapi.BluetoothBoxAPI;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreator;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreatorDontSleep;
import com.dratetia.bluetoothboxapi.helper.CardInfoHelper;
import com.dratetia.bluetoothboxapi.helper.GetMac1Helper;
import com.dratetia.bluetoothboxapi.helper.ObuInfoHelper;
import com.dratetia.bluetoothboxapi.helper.Read0016FileHelper;
import com.dratetia.bluetoothboxapi.helper.ReadCardConsumeRecordHelper;
import com.dratetia.bluetoothboxapi.helper.ReadTransctionRecordHelper;
import com.dratetia.bluetoothboxapi.helper.WriteCardHelper;
import com.dratetia.bluetoothstatusapi.controller.BluetoothStateManager;
import com.dratetia.common_.log.LogHelper;
import com.dranevo.etc.utils.Utils;

import etc.cgutech.bluetoothboxapi.callback.BluetoothScanCallback;

import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 功能描述：
 * 蓝牙操作相关静态函数， 若使用getInstance().connectDevice,
 * 则需使用getInstance().disconnectDevice()释放本地资源和断开连接
 */
public class BluetoothHelper {

    private static BluetoothHelper instance;

    /**
     * @return BluetoothHelper的实例
     */
    public static BluetoothHelper getInstance() {
        // The object is created on the first call, and every later call returns that same object.
        if (instance == null) {
            instance = new BluetoothHelper();
        }
        return instance;
    }

    /**
     * 全局设备数据接收器
     */
    private static final BluetoothGloableReceiver gloableReceiver = new BluetoothGloableReceiver() {
        // This is the receiver that initialize passes to init. Each callback only writes a debug
        // log, so nothing reacts to link changes or to data the device pushes unless
        // setGloableReceiver passes another receiver to init.
        @Override
        public void onDisconnect() {
            Log.d("init", "连接断开");
        }

        @Override
        public void onConnect() {
            Log.d("init", "蓝牙连接");
        }

        @Override
        public void onRecv(byte[] data) {
            // The pushed bytes are logged as hex text through Utils.bytesToHexString.
            Log.d("init", "收到蓝牙盒子主动发来的消息：" + Utils.bytesToHexString(data));
        }
    };

    private final Lock lock = new ReentrantLock();
    private final Condition condition = lock.newCondition();
    /**
     * esamCommand compares each incoming command with this string, ignoring case, to decide
     * whether to send the no-sleep command first.
     */
    private String selectDir = "00a40000023f00";

    /**
     * 功能描述：
     * 初始化蓝牙的相关的信息
     * 若直接调用getInstance().connectDevice,
     * 则需要使用getInstance().disconnectDevice()释放本地资源和断开连接
     */
    public void initialize() {
        // The work runs on a new thread with its own Looper. Looper.prepare must come before
        // BluetoothStateManager and BluetoothBoxAPI are set up, so anything they bind to the
        // current looper uses this thread. Looper.loop then blocks and keeps the thread handling
        // messages. initialize returns at once without waiting, so calls made right after it may
        // run before init has finished, and each call to initialize starts another such thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                // 初始化蓝牙状态
                BluetoothStateManager.instance();
                // 初始化蓝牙盒子操作类
                BluetoothBoxAPI.getInstance().init(gloableReceiver);
                Looper.loop();
            }
        }).start();


    }

    /**
     * 功能描述：
     * 设置设备的全局回调数据接口
     *
     * @param receiver 接收全局回调数据接口
     */
    public void setGloableReceiver(BluetoothGloableReceiver receiver) {
        // init runs here on the caller's thread, not on the looper thread that initialize started.
        BluetoothBoxAPI.getInstance().init(receiver);
    }

    /**
     * 功能描述：
     * 开始扫描BM1蓝牙设备
     *
     * @param outtimeSecond 超时时间，单位：秒
     * @param callback      扫描结果回调
     */
    public void startScan(int outtimeSecond, BluetoothScanCallback callback) {
        BluetoothBoxAPI.getInstance().startScan(outtimeSecond, callback);
    }

    /**
     * 功能描述：
     * 停止扫描蓝牙设备
     */
    public void stopScan() {
        BluetoothBoxAPI.getInstance().stopScan();
    }

    /**
     * 功能描述：
     * 蓝牙连接BM1设备
     *
     * @return 执行结果
     */
    public ServiceStatus connectDevice() {
        return BluetoothBoxAPI.getInstance().connect();
    }

    /**
     * 功能描述：
     * 蓝牙连接BM1设备
     *
     * @param deviceMac 设备Mac地址
     * @return 执行结果
     */
    public ServiceStatus connectDevice(String deviceMac) {
        return BluetoothBoxAPI.getInstance().connect(deviceMac);
    }

    /**
     * 功能描述：
     * 判断是否连接上设备
     *
     * @return 是否连接上设备
     */
    public boolean isConnect() {
        int curState = BluetoothStateManager.instance().getmBluetoothState().getStateType();

        // 状态 1、3、4、6 以及 0 均视为未连接
        return !(1 == curState
                || 3 == curState
                || 4 == curState
                || 6 == curState)
                && 0 != curState;
    }

    /**
     * 功能描述：
     * 设置通信超时时间，单位：秒
     *
     * @param timeout 超时时间
     */
    public void setTimeOutSecond(int timeout) {
        BluetoothBoxAPI.getInstance().setOutTimeSecond(timeout);
    }

    /**
     * 功能描述：
     * 取消连接蓝牙设备，清除所有本地资源
     *
     * @return 操作结果
     */
    public ServiceStatus disconnectDevice() {
        Log.i("BluetoothHelper", "调用断开连接方法");
        return BluetoothBoxAPI.getInstance().disconnect();
    }

    /**
     * 功能描述：
     * 查询OBU相关信息的接口
     *
     * @return OBU的相关信息
     */
    public DeviceInformation getDeviceInformation() {
        // Returns null without touching the OBU when isConnect is false, so callers must check for
        // null. The other reads in this class do not make this check and pass it on to their
        // helpers.
        if (!isConnect()) {
            return null;
        }
        return ObuInfoHelper.getInstance().getObuInformation();
    }

    /**
     * 功能描述：
     * 读取CPU卡卡面信息
     *
     * @param cardInfo 读取的CPU卡的相关信息
     * @return 操作结果
     */
    public ServiceStatus getCardInformation(CardInformation cardInfo) {
        return CardInfoHelper.getInstance().getCardInformation(cardInfo);
    }

    /**
     * 功能描述：
     * 获取充值的mac1
     *
     * @param type 公钥类型
     * @param version 公钥版本号
     * @param random 联机过程生成的随机数
     * @param xxje 密钥类型
     * @param jjbm 圈存交易金额
     * @param pin 密钥版本
     * @return 操作结果
     */
    public ServiceStatus loadCreditGetMac1(String type, int version, String random,
                                           String xxje, String jjbm, String pin) {
        return GetMac1Helper.getInstance().getMac1(type, version, random,
                xxje, jjbm, pin);
    }

    /**
     * 功能描述：
     * 圈存写卡
     *
     * @param mac2 充值凭证
     * @return 操作结果
     */
    public ServiceStatus loadCreditWriteCard(String mac2) {
        return WriteCardHelper.getInstance().loadCreditWriteCard(mac2);
    }

    /**
     * 功能描述：
     * 直接操作OBU中ESAM模块，该通道不休眠
     *
     * @param ucSendData ESAM模块的透传命令
     * @param ulSendLen  透传命令的长度
     * @param ucRecvData 执行结果
     * @return 非负数：执行接口的成功，其余的为ESAM模块执行指令的结果 负数：执行接口失败
     */
    public int transCommand(byte[] ucSendData, int ulSendLen, byte[] ucRecvData) {
        return BluetoothBoxAPI.getInstance().transCommand(ucSendData, ulSendLen, ucRecvData);
    }

    /**
     * 功能描述：
     * 读取卡的历史交易记录
     *
     * @param cardId            卡号
     * @param maxRecordTime     最多若干条记录
     * @param cardTransRecēdList 读取卡充值记录
     * @return 操作结果
     */
    public ServiceStatus readCardTransactionRecord(String cardId, int maxRecordTime, List<CardTransactionRecord> cardTransRecēdList) {
        return ReadTransctionRecordHelper.getInstance().readCardTransactionRecord(cardId, maxRecordTime, cardTransRecēdList);
    }

    /**
     * 功能描述：
     * 读取卡的消费记录
     *
     * @param recordTime         最多读取的消费记录条数
     * @param cardTransRecēdList 消费记录
     * @return 操作结果
     */
    public ServiceStatus readCardConsumeRecord(int recordTime, List<CardConsumeRecord> cardTransRecēdList) {
        return ReadCardConsumeRecordHelper.getInstance().readCardConsumeRecord(recordTime, cardTransRecēdList);
    }

    /**
     * 功能描述：
     * 拆分 0016 文件
     *
     * @param cardID    卡号
     * @param cardOwner 拆分该文件的结果
     * @return 操作结果
     */
    public ServiceStatus readCardOwnerRecord(String cardID, CardOwner cardOwner) {
        return Read0016FileHelper.getInstance().get0016File(cardOwner);
    }

    /**
     * 功能描述：
     * CPU卡发指令
     *
     * @param cmd 发送的指令
     * @return 指令执行的结果
     * 若发送失败，则返回null
     */
    public String cardCommand(String cmd) {
        // The frame is "01", then the byte count of cmd formatted by intToByteString, then cmd
        // itself, sent on channel "a3". The count is cmd.length()/2 because the command is hex
        // text with two characters per byte: "0084000008" gives 5, and an odd length rounds down.
        // A null cmd throws NullPointerException.
        String tempCmd = "";
        String value = com.dranevo.etc.utils.Utils.intToByteString(cmd.length() / 2);
        tempCmd += "01" + value;
        tempCmd += cmd;
        SendResult resultBean = BluetoothBoxAPI.getInstance().send("a3", tempCmd);
        // Any nonzero error code from send makes the method return null, with no retry.
        if (resultBean.getErrCode() != 0) {
            return null;
        }
        // The first six characters of the reply are dropped. A reply of exactly six characters
        // gives an empty string, and a null or shorter reply gives null.
        if (resultBean.getRecvData() != null && resultBean.getRecvData().length() >= 6) {
            return resultBean.getRecvData().substring(6);
        }
        return null;
    }

    /**
     * 功能描述：
     * Esam模块发送指令
     *
     * @param cmd 透传的指令
     * @return 透传指令的执行结果
     * 若透传的指令发送失败，则返回null
     */
    public String esamCommand(String cmd) {
        // When cmd matches selectDir, ignoring case, a CmdCreatorDontSleep command goes out first
        // on the channel the creator reports. If that send fails, the method logs and returns
        // null, and cmd itself is never sent.
        if (cmd.equalsIgnoreCase(selectDir)) {
            CmdCreator creator = new CmdCreatorDontSleep(90);
            SendResult resultBean = BluetoothBoxAPI.getInstance().send(creator.getChannel(), creator.getCommand());
            if (resultBean.getErrCode() != 0) {
                LogHelper.LogE("", "ESAM透传通道，不休眠下发异常");
                return null;
            }
        }

        // Uses the same framing, error check and reply trimming as cardCommand, but sends on
        // channel "a4".
        String tempCmd = "";
        String value = com.dranevo.etc.utils.Utils.intToByteString(cmd.length() / 2);
        tempCmd += "01" + value;
        tempCmd += cmd;
        SendResult resultBean = BluetoothBoxAPI.getInstance().send("a4", tempCmd);
        if (resultBean.getErrCode() != 0) {
            return null;
        }
        if (resultBean.getRecvData() != null && resultBean.getRecvData().length() >= 6) {
            return resultBean.getRecvData().substring(6);
        }
        return null;
    }

    /**
     * 功能描述：
     * 释放参数设置相关全局变量
     */
    public void releaseLocalContext() {
        Log.i("BluetoothHelper", "调用释放资源方法");
        // Makes the same call as disconnectDevice, but throws away the returned ServiceStatus.
        BluetoothBoxAPI.getInstance().disconnect();

    }
}
