// Stand-in for com.acs.smartcard.Reader (ACS smart-card reader library, not served by Maven Central):
// a USB card reader reached through the platform's UsbManager. open() opens the device and claims its
// first interface. transmit() passes the APDU as it is to the card on the interface's bulk OUT
// endpoint and reads the card's answer (data and status word) from its bulk IN endpoint; control()
// sends a command to the reader itself as a vendor control request and reads its reply the same way.
// Card insertion and removal come from the interrupt IN endpoint as slot-change notifications (first
// byte 0x50, then two bits per slot: card present, state changed); a reader without that endpoint is
// taken to hold a card in slot 0. State changes are reported, from a background thread, while a
// listener is set. The ATR is not carried on this wire: power() answers an empty one.
package com.acs.smartcard;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

public class Reader {

    public static final int CARD_UNKNOWN = 0;
    public static final int CARD_ABSENT = 1;
    public static final int CARD_PRESENT = 2;

    public interface OnStateChangeListener {
        void onStateChange(int slotNum, int prevState, int currState);
    }

    private static final int TIMEOUT_MS = 5000;
    private static final int WATCH_MS = 200;
    private static final int MAX_SLOTS = 8;
    private static final byte NOTIFY_SLOT_CHANGE = 0x50;

    private final UsbManager manager;
    private UsbDeviceConnection connection;
    private UsbInterface usbInterface;
    private UsbEndpoint bulkIn;
    private UsbEndpoint bulkOut;
    private UsbEndpoint interruptIn;
    private volatile boolean opened;
    private volatile OnStateChangeListener stateListener;
    private final int[] states = new int[MAX_SLOTS];
    private Thread watcher;

    public Reader(UsbManager manager) {
        this.manager = manager;
    }

