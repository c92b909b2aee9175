/*
 * Stand-in for a USB smart-card reader with an ETC card in it (not a vendor's hardware): the
 * device the app finds on the phone's UsbManager and reaches through the com.acs.smartcard.Reader
 * stand-in. attach() plugs it in (on Robolectric's UsbManager shadow, with the app's permission
 * already given, as after the user ticked "use by default"). On the wire each APDU written to the
 * bulk OUT endpoint goes to the card, and the card's answer is read from the bulk IN endpoint
 * (StandInUsbConnection); the card speaks T=0 (61xx, then GET RESPONSE). It has no interrupt
 * endpoint, so the reader takes the card to be in slot 0.
 */
package devices;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class StandInUsbReader {

    /** The readers plugged in, by device name. */
    static final Map<String, StandInUsbReader> ATTACHED = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT = new AtomicInteger(2);

    public final EtcCard card;
    final UsbDevice device;
    /** The card's answer to the last command, until it is read. */
    private byte[] answer;

    public StandInUsbReader(EtcCard card) {
        this.card = card.t0(true);
        UsbEndpoint out = new UsbEndpoint(UsbConstants.USB_DIR_OUT | 0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbEndpoint in = new UsbEndpoint(UsbConstants.USB_DIR_IN | 0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbInterface reader = new UsbInterface(0, 0, "CCID", UsbConstants.USB_CLASS_CSCID, 0, 0);
        reader.setEndpoints(new Parcelable[]{out, in});
        UsbConfiguration config = new UsbConfiguration(1, "reader", 0x80, 50);
        config.setInterfaces(new Parcelable[]{reader});
        final String serial = "R" + NEXT.get();
        device = new UsbDevice.Builder("/dev/bus/usb/001/" + String.format("%03d", NEXT.getAndIncrement()),
                0x072F, 0x90CC, 0, 0, 0, "Stand-in", "USB card reader", "1.00",
                new UsbConfiguration[]{config}, serial, false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return serial;
                    }
                });
    }

    /** Plugs the reader into the phone. */
    public StandInUsbReader attach() {
        ATTACHED.put(device.getDeviceName(), this);
        shadowOf(usb()).addOrUpdateUsbDevice(device, true);
        return this;
    }

    /** Unplugs it. */
    public void detach() {
        shadowOf(usb()).removeUsbDevice(device);
        ATTACHED.remove(device.getDeviceName());
    }

    private static UsbManager usb() {
        return (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
    }

    /** A command from the bulk OUT endpoint: the card answers it. */
    synchronized int command(byte[] buffer, int length) {
        answer = Hex.bytes(card.process(Hex.of(buffer, 0, length)));
        return length;
    }

    /** The bulk IN endpoint: the card's answer, or -1 (time out) when there is none. */
    synchronized int response(byte[] buffer, int length) {
        if (answer == null) return -1;
        int n = Math.min(length, answer.length);
        System.arraycopy(answer, 0, buffer, 0, n);
        answer = null;
        return n;
    }
}
