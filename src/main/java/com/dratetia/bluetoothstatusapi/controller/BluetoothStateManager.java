/*
 * Drives the box link with a set of state objects, one of which is current in mBluetoothState, and
 * makes every check and transition under the manager's lock. Callers run operations on the object
 * from getmBluetoothState. Each operation confirms that object is still current, swaps in the next
 * state and arms a timer on the single worker thread. Link events from BluetoothObuHandler are
 * queued to that worker and given to whichever state is current when they run; each handler first
 * rechecks that it is current, so late timers and events do nothing. Callbacks run outside the
 * lock after the state has changed, so a callback can start the next operation straight away.
 */
package com.dratetia.bluetoothstatusapi.controller;

import android.bluetooth.BluetoothDevice;

import com.dratetia.bluetoothstatusapi.callback.ConnectCallback;
import com.dratetia.bluetoothstatusapi.callback.ScanCallback;
import com.dratetia.bluetoothstatusapi.exception.ErrorStateException;
import com.dratetia.common_.log.LogHelper;
import com.dratetia.newbluetoothapi.BluetoothObuHandler;
import com.dratetia.newbluetoothapi.Receiver;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * State machine of the box link:
 * <pre>
 *   idle(1) --startScan--> scanning(6) --connect--> connecting(3) --link up--> connected(2)
 *   connected(2) --send--> sending(5) --answer / timeout--> connected(2)
 *   connected(2) or sending(5) --disconnect--> disconnecting(4) --link down--> idle(1)
 * </pre>
 * Scan, connect, answer and disconnect timeouts, resends and all callbacks run on one worker
 * thread of this class, in the order the link events came. Operations are checked and the state
 * changed at once on the caller's thread.
 */
public class BluetoothStateManager implements BluetoothObuHandler.LinkListener {

    private static final String TAG = "BluetoothStateManager";
    /**
     * Milliseconds DisconnectingState waits for the link to go down before it forces idle and
     * reports onTimeout.
     */
    private static final int DISCONNECT_TIMEOUT = 3000;

    private static BluetoothStateManager instance;

    /**
     * Created lazily once; construction registers the manager as BluetoothObuHandler's link
     * listener.
     */
    public static synchronized BluetoothStateManager instance() {
        if (instance == null) {
            instance = new BluetoothStateManager();
        }
        return instance;
    }

    private final BluetoothObuHandler obuHandler;
    private final ScheduledExecutorService worker;
    /**
     * Volatile so the worker and caller threads read the current state without locking; every
     * change goes through setState while the manager's lock is held.
     */
    private volatile BluetoothState mBluetoothState;
    /**
     * Read into a local before each use because another thread may replace it.
     */
    private volatile Receiver gloableReceiver;

