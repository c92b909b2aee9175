/*
 * Obtains a MAC1 value from the card for a load transaction and returns it, with related card
 * data, as a query-style parameter string in the status's serviceInfo. getMac1 sends the high
 * speed, no-sleep and directory selection commands, then reads the card number from file 0015 and
 * checks it against cardId. Only then does it send the MAC1 request built from the key index,
 * random number, amount, type and date. Any failing step returns at once with both codes -1, and
 * success sets both to 0. The method is synchronized, so calls on this instance run one at a time.
 */
package com.dratetia.bluetoothboxapi.helper;

import com.dratetia.bluetoothboxapi.bean.SendResult;
import com.dratetia.bluetoothboxapi.bluetoothapi.BluetoothBoxAPI;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreator;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreatorDF01;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreatorDontSleep;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreatorGetCardInfo;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreatorGetMac1;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreatorHightSpeed;
import com.dratetia.bluetoothboxapi.cmdparsor.CmdParsor0015File;
import com.dratetia.bluetoothboxapi.cmdparsor.CmdParsorMac1;
import com.dratetia.bluetoothboxapi.excepetion.BluetoothFailedExecption;
import com.dratetia.bluetoothboxapi.excepetion.CommandParsorException;
import com.dratetia.common_.log.LogHelper;

import etc.cgutech.bluetoothboxapi.ServiceStatus;

/**
 * 获取MAC1
 */
public class GetMac1Helper {
    private static final String TAG = "GetMac1Helper";

    private static GetMac1Helper instance = null;

    private BluetoothBoxAPI bluetoothBoxAPI = BluetoothBoxAPI.getInstance();

    public static GetMac1Helper getInstance() {
        if (instance == null) {
            instance = new GetMac1Helper();
        }
        return instance;
    }

