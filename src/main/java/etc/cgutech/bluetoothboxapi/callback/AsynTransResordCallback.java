/*
 * Single-method callback whose method, onTranscationResult, delivers a status plus the list of
 * transaction records read.
 */
package etc.cgutech.bluetoothboxapi.callback;

import etc.cgutech.bluetoothboxapi.CardTransactionRecord;
import etc.cgutech.bluetoothboxapi.ServiceStatus;

import java.util.List;

/**
 * 功能描述：异步读取卡片交易记录的结果回调
 */
public interface AsynTransResordCallback {

    void onTranscationResult(ServiceStatus status, List<CardTransactionRecord> records);
}
