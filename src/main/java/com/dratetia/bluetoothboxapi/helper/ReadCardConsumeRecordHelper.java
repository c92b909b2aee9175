/*
 * Reads up to a requested number of consumption records from the card's 0019 file, one record
 * index per command, and appends each parsed CardConsumeRecord to a list the caller supplies. It
 * first sends the high-speed and no-sleep commands without checking their replies, then loops from
 * index 1 upward. A parse failure ends the loop early and counts as success if at least one record
 * was already read.
 */
package com.dratetia.bluetoothboxapi.helper;

import com.dratetia.bluetoothboxapi.bean.SendResult;
import com.dratetia.bluetoothboxapi.bluetoothapi.BluetoothBoxAPI;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreator;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreator0019File;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreatorDontSleep;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreatorHightSpeed;
import com.dratetia.bluetoothboxapi.cmdparsor.CmdParsor0019File;
import com.dratetia.bluetoothboxapi.excepetion.CommandParsorException;
import com.dratetia.common_.log.LogHelper;

import etc.cgutech.bluetoothboxapi.CardConsumeRecord;
import etc.cgutech.bluetoothboxapi.ServiceStatus;

import java.util.List;

public class ReadCardConsumeRecordHelper {
    private BluetoothBoxAPI bluetoothBoxAPI;
    private static ReadCardConsumeRecordHelper instance;

    public ReadCardConsumeRecordHelper() {
        bluetoothBoxAPI = BluetoothBoxAPI.getInstance();
    }

    public static ReadCardConsumeRecordHelper getInstance() {
        if (instance == null) {
            instance = new ReadCardConsumeRecordHelper();
        }
        return instance;
    }

    /**
     * cardConsumeRecords must be non-null and is only appended to; records added before a later
     * failure stay in it. A requestCount of zero or less skips the loop.
     */
    public ServiceStatus readCardConsumeRecord(int requestCount, List<CardConsumeRecord> cardConsumeRecords) {
        //切换高速模式
        hightSpeedCmd();

        //下发不休眠指令
        noSleep();


        // Service and OBU codes are set only on a send or parse failure; when every requested
        // index parses, this status is returned without either code set here.
        ServiceStatus serviceStatus = new ServiceStatus();
        for (int i = 1; i <= requestCount; i++) {
            CmdCreator cmdCreator = new CmdCreator0019File(i);
            SendResult sendResult = bluetoothBoxAPI.send(cmdCreator.getChannel(), cmdCreator.getCommand());
            String logdata = sendResult.getRecvData();
            if (sendResult.getErrCode() != 0) {
                serviceStatus.setServiceCode(-1);
                serviceStatus.setMessage("发送指令失败:" + sendResult.getErrMessage());
                serviceStatus.setObuCode(-1);
                // A failed send breaks out instead of returning, so the -1 status reaches the
                // final return with any earlier records still in the list.
                break;
            }
            //卡片返回6Cxx时，按返回的长度xx重新取数据
            if (logdata.length()==10&&logdata.startsWith("0001026C")){
                sendResult = bluetoothBoxAPI.send("A3","00C00000"+logdata.substring(logdata.length()-2));
            }
            CmdParsor0019File cmdParsor0019File = null;
            try {
                cmdParsor0019File = CmdParsor0019File.parse(sendResult.getRecvData());
            } catch (CommandParsorException e) {
                // With i = 4, three records were parsed, so the message reports 3 and both codes
                // are 0; a failure on index 1 instead returns -1 with the raw reply data.
                if (i > 1) {
                    serviceStatus.setServiceCode(0);
                    int readCount = i - 1;
                    serviceStatus.setMessage("成功获取消费过程[" + readCount + "]条文件");
                    serviceStatus.setObuCode(0);
                    return serviceStatus;
                } else {
                    serviceStatus.setServiceCode(-1);
                    serviceStatus.setMessage("获取消费过程文件失败:" + sendResult.getRecvData());
                    serviceStatus.setObuCode(-1);
                    return serviceStatus;
                }
            }
            cardConsumeRecords.add(cmdParsor0019File.getCardConsumeRecord());
            LogHelper.LogW("ReadCardConsume","["+i+"]"+sendResult.getRecvData());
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
}
