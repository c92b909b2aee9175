/*
 * Part of the stand-in NFC card (StandInTag): Robolectric's NfcAdapter shadow, with foreground
 * dispatch doing what the system does with a card put on the phone: the tag is discovered once and
 * handed to the onNewIntent of the activity that asks for IsoDep tags in the foreground, at once
 * or as soon as one asks.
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
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.util.Arrays;

@Implements(NfcAdapter.class)
public class StandInNfcAdapter extends ShadowNfcAdapter {

    /** The activity asking for IsoDep tags in the foreground, if any. */
    private static volatile Activity listening;

    @Implementation
    @Override
    protected void enableForegroundDispatch(Activity activity, PendingIntent intent,
                                            IntentFilter[] filters, String[][] techLists) {
        super.enableForegroundDispatch(activity, intent, filters, techLists);
        if (techLists == null) return;
        for (String[] techs : techLists) {
            if (Arrays.asList(techs).contains(IsoDep.class.getName())) {
                listening = activity;
                offer();
                return;
            }
        }
    }

    @Implementation
    @Override
    protected void disableForegroundDispatch(Activity activity) {
        super.disableForegroundDispatch(activity);
        if (listening == activity) listening = null;
    }

    /** Hands a card just put on the phone to the activity listening for it, once. */
    static void offer() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Activity activity = listening;
            StandInTag card = StandInTag.lying;
            if (activity == null || card == null || activity.isFinishing()) return;
            StandInTag.lying = null;
            // The PendingIntent and the filters are ignored and onNewIntent is called directly,
            // whereas Android sends the given PendingIntent filled in with the tag.
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, card.discovered());
        });
    }

    @Resetter
    public static void reset() {
        ShadowNfcAdapter.reset();
        listening = null;
        StandInTag.lying = null;
    }
}
