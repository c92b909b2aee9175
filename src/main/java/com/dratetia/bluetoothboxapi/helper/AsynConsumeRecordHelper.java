/*
 * Reads a given number of consume records from the card one at a time, sending each request only
 * after the previous response has been parsed. readCardConsumeRecord resets the counter, list and
 * status, then getOneRecord sends the request for record i through the shared box API. onRecv
 * parses the answer, stores the record and asks for the next one. The counter, target count, list
 * and status live on the singleton and are shared by all of these steps, and the outcome goes to
 * the caller's callback.
 */
package com.dratetia.bluetoothboxapi.helper;

import com.dratetia.bluetoothboxapi.bluetoothapi.AsynBluetoothBoxAPI;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreator0019File;
import com.dratetia.bluetoothboxapi.cmdparsor.CmdParsor0019File;
import com.dratetia.bluetoothboxapi.excepetion.CommandParsorException;
import com.dratetia.common_.log.LogHelper;

import etc.cgutech.bluetoothboxapi.CardConsumeRecord;
import etc.cgutech.bluetoothboxapi.ServiceStatus;
import etc.cgutech.bluetoothboxapi.callback.AsynConsumeRecordCallback;

import java.util.ArrayList;
import java.util.List;

public class AsynConsumeRecordHelper {
    private static AsynConsumeRecordHelper instance;
    private AsynBluetoothBoxAPI bluetoothBoxAPI = AsynBluetoothBoxAPI.getInstance();
    /**
     * Index of the record requested last, starting at 1. It is also the count reported on normal
     * completion.
     */
    private int i;
    private int maxnumber;
    ServiceStatus serviceStatus;
    List<CardConsumeRecord> cardRecordList;
    private AsynConsumeRecordCallback consumeRecordCallback;

    public static AsynConsumeRecordHelper getInstance() {
        if (instance == null) {
            instance = new AsynConsumeRecordHelper();
        }
        return instance;
    }

    /**
     * Either sends the next request or, once i has reached maxnumber, reports success. E.g. with
     * number 3, requests go out for records 1, 2 and 3; after the third response i is 3, so
     * success with 3 records is reported. A number of 0 or less reports success with an empty list
     * at once. Returns false after reporting, otherwise the send result.
     */
    private boolean getOneRecord() {
        if (maxnumber > i) {
            i++;
            CmdCreator0019File creator = new CmdCreator0019File(i);
            return bluetoothBoxAPI.sendCmd(creator.getChannel(), creator.getCommand(), callback);
        } else {
            if (consumeRecordCallback != null) {
                serviceStatus.setServiceCode(0);
                serviceStatus.setMessage("成功获取消费过程" + i + "条文件");
                serviceStatus.setObuCode(0);
                consumeRecordCallback.onResult(serviceStatus, cardRecordList);
            }
        }
        return false;
    }

    public boolean readCardConsumeRecord(int number, AsynConsumeRecordCallback consumeRecordCallback) {
        this.i = 0;
        this.maxnumber = number;
        this.serviceStatus = new ServiceStatus();
        this.cardRecordList = new ArrayList<>();
        this.consumeRecordCallback = consumeRecordCallback;
        return getOneRecord();
    }

    AsynBluetoothBoxAPI.AsynBluetoothBoxCallback callback = new AsynBluetoothBoxAPI.AsynBluetoothBoxCallback() {
        @Override
        public void onRecv(String channel, String response) {
            CmdParsor0019File parsorFile;
            try {
                parsorFile = CmdParsor0019File.parse(response);
            } catch (CommandParsorException e) {
                // A parse failure ends the read. Past the first record it is treated as the end of
                // the available records: with i at 3, the two earlier records are reported as a
                // success.
                if (i > 1) {
                    serviceStatus.setServiceCode(0);
                    serviceStatus.setMessage("成功获取消费过程" + (i-1) + "条文件");
                    serviceStatus.setObuCode(0);
                    if (consumeRecordCallback != null) {
                        consumeRecordCallback.onResult(serviceStatus, cardRecordList);
                    }
                } else {
                    // A failure on the very first record is an error, and the raw response goes
                    // into the message.
                    serviceStatus.setServiceCode(-1);
                    serviceStatus.setMessage("获取消费过程文件失败:" + response);
                    serviceStatus.setObuCode(-1);
                    if (consumeRecordCallback != null) {
                        consumeRecordCallback.onResult(serviceStatus, cardRecordList);
                    }
                }
                return;
            }
            cardRecordList.add(parsorFile.getCardConsumeRecord());
            LogHelper.LogI("ReadCardConsume", "[" + i + "]" + response);
            // Requests the next record or, once the target is reached, reports the result; its
            // return value is not used here.
            getOneRecord();
        }

        @Override
        public void onConnect() {

        }

        @Override
        public void onError(int errorCode, String message) {
            // Send errors and disconnects report failure along with the records gathered so far.
            serviceStatus.setServiceCode(-1);
            serviceStatus.setMessage("发送指令失败:" + message);
            serviceStatus.setObuCode(-1);
            if (consumeRecordCallback != null) {
                consumeRecordCallback.onResult(serviceStatus, cardRecordList);
            }
        }

        @Override
        public void onDisconnect() {
            serviceStatus.setServiceCode(-1);
            serviceStatus.setMessage("发送指令失败:蓝牙连接断开");
            serviceStatus.setObuCode(-1);
            if (consumeRecordCallback != null) {
                consumeRecordCallback.onResult(serviceStatus, cardRecordList);
            }
        }
    };
}
