/*
 * Single-method callback that reports only a ServiceStatus for a load write.
 */
package etc.cgutech.bluetoothboxapi.callback;

import etc.cgutech.bluetoothboxapi.ServiceStatus;

/**
 * 功能描述：异步圈存写卡的结果回调
 */
public interface AsynWriteCardCallback {

    void onResult(ServiceStatus status);
}
