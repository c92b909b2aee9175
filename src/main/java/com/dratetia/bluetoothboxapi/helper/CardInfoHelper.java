/*
 * Collects card data synchronously by sending a fixed series of commands over the blocking
 * Bluetooth API and filling a CardInformation supplied by the caller. getCardInformation switches
 * to high speed and sends the no-sleep command. It then selects the directory, reads and parses
 * file 0015, reads the balance, and reads and parses file 0016. It stops at the first failure with
 * service code -1 and a message naming the step. Fields of cardInformation are set as each step
 * succeeds, so after a failure the object can hold partial data. The method is synchronized, so
 * calls on this instance run one at a time.
 */
package com.dratetia.bluetoothboxapi.helper;

import com.dratetia.bluetoothboxapi.bean.SendResult;
import com.dratetia.bluetoothboxapi.bluetoothapi.BluetoothBoxAPI;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreator;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreator0016File;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreatorDF01;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreatorDontSleep;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreatorGetBalance;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreatorGetCardInfo;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreatorHightSpeed;
import com.dratetia.bluetoothboxapi.cmdparsor.CmdParsor0015File;
import com.dratetia.bluetoothboxapi.cmdparsor.CmdParsor0016File;
import com.dratetia.bluetoothboxapi.cmdparsor.CmdParsorCardBalance;
import com.dratetia.bluetoothboxapi.excepetion.CommandParsorException;
import com.dratetia.bluetoothboxapi.utils.DateUtil;
import com.dratetia.common_.log.LogHelper;

import etc.cgutech.bluetoothboxapi.CardInformation;
import etc.cgutech.bluetoothboxapi.ServiceStatus;

import java.util.Date;

/**
 * 获取卡信息
 */

public class CardInfoHelper {

    private static final String TAG = "CardInfoHelper";

    private static CardInfoHelper instance = null;

    private BluetoothBoxAPI bluetoothBoxAPI = BluetoothBoxAPI.getInstance();

    public static CardInfoHelper getInstance() {
        if (instance == null) {
            instance = new CardInfoHelper();
        }
        return instance;
    }

    /**
     * Private, so the class is only obtained through getInstance.
     */
    private CardInfoHelper() {

    }

    /**
     * 获取卡信息，余额，持卡人信息
     */
    public synchronized ServiceStatus getCardInformation(CardInformation cardInformation) {
        ServiceStatus status = new ServiceStatus();

        // A null target is the only failure here that also sets the OBU code to -1, and it is
        // caught before any command is sent.
        if (cardInformation == null) {
            status.setServiceCode(-1);
            status.setObuCode(-1);
            status.setMessage("cardInfomation为空");
            return status;
        }

        //切换高速模式
        LogHelper.LogD(TAG, "切换高速模式");
        SendResult openHightSpeedResult = hightSpeedCmd();
        if (openHightSpeedResult.getErrCode() != 0) {
            status.setServiceCode(-1);
            status.setMessage("获取卡片信息失败：" + openHightSpeedResult.getErrMessage());
            return status;
        }

        //下发不休眠指令
        LogHelper.LogD(TAG, "下发不休眠指令");
        SendResult noSleepResult = noSleep();
        if (noSleepResult.getErrCode() != 0) {
            status.setServiceCode(-1);
            status.setMessage("获取卡片信息失败：" + noSleepResult.getErrMessage());
            return status;
        }

        //选择1001目录
        LogHelper.LogD(TAG, "选择1001目录");
        SendResult df01Result = selectFile();
        if (df01Result.getErrCode() != 0) {
            status.setServiceCode(-1);
            status.setMessage("选择1001目录失败：" + df01Result.getErrMessage());
            return status;
        }

        //读取卡文件00 15
        LogHelper.LogD(TAG, "获取0015文件");
        SendResult cardInfoResult = cardInfo();
        if (cardInfoResult.getErrCode() != 0) {
            status.setServiceCode(-1);
            status.setMessage("获取卡片信息失败：" + cardInfoResult.getErrMessage());
            return status;
        }


        // Catches any Exception, so a malformed 0015 reply or an expiry date that cannot be parsed
        // or used becomes a failure status instead of being thrown.
        try {
            CmdParsor0015File cmdParsor = CmdParsor0015File.parse(cardInfoResult.getRecvData());

            cardInformation.setCardId(cmdParsor.getCardInfo().getCardId());
            cardInformation.setCardType(cmdParsor.getCardInfo().getCardType());
            cardInformation.setCardVersion(cmdParsor.getCardInfo().getCardVersion());
            cardInformation.setProvider(cmdParsor.getCardInfo().getProvider());
            cardInformation.setSignedDate(cmdParsor.getCardInfo().getSignedDate());
            cardInformation.setExpiredDate(cmdParsor.getCardInfo().getExpiredDate());

            Date now = new Date();
            // Card status is derived by comparing the parsed expiry with the current time in
            // milliseconds: an expiry earlier than now gives 1, otherwise 0.
            Date expiredDate = DateUtil.parseDate(cardInformation.getExpiredDate(), "yyyyMMdd");
            if (expiredDate.getTime() < now.getTime()) {
                cardInformation.setCardStatus(1);
            } else {
                cardInformation.setCardStatus(0);
            }

            cardInformation.setVehicleNumber(cmdParsor.getCardInfo().getVehicleNumber());
            cardInformation.setUserType(cmdParsor.getCardInfo().getUserType());
            cardInformation.setPlateColor(cmdParsor.getCardInfo().getPlateColor());
            cardInformation.setVehicleMode(cmdParsor.getCardInfo().getVehicleMode());

        } catch (Exception e) {
            status.setServiceCode(-1);
            status.setMessage("获取卡片信息失败:" + e.getMessage());
            return status;
        }

        //获取余额
        LogHelper.LogD(TAG, "获取余额");
        SendResult getBalanceResult = balance();
        if (getBalanceResult.getErrCode() != 0) {
            status.setServiceCode(-1);
            status.setMessage("获取余额失败:" + getBalanceResult.getErrMessage());
            return status;
        } else {
            // The value from getBalance is turned into text by concatenating it with an empty
            // string.
            CmdParsorCardBalance cardBalance = CmdParsorCardBalance.parse(getBalanceResult.getRecvData());
            cardInformation.setBalance("" + cardBalance.getBalance());
        }

        //读取0016文件
        LogHelper.LogD(TAG, "获取0016文件");
        SendResult cardInfo16Result = cardInfoBy0016();
        if (cardInfo16Result.getErrCode() != 0) {
            status.setServiceCode(-1);
            status.setMessage("获取卡片信息失败：" + cardInfo16Result.getErrMessage());
            return status;
        }

        try {
            // Only CommandParsorException is caught here. On that failure the sleep command is
            // sent before returning, and its SendResult is discarded, so the message reflects the
            // parse error whatever that send does.
            CmdParsor0016File parsor0016File = CmdParsor0016File.parser(cardInfo16Result.getRecvData());
            cardInformation.setOwnerId(parsor0016File.getCardOwner().getOwnerId());
            cardInformation.setStaffId(parsor0016File.getCardOwner().getStaffId());
            cardInformation.setOwnerName(parsor0016File.getCardOwner().getOwnerName());
            cardInformation.setOwnerLicenseNumber(parsor0016File.getCardOwner().getOwnerLicenseNumber());
            cardInformation.setOwnerLicenseType(parsor0016File.getCardOwner().getOwnerLicenseType());
        } catch (CommandParsorException e) {
            status.setServiceCode(-1);
            status.setMessage("获取持卡人信息失败:" + e.getMessage());
            sleep();
            return status;
        }

        LogHelper.LogD(TAG, "下发休眠指令");
        status.setServiceCode(0);
        status.setMessage("获取卡片信息成功");
        return status;
    }

