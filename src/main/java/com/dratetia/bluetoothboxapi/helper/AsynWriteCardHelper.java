/*
 * Writes a credit load to the card with a MAC2 value by running a WriteCardState and turning its
 * state callback into a ServiceStatus for the caller's callback. loadCreditWriteCard stores the
 * callback and a fresh status in the shared instance before the state runs, so the listener fills
 * in the status of the most recent call.
 */
package com.dratetia.bluetoothboxapi.helper;

import com.dratetia.bluetoothboxapi.state.BluetoothBoxState;
import com.dratetia.bluetoothboxapi.state.WriteCardState;

import etc.cgutech.bluetoothboxapi.ServiceStatus;
import etc.cgutech.bluetoothboxapi.callback.AsynWriteCardCallback;

public class AsynWriteCardHelper {

    private static AsynWriteCardHelper instance;

    private AsynWriteCardCallback callback;

    private ServiceStatus serviceStatus;

    /**
     * 获取单例
     */
    public static AsynWriteCardHelper getInstance() {
        if (instance == null) {
            instance = new AsynWriteCardHelper();
        }
        return instance;
    }

    /**
     * 用MAC2写卡
     */
    public boolean loadCreditWriteCard(String mac2, AsynWriteCardCallback callback) {
        this.callback = callback;
        serviceStatus = new ServiceStatus();
        return new WriteCardState(mac2, writeCardCallback).run();
    }

    /**
     * 写卡回调
     */
    BluetoothBoxState.StateCallback writeCardCallback = new BluetoothBoxState.StateCallback() {

        @Override
        public void complete(Object info) {
            if (callback != null) {
                serviceStatus.setMessage("写卡成功");
                serviceStatus.setServiceCode(0);
                serviceStatus.setObuCode(0);
                callback.onResult(serviceStatus);
            }
        }

        @Override
        public void onError(int code, String message) {
            if (callback != null) {
                serviceStatus.setServiceCode(-1);
                serviceStatus.setMessage("写MAC2失败：" + message);
                callback.onResult(serviceStatus);
            }
        }

        @Override
        public void onDisconnect() {
            if (callback != null) {
                serviceStatus.setServiceCode(-1);
                serviceStatus.setMessage("写MAC2失败：蓝牙连接断开");
                callback.onResult(serviceStatus);
            }
        }
    };
}
