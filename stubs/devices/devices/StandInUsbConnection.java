/*
 * Part of the stand-in USB card reader (StandInUsbReader): Robolectric's UsbDeviceConnection
 * shadow, with bulk transfers on a stand-in reader's connection going to its card (OUT) and coming
 * from its answers (IN), by the endpoint's direction.
 */
package devices;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.util.ReflectionHelpers;

@Implements(UsbDeviceConnection.class)
public class StandInUsbConnection extends ShadowUsbDeviceConnection {

    @RealObject
    private UsbDeviceConnection real;

    @Implementation
    @Override
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        UsbDevice device = ReflectionHelpers.getField(real, "mDevice");
        StandInUsbReader reader = device == null ? null : StandInUsbReader.ATTACHED.get(device.getDeviceName());
        if (reader == null) {
            return super.bulkTransfer(endpoint, buffer, length, timeout);
        }
        // The timeout is ignored: an IN read with no answer pending returns -1 at once, whereas
        // Android waits up to the timeout.
        return endpoint.getDirection() == UsbConstants.USB_DIR_IN
                ? reader.response(buffer, length) : reader.command(buffer, length);
    }
}