    /**
     * Each helper builds one command and sends it on that command's own channel. The mode, sleep
     * and balance steps pass 3 and 1000 as the extra send arguments, while directory selection and
     * the 0015 and 0016 reads pass 3 and 2000.
     */
    private SendResult hightSpeedCmd() {
        CmdCreatorHightSpeed cmd = new CmdCreatorHightSpeed();
        return bluetoothBoxAPI.send(cmd.getChannel(), cmd.getCommand(), 3, 1000);
    }

    private SendResult noSleep() {
        // 90 is passed here and 0 in sleep(); the two commands differ only in this argument.
        CmdCreatorDontSleep cmd = new CmdCreatorDontSleep(90);
        return bluetoothBoxAPI.send(cmd.getChannel(), cmd.getCommand(), 3, 1000);
    }

    private SendResult sleep() {
        CmdCreatorDontSleep cmd = new CmdCreatorDontSleep(0);
        return bluetoothBoxAPI.send(cmd.getChannel(), cmd.getCommand(), 3, 1000);
    }

    private SendResult selectFile() {
        CmdCreator cmdCreator = new CmdCreatorDF01();
        return bluetoothBoxAPI.send(cmdCreator.getChannel(), cmdCreator.getCommand(), 3, 2000);
    }

    /**
     * Reads file 0015, which getCardInformation parses for card identity, validity dates and
     * vehicle fields.
     */
    private SendResult cardInfo() {
        CmdCreator cmdCreator = new CmdCreatorGetCardInfo();
        return bluetoothBoxAPI.send(cmdCreator.getChannel(), cmdCreator.getCommand(), 3, 2000);
    }

    /**
     * Reads file 0016, which is parsed for the card owner fields.
     */
    private SendResult cardInfoBy0016() {
        CmdCreator cmdCreator = new CmdCreator0016File();
        return bluetoothBoxAPI.send(cmdCreator.getChannel(), cmdCreator.getCommand(), 3, 2000);
    }

    private SendResult balance() {
        CmdCreator cmdCreator = new CmdCreatorGetBalance();
        return bluetoothBoxAPI.send(cmdCreator.getChannel(), cmdCreator.getCommand(), 3, 1000);
    }
}
