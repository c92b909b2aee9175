/*
 * Single-method callback that returns one TransCommandResult per pass-through command.
 */
package etc.cgutech.bluetoothboxapi.callback;

import etc.cgutech.bluetoothboxapi.TransCommandResult;

/**
 * 功能描述：异步透传指令的结果回调
 */
public interface AsynTransCommandCallback {

    void onResult(TransCommandResult result);
}
