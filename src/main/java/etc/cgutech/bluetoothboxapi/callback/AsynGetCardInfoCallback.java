/*
 * Single-method callback that delivers a status together with the card information that was read.
 */
package etc.cgutech.bluetoothboxapi.callback;

import etc.cgutech.bluetoothboxapi.CardInformation;
import etc.cgutech.bluetoothboxapi.ServiceStatus;

/**
 * 功能描述：异步读取卡片信息的结果回调
 */
public interface AsynGetCardInfoCallback {

    void onResult(ServiceStatus status, CardInformation cardInformation);
}
