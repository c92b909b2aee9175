/*
 * Reads card details and balance from the box through a chain of five states: high-speed mode,
 * then don't-sleep, then change-content, then the card file, then the balance. Each stage's
 * complete starts the next one, so getCardInformation only starts the chain and the result reaches
 * the caller through its callback. The singleton keeps one request's state in its fields: the busy
 * flag, the callback, and the ServiceStatus and CardInformation being filled. An error or
 * disconnect in any stage reports the partly filled objects and ends the request.
 */
package com.dratetia.bluetoothboxapi.helper;

import com.dratetia.bluetoothboxapi.cmdparsor.CmdParsor0015File;
import com.dratetia.bluetoothboxapi.cmdparsor.CmdParsorCardBalance;
import com.dratetia.bluetoothboxapi.state.BalanceState;
import com.dratetia.bluetoothboxapi.state.BluetoothBoxState;
import com.dratetia.bluetoothboxapi.state.CardInfoState;
import com.dratetia.bluetoothboxapi.state.ChangeContentState;
import com.dratetia.bluetoothboxapi.state.DontSleepState;
import com.dratetia.bluetoothboxapi.state.HightSpeedState;

import etc.cgutech.bluetoothboxapi.CardInformation;
import etc.cgutech.bluetoothboxapi.ServiceStatus;
import etc.cgutech.bluetoothboxapi.callback.AsynGetCardInfoCallback;

/**
 * 用异步实现
 *
 */

public class AsynCardInfoHelper {
    /**
     * Created by the first getInstance call and reused afterwards, so all request state lives on
     * this one object.
     */
    private static AsynCardInfoHelper instance;
    /**
     * Set when a request starts and cleared by whichever stage ends it, on success or failure.
     * While it is true, getCardInformation refuses new requests.
     */
    private boolean isBusy = false;
    private AsynGetCardInfoCallback callback;

    private ServiceStatus serviceStatus;
    private CardInformation cardInfo;

    public static AsynCardInfoHelper getInstance() {
        if (instance == null) {
            instance = new AsynCardInfoHelper();
        }

        return instance;
    }

    /**
     * Reports the current status with whatever cardInfo holds so far. If the balance stage fails,
     * the card fields are already filled but the balance is not. Nothing is reported when no
     * callback was given.
     */
    private void notifyFailure() {
        if (callback != null) {
            callback.onResult(serviceStatus, cardInfo);
        }
    }

    /**
     * The callbacks below refer to states declared further down. This works because those fields
     * are read when complete fires, long after construction. High-speed mode is the first stage
     * and hands off to dontSleepState.
     */
    BluetoothBoxState hightSpeedState = new HightSpeedState(new BluetoothBoxState.StateCallback() {
        @Override
        public void complete(Object result) {
            dontSleepState.run();
        }

        @Override
        public void onError(int errorCode, String message) {
            // On any failure serviceStatus is filled in, the caller's callback is invoked and the
            // busy flag cleared.
            serviceStatus.setServiceCode(-1);
            serviceStatus.setMessage("获取卡片信息失败:" + message);
            notifyFailure();
            isBusy = false;
        }

        @Override
        public void onDisconnect() {
            // A disconnect sets the OBU code to -1, while onError sets the service code, and the
            // two use different messages.
            serviceStatus.setObuCode(-1);
            serviceStatus.setMessage("蓝牙已断开");
            notifyFailure();
            isBusy = false;
        }
    });

    BluetoothBoxState dontSleepState = new DontSleepState(new BluetoothBoxState.StateCallback() {
        @Override
        public void complete(Object result) {
            // Third stage; its result is ignored and the card-file read follows.
            changeContentState.run();
        }

        @Override
        public void onError(int errorCode, String message) {
            serviceStatus.setServiceCode(-1);
            serviceStatus.setMessage("获取卡片信息失败:" + message);
            notifyFailure();
            isBusy = false;
        }

        @Override
        public void onDisconnect() {
            serviceStatus.setObuCode(-1);
            serviceStatus.setMessage("蓝牙已断开");
            notifyFailure();
            isBusy = false;
        }
    });

