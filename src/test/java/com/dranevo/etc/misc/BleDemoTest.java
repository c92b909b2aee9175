package com.dranevo.etc.misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.widget.TextView;

import com.example.ble.MainActivity;
import com.example.ble.R;

import devices.EtcCard;
import devices.ObuEsam;
import devices.StandInObu;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The OBU demo screen connects to a JY OBU and reads its card's balance. */
@RunWith(RobolectricTestRunner.class)
public class BleDemoTest {
    private StandInObu obu;
    private ActivityController<MainActivity> screen;

    @After
    public void tearDown() {
        if (screen != null) screen.pause().stop().destroy();
        if (obu != null) obu.remove();
    }

    @Test
    public void connectThenReadCardShowsTheBalance() {
        // Bluetooth must be enabled before the screen starts.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        EtcCard card = EtcCard.anhui("0101220000001234", "皖A12345", "张三", "340101199001011234", 1234);
        obu = new StandInObu(StandInObu.Brand.JY, card,
                new ObuEsam("3401231900000009").vehicle("皖A12345", 0, "小型普通客车", "ENG0012345")).install();
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = screen.get();

        activity.findViewById(R.id.btn_connect).performClick();
        // Runs the work the connect click posted to the main thread, so the connection exists
        // before the card is read.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_readCard).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The card value of 1234 shows as 1234 / 100 = 12.34.
        assertEquals("读卡成功，卡片余额为：12.34", ((TextView) activity.findViewById(R.id.textView1)).getText().toString());
    }
}