    private BluetoothStateManager() {
        // A single daemon thread, so queued tasks run one after another and the thread does not
        // keep the process alive.
        worker = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "BluetoothStateManager");
                t.setDaemon(true);
                return t;
            }
        });
        mBluetoothState = new IdleState();
        obuHandler = BluetoothObuHandler.getInstance();
        obuHandler.setLinkListener(this);
    }

    /**
     * The returned object can stop being current at any moment; its operations then throw
     * ErrorStateException through checkCurrent.
     */
    public BluetoothState getmBluetoothState() {
        return mBluetoothState;
    }

    /**
     * The receiver offered every message from the box first (unsolicited data); it returns false
     * for answers, which then go to the pending send's receiver.
     */
    public void setGloableReceiver(Receiver receiver) {
        this.gloableReceiver = receiver;
    }

    private void setState(BluetoothState state) {
        LogHelper.LogD(TAG, "状态 " + mBluetoothState.getStateType() + " -> " + state.getStateType());
        mBluetoothState = state;
    }

    private ScheduledFuture<?> schedule(Runnable task, int millis) {
        // A negative delay is treated as 0, so the task runs as soon as the worker is free.
        return worker.schedule(task, Math.max(0, millis), TimeUnit.MILLISECONDS);
    }

    private static void cancel(ScheduledFuture<?> timer) {
        if (timer != null) {
            // false leaves an already running task alone; that task's own current-state check
            // makes it do nothing.
            timer.cancel(false);
        }
    }

    private void checkCurrent(BluetoothState state, String operation) throws ErrorStateException {
        // This is an identity comparison, so a replaced state object refuses everything even when
        // a new object of the same type is current.
        if (mBluetoothState != state) {
            throw state.refuse(operation);
        }
    }

    // ---------------------------------------------------------------- link events

    @Override
    public void onDeviceFound(final BluetoothDevice device) {
        // Queued rather than run inline, so events are handled on the worker in arrival order
        // against the state that is current when the task runs.
        worker.execute(new Runnable() {
            @Override
            public void run() {
                mBluetoothState.onDeviceFound(device);
            }
        });
    }

    @Override
    public void onLinkUp() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                mBluetoothState.onLinkUp();
            }
        });
    }

    @Override
    public void onLinkDown() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                mBluetoothState.onLinkDown();
            }
        });
    }

    @Override
    public void onLinkError(final String message) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                mBluetoothState.onLinkError(message);
            }
        });
    }

    @Override
    public void onMessage(final String channel, final byte[] data) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                mBluetoothState.onMessage(channel, data);
            }
        });
    }

    // ---------------------------------------------------------------- states

    /**
     * Starts connecting from idle or scanning; a connection that cannot even be started is
     * reported through the callback like any other failure.
     */
    private void beginConnect(final BluetoothDevice device, int timeout, final ConnectCallback callback) {
        // The connecting state is set before obuHandler.connect so that an early onLinkUp, once it
        // runs on the worker, reaches this state.
        final ConnectingState connecting = new ConnectingState(callback);
        setState(connecting);
        // Whichever of link up, link error or this timer comes first moves the state on; the
        // others then find the state no longer current.
        connecting.timer = schedule(new Runnable() {
            @Override
            public void run() {
                connecting.onTimeout();
            }
        }, timeout);
        // A failed start is queued to the worker as a link error, so the caller gets onError
        // asynchronously instead of an exception.
        if (!obuHandler.connect(device)) {
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    connecting.onLinkError("蓝牙连接失败");
                }
            });
        }
    }

    private class IdleState extends BluetoothState {

        @Override
        public int getStateType() {
            return STATE_IDLE;
        }

        @Override
        public void startScan(int timeout, final ScanCallback callback) throws ErrorStateException {
            // The check and the transition share the manager's lock, so two callers cannot both
            // leave idle.
            synchronized (BluetoothStateManager.this) {
                checkCurrent(this, "扫描");
                // Refused before any state change, so the manager stays idle.
                if (!obuHandler.isBluetoothOpen()) {
                    throw new ErrorStateException("蓝牙未打开");
                }
                final ScanState scan = new ScanState(callback);
                setState(scan);
                // On failure the state becomes a new IdleState and this object goes stale; a retry
                // must call getmBluetoothState again.
                if (!obuHandler.startScan()) {
                    setState(new IdleState());
                    throw new ErrorStateException("蓝牙扫描启动失败");
                }
                // The timer is armed only once scanning has actually started.
                scan.timer = schedule(new Runnable() {
                    @Override
                    public void run() {
                        scan.onTimeout();
                    }
                }, timeout);
            }
        }

        @Override
        public void connect(BluetoothDevice device, int timeout, ConnectCallback callback) throws ErrorStateException {
            synchronized (BluetoothStateManager.this) {
                checkCurrent(this, "连接");
                beginConnect(device, timeout, callback);
            }
        }
    }

    private class ScanState extends BluetoothState {
        private final ScanCallback callback;
        /**
         * Cancelled by stopScan or connect; otherwise it fires onTimeout.
         */
        ScheduledFuture<?> timer;

        ScanState(ScanCallback callback) {
            this.callback = callback;
        }

        @Override
        public int getStateType() {
            return STATE_SCANNING;
        }

        @Override
        public void stopScan() throws ErrorStateException {
            synchronized (BluetoothStateManager.this) {
                checkCurrent(this, "停止扫描");
                // Stopping the scan on request gives no onScanTimeout.
                cancel(timer);
                obuHandler.stopScan();
                setState(new IdleState());
            }
        }

        @Override
        public void connect(BluetoothDevice device, int timeout, ConnectCallback callback) throws ErrorStateException {
            synchronized (BluetoothStateManager.this) {
                checkCurrent(this, "连接");
                // The scan is stopped before connecting, and the scan callback hears nothing more.
                cancel(timer);
                obuHandler.stopScan();
                beginConnect(device, timeout, callback);
            }
        }

        @Override
        void onDeviceFound(BluetoothDevice device) {
            // Rechecked because found-device events queued before stopScan or connect can run
            // after them.
            if (mBluetoothState == this && callback != null) {
                callback.onScan(device);
            }
        }

        void onTimeout() {
            synchronized (BluetoothStateManager.this) {
                // A timer that fires after stopScan or connect is ignored here, because
                // cancel(false) can come too late to stop it.
                if (mBluetoothState != this) {
                    return;
                }
                obuHandler.stopScan();
                setState(new IdleState());
            }
            // Called after leaving the lock, so the callback can start a new scan from the new
            // idle state.
            if (callback != null) {
                callback.onScanTimeout();
            }
        }
    }

    private class ConnectingState extends BluetoothState {
        private final ConnectCallback callback;
        ScheduledFuture<?> timer;

        ConnectingState(ConnectCallback callback) {
            this.callback = callback;
        }

        @Override
        public int getStateType() {
            return STATE_CONNECTING;
        }

        @Override
        public void disconnect(final ConnectCallback disconnectCallback) throws ErrorStateException {
            synchronized (BluetoothStateManager.this) {
                checkCurrent(this, "断开");
                // The timer is cancelled first so the connect timeout cannot also report; the
                // connect callback hears nothing about this disconnect.
                cancel(timer);
                obuHandler.close();
                setState(new IdleState());
            }
            // onDisconnect goes through the worker, so it arrives after disconnect returns and in
            // order with the other callbacks.
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    if (disconnectCallback != null) {
                        disconnectCallback.onDisconnect();
                    }
                }
            });
        }

        @Override
        void onLinkUp() {
            synchronized (BluetoothStateManager.this) {
                if (mBluetoothState != this) {
                    return;
                }
                cancel(timer);
                // The connect callback moves into ConnectedState so that later link loss is
                // reported to it.
                setState(new ConnectedState(callback));
            }
            if (callback != null) {
                callback.onConnect();
            }
        }

        @Override
        void onLinkDown() {
            // A link that goes down before it came up counts as a failed connect and is reported
            // through onError.
            onLinkError("蓝牙连接失败");
        }

        @Override
        void onLinkError(String message) {
            synchronized (BluetoothStateManager.this) {
                if (mBluetoothState != this) {
                    return;
                }
                cancel(timer);
                obuHandler.close();
                setState(new IdleState());
            }
            if (callback != null) {
                callback.onError(message);
            }
        }

        void onTimeout() {
            synchronized (BluetoothStateManager.this) {
                if (mBluetoothState != this) {
                    return;
                }
                // No cancel is needed because this runs from the timer itself.
                obuHandler.close();
                setState(new IdleState());
            }
            if (callback != null) {
                callback.onTimeout();
            }
        }
    }

    private class ConnectedState extends BluetoothState {
        /**
         * The callback given to connect; it hears about a link that drops while idle.
         */
        final ConnectCallback linkCallback;

        ConnectedState(ConnectCallback linkCallback) {
            this.linkCallback = linkCallback;
        }

        @Override
        public int getStateType() {
            return STATE_CONNECTED;
        }

        @Override
        public void send(byte[] data, int delay, int reCount, int frameReCount, int timeout, int frameTimeout,
                         Receiver receiver, ConnectCallback callback) throws ErrorStateException {
            final SendingState sending;
            synchronized (BluetoothStateManager.this) {
                checkCurrent(this, "发送数据");
                // The sending state inherits linkCallback, so the ConnectedState made after the
                // answer still reports link loss to the connect callback.
                sending = new SendingState(linkCallback, data, delay, reCount, frameReCount, timeout,
                        frameTimeout, receiver, callback);
                setState(sending);
            }
            // The write happens on the worker; send returns once the state has changed, not after
            // the data has gone out.
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    sending.transmit();
                }
            });
        }

        @Override
        public void disconnect(ConnectCallback callback) throws ErrorStateException {
            synchronized (BluetoothStateManager.this) {
                checkCurrent(this, "断开");
                // null because no send is pending.
                beginDisconnect(callback, null);
            }
        }

        @Override
        void onLinkDown() {
            synchronized (BluetoothStateManager.this) {
                if (mBluetoothState != this) {
                    return;
                }
                obuHandler.close();
                setState(new IdleState());
            }
            if (linkCallback != null) {
                linkCallback.onDisconnect();
            }
        }

        @Override
        void onLinkError(String message) {
            // While connected, a link error is treated as link loss: the connect callback hears
            // onDisconnect, not onError.
            onLinkDown();
        }

        @Override
        void onMessage(String channel, byte[] data) {
            // Unsolicited messages go only to the global receiver and its return value is ignored;
            // without a global receiver the message is dropped.
            Receiver receiver = gloableReceiver;
            if (receiver != null) {
                receiver.onRecv(channel, data);
            }
        }
    }

    private void beginDisconnect(ConnectCallback callback, ConnectCallback pendingSend) {
        final DisconnectingState disconnecting = new DisconnectingState(callback, pendingSend);
        // The timer is armed before the disconnect request, so a box that never confirms still
        // ends in idle with onTimeout.
        setState(disconnecting);
        disconnecting.timer = schedule(new Runnable() {
            @Override
            public void run() {
                disconnecting.onTimeout();
            }
        }, DISCONNECT_TIMEOUT);
        obuHandler.disconnect();
    }

    private class SendingState extends BluetoothState {
        private final ConnectCallback linkCallback;
        private final byte[] data;
        private final int delay;
        private final int reCount;
        private final int frameReCount;
        private final int timeout;
        private final int frameTimeout;
        private final Receiver receiver;
        private final ConnectCallback callback;
        /**
         * Writes made so far, counted before each write and compared with frameReCount to decide
         * whether to send again.
         */
        private int sendTimes;
        private ScheduledFuture<?> timer;

        SendingState(ConnectCallback linkCallback, byte[] data, int delay, int reCount, int frameReCount,
                     int timeout, int frameTimeout, Receiver receiver, ConnectCallback callback) {
            this.linkCallback = linkCallback;
            this.data = data;
            this.delay = delay;
            this.reCount = reCount;
            // At least one write happens even when frameReCount is 0 or negative.
            this.frameReCount = Math.max(1, frameReCount);
            this.timeout = timeout;
            this.frameTimeout = frameTimeout;
            this.receiver = receiver;
            this.callback = callback;
        }

        @Override
        public int getStateType() {
            return STATE_SENDING;
        }

        @Override
        public void disconnect(ConnectCallback disconnectCallback) throws ErrorStateException {
            synchronized (BluetoothStateManager.this) {
                checkCurrent(this, "断开");
                cancel(timer);
                // The send's callback is passed on so it hears onDisconnect before the disconnect
                // callback; the send's receiver gets neither an answer nor a timeout.
                beginDisconnect(disconnectCallback, callback);
            }
        }

        /**
         * Writes the message (again) and starts waiting for the answer; runs on the worker.
         */
        void transmit() {
            synchronized (BluetoothStateManager.this) {
                if (mBluetoothState != this) {
                    return;
                }
                // Counted under the lock before writing, e.g. frameReCount 3 allows writes 1, 2
                // and 3.
                sendTimes++;
            }
            // The write runs outside the lock so other threads can change the state meanwhile; the
            // state is checked again afterwards because a disconnect or link loss may have
            // replaced it.
            obuHandler.setFrameTimeout(frameTimeout);
            boolean written = obuHandler.write(data, reCount, delay);
            synchronized (BluetoothStateManager.this) {
                if (mBluetoothState != this) {
                    return;
                }
                if (written) {
                    // The wait for the answer starts only after a successful write.
                    timer = schedule(new Runnable() {
                        @Override
                        public void run() {
                            onTimeout();
                        }
                    }, timeout);
                    return;
                }
                // A failed write is retried at once while writes remain; when sendTimes reaches
                // frameReCount the send ends back in connected with onError.
                if (sendTimes < frameReCount) {
                    worker.execute(new Runnable() {
                        @Override
                        public void run() {
                            transmit();
                        }
                    });
                    return;
                }
                setState(new ConnectedState(linkCallback));
            }
            if (callback != null) {
                callback.onError("蓝牙数据发送失败");
            }
        }

        void onTimeout() {
            synchronized (BluetoothStateManager.this) {
                if (mBluetoothState != this) {
                    return;
                }
                // With frameReCount 2, the first timeout sees sendTimes 1 and resends; the second
                // sees 2 and ends the send.
                if (sendTimes < frameReCount) {
                    LogHelper.LogW(TAG, "应答超时，重发第" + sendTimes + "次");
                    worker.execute(new Runnable() {
                        @Override
                        public void run() {
                            transmit();
                        }
                    });
                    return;
                }
                setState(new ConnectedState(linkCallback));
            }
            // The global receiver gets the first say on a timeout; if it returns true, the send's
            // receiver is not told.
            Receiver global = gloableReceiver;
            if (global != null && global.onSendTimeout(data)) {
                return;
            }
            if (receiver != null) {
                receiver.onSendTimeout(data);
            }
        }

        @Override
        void onMessage(String channel, byte[] message) {
            Receiver global = gloableReceiver;
            // Offered before the lock and without cancelling the timer, so a message the global
            // receiver claims leaves the send still waiting.
            if (global != null && global.onRecv(channel, message)) {
                return;
            }
            synchronized (BluetoothStateManager.this) {
                if (mBluetoothState != this) {
                    return;
                }
                // The answer cancels the timer; a timeout task already queued finds a new state
                // and returns.
                cancel(timer);
                setState(new ConnectedState(linkCallback));
            }
            if (receiver != null) {
                receiver.onRecv(channel, message);
            }
        }

        @Override
        void onLinkDown() {
            synchronized (BluetoothStateManager.this) {
                if (mBluetoothState != this) {
                    return;
                }
                cancel(timer);
                obuHandler.close();
                setState(new IdleState());
            }
            // Link loss during a send goes to the send's callback, not to the connect callback,
            // and the state ends idle.
            if (callback != null) {
                callback.onDisconnect();
            }
        }

        @Override
        void onLinkError(String message) {
            onLinkDown();
        }
    }

    private class DisconnectingState extends BluetoothState {
        private final ConnectCallback callback;
        /**
         * The callback of a send cut short by this disconnect, told onDisconnect first.
         */
        private final ConnectCallback pendingSend;
        ScheduledFuture<?> timer;

        DisconnectingState(ConnectCallback callback, ConnectCallback pendingSend) {
            this.callback = callback;
            this.pendingSend = pendingSend;
        }

        @Override
        public int getStateType() {
            return STATE_DISCONNECTING;
        }

        @Override
        void onLinkDown() {
            synchronized (BluetoothStateManager.this) {
                if (mBluetoothState != this) {
                    return;
                }
                cancel(timer);
                obuHandler.close();
                setState(new IdleState());
            }
            // The cut-short send hears first, then the disconnect callback; the timeout path below
            // keeps the same order.
            if (pendingSend != null) {
                pendingSend.onDisconnect();
            }
            if (callback != null) {
                callback.onDisconnect();
            }
        }

        @Override
        void onLinkError(String message) {
            onLinkDown();
        }

        void onTimeout() {
            synchronized (BluetoothStateManager.this) {
                if (mBluetoothState != this) {
                    return;
                }
                // After DISCONNECT_TIMEOUT with no link-down event, the link is closed locally and
                // the caller hears onTimeout instead of onDisconnect.
                obuHandler.close();
                setState(new IdleState());
            }
            if (pendingSend != null) {
                pendingSend.onDisconnect();
            }
            if (callback != null) {
                callback.onTimeout();
            }
        }
    }
}
