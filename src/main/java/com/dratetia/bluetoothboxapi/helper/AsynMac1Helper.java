/*
 * Runs write-card initialisation for a credit amount and returns the resulting MAC1 data, after
 * checking that the card in the box is the one asked for. loadCreditGetMac1 stores the request
 * parameters on the singleton and starts a chain of states: high-speed mode, then don't-sleep,
 * then the card-file read. If the card number read matches, a write-init state is built from the
 * stored parameters, and its result becomes a query-style string for the caller. An error, a
 * disconnect or a card mismatch ends the chain with the OBU code set to -1.
 */
package com.dratetia.bluetoothboxapi.helper;

import com.dratetia.bluetoothboxapi.cmdparsor.CmdParsor0015File;
import com.dratetia.bluetoothboxapi.cmdparsor.CmdParsorMac1;
import com.dratetia.bluetoothboxapi.state.BluetoothBoxState;
import com.dratetia.bluetoothboxapi.state.CardInfoState;
import com.dratetia.bluetoothboxapi.state.DontSleepState;
import com.dratetia.bluetoothboxapi.state.HightSpeedState;
import com.dratetia.bluetoothboxapi.state.WriteCardInitState;

import etc.cgutech.bluetoothboxapi.ServiceStatus;
import etc.cgutech.bluetoothboxapi.callback.AsynGetMac1Callback;

public class AsynMac1Helper {
    private static AsynMac1Helper instance;
    private ServiceStatus serviceStatus;

    /**
     * Request parameters kept between stages. cardId is checked against the card, and cardId and
     * credit also appear in the result string; the rest feed only the write-init state.
     */
    private String cardId;
    private int credit;
    private String terminalNo;
    private String pinCode;
    private String procType;
    private String keyIndex;
    private AsynGetMac1Callback callback;

    /**
     * Last stage. Success builds the result string, e.g. credit 100 gives a_pt=100, places it in
     * serviceInfo rather than the message, and sets both codes to 0. The %d slots need credit,
     * balance and serial to be integer types, or String.format throws.
     */
    private BluetoothBoxState.StateCallback writeInitStateCallback = new BluetoothBoxState.StateCallback() {
        @Override
        public void complete(Object result) {
            if (callback != null) {
                CmdParsorMac1 r = (CmdParsorMac1) result;
                String retInfo = String.format("a_cid=%s&a_pt=%d&a_rnd=%s&a_cbb=%d&a_m1=%s&a_on=%d",
                        cardId, credit, r.getIcRandom(),
                        r.getBalance(), r.getMac1(), r.getSerial());

                serviceStatus.setObuCode(0);
                serviceStatus.setServiceCode(0);
                serviceStatus.setServiceInfo(retInfo);
                callback.onResult(serviceStatus);
            }
        }

        @Override
        public void onError(int errorCode, String message) {
            if (callback != null) {
                // Failures set only the OBU code and the message, leaving the service code
                // untouched.
                serviceStatus.setObuCode(-1);
                serviceStatus.setMessage("获取MAC1失败:" + message);
                callback.onResult(serviceStatus);
            }
        }

        @Override
        public void onDisconnect() {
            if (callback != null) {
                serviceStatus.setObuCode(-1);
                serviceStatus.setMessage("获取MAC1失败:蓝牙连接断开");
                callback.onResult(serviceStatus);
            }
        }
    };

    /**
     * Second stage. It is declared before cardInfoState, which it reads only when complete fires.
     */
    private BluetoothBoxState dontSleepState = new DontSleepState(new BluetoothBoxState.StateCallback() {
        @Override
        public void complete(Object result) {
            cardInfoState.run();
        }

        @Override
        public void onError(int errorCode, String message) {
            if (callback != null) {
                serviceStatus.setObuCode(-1);
                serviceStatus.setMessage("获取MAC1失败:" + message);
                callback.onResult(serviceStatus);
            }
        }

        @Override
        public void onDisconnect() {
            if (callback != null) {
                serviceStatus.setObuCode(-1);
                serviceStatus.setMessage("获取MAC1失败:蓝牙连接断开");
                callback.onResult(serviceStatus);
            }
        }
    });

    private BluetoothBoxState hightSpeedState = new HightSpeedState(new BluetoothBoxState.StateCallback() {
        @Override
        public void complete(Object result) {
            dontSleepState.run();
        }

        @Override
        public void onError(int errorCode, String message) {
            if (callback != null) {
                serviceStatus.setObuCode(-1);
                serviceStatus.setMessage("获取MAC1失败:" + message);
                callback.onResult(serviceStatus);
            }
        }

        @Override
        public void onDisconnect() {
            if (callback != null) {
                serviceStatus.setObuCode(-1);
                serviceStatus.setMessage("获取MAC1失败:蓝牙连接断开");
                callback.onResult(serviceStatus);
            }
        }
    });

    private BluetoothBoxState cardInfoState = new CardInfoState(new BluetoothBoxState.StateCallback() {
        @Override
        public void complete(Object result) {
            CmdParsor0015File r = (CmdParsor0015File) result;

            // Exact, case-sensitive match against the requested card number; any other card stops
            // the chain with a mismatch message.
            if (r.getCardInfo().getCardId().equals(cardId)) {
                // A new write-init state is built for each request because its constructor takes
                // this request's parameters, unlike the reused stage fields.
                new WriteCardInitState(writeInitStateCallback, cardId, credit, terminalNo, pinCode, procType, keyIndex).run();
            } else {
                if (callback != null) {
                    serviceStatus.setObuCode(-1);
                    serviceStatus.setMessage("获取MAC1失败:卡号不相符");
                    callback.onResult(serviceStatus);
                }
            }
        }

        @Override
        public void onError(int errorCode, String message) {
            if (callback != null) {
                serviceStatus.setObuCode(-1);
                serviceStatus.setMessage("获取MAC1失败:" + message);
                callback.onResult(serviceStatus);
            }
        }

        @Override
        public void onDisconnect() {
            if (callback != null) {
                serviceStatus.setObuCode(-1);
                serviceStatus.setMessage("获取MAC1失败:蓝牙连接断开");
                callback.onResult(serviceStatus);
            }
        }
    });

    public static AsynMac1Helper getInstance() {
        if (instance == null) {
            instance = new AsynMac1Helper();
        }
        return instance;
    }

    public boolean loadCreditGetMac1(String cardId, int credit, String terminalNo, String pinCode, String procType, String keyIndex, AsynGetMac1Callback callback) {
        // Each call replaces the stored parameters and status, and the stages read them from these
        // fields when they run.
        this.serviceStatus = new ServiceStatus();
        this.cardId = cardId;
        this.credit = credit;
        this.terminalNo = terminalNo;
        this.pinCode = pinCode;
        this.procType = procType;
        this.keyIndex = keyIndex;
        this.callback = callback;

        // Returns the first stage's run result; the outcome arrives only through the callback.
        return hightSpeedState.run();
    }
}
