/*
 * Robolectric tests for ETC card renewal and for the card and OBU check, over a Bluetooth OBU
 * modelled by StandInObu and over an NFC tag. Each test runs against a Backend signed in as
 * account A1. Screens are chained: the intent that one screen started, taken with Screens.started,
 * is passed to open to bring up the next. The open helper records each controller, and tearDown
 * destroys those still alive and removes every installed device.
 */
package com.dranevo.etc.cardsvc;

import static com.dranevo.etc.Screens.started;
import static com.dranevo.etc.Screens.text;
import static com.dranevo.etc.Until.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.Backend;
import devices.EtcCard;
import devices.Hex;
import devices.ObuEsam;
import devices.StandInObu;

/** The card's validity renewed, and the card and OBU checked, through the stand-in OBU. */
@RunWith(RobolectricTestRunner.class)
public class CardRenewalTest {

    private Backend backend;
    /**
     * Devices installed by a test, removed in tearDown so none stay visible to the next test.
     */
    private final List<StandInObu> devices = new ArrayList<>();
    /**
     * Controllers from open; tearDown pauses, stops and destroys those whose activity is not yet
     * destroyed.
     */
    private final List<ActivityController<?>> open = new ArrayList<>();

    @Before
    public void setUp() {
        backend = Backend.start();
        Screens.signIn(backend, "A1");
        // Cleared so the renewal test can wait for the screen to load a car into it.
        MyApplication.etcCar = null;
        // Location and Bluetooth permissions are granted up front, so the reader screens find them
        // already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    @After
    public void tearDown() {
        com.dranevo.etc.Until.dropAnswers();
        for (StandInObu d : devices) d.remove();
        for (ActivityController<?> c : open) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    private Activity open(String name, Intent intent) {
        // Screens.app maps a short name such as activity.CardRenewalActivity to the screen's
        // class.
        Class<? extends Activity> screen = Screens.app(name);
        // Setting the class lets an intent captured from a started screen be reopened here as that
        // screen.
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, intent).setup();
        open.add(c);
        return c.get();
    }

    @Test
    public void renewTheCardInItsLastYear() {
        Activity renewal = open("activity.CardRenewalActivity", new Intent());
        // the button is in the layout from the start: wait for the card it renews
        until("the renewal button", () -> MyApplication.etcCar != null && renewal.findViewById(R.id.sqxq_tv).getVisibility() == View.VISIBLE);
        renewal.findViewById(R.id.sqxq_tv).performClick();
        Intent select = started(renewal, "recharge.SelectRechargeTypeNewActivity");
        // moduleType 2 marks renewal; the check flow below expects 1.
        assertEquals(2, select.getIntExtra("moduleType", -1));
        assertEquals("34011234567890123456", MyApplication.etcCar.ecarno);

        // The expiry is six months ahead, inside the card's last year, formatted as yyyyMMdd.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 6);
        String expiry = new SimpleDateFormat("yyyyMMdd").format(c.getTime());
        EtcCard card = EtcCard.anhui("1234567890123456", "皖A12345", "张三", "340101199001011234", 1000).dates("20160101", expiry);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        devices.add(new StandInObu(StandInObu.Brand.ATS, card, new ObuEsam("3401231900000009")).install());

        Activity reader = open("recharge.BlueToothReadCardActivity",
                new Intent().putExtra("sdkType", 2).putExtra("deviceType", "OBU").putExtra("moduleType", 2));
        reader.findViewById(R.id.connect_device_tv).performClick();
        Intent done = started(reader, "activity.CardRenewalCompleteActivity");
        assertEquals(1, done.getIntExtra("resultCode", -1));
        // Adding 100000 to a yyyyMMdd number adds ten years: for example 20250615 + 100000 =
        // 20350615.
        String newEnd = String.valueOf(Integer.parseInt(expiry) + 100000);
        // The 4 bytes at offset 24 of the card's issue file, as Hex.of renders them, must read as
        // the new end date.
        assertEquals(newEnd, Hex.of(card.issueFile(), 24, 4));
        assertEquals(newEnd, backend.store.find("etcCars", "ecarno", "34011234567890123456").getString("renewEnd"));
    }

    /** The ETC check entry opens the readers in check mode; the ATS OBU's card, plate and records reach the check screen. */
    @Test
    public void checkTheCardAndObuThroughTheObu() {
        // the ETC service menu's 检测 entry: module Recharge, refType EtcCheck
        com.dranevo.etc.bean.AppModule module = new com.dranevo.etc.bean.AppModule();
        // This AppModule matches the 检测 entry, which RouteManager sends to the reader selection in
        // check mode.
        module.moduleCd = "Recharge";
        module.refType = "EtcCheck";
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        com.dranevo.etc.route.RouteManager.getInstance().route(module, menu);
        Intent select = started(menu, "recharge.SelectRechargeTypeNewActivity");
        assertEquals(1, select.getIntExtra("moduleType", -1));
        Activity readers = open("recharge.SelectRechargeTypeNewActivity", select);
        assertEquals(View.GONE, readers.findViewById(R.id.nfc_tv).getVisibility());

        // The card holds 345 fen and carries a load record of 2000 fen at the given time.
        EtcCard card = EtcCard.anhui("0101220000002345", "皖A12345", "陈五", "340101199001012345", 345).loaded(2000, "20241103081500");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        devices.add(new StandInObu(StandInObu.Brand.ATS, card, new ObuEsam("3401231900000009").vehicle("皖A12345", 0, "小型普通客车", "ENG0023456")).install());
        Activity reader = open("recharge.BlueToothReadCardActivity",
                new Intent().putExtra("sdkType", 2).putExtra("deviceType", "OBU").putExtra("moduleType", 1));
        reader.findViewById(R.id.connect_device_tv).performClick();
        Activity check = open("activity.EtcCheckActivity", started(reader, "activity.EtcCheckActivity"));
        // The shown number is 3401 followed by the 16 digits given to EtcCard.anhui.
        assertEquals("卡号：34010101220000002345", text(check, R.id.kh_tv));
        // 345 fen plus the 2000 fen load makes 2345 fen, shown as ¥23.45.
        assertEquals("余额：\u00a523.45", text(check, R.id.ye_tv));
        until("the OBU plate", () -> text(check, R.id.cph_tv).equals("车牌号：皖A12345"));
        // The plate cipher request's factor begins with the ESAM serial given to ObuEsam.
        assertTrue(backend.requests("cipherPlate").get(0).p("factor").startsWith("3401231900000009"));

        // the records of a vehicle the account has bound
        check.findViewById(R.id.jyjl_tv).performClick();
        Activity records = open("activity.EtcCheckListActivity", started(check, "activity.EtcCheckListActivity"));
        // The records screen asks for the account's bound vehicle using the plate with 蓝 before
        // 皖A12345.
        assertEquals("蓝皖A12345", backend.requests("getAppVehicleBind").get(0).p("cardVehplate"));
        android.widget.ListView list = records.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("充值圈存", text(row, R.id.type_tv));
        // The 2000 fen load record is shown in yuan as +20.
        assertEquals("+20", text(row, R.id.money_tv));
    }

    /** Over NFC in check mode, the card's load records show their amounts in yuan. */
    @Test
    public void checkTheCardOverNfc() {
        // NFC hardware and the NFC feature are switched on so the NFC reader screen can run.
        org.robolectric.shadows.ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true);
        EtcCard card = EtcCard.anhui("0101220000002345", "皖A12345", "陈五", "340101199001012345", 345).loaded(2000, "20241103081500");
        Activity reader = open("recharge.NFCReadCardActivity", new Intent().putExtra("moduleType", 1));
        new devices.StandInTag(card).hold();
        // The reader hands the card it read to the check screen as JSON in the etcCardJson extra.
        String read = started(reader, "activity.EtcCheckActivity").getStringExtra("etcCardJson");
        // the records as the check screen hands them to its record list
        String json = com.alibaba.fastjson.JSON.parseObject(read).getString("records");
        Activity records = open("activity.EtcCheckListActivity", new Intent().putExtra("json", json));
        android.widget.ListView list = records.findViewById(R.id.listview);
        assertEquals("+20", text(list.getAdapter().getView(0, null, list), R.id.money_tv));
    }
}
