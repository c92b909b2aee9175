/*
 * Part of the stand-in USB card reader (StandInUsbReader): Robolectric's UsbManager shadow, with
 * requestPermission() answered as the system does for a device the app may already use: the
 * PendingIntent is sent at once with the device and whether permission is granted. It goes out
 * from the context that made the PendingIntent, because Robolectric hands a receiver the sender's
 * context, where Android hands it the context that registered it (here the same screen).
 */
package devices;

import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbManager;

@Implements(UsbManager.class)
public class StandInUsbManager extends ShadowUsbManager {

    @Implementation
    protected void requestPermission(UsbDevice device, PendingIntent pi) {
        // The answer is sent at once even without permission, with granted false, whereas Android
        // first asks the user in a dialog.
        Intent answer = new Intent()
                .putExtra(UsbManager.EXTRA_DEVICE, device)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, hasPermission(device));
        try {
            pi.send(shadowOf(pi).getSavedContext(), 0, answer);
        } catch (PendingIntent.CanceledException e) {
            // the app cancelled its request: nothing is answered
        }
    }
}
