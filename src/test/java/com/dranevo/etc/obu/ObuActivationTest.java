/*
 * Drives OBU activation over Bluetooth for each brand of StandInObu, with the device's card and
 * ESAM set up before the activation screen opens. activate taps the submit button, checks that the
 * button shows the in-progress text, and waits for the result screen's intent. Each test then
 * checks the files written on the card and ESAM, the server requests with their success flags, and
 * the stored reviewStatus. A card from another province is refused before any server request; a
 * card that does not match the application ends on the result screen with the server's reason and
 * an untouched ESAM. closeAll runs after each test.
 */
package com.dranevo.etc.obu;

import static com.dranevo.etc.Screens.click;
import static com.dranevo.etc.Screens.shown;
import static com.dranevo.etc.Screens.started;
import static com.dranevo.etc.Screens.text;
import static com.dranevo.etc.Until.until;
import static com.dranevo.etc.obu.ObuDriver.card9;
import static com.dranevo.etc.obu.ObuDriver.closeAll;
import static com.dranevo.etc.obu.ObuDriver.esam9;
import static com.dranevo.etc.obu.ObuDriver.follow;
import static com.dranevo.etc.obu.ObuDriver.obu;
import static com.dranevo.etc.obu.ObuDriver.open;
import static com.dranevo.etc.obu.ObuDriver.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSONObject;
import com.dranevo.etc.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.Backend;
import devices.EtcCard;
import devices.ObuEsam;
import devices.StandInObu;

