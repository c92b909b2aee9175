/*
 * Reads a requested number of card transaction records one at a time over the asynchronous
 * Bluetooth API and passes the collected list to a callback supplied by the caller.
 * readCardTransactionRecord resets the shared state and sends the first request. Each reply
 * arriving in onRecv is parsed and appended, and then getOneRecord sends the next request, so
 * requests go out strictly one after another. The run ends with a result callback when every index
 * has been requested, when a reply fails to parse, on a send error, or on disconnect. All progress
 * lives in fields of the one shared instance, so starting a new read discards the state of the
 * previous one.
 */
package com.dratetia.bluetoothboxapi.helper;

import android.util.Log;

import com.dratetia.bluetoothboxapi.bluetoothapi.AsynBluetoothBoxAPI;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreator;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreator0018File;
import com.dratetia.bluetoothboxapi.cmdparsor.CmdParsor0018File;
import com.dratetia.bluetoothboxapi.excepetion.CommandParsorException;

import etc.cgutech.bluetoothboxapi.CardTransactionRecord;
import etc.cgutech.bluetoothboxapi.ServiceStatus;
import etc.cgutech.bluetoothboxapi.callback.AsynTransResordCallback;

import java.util.ArrayList;
import java.util.List;

public class AsynTransctionRecordHelper {

    private AsynBluetoothBoxAPI bluetoothBoxAPI = AsynBluetoothBoxAPI.getInstance();

    private static AsynTransctionRecordHelper instance = null;

    private ServiceStatus status;

    private AsynTransResordCallback callback;

    /**
     * Number of records requested; getOneRecord stops sending once recordIndex passes it.
     */
    private int records;

    /**
     * 1-based index of the next record to request, advanced each time a request is built.
     */
    private int recordIndex;

    private List<CardTransactionRecord> transactionRecords;

    private String pin;

    public static AsynTransctionRecordHelper getInstance() {
        if (instance == null) {
            instance = new AsynTransctionRecordHelper();
        }
        return instance;
    }

    /**
     * Returns false without sending anything when nums is 0 or negative, because getOneRecord then
     * finds 1 > nums and at once reports an empty list with codes 0.
     */
    public boolean readCardTransactionRecord(String pinCode,
                                             int nums,
                                             AsynTransResordCallback callback) {
        this.callback = callback;
        this.recordIndex = 1;
        this.pin = pinCode;
        records = nums;

        status = new ServiceStatus();

        transactionRecords = new ArrayList<>();
        return getOneRecord();
    }

    /**
     * Either sends the request for recordIndex and returns sendCmd's result, or, once every index
     * has been requested, reports success with the count of gathered records and returns false.
     */
    private boolean getOneRecord() {
        boolean result = false;
        if (recordIndex <= records) {
            // The index is incremented after building the command, so for nums = 3 the requests
            // use indexes 1, 2 and 3.
            CmdCreator creator = new CmdCreator0018File(pin, recordIndex++);
            result = bluetoothBoxAPI.sendCmd(creator.getChannel(),
                    creator.getCommand(),
                    bluetoothBoxCallback);
        } else {

            status.setObuCode(0);
            status.setServiceCode(0);
            status.setMessage("读取" + transactionRecords.size() + "条记录");
            if (callback != null) {
                callback.onTranscationResult(status, transactionRecords);
            }
        }
        return result;
    }

    /**
     * Kept as a field so the same listener goes with every sendCmd. It reads status, callback and
     * transactionRecords when it is called, so readCardTransactionRecord must set them before the
     * first send.
     */
    AsynBluetoothBoxAPI.AsynBluetoothBoxCallback bluetoothBoxCallback = new AsynBluetoothBoxAPI.AsynBluetoothBoxCallback() {
        @Override
        public void onError(int i, String s) {
            status.setObuCode(-1);
            status.setServiceCode(-1);
            status.setMessage("发送指令失败:" + s);

            if (callback != null) {
                callback.onTranscationResult(status, transactionRecords);
            }
        }

        @Override
        public void onConnect() {

        }

        @Override
        public void onRecv(String channelNumber, String rawString) {
            try {
                CmdParsor0018File parsor0018File = CmdParsor0018File.parse(rawString);
                // The record is appended before getOneRecord runs, so the list stays in request
                // order, and the next request is sent only after this reply has been handled.
                transactionRecords.add(parsor0018File.getRecord());
                getOneRecord();
            } catch (CommandParsorException e) {
                // recordIndex was already advanced when the request was built, so a failed reply
                // to record 2 is logged as [3].
                Log.w("ReadTransction", " [" + recordIndex + "]" + rawString);
                // A parse failure ends the run early and counts as success if at least one record
                // was read, so callers can receive fewer records than requested with codes 0.
                if (transactionRecords.size() > 0) {
                    status.setObuCode(0);
                    status.setServiceCode(0);
                    status.setMessage("读取记录成功:" + rawString);

                    if (callback != null) {
                        callback.onTranscationResult(status, transactionRecords);
                    }
                } else {
                    status.setObuCode(-1);
                    status.setServiceCode(-1);
                    status.setMessage("读取记录失败:" + rawString);

                    if (callback != null) {
                        callback.onTranscationResult(status, transactionRecords);
                    }
                }

            }
        }

        @Override
        public void onDisconnect() {
            status.setObuCode(-1);
            status.setServiceCode(-1);
            status.setMessage("发送指令失败:" + "蓝牙连接断开");

            if (callback != null) {
                callback.onTranscationResult(status, transactionRecords);
            }
        }
    };

}
