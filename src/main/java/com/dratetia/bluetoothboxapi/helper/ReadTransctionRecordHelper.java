/*
 * Reads up to a requested number of transaction records from a given 0018-type file and appends
 * each parsed CardTransactionRecord to a list the caller supplies. It sends the high-speed,
 * no-sleep and DF01 selection commands in that order without checking their replies, then requests
 * records by index from 1 and pauses 100 ms between reads. The returned ServiceStatus carries
 * codes of 0 and a count message unless a send fails or the first record cannot be parsed.
 */
package com.dratetia.bluetoothboxapi.helper;

import com.dratetia.bluetoothboxapi.bean.SendResult;
import com.dratetia.bluetoothboxapi.bluetoothapi.BluetoothBoxAPI;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreator;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreator0018File;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreatorDF01;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreatorDontSleep;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreatorHightSpeed;
import com.dratetia.bluetoothboxapi.cmdparsor.CmdParsor0018File;
import com.dratetia.bluetoothboxapi.excepetion.CommandParsorException;

import etc.cgutech.bluetoothboxapi.CardTransactionRecord;
import com.dratetia.common_.log.LogHelper;
import etc.cgutech.bluetoothboxapi.ServiceStatus;

import java.util.List;

public class ReadTransctionRecordHelper {

    private BluetoothBoxAPI bluetoothBoxAPI;
    private static ReadTransctionRecordHelper instance;

    public ReadTransctionRecordHelper() {
        bluetoothBoxAPI = BluetoothBoxAPI.getInstance();
    }

    public static ReadTransctionRecordHelper getInstance() {
        if (instance == null) {
            instance = new ReadTransctionRecordHelper();
        }
        return instance;
    }

    /**
     * fileId is passed unchanged to CmdCreator0018File together with each index. The list is only
     * appended to, and records read before a failure stay in it.
     */
    public ServiceStatus readCardTransactionRecord(String fileId, int requestCount, List<CardTransactionRecord> cardTransactionRecords) {
        ServiceStatus serviceStatus = new ServiceStatus();
        //切换高速模式
        hightSpeedCmd();
        //下发不休眠指令
        noSleep();
        //选择DF01
        selectDF01();
        // Success is set up front, so a requestCount of zero or less returns codes of 0 and a
        // message counting 0 records without sending any read.
        serviceStatus.setObuCode(0);
        serviceStatus.setServiceCode(0);
        serviceStatus.setMessage("成功获取[" + requestCount + "]条记录");
        for (int index = 1; index <= requestCount; index++) {
            CmdCreator cmdCreator = new CmdCreator0018File(fileId, index);
            SendResult sendResult = bluetoothBoxAPI.send(cmdCreator.getChannel(), cmdCreator.getCommand());
            if (sendResult.getErrCode() != 0) {
                serviceStatus.setObuCode(-1);
                serviceStatus.setServiceCode(-1);
                serviceStatus.setMessage("发送指令失败:" + sendResult.getErrMessage());
                // Breaking out keeps the -1 codes, and the list keeps any records already added.
                break;
            }
            try {
                // The reply is logged before parsing, so a reply that fails to parse still appears
                // in the log.
                LogHelper.LogW("TransRecord","["+index+"]"+sendResult.getRecvData());
                cardTransactionRecords.add(CmdParsor0018File.parse(sendResult.getRecvData()).getRecord());
                // The message is rewritten after every record, so after a full loop it reports
                // requestCount.
                serviceStatus.setObuCode(0);
                serviceStatus.setServiceCode(0);
                serviceStatus.setMessage("成功获取[" + index + "]条记录");
            } catch (CommandParsorException e) {
                // A failure at index 1 means nothing was read, so the call fails; a failure at
                // index 5 means four records were read, and the call returns success with a count
                // of 4.
                if (index == 1) {
                    serviceStatus.setObuCode(-1);
                    serviceStatus.setServiceCode(-1);
                    LogHelper.LogW("ReadTransction"," ["+index+"]"+e.getMessage());
                    serviceStatus.setMessage("读取记录失败:" + e.getMessage());
                } else {
                    serviceStatus.setObuCode(0);
                    serviceStatus.setServiceCode(0);
                    LogHelper.LogW("ReadTransction","成功获取[" + (index-1) + "]条记录");
                    serviceStatus.setMessage("成功获取[" + (index-1) + "]条记录");
                }
                return serviceStatus;
            }
            try {
                // Pauses between record requests; an interrupt is only printed, and the loop
                // continues.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return serviceStatus;
    }


    private SendResult hightSpeedCmd() {
        CmdCreator cmdCreator = new CmdCreatorHightSpeed();
        return bluetoothBoxAPI.send(cmdCreator.getChannel(), cmdCreator.getCommand());
    }

    private SendResult noSleep() {
        CmdCreator cmdCreator = new CmdCreatorDontSleep(90);
        return bluetoothBoxAPI.send(cmdCreator.getChannel(), cmdCreator.getCommand());
    }

    private SendResult sleep() {
        CmdCreator cmdCreator = new CmdCreatorDontSleep(0);
        return bluetoothBoxAPI.send(cmdCreator.getChannel(), cmdCreator.getCommand());
    }

    private SendResult selectDF01() {
        CmdCreator cmdCreator = new CmdCreatorDF01();
        return bluetoothBoxAPI.send(cmdCreator.getChannel(), cmdCreator.getCommand());
    }
}
