/*
 * Reads the card's 0016 file through the Bluetooth box and copies the cardholder fields into a
 * CardOwner that the caller supplies. get0016File sends three commands in a fixed order:
 * high-speed mode, the no-sleep command with 90, then the 0016 read. It stops at the first reply
 * whose error code is non-zero. The last reply's data is parsed by CmdParsor0016File, and a new
 * ServiceStatus reports the outcome: service code 0 with a success message, or -1 with the failure
 * reason appended.
 */
package com.dratetia.bluetoothboxapi.helper;

import com.dratetia.bluetoothboxapi.bean.SendResult;
import com.dratetia.bluetoothboxapi.bluetoothapi.BluetoothBoxAPI;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreator;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreator0016File;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreatorDontSleep;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreatorHightSpeed;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreatorSelect3F00;
import com.dratetia.bluetoothboxapi.cmdparsor.CmdParsor0016File;
import com.dratetia.bluetoothboxapi.excepetion.CommandParsorException;
import com.dratetia.common_.log.LogHelper;

import etc.cgutech.bluetoothboxapi.CardOwner;
import etc.cgutech.bluetoothboxapi.ServiceStatus;

public class Read0016FileHelper {
    private static final String TAG = "Read0016FileHelper";
    private BluetoothBoxAPI bluetoothBoxAPI;
    private static Read0016FileHelper instance;

    public Read0016FileHelper() {
        bluetoothBoxAPI = BluetoothBoxAPI.getInstance();
    }

    public static Read0016FileHelper getInstance() {
        if (instance == null) {
            instance = new Read0016FileHelper();
        }
        return instance;
    }

    /**
     * cardOwner is an output parameter; it must be non-null, and it receives five fields only on
     * success.
     */
    public ServiceStatus get0016File(CardOwner cardOwner) {
        ServiceStatus serviceStatus = new ServiceStatus();
        // A null holder is the only failure that also sets the OBU code to -1; the send and parse
        // failures below set only the service code.
        if (cardOwner == null) {
            serviceStatus.setServiceCode(-1);
            serviceStatus.setObuCode(-1);
            serviceStatus.setMessage("cardOwner");
            return serviceStatus;
        }


        LogHelper.LogD("Read0016FileHelper", "切换高速模式");
        //切换高速模式

        SendResult hightSpeedResult = hightSpeedCmd();
        // Each step returns before the next command is sent, so the card file is requested only
        // after both mode commands succeed.
        if (hightSpeedResult.getErrCode() != 0) {
            serviceStatus.setServiceCode(-1);
            serviceStatus.setMessage("获取卡片信息失败：" + hightSpeedResult.getErrMessage());
            return serviceStatus;
        }
        LogHelper.LogD("Read0016FileHelper", "下发不休眠指令");
        //下发不休眠指令
        SendResult sendResult = noSleep();
        if (sendResult.getErrCode() != 0) {
            serviceStatus.setServiceCode(-1);
            serviceStatus.setMessage("获取卡片信息失败：" + sendResult.getErrMessage());
            return serviceStatus;
        }

        LogHelper.LogD("Read0016FileHelper", "获取0016文件");
        //获取0016文件
        SendResult fileResult = cardInfo();
        if (fileResult.getErrCode() != 0) {
            serviceStatus.setServiceCode(-1);
            serviceStatus.setMessage("获取卡片信息失败：" + fileResult.getErrMessage());
            return serviceStatus;
        }
        //获取持卡人信息
        try {
            // Parsing finishes before any setter runs, so when it throws, the caller's cardOwner
            // is left exactly as it was passed in.
            CmdParsor0016File cmdParsor0016File = CmdParsor0016File.parser(fileResult.getRecvData());
            cardOwner.setOwnerId(cmdParsor0016File.getCardOwner().getOwnerId());
            cardOwner.setStaffId(cmdParsor0016File.getCardOwner().getStaffId());
            cardOwner.setOwnerName(cmdParsor0016File.getCardOwner().getOwnerName());
            cardOwner.setOwnerLicenseNumber(cmdParsor0016File.getCardOwner().getOwnerLicenseNumber());
            cardOwner.setOwnerLicenseType(cmdParsor0016File.getCardOwner().getOwnerLicenseType());
        } catch (CommandParsorException e) {
            serviceStatus.setServiceCode(-1);
            serviceStatus.setMessage("获取持卡人信息失败:" + e.getMessage());
            // On a parse failure the box is sent the same command with 0 instead of 90; its reply
            // is ignored and the -1 status is returned.
            sleep();
            return serviceStatus;
        }

        LogHelper.LogD("Read0016FileHelper", "下发休眠指令");

        serviceStatus.setServiceCode(0);
        serviceStatus.setMessage("获取卡片信息成功");
        return serviceStatus;
    }

    private SendResult hightSpeedCmd() {
        CmdCreator cmdCreator = new CmdCreatorHightSpeed();
        // The two trailing arguments to send differ per command in this class: 3 and 1000 for both
        // mode commands, and 3 and 2000 for the file read.
        return bluetoothBoxAPI.send(cmdCreator.getChannel(), cmdCreator.getCommand(), 3, 1000);
    }

    private SendResult noSleep() {
        CmdCreator cmdCreator = new CmdCreatorDontSleep(90);
        return bluetoothBoxAPI.send(cmdCreator.getChannel(), cmdCreator.getCommand(), 3, 1000);
    }

    private SendResult sleep() {
        CmdCreator cmdCreator = new CmdCreatorDontSleep(0);
        return bluetoothBoxAPI.send(cmdCreator.getChannel(), cmdCreator.getCommand(), 3, 1000);
    }


    private SendResult selectDF01() {
        CmdCreator cmdCreator = new CmdCreatorSelect3F00();
        return bluetoothBoxAPI.send(cmdCreator.getChannel(), cmdCreator.getCommand(), 3, 5000);
    }

    private SendResult cardInfo() {
        CmdCreator cmdCreator = new CmdCreator0016File();
        return bluetoothBoxAPI.send(cmdCreator.getChannel(), cmdCreator.getCommand(), 3, 2000);
    }
}
