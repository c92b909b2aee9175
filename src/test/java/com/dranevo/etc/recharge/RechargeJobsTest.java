package com.dranevo.etc.recharge;

import static com.dranevo.etc.Screens.started;
import static com.dranevo.etc.Screens.text;
import static com.dranevo.etc.Until.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import devices.EtcCard;
import devices.ObuEsam;
import devices.StandInObu;
import devices.StandInTag;
import devices.StandInUsbReader;

/** Card top-up jobs as a user drives them, against the backend stand-in and the stand-in ATS OBU. */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobsTest {

    private Backend backend;
    private final List<ActivityController<?>> open = new ArrayList<>();
    private final List<StandInObu> devices = new ArrayList<>();

    @Before
    public void setUp() {
        backend = Backend.start();
        Screens.signIn(backend, "A1");
        MyApplication.ishow = new String[]{"UnionPay", "ALIPAY_ETC", "WECHAT_PAY_ETC"};
        PayTask.setPaid(false);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowToast.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    @After
    public void tearDown() {
        com.dranevo.etc.Until.dropAnswers();
        PayTask.setPaid(false);
        // let the app end its link first (it disconnects on a worker thread), then switch the OBU off
        for (StandInObu d : devices) {
            long end = System.currentTimeMillis() + 5000;
            while (d.connected() && System.currentTimeMillis() < end) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                android.os.SystemClock.sleep(20);
            }
            d.remove();
        }
        for (ActivityController<?> c : open) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    /** The suggested row comes from the backend (the ATS box by default, none for an unknown type) and opens its reader. */
    @Test
    public void chooseTheReader() {
        Activity select = open(SelectRechargeTypeNewActivity.class, new Intent());
        until("the suggested reader", () -> shown(select, R.id.near_ly));
        assertEquals("读卡器印有“蓝牙充值易”标识", text(select, R.id.neay_tv));
        // the Bluetooth brands show from the start; 蓝牙设备 folds and unfolds them, one tap each
        assertTrue(shown(select, R.id.bluetooth_ly));
        select.findViewById(R.id.bluetooth_tv).performClick();
        assertFalse(shown(select, R.id.bluetooth_ly));
        select.findViewById(R.id.bluetooth_tv).performClick();
        assertTrue(shown(select, R.id.bluetooth_ly));
        select.findViewById(R.id.neay_tv).performClick();
        Intent bt = started(select, BlueToothReadCardActivity.class);
        assertEquals(2, bt.getIntExtra("sdkType", -1));
        assertEquals("BOX", bt.getStringExtra("deviceType"));
        Activity reader = open(BlueToothReadCardActivity.class, bt);
        assertEquals("埃特斯蓝牙连接设备", text(reader, R.id.title_text));

        backend.store.object("rechargeEqpTypes").put("A1", "99");
        Activity other = open(SelectRechargeTypeNewActivity.class, new Intent());
        until("the second ask", () -> backend.requests("getCommonEqpType").size() == 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(shown(other, R.id.near_ly));
    }

    /** The ATS OBU reads the card: number, plate and balance reach the top-up screen and the backend. */
    @Test
    public void readTheCardOverBluetooth() {
        EtcCard card = EtcCard.anhui("0101220000001234", "皖A12345", "张三", "340101199001011234", 5000);
        Intent msg = readCard(card);
        assertEquals("34010101220000001234", msg.getStringExtra("ECardNo"));
        assertEquals("50.0", msg.getStringExtra("BALANCE"));
        assertEquals("皖A12345", msg.getStringExtra("LICENCE"));
        Activity pay = open(ReadCardMsgActivity.class, msg);
        assertEquals("34010101220000001234", text(pay, R.id.kh_tv));
        assertEquals("皖A12345", text(pay, R.id.cph_tv));
        assertEquals("50.0", text(pay, R.id.ye_tv));
        JSONObject sent = backend.store.find("cardBalances", "cardno", "34010101220000001234");
        assertEquals("50.0", sent.getString("cardBalance"));
        assertEquals("22", backend.store.object("rechargeEqpTypes").getString("A1"));
    }

    /** A card of another network is refused: it is not the province's card. */
    @Test
    public void refuseAnotherProvincesCard() {
        EtcCard card = new EtcCard("1101", "0101220000005678").vehicle("京A12345", 0, 1).holder("李四", "110101199001011234").balance(100);
        obu(card);
        Activity reader = open(BlueToothReadCardActivity.class, btIntent());
        reader.findViewById(R.id.connect_device_tv).performClick();
        until("the refusal", () -> "系统仅支持安徽交通卡充值!".equals(text(reader, R.id.state_tv)));
        assertNull(shadowOf(reader).getNextStartedActivity());
    }

    /** An amount under 100 is refused; 100 by Alipay makes an order, the stand-in answers unpaid and the screen says so. */
    @Test
    public void payForATopUpUnpaid() {
        Activity pay = open(ReadCardMsgActivity.class, cardRead("34010101220000001234", 5000));
        until("the unconsumed amount", () -> backend.requests("/cz/deposit").size() == 1);
        pay(pay, "50", R.id.zfb_rb);
        until("the amount refused", () -> "充值金额不能小于100，请重新输入充值金额!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, backend.store.list("rechargeOrders").size());

        waitPastDoubleTap();
        pay(pay, "100", R.id.zfb_rb);
        until("the payment answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = backend.store.list("rechargeOrders").getJSONObject(0);
        assertEquals("ALIPAY_ETC", order.getString("payType"));
        assertEquals("100", order.getString("policyPrice"));
        assertEquals("1", order.getString("rechargeType"));
        assertFalse(order.getBooleanValue("paid"));
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    /** Paid (set by the test), the amount is written to the card over the ATS OBU and the complete screen shows before and after. */
    @Test
    public void writeAPaidTopUp() {
        EtcCard card = EtcCard.anhui("0101220000004321", "皖A54321", "王五", "340101199001015678", 5000);
        Activity pay = open(ReadCardMsgActivity.class, readCard(card));
        until("the unconsumed amount", () -> backend.requests("/cz/deposit").size() == 1);
        PayTask.setPaid(true);
        pay(pay, "200", R.id.zfb_rb);
        until("paid", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent write = started(pay, BlueToothWriteCardActivity.class);
        // the payment provider's notice to the backend
        backend.store.list("rechargeOrders").getJSONObject(0).put("paid", true);

        Activity writer = open(BlueToothWriteCardActivity.class, write);
        // the write makes several Bluetooth round trips on the main thread: allow it longer than one wait
        long end = System.currentTimeMillis() + 60000;
        Intent complete = null;
        while (complete == null && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent next = shadowOf(writer).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().endsWith(".RechargeCompleteActivity")) complete = next;
            android.os.SystemClock.sleep(20);
        }
        assertTrue("the complete screen: " + text(writer, R.id.tip_tv) + " / " + ShadowToast.getTextOfLatestToast(), complete != null);
        assertEquals(25000, card.balance());
        assertEquals("200", complete.getStringExtra("money"));
        Activity done = open(RechargeCompleteActivity.class, complete);
        assertEquals("皖A54321", text(done, R.id.cph_tv));
        assertEquals("50.00", text(done, R.id.before_tv));
        assertEquals("250.00", text(done, R.id.after_tv));
        JSONObject written = backend.store.list("rechargeWrites").getJSONObject(0);
        assertEquals("200", written.getString("IncMoney"));
        JSONObject ack = backend.store.list("rechargeAcks").getJSONObject(0);
        assertEquals("1", ack.getString("OprStatus"));
        assertEquals("1", ack.getString("ackType"));
        assertTrue(backend.store.list("rechargeOrders").getJSONObject(0).getBooleanValue("written"));
    }

    /** A paid order not yet written is offered on the top-up screen and opens the write screen without paying again. */
    @Test
    public void offerAPendingWrite() {
        paid("R1", "34010101220000001234", "150");
        Activity pay = open(ReadCardMsgActivity.class, cardRead("34010101220000001234", 5000));
        until("the pending write offered", () -> shown(pay, R.id.trap_ly));
        assertFalse(shown(pay, R.id.pay_rl));
        assertTrue(text(pay, R.id.trap_price_tv).endsWith("150"));
        pay.findViewById(R.id.trap_tv).performClick();
        started(pay, BlueToothWriteCardActivity.class);
        assertEquals(0, backend.requests("/yl/pay").size());
    }

    /** Over NFC: a card of another kind is refused with the code's message, then the province's card held to the phone is read. */
    @Test
    public void readTheCardOverNfc() {
        ActivityController<NFCReadCardActivity> nfc = controller(NFCReadCardActivity.class, new Intent());
        assertSame(nfc.get(), shadowOf(NfcAdapter.getDefaultAdapter(nfc.get())).getEnabledActivity());
        nfc.newIntent(new StandInTag(new EtcCard("2201", "0101230000008888").vehicle("皖A88888", 0, 1).holder("钱七", "340101199001018888")).discovered());
        assertEquals("此卡为记账卡,不能进行充值!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(nfc.get()).getNextStartedActivity());

        nfc.newIntent(new StandInTag(EtcCard.anhui("0101220000007777", "皖B77777", "赵六", "340101199001017777", 12345)).discovered());
        Intent msg = started(nfc.get(), ReadCardMsgActivity.class);
        assertEquals("NFC", msg.getStringExtra("READWAY"));
        assertEquals("34010101220000007777", msg.getStringExtra("ECardNo"));
        assertEquals("皖B77777", msg.getStringExtra("LICENCE"));
        Activity pay = open(ReadCardMsgActivity.class, msg);
        assertEquals("123.45", text(pay, R.id.ye_tv));
        until("the balance report", () -> backend.store.find("cardBalances", "cardno", "34010101220000007777") != null);
    }

    /** Over NFC: paid (set by the test), the card held to the write screen gets the amount; the complete screen shows before and after. */
    @Test
    public void writeAPaidTopUpOverNfc() {
        EtcCard card = EtcCard.anhui("0101220000006666", "皖C66666", "孙八", "340101199001016666", 2000);
        Activity pay = open(ReadCardMsgActivity.class, cardRead("34010101220000006666", 2000).putExtra("READWAY", "NFC"));
        until("the unconsumed amount", () -> backend.requests("/cz/deposit").size() == 1);
        PayTask.setPaid(true);
        pay(pay, "300", R.id.zfb_rb);
        Intent write = started(pay, NFCWriteCardActivity.class);
        backend.store.list("rechargeOrders").getJSONObject(0).put("paid", true);

        Activity writer = open(NFCWriteCardActivity.class, write);
        // with the amount known, the screen asks for the card to be put on the phone again
        until("the amount", () -> ShadowDialog.getLatestDialog() != null && "充值成功！请重新贴放卡片进行读卡！".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tipTextView)).getText().toString()));
        new StandInTag(card).hold();
        Intent complete = started(writer, RechargeCompleteActivity.class);
        assertEquals(32000, card.balance());
        assertEquals("20.0", complete.getStringExtra("beforeBalance"));
        until("acknowledged", () -> backend.store.list("rechargeOrders").getJSONObject(0).getBooleanValue("written"));
    }

    /** Over USB: the reader on the phone's USB reads the card; a non-stored-value card is refused. */
    @Test
    public void readTheCardOverUsb() {
        StandInUsbReader other = new StandInUsbReader(new EtcCard("2201", "0101230000005678").vehicle("皖A56789", 0, 1).holder("李四", "340101199001015678")).attach();
        Activity refused = open(UsbReadCardActivity.class, new Intent());
        until("the refusal", () -> "此卡为记账卡,不能进行充值!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(refused).getNextStartedActivity());
        other.detach();

        new StandInUsbReader(EtcCard.anhui("0101220000005555", "皖D55555", "周九", "340101199001015555", 7700)).attach();
        Activity reader = open(UsbReadCardActivity.class, new Intent());
        Intent msg = started(reader, ReadCardMsgActivity.class);
        assertEquals("Usb", msg.getStringExtra("READWAY"));
        assertEquals("34010101220000005555", msg.getStringExtra("ECardNo"));
        assertEquals("77.0", msg.getStringExtra("BALANCE"));
        assertEquals("皖D55555", msg.getStringExtra("LICENCE"));
        assertEquals("周九", msg.getStringExtra("OWNER"));
    }

    /** Over USB: MAC1 from the card in the reader, MAC2 from the backend, the credit written; the record screen reads the new balance back and acknowledges it. */
    @Test
    public void writeAPaidTopUpOverUsb() {
        EtcCard card = EtcCard.anhui("0101220000004444", "皖E44444", "吴十", "340101199001014444", 100);
        new StandInUsbReader(card).attach();
        paid("U1", "34010101220000004444", "120");
        Activity writer = open(UsbWriteCardActivity.class, new Intent().putExtra("cardNo", "34010101220000004444").putExtra("ye", "1.0"));
        Intent record = started(writer, CardRechargeRecordActivity.class);
        assertEquals(1, record.getIntExtra("isWriteSuccess", 0));
        assertEquals("U1", record.getStringExtra("tradeNo"));
        assertEquals(12100, card.balance());
        assertEquals("120", backend.store.list("rechargeWrites").getJSONObject(0).getString("IncMoney"));
        // the record screen reads the new balance back from the reader and acknowledges it
        Activity done = open(CardRechargeRecordActivity.class, record);
        until("acknowledged", () -> backend.store.list("rechargeAcks").size() == 1);
        assertEquals("121.0", text(done, R.id.after_tv));
        assertEquals("1", backend.store.list("rechargeAcks").getJSONObject(0).getString("OprStatus"));
        assertTrue(backend.store.find("rechargeOrders", "tradeNo", "U1").getBooleanValue("written"));
    }

    /** A5, type 1: a write begun and not acknowledged is checked against the card's load records and acknowledged as landed, or not. */
    @Test
    public void anUnacknowledgedWriteIsCheckedOnTheCard() {
        EtcCard landed = EtcCard.anhui("0101220000003333", "皖F33333", "郑一", "340101199001013333", 1000);
        String when = credit(landed, 15000);
        JSONObject order = writing("W1", "34010101220000003333", when);
        ActivityController<NFCReadCardActivity> nfc = controller(NFCReadCardActivity.class, new Intent());
        nfc.newIntent(new StandInTag(landed).discovered());
        open(ReadCardMsgActivity.class, started(nfc.get(), ReadCardMsgActivity.class));
        until("acknowledged", () -> backend.store.list("rechargeAcks").size() == 1);
        assertEquals("1", backend.store.list("rechargeAcks").getJSONObject(0).getString("OprStatus"));
        assertTrue(order.getBooleanValue("written"));

        EtcCard missed = EtcCard.anhui("0101220000002222", "皖G22222", "王二", "340101199001012222", 1000);
        credit(missed, 5000);
        JSONObject again = writing("W2", "34010101220000002222", "2026-01-01 08:00:00");
        ActivityController<NFCReadCardActivity> second = controller(NFCReadCardActivity.class, new Intent());
        second.newIntent(new StandInTag(missed).discovered());
        Activity pay = open(ReadCardMsgActivity.class, started(second.get(), ReadCardMsgActivity.class));
        until("the write offered again", () -> shown(pay, R.id.trap_ly));
        assertEquals("2", backend.store.list("rechargeAcks").getJSONObject(1).getString("OprStatus"));
        assertFalse(again.getBooleanValue("written"));
    }

    /** Over the OBU: with Bluetooth off the screen says it could not read; a begun write newer than every record on the card never reached it and is acknowledged as failed. */
    @Test
    public void aBegunWriteIsCheckedOverTheObu() {
        writing("W4", "34011234567890123456", "2025-01-01 08:00:00");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        open(ReadCardMsgActivity.class, cardRead("34011234567890123456", 5000));
        until("the failure said", () -> "读取失败, 请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        EtcCard card = EtcCard.anhui("0101220000009999", "皖K99999", "何五", "340101199001019999", 1000).loaded(2000, "20241103081500");
        Intent msg = readCard(card);
        writing("W5", "34010101220000009999", "2025-01-01 08:00:00");
        Activity pay = open(ReadCardMsgActivity.class, msg);
        until("acknowledged", () -> backend.store.list("rechargeAcks").size() == 1);
        assertEquals("2", backend.store.list("rechargeAcks").getJSONObject(0).getString("OprStatus"));
        until("the write offered again", () -> shown(pay, R.id.trap_ly));
    }

    /** A write begun and not acknowledged is not written again by the write screens: each closes its dialog and says so. */
    @Test
    public void theWriteScreensStopAtABegunWrite() {
        writing("W6", "34010101220000008888", "2025-01-01 08:00:00");
        for (Class<? extends Activity> screen : java.util.Arrays.<Class<? extends Activity>>asList(
                UsbWriteCardActivity.class, BlueToothWriteCardActivity.class, NFCWriteCardActivity.class)) {
            ShadowToast.reset();
            open(screen, new Intent().putExtra("cardNo", "34010101220000008888").putExtra("ye", "1.0").putExtra("sdkType", 2));
            until("the refusal on " + screen.getSimpleName(), () -> ShadowToast.getTextOfLatestToast() != null
                    && ShadowToast.getTextOfLatestToast().startsWith("获取圈存金额失败"));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /** Over NFC: a card that gives no MAC1 (its PIN is not the default) ends the write with the message. */
    @Test
    public void aCardWithoutMac1EndsTheNfcWrite() {
        paid("N1", "34010101220000006666", "300");
        MyApplication.nfcState = true;
        open(NFCWriteCardActivity.class, new Intent().putExtra("cardNo", "34010101220000006666").putExtra("ye", "20.0"));
        until("the amount", () -> "充值成功！请重新贴放卡片进行读卡！".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tipTextView)).getText().toString()));
        new StandInTag(EtcCard.anhui("0101220000006666", "皖C66666", "孙八", "340101199001016666", 2000).pin("123456")).hold();
        until("the failure said", () -> "获取mac1失败！写卡失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.store.list("rechargeWrites").isEmpty());
    }

    /** Amounts with fen: 1.13 is written over USB to the fen, and a begun write of 0.29 is found on the card. */
    @Test
    public void amountsWithFenAreWrittenAndFoundToTheFen() {
        EtcCard card = EtcCard.anhui("0101220000001111", "皖H11111", "冯三", "340101199001011111", 100);
        new StandInUsbReader(card).attach();
        paid("U2", "34010101220000001111", "1.13");
        Activity writer = open(UsbWriteCardActivity.class, new Intent().putExtra("cardNo", "34010101220000001111").putExtra("ye", "1.0"));
        Intent record = started(writer, CardRechargeRecordActivity.class);
        assertEquals(1, record.getIntExtra("isWriteSuccess", 0));
        assertEquals(213, card.balance());

        EtcCard landed = EtcCard.anhui("0101220000000029", "皖J00029", "陈四", "340101199001010029", 1000);
        JSONObject order = writing("W3", "34010101220000000029", credit(landed, 29));
        order.put("policyPrice", "0.29");
        ActivityController<NFCReadCardActivity> nfc = controller(NFCReadCardActivity.class, new Intent());
        nfc.newIntent(new StandInTag(landed).discovered());
        open(ReadCardMsgActivity.class, started(nfc.get(), ReadCardMsgActivity.class));
        until("acknowledged", () -> backend.store.list("rechargeAcks").size() == 1);
        assertEquals("1", backend.store.list("rechargeAcks").getJSONObject(0).getString("OprStatus"));
    }

    /** An amount keeps two decimals and no leading zero. */
    @Test
    public void anAmountIsCutToTwoDecimalsAndNoLeadingZero() {
        Activity pay = open(ReadCardMsgActivity.class, cardRead("34010101220000001234", 5000));
        ((TextView) pay.findViewById(R.id.czje_et)).setText("05.123");
        assertEquals("0", text(pay, R.id.czje_et));
        ((TextView) pay.findViewById(R.id.czje_et)).setText("5.123");
        assertEquals("5.12", text(pay, R.id.czje_et));
    }

    /** The balance plus the amount must stay 50 under the card's limit from the backend. */
    @Test
    public void amountOverTheCardsLimitRefused() {
        Activity pay = open(ReadCardMsgActivity.class, cardRead("34011234567890124680", 90000));
        until("the card's limit", () -> ((ReadCardMsgActivity) pay).limit == 1000 && backend.requests("/cz/deposit").size() == 1);
        pay(pay, "100", R.id.wx_rb);
        until("the limit refusal", () -> "充值金额大于写卡金额1000.0元上限，请重新输入充值金额!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, backend.requests("/yl/pay").size());
    }

    /** The card's validity is written over the Bluetooth OBU with the backend's MAC; the result screen says done. */
    @Test
    public void renewTheCardOverBluetooth() {
        String expiry = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(System.currentTimeMillis() + 60L * 86400000L));
        EtcCard card = EtcCard.anhui("1234567890123456", "皖A12345", "张三", "340101199001011234", 5000).dates("20160101", expiry);
        obu(card);
        com.dranevo.etc.bean.EtcCar car = new com.dranevo.etc.bean.EtcCar();
        car.ecarno = "34011234567890123456";
        MyApplication.etcCar = car;
        Activity reader = open(BlueToothReadCardActivity.class, btIntent().putExtra("moduleType", 2));
        reader.findViewById(R.id.connect_device_tv).performClick();
        long end = System.currentTimeMillis() + 30000;
        Intent result = null;
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            result = shadowOf(reader).getNextStartedActivity();
            android.os.SystemClock.sleep(20);
        }
        assertTrue("the result screen opened: " + text(reader, R.id.state_tv) + " / " + ShadowToast.getTextOfLatestToast(), result != null && result.getComponent().getClassName().endsWith(".CardRenewalCompleteActivity"));
        assertEquals(1, result.getIntExtra("resultCode", 0));
        JSONObject sent = backend.store.find("etcCars", "ecarno", "34011234567890123456");
        // the app asks for ten more years from the card's expiry
        assertEquals(String.valueOf(Integer.parseInt(expiry) + 100000), sent.getString("renewEnd"));
    }

    // ---- driving ----

    private Intent readCard(EtcCard card) {
        obu(card);
        Activity reader = open(BlueToothReadCardActivity.class, btIntent());
        reader.findViewById(R.id.connect_device_tv).performClick();
        // the first connection of a run also loads the Bluetooth stack: allow it longer than one wait
        long end = System.currentTimeMillis() + 30000;
        while (text(reader, R.id.state_tv).startsWith("正在连接") && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            android.os.SystemClock.sleep(20);
        }
        assertEquals("连接成功", text(reader, R.id.state_tv));
        return started(reader, ReadCardMsgActivity.class);
    }

    private static Intent btIntent() {
        return new Intent().putExtra("sdkType", 2).putExtra("deviceType", "OBU").putExtra("moduleType", 0);
    }

    private static Intent cardRead(String cardNo, int cents) {
        return new Intent().putExtra("READWAY", "BlueTooth").putExtra("ECardNo", cardNo).putExtra("ECardId", cardNo)
                .putExtra("BALANCE", String.valueOf(cents / 100.0)).putExtra("BLUETOOTH_BALANCE", cents)
                .putExtra("LICENCE", "皖A12345").putExtra("OWNER", "张三").putExtra("sdkType", 2);
    }

    private void obu(EtcCard card) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        devices.add(new StandInObu(StandInObu.Brand.ATS, card, new ObuEsam("3401231900000009")).install());
    }

    private static void pay(Activity a, String amount, int method) {
        ((TextView) a.findViewById(R.id.czje_et)).setText(amount);
        ((RadioButton) a.findViewById(method)).setChecked(true);
        a.findViewById(R.id.payment_tv).performClick();
    }

    /** Loads cents onto the card as an earlier session's write did; answers the record's time as the backend keeps it. */
    private static String credit(EtcCard card, int cents) {
        String dateTime = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());
        card.loaded(cents, dateTime);
        return dateTime.substring(0, 4) + "-" + dateTime.substring(4, 6) + "-" + dateTime.substring(6, 8) + " "
                + dateTime.substring(8, 10) + ":" + dateTime.substring(10, 12) + ":" + dateTime.substring(12, 14);
    }

    /** A paid order of this account for the card, not yet written. */
    private JSONObject paid(String tradeNo, String cardNo, String price) {
        JSONObject order = new JSONObject();
        order.put("tradeNo", tradeNo);
        order.put("ECardNo", cardNo);
        order.put("account_id", "A1");
        order.put("policyPrice", price);
        order.put("paid", true);
        backend.store.add("rechargeOrders", order);
        return order;
    }

    /** A paid order of 150 whose MAC2 was given at that time and whose write was not acknowledged. */
    private JSONObject writing(String tradeNo, String cardNo, String when) {
        JSONObject order = paid(tradeNo, cardNo, "150");
        order.put("writing", true);
        order.put("writeTime", when);
        return order;
    }

    private <T extends Activity> ActivityController<T> controller(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        open.add(c);
        return c;
    }

    private Activity open(Class<? extends Activity> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, intent).setup();
        open.add(c);
        return c.get();
    }

    private static boolean shown(Activity a, int id) {
        View v = a.findViewById(id);
        return v.getVisibility() == View.VISIBLE && (v.getParent() == null || !(v.getParent() instanceof View) || ((View) v.getParent()).getVisibility() == View.VISIBLE);
    }

    /** NoDoubleClickListener drops a second tap within 2.5 s of the wall clock: wait it out. */
    private static void waitPastDoubleTap() {
        try {
            Thread.sleep(2600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
