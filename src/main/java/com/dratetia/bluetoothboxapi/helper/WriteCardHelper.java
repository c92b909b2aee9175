/*
 * Sends a write command built from a MAC2 string and returns the TAC parsed from the card's reply.
 * loadCreditWriteCard is synchronized on the singleton and rejects a null or empty mac2 before
 * anything is sent. It reports one ServiceStatus: service code 0 with the TAC as service info, or
 * -1 with a reason.
 */
package com.dratetia.bluetoothboxapi.helper;

import com.dratetia.bluetoothboxapi.bean.SendResult;
import com.dratetia.bluetoothboxapi.bluetoothapi.BluetoothBoxAPI;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreator;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreatorDontSleep;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreatorWriteMac2;
import com.dratetia.bluetoothboxapi.cmdparsor.CmdParsorTac;
import com.dratetia.bluetoothboxapi.excepetion.CommandParsorException;
import com.dratetia.common_.log.LogHelper;

import etc.cgutech.bluetoothboxapi.ServiceStatus;

public class WriteCardHelper {
    private static WriteCardHelper instance;
    private static final String TAG = "WriteCardHelper";

    public static WriteCardHelper getInstance() {
        if (instance == null) {
            instance = new WriteCardHelper();
        }
        return instance;
    }

    public  synchronized ServiceStatus loadCreditWriteCard(String mac2) {
        ServiceStatus serviceStatus = new ServiceStatus();
        // Null or empty input returns -1 without contacting the Bluetooth box; unlike the later
        // failures, the OBU code is not set here.
        if (mac2 == null || mac2.length() == 0) {
            serviceStatus.setServiceCode(-1);
            serviceStatus.setMessage("mac2为空");
            LogHelper.LogD(TAG,"发送指令失败:mac2为空");
            return serviceStatus;
        }
        LogHelper.LogD(TAG, "正在写卡       mac2: " + mac2);
        CmdCreator cmdCreator = new CmdCreatorWriteMac2(mac2);

        // Uses the two-argument send and looks up the BluetoothBoxAPI singleton on each call
        // instead of holding it in a field.
        SendResult sendResult = BluetoothBoxAPI.getInstance().send(cmdCreator.getChannel(), cmdCreator.getCommand());
        if (sendResult.getErrCode() != 0) {
            serviceStatus.setServiceCode(-1);
            serviceStatus.setObuCode(-1);
            serviceStatus.setMessage("发送指令失败:" + sendResult.getErrMessage());
            LogHelper.LogD(TAG,"发送指令失败:" + sendResult.getErrMessage());
            return serviceStatus;
        }
        try {
            // The reply is parsed twice, once for the status and again for the log; if the first
            // parse throws, no service info is set.
            serviceStatus.setServiceInfo(CmdParsorTac.parsor(sendResult.getRecvData()).getTac());
            LogHelper.LogD(TAG,"TAG:" + CmdParsorTac.parsor(sendResult.getRecvData()).getTac());
        } catch (CommandParsorException e) {
            serviceStatus.setServiceCode(-1);
            serviceStatus.setObuCode(-1);
            serviceStatus.setMessage("写卡失败:" + e.getMessage());
            LogHelper.LogD(TAG,"写卡失败:" + e.getMessage());
            return serviceStatus;
        }
        // On success the OBU code is left as the ServiceStatus was constructed.
        serviceStatus.setServiceCode(0);
        serviceStatus.setMessage("写卡成功");
        return serviceStatus;
    }


    private SendResult sleep() {
        CmdCreator cmdCreator = new CmdCreatorDontSleep(0);
        return BluetoothBoxAPI.getInstance().send(cmdCreator.getChannel(), cmdCreator.getCommand());
    }
}