    /** Opens the reader on this USB device; throws IllegalArgumentException when it cannot. */
    public synchronized void open(UsbDevice device) {
        close();
        if (device == null || device.getInterfaceCount() == 0) {
            throw new IllegalArgumentException("Not a card reader");
        }
        UsbInterface found = device.getInterface(0);
        UsbEndpoint in = null;
        UsbEndpoint out = null;
        UsbEndpoint interrupt = null;
        for (int i = 0; i < found.getEndpointCount(); i++) {
            UsbEndpoint endpoint = found.getEndpoint(i);
            if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                    in = endpoint;
                } else {
                    out = endpoint;
                }
            } else if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_INT
                    && endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                interrupt = endpoint;
            }
        }
        if (in == null || out == null) {
            throw new IllegalArgumentException("The reader has no bulk endpoints");
        }
        UsbDeviceConnection opening = manager.openDevice(device);
        if (opening == null) {
            throw new IllegalArgumentException("Cannot open the reader");
        }
        if (!opening.claimInterface(found, true)) {
            opening.close();
            throw new IllegalArgumentException("Cannot claim the reader's interface");
        }
        connection = opening;
        usbInterface = found;
        bulkIn = in;
        bulkOut = out;
        interruptIn = interrupt;
        for (int i = 0; i < MAX_SLOTS; i++) {
            states[i] = CARD_UNKNOWN;
        }
        opened = true;
        watcher = new Thread(new Runnable() {
            @Override
            public void run() {
                watch();
            }
        }, "acs-reader-slots");
        watcher.setDaemon(true);
        watcher.start();
    }

    public synchronized void close() {
        opened = false;
        if (watcher != null) {
            watcher.interrupt();
            watcher = null;
        }
        if (connection != null) {
            connection.releaseInterface(usbInterface);
            connection.close();
            connection = null;
        }
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        stateListener = listener;
    }

    /** Powers the card in the slot (the action says how) and answers its ATR, empty here. */
    public byte[] power(int slotNum, int action) {
        // The action is ignored and the card is neither powered up nor reset, unlike the ACS
        // library, where the action picks power down, cold reset or warm reset.
        checkOpened();
        return new byte[0];
    }

    /**
     * Picks the protocol for the card from the preferred ones (bit 1 T=0, bit 2 T=1), the lowest
     * allowed first, and answers it.
     */
    public int setProtocol(int slotNum, int preferredProtocols) {
        // The lowest allowed bit is answered as the active protocol without asking the card,
        // unlike the ACS library, which sets the protocol with the card in the slot.
        checkOpened();
        int chosen = Integer.lowestOneBit(preferredProtocols & 0x3);
        if (chosen == 0) {
            throw new IllegalArgumentException("No protocol the reader supports");
        }
        return chosen;
    }

    /** Sends the APDU to the card and reads its answer into recvBuffer; answers its length. */
    public int transmit(int slotNum, byte[] sendBuffer, int sendBufferLength,
                        byte[] recvBuffer, int recvBufferLength) {
        // The slotNum is ignored, so every APDU goes to the one card on the bulk endpoints, and
        // failures throw IllegalStateException, unlike the ACS library, whose transmit throws its
        // checked ReaderException.
        UsbDeviceConnection link = checkOpened();
        int sent = link.bulkTransfer(bulkOut, sendBuffer, sendBufferLength, TIMEOUT_MS);
        if (sent != sendBufferLength) {
            throw new IllegalStateException("The command did not reach the card");
        }
        int received = link.bulkTransfer(bulkIn, recvBuffer, recvBufferLength, TIMEOUT_MS);
        if (received < 0) {
            throw new IllegalStateException("The card did not answer");
        }
        return received;
    }

    /** Sends a command to the reader under controlCode and reads its reply; answers its length. */
    public int control(int slotNum, int controlCode, byte[] sendBuffer, int sendBufferLength,
                       byte[] recvBuffer, int recvBufferLength) {
        UsbDeviceConnection link = checkOpened();
        int vendorInterface = UsbConstants.USB_TYPE_VENDOR | 0x01;
        int sent = link.controlTransfer(UsbConstants.USB_DIR_OUT | vendorInterface, controlCode & 0xFF,
                slotNum, usbInterface.getId(), sendBuffer, sendBufferLength, TIMEOUT_MS);
        if (sent < 0) {
            throw new IllegalStateException("The command did not reach the reader");
        }
        int received = link.controlTransfer(UsbConstants.USB_DIR_IN | vendorInterface, controlCode & 0xFF,
                slotNum, usbInterface.getId(), recvBuffer, recvBufferLength, TIMEOUT_MS);
        if (received < 0) {
            throw new IllegalStateException("The reader did not answer");
        }
        return received;
    }

    private UsbDeviceConnection checkOpened() {
        UsbDeviceConnection link = connection;
        if (!opened || link == null) {
            throw new IllegalStateException("The reader is not opened");
        }
        return link;
    }

    /** Reports slot changes while the reader is open and has a listener. */
    private void watch() {
        byte[] notice = new byte[1 + (MAX_SLOTS * 2 + 7) / 8];
        while (opened) {
            UsbDeviceConnection link = connection;
            if (stateListener == null || link == null) {
                if (!pause()) {
                    return;
                }
                continue;
            }
            if (interruptIn == null) {
                changeState(0, CARD_PRESENT);
                if (!pause()) {
                    return;
                }
                continue;
            }
            int length = link.bulkTransfer(interruptIn, notice, notice.length, WATCH_MS);
            if (length >= 2 && notice[0] == NOTIFY_SLOT_CHANGE) {
                int slots = Math.min(MAX_SLOTS, (length - 1) * 4);
                for (int slot = 0; slot < slots; slot++) {
                    int bits = (notice[1 + slot / 4] >> ((slot % 4) * 2)) & 0x3;
                    changeState(slot, (bits & 0x1) != 0 ? CARD_PRESENT : CARD_ABSENT);
                }
            } else if (length < 0 && !pause()) {
                return;
            }
        }
    }

    private boolean pause() {
        try {
            Thread.sleep(WATCH_MS);
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }

    private void changeState(int slot, int state) {
        int previous = states[slot];
        OnStateChangeListener listener = stateListener;
        if (previous == state || listener == null) {
            return;
        }
        states[slot] = state;
        listener.onStateChange(slot, previous, state);
    }
}