    /**
     * 获取MAC1信息
     *
     * @param cardId 卡号
     * @return serviceInfo为a_cid、a_pt、a_rnd、a_cbb、a_m1、a_on组成的参数串
     */
    public synchronized ServiceStatus getMac1(String cardId,
                                  int keyIndex,
                                  String randomNum,
                                  String transactionMoney,
                                  String transactionType,
                                  String transactionDate) {
        ServiceStatus status = new ServiceStatus();

        //切换高速模式
        LogHelper.LogD(TAG, "高速模式");
        SendResult openHightSpeedResult = hightSpeedCmd();
        if (openHightSpeedResult.getErrCode() != 0) {
            status.setObuCode(-1);
            status.setServiceCode(-1);
            status.setMessage("获取mac1失败:切换高速模式异常(" + openHightSpeedResult.getErrMessage() + ")");
            return status;
        }

        //下发不休眠指令
        LogHelper.LogD(TAG, "下发不休眠指令");
        SendResult noSleepResult = noSleep();
        if (noSleepResult.getErrCode() != 0) {
            status.setObuCode(-1);
            status.setServiceCode(-1);
            status.setMessage("获取mac1失败:设置不休眠异常(" + noSleepResult.getErrMessage() + ")");
            return status;
        }

        //下发选择目录指令
        LogHelper.LogD(TAG, "下发选择目录指令");
        SendResult df01Result = selectFile();
        if (df01Result.getErrCode() != 0) {
            status.setObuCode(-1);
            status.setServiceCode(-1);
            status.setMessage("获取mac1失败:选择目录(" + df01Result.getErrMessage() + ")");
            return status;
        }

        //下发获取卡号指令
        LogHelper.LogD(TAG, "获取卡号");
        String rightCardNumber;
        try {
            rightCardNumber = this.getCardNumber();
        } catch (CommandParsorException e) {
            status.setObuCode(-1);
            status.setServiceCode(-1);
            status.setMessage("获取mac1失败:" + e.getMessage());
            LogHelper.LogD(TAG, "获取mac1失败:" + e.getMessage());
            return status;
        }

        // 读卡号失败时返回空串，按卡号不匹配处理
        if (rightCardNumber.length() < 4 || !rightCardNumber.substring(4).equals(cardId.substring(4))) {
            status.setObuCode(-1);
            status.setServiceCode(-1);
            status.setMessage("获取mac1失败:卡号不匹配");
            LogHelper.LogD(TAG, "获取mac1失败:卡号不匹配(1)" + cardId + ", (2)" + rightCardNumber);
            return status;
        }

        //获取mac1
        LogHelper.LogD(TAG, "获取mac1");
        CmdCreator createMac1 = new CmdCreatorGetMac1(keyIndex,
                randomNum,
                transactionMoney,
                transactionType,
                transactionDate);

        // Like the high speed, no-sleep and card number requests, this uses the two-argument send;
        // only selectFile passes 3 and 2000.
        SendResult sendResult = BluetoothBoxAPI.getInstance().send(createMac1.getChannel(),createMac1.getCommand());

        if (sendResult.getErrCode() != 0) {
            status.setObuCode(-1);
            status.setServiceCode(-1);
            status.setMessage("获取mac1失败:" + sendResult.getErrMessage());
            return status;
        } else {
            CmdParsorMac1 mac1;
            try {
                // A reply that cannot be parsed throws BluetoothFailedExecption, which becomes a
                // failure status carrying its message.
                mac1 = CmdParsorMac1.parsor(sendResult.getRecvData());
            } catch (BluetoothFailedExecption e) {
                status.setObuCode(-1);
                status.setServiceCode(-1);
                status.setMessage("获取mac1失败:" + e.getMessage());
                return status;
            }

            // a_cid takes the last 16 characters of cardId, so a 20-character ID loses its first
            // four and a 16-character one is used whole; cardId needs at least 16 characters here.
            // keyIndex is written in decimal by %s, and the fields from the MAC1 reply are
            // upper-cased.
            String serviceInfo = String.format("a_cid=%s&a_pt=%s&a_rnd=%s&a_cbb=%s&a_m1=%s&a_on=%s",
                    cardId.substring(cardId.length()-16,cardId.length()).toUpperCase(),
                    keyIndex,
                    mac1.getIcRandom().toUpperCase(),
                    mac1.getBalance().toUpperCase(),
                    mac1.getMac1().toUpperCase(),
                    mac1.getSerial().toUpperCase());

            LogHelper.LogI(TAG, "serviceInfo:" + serviceInfo);

            status.setObuCode(0);
            status.setServiceCode(0);
            status.setMessage("获取mac1成功");
            status.setServiceInfo(serviceInfo);
            return status;
        }
    }

    /**
     * Returns an empty string when the send fails, but a reply that fails to parse throws
     * CommandParsorException, which getMac1 reports with its message.
     */
    private String getCardNumber() throws CommandParsorException {
        CmdCreator creator = new CmdCreatorGetCardInfo();
        SendResult mac2Result = bluetoothBoxAPI.send(creator.getChannel(), creator.getCommand());
        if (mac2Result.getErrCode() != 0) {
            return "";
        }
        CmdParsor0015File parsor0015File = CmdParsor0015File.parse(mac2Result.getRecvData());
        return parsor0015File.getCardInfo().getCardId();
    }

    private SendResult hightSpeedCmd() {
        CmdCreatorHightSpeed cmd = new CmdCreatorHightSpeed();
        return bluetoothBoxAPI.send(cmd.getChannel(), cmd.getCommand());
    }

    private SendResult noSleep() {
        CmdCreatorDontSleep cmd = new CmdCreatorDontSleep(90);
        return bluetoothBoxAPI.send(cmd.getChannel(), cmd.getCommand());
    }

    private SendResult selectFile() {
        CmdCreatorDF01 cmdCreatorDF01 = new CmdCreatorDF01();
        return bluetoothBoxAPI.send(cmdCreatorDF01.getChannel(),
                cmdCreatorDF01.getCommand(),
                3,
                2000);
    }
}
