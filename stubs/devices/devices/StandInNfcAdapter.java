/*
 * Part of the stand-in NFC card (StandInTag): Robolectric's NfcAdapter shadow, with foreground
 * dispatch doing what the system does for a card lying on the phone: once an activity asks for
 * IsoDep tags in the foreground, the tag is discovered and handed to its onNewIntent.
 */
package devices;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.os.Handler;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.util.Arrays;

@Implements(NfcAdapter.class)
public class StandInNfcAdapter extends ShadowNfcAdapter {

    @Implementation
    @Override
    protected void enableForegroundDispatch(final Activity activity, PendingIntent intent,
                                            IntentFilter[] filters, String[][] techLists) {
        super.enableForegroundDispatch(activity, intent, filters, techLists);
        final StandInTag card = StandInTag.lying;
        if (card == null || techLists == null) return;
        for (String[] techs : techLists) {
            if (Arrays.asList(techs).contains(IsoDep.class.getName())) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (getEnabledActivity() == activity && !activity.isFinishing() && StandInTag.lying == card) {
                        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, card.discovered());
                    }
                });
                return;
            }
        }
    }
}