/** Choose the OBU brand and activate it over Bluetooth, against the stand-in OBU of each brand. */
@RunWith(RobolectricTestRunner.class)
public class ObuActivationTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        // ObuDriver's signIn is used here, not the one in Screens.
        signIn(backend);
    }

    @After
    public void tearDown() {
        // Releases the OBUs opened by obu(...), so the next test starts without them.
        closeAll();
    }

    /** Taps "开始激活" and returns the result screen's intent, once the activation ended. */
    private static Intent activate(Activity activation) {
        click(activation, R.id.submit_tv);
        // The button changes text as soon as it is clicked, before activation ends.
        assertEquals("激活中...", text(activation, R.id.submit_tv));
        return started(activation, "activity.ActivitionCompleteActivity");
    }

    private static String today() {
        // Formatted as yyyyMMdd with the device's default time zone, matching the start of the
        // contract dates written to the ESAM.
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /** ATS: the OBU's system file is written with the contract dates and its activation flag; the result screen shows success. */
    @Test
    public void activateAtsObu() {
        EtcCard card = card9();
        ObuEsam esam = esam9();
        // The card and ESAM answer through an OBU of the ATS brand.
        obu(StandInObu.Brand.ATS, card, esam);
        // the brand list offers no ATS OBU for activation; the activation screen takes the brand as obuType
        Activity activation = open("activity.OBUActivationActivity", new Intent().putExtra("applyId", "9").putExtra("obuType", 2));

        Intent result = activate(activation);
        assertEquals("", result.getStringExtra("errMsg"));
        assertTrue(esam.activated());
        assertTrue(esam.contractDates().startsWith(today()));
        // The obuType extra of 2 reaches the server's validation as the obuType parameter.
        assertEquals("2", backend.requests("activityValidate").get(0).p("obuType"));
        assertEquals("1", backend.requests("activityObuAck").get(0).p("success"));
        // A successful activation leaves the application's reviewStatus at 6; the mismatch below
        // leaves it at 4.
        assertEquals(6, backend.store.find("obuActivations", "applyId", "9").getIntValue("reviewStatus"));

        Activity done = open("activity.ActivitionCompleteActivity", result);
        until("success shown", () -> shown(done, R.id.cg_state_tv) && shown(done, R.id.submit_tv));
        assertEquals("去充值", text(done, R.id.submit_tv));
        // The result screen shows the ESAM's number.
        assertEquals("3401231900000009", text(done, R.id.dzbqh_tv));
    }

    /** CG, chosen in the brand list: the same activation over the CG box link. */
    @Test
    public void activateCgObuFromTheBrandList() {
        ObuEsam esam = esam9();
        obu(StandInObu.Brand.CG, card9(), esam);
        Activity select = open("activity.SelectDeviceActivity", new Intent().putExtra("applyId", "9").putExtra("type", 2));
        // The ATS option is hidden in the brand list.
        assertFalse(shown(select, R.id.atshz_tv));
        click(select, R.id.cg_tv);
        Activity activation = follow(select, "activity.OBUActivationActivity");
        // Choosing CG opens activation with obuType 3.
        assertEquals(3, activation.getIntent().getIntExtra("obuType", -1));

        Intent result = activate(activation);
        assertEquals("", result.getStringExtra("errMsg"));
        assertTrue(esam.activated());
        assertEquals("3", backend.requests("activityValidate").get(0).p("obuType"));
    }

    /** JY, card activation (type 1): the card's holder and issue files, then the OBU's vehicle and system files are written. */
    @Test
    public void activateJyObuAndCard() {
        // The card starts with an empty plate, so the activation has to write the vehicle and
        // holder data to it.
        EtcCard card = new EtcCard("2201", "0101220000009999").vehicle("", 0, 0);
        ObuEsam esam = new ObuEsam("3401231900000012");
        obu(StandInObu.Brand.JY, card, esam);
        Activity select = open("activity.SelectDeviceActivity", new Intent().putExtra("applyId", "11").putExtra("type", 2));
        click(select, R.id.jy_tv);
        Activity activation = follow(select, "activity.OBUActivationActivity");

        Intent result = activate(activation);
        assertEquals("", result.getStringExtra("errMsg"));
        // The card's holder name, holder id number and plate, and the ESAM's plate, are expected
        // to come from application 11.
        assertEquals("李四", card.ownerName());
        assertEquals("340102198502023456", card.ownerIdNumber());
        assertEquals("皖D22222", card.plate());
        assertEquals("皖D22222", esam.plate());
        assertTrue(esam.activated());
        // Every write step, card and OBU, reports success to the server.
        for (String step : new String[]{"activityCpuUserdAck", "activityCpuCardAck", "activityObuVehicleAck", "activityObuAck"}) {
            assertEquals(step, "1", backend.requests(step).get(0).p("success"));
        }
        JSONObject record = backend.store.find("obuActivations", "applyId", "11");
        assertEquals(6, record.getIntValue("reviewStatus"));
    }

    /** WQ, chosen in the brand list: card and ESAM answer through the one file model of its frames. */
    @Test
    public void activateWqObuFromTheBrandList() {
        ObuEsam esam = esam9();
        obu(StandInObu.Brand.WQ, card9(), esam);
        Activity select = open("activity.SelectDeviceActivity", new Intent().putExtra("applyId", "9").putExtra("type", 2));
        click(select, R.id.wq_tv);
        Activity activation = follow(select, "activity.OBUActivationActivity");

        Intent result = activate(activation);
        assertEquals("", result.getStringExtra("errMsg"));
        assertTrue(esam.activated());
    }

    /** A card of another province's network is refused before anything is asked of the server. */
    @Test
    public void anotherProvincesCardIsRefused() {
        // A card whose network is 1401 is not an Anhui card; the refusal text says only Anhui
        // cards can be activated.
        EtcCard card = new EtcCard("1401", "0101220000001234").vehicle("皖A12345", 0, 1).holder("张三", "340101199001011234");
        obu(StandInObu.Brand.ATS, card, esam9());
        Activity activation = open("activity.OBUActivationActivity", new Intent().putExtra("applyId", "9").putExtra("obuType", 2));
        click(activation, R.id.submit_tv);
        until("the refusal", () -> "系统仅支持安徽交通卡激活".equals(text(activation, R.id.tip_tv)));
        until("the button text back", () -> "开始激活".equals(text(activation, R.id.submit_tv)));
        // The refusal comes before the server's validation is called.
        assertTrue(backend.requests("activityValidate").isEmpty());
        // back closes the screen and lets go of the OBU
        activation.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back finishes the screen.
        assertTrue(activation.isFinishing());
    }

    /** The card the application was not issued with: the server's reason ends on the result screen, the OBU untouched. */
    @Test
    public void otherCardEndsWithTheServersReason() {
        // An Anhui card whose number differs from the one the application was issued with.
        EtcCard card = EtcCard.anhui("0101220000007777", "皖A12345", "张三", "340101199001011234", 0);
        ObuEsam esam = esam9();
        obu(StandInObu.Brand.ATS, card, esam);
        Activity activation = open("activity.OBUActivationActivity", new Intent().putExtra("applyId", "9").putExtra("obuType", 2));

        Intent result = activate(activation);
        assertEquals("ETC卡与办理信息不符，请插入办理时发放的ETC卡", result.getStringExtra("errMsg"));
        // The server's refusal stops activation before anything is written to the ESAM.
        assertFalse(esam.activated());
        assertEquals(4, backend.store.find("obuActivations", "applyId", "9").getIntValue("reviewStatus"));
    }
}
