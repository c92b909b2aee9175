/*
 * Single-method callback that receives a status together with the list of consume records read.
 */
package etc.cgutech.bluetoothboxapi.callback;

import etc.cgutech.bluetoothboxapi.CardConsumeRecord;
import etc.cgutech.bluetoothboxapi.ServiceStatus;

import java.util.List;

/**
 * 功能描述：异步读取卡片消费记录（0019文件）的结果回调
 */
public interface AsynConsumeRecordCallback {

    void onResult(ServiceStatus status, List<CardConsumeRecord> records);
}