    BluetoothBoxState cardInfoState = new CardInfoState(new BluetoothBoxState.StateCallback() {
        @Override
        public void complete(Object result) {
            // The result is cast to the card-file parser, and ten card fields are copied one by
            // one into this request's CardInformation before the balance is read.
            CmdParsor0015File r = (CmdParsor0015File) result;
            cardInfo.setCardId(r.getCardInfo().getCardId());
            cardInfo.setCardType(r.getCardInfo().getCardType());
            cardInfo.setCardVersion(r.getCardInfo().getCardVersion());
            cardInfo.setProvider(r.getCardInfo().getProvider());
            cardInfo.setSignedDate(r.getCardInfo().getSignedDate());
            cardInfo.setExpiredDate(r.getCardInfo().getExpiredDate());
            cardInfo.setVehicleNumber(r.getCardInfo().getVehicleNumber());
            cardInfo.setUserType(r.getCardInfo().getUserType());
            cardInfo.setPlateColor(r.getCardInfo().getPlateColor());
            cardInfo.setVehicleMode(r.getCardInfo().getVehicleMode());

            balanceState.run();
        }

        @Override
        public void onError(int errorCode, String message) {
            serviceStatus.setServiceCode(-1);
            serviceStatus.setMessage("获取卡片信息失败:" + message);
            notifyFailure();
            isBusy = false;
        }

        @Override
        public void onDisconnect() {
            serviceStatus.setObuCode(-1);
            serviceStatus.setMessage("蓝牙已断开");
            notifyFailure();
            isBusy = false;
        }
    });

    BluetoothBoxState balanceState = new BalanceState(new BluetoothBoxState.StateCallback() {
        @Override
        public void complete(Object result) {
            CmdParsorCardBalance r = (CmdParsorCardBalance) result;
            // Appending "" turns the parsed balance into its string form, e.g. 1234 becomes
            // "1234".
            cardInfo.setBalance(r.getBalance() + "");
            // Success sets both codes to 0. Without a callback the result is dropped, but the busy
            // flag is still cleared below.
            if (callback != null) {
                serviceStatus.setMessage("获取卡片信息成功");
                serviceStatus.setServiceCode(0);
                serviceStatus.setObuCode(0);
                callback.onResult(serviceStatus, cardInfo);
            }

            isBusy = false;
        }

        @Override
        public void onError(int errorCode, String message) {
            serviceStatus.setServiceCode(-1);
            serviceStatus.setMessage("获取卡片信息失败:" + message);
            notifyFailure();
            isBusy = false;
        }

        @Override
        public void onDisconnect() {
            serviceStatus.setObuCode(-1);
            serviceStatus.setMessage("蓝牙已断开");
            notifyFailure();
            isBusy = false;
        }
    });

    ChangeContentState changeContentState = new ChangeContentState(new BluetoothBoxState.StateCallback() {
        @Override
        public void complete(Object result) {
            cardInfoState.run();
        }

        @Override
        public void onError(int errorCode, String message) {
            serviceStatus.setServiceCode(-1);
            serviceStatus.setMessage("获取卡片信息失败:" + message);
            notifyFailure();
            isBusy = false;
        }

        @Override
        public void onDisconnect() {
            serviceStatus.setObuCode(-1);
            serviceStatus.setMessage("蓝牙已断开");
            notifyFailure();
            isBusy = false;
        }
    });

    /**
     * 获取卡片信息
     *
     * @param callback 回调函数
     * @return true 获取中
     * false 获取失败,无法继续获取
     */
    public synchronized boolean getCardInformation(AsynGetCardInfoCallback callback) {
        // The check and the set happen under the method's lock, so of two overlapping calls only
        // the first proceeds and the second gets false.
        if (isBusy) {
            return false;
        } else {
            isBusy = true;
        }
        this.callback = callback;

        // Fresh objects per request, so a result already handed to an earlier caller is not
        // overwritten by this run.
        serviceStatus = new ServiceStatus();
        cardInfo = new CardInformation();

        // Returns the first stage's run result; later stages report only through the callback.
        return hightSpeedState.run();
    }
}
