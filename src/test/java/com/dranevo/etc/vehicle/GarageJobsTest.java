/*
 * Drives the garage screens as a user would against a fresh backend signed in as account A1,
 * covering browsing and syncing, editing and choosing the default, adding from licence photos,
 * deleting, adding a just-read card's vehicle, and SMS confirmation. Most tests repeat their steps
 * for two vehicles in a loop. Each pass taps through the screens, follows the screen just started,
 * waits for saves by waiting for that screen to finish, and then checks both the list and the
 * backend's store and recorded requests. garage() expects the seeded vehicle, and syncedGarage()
 * adds the card's second vehicle.
 */
package com.dranevo.etc.vehicle;

import static com.dranevo.etc.Screens.plate;
import static com.dranevo.etc.Screens.tapInDialog;
import static com.dranevo.etc.Screens.text;
import static com.dranevo.etc.Screens.toast;
import static com.dranevo.etc.Screens.type;
import static com.dranevo.etc.Screens.waitToast;
import static com.dranevo.etc.Until.until;
import static com.dranevo.etc.vehicle.VehicleDriver.clearToasts;
import static com.dranevo.etc.vehicle.VehicleDriver.follow;
import static com.dranevo.etc.vehicle.VehicleDriver.licence;
import static com.dranevo.etc.vehicle.VehicleDriver.longPress;
import static com.dranevo.etc.vehicle.VehicleDriver.open;
import static com.dranevo.etc.vehicle.VehicleDriver.pickPhoto;
import static com.dranevo.etc.vehicle.VehicleDriver.row;
import static com.dranevo.etc.vehicle.VehicleDriver.takePhoto;
import static com.dranevo.etc.vehicle.VehicleDriver.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.EtcVehicleValidateActivity;
import com.dranevo.etc.activity.MyGarageEditVehicleActivity;
import com.dranevo.etc.activity.MyGarageListActivity;
import com.dranevo.etc.activity.VehicleOperationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import backend.Backend;
import backend.Req;

/** The vehicle jobs V1 to V5 as a user drives them, each with two vehicles. */
@RunWith(RobolectricTestRunner.class)
public class GarageJobsTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        // Every test starts signed in, with the vehicle config loaded from the store.
        VehicleDriver.signIn(backend);
    }

    @After
    public void tearDown() {
        VehicleDriver.closeAll();
    }

    /** The garage as the ETC tab opens it, once its first page has arrived. */
    private MyGarageListActivity garage() {
        Intent intent = new Intent().putExtra("isCar", false).putExtra("targetName", "我的车库");
        MyGarageListActivity garage = open(MyGarageListActivity.class, intent);
        // Relies on the seeded vehicle. With an empty garage this wait would never be met.
        until("the garage loads", () -> !rows(garage).isEmpty());
        return garage;
    }

    /** The garage after syncing: the seeded 蓝皖A12345 (default) and the card's 黄皖C24680. */
    private MyGarageListActivity syncedGarage() {
        MyGarageListActivity garage = garage();
        // This is the sync button, as browseAndSyncEtc shows with its 同步成功! toast. Two rows means
        // the sync added one vehicle.
        garage.findViewById(R.id.cartb_button).performClick();
        until("the synced vehicles show", () -> rows(garage).size() == 2);
        return garage;
    }

    private JSONObject stored(String plate) {
        // The key is the stored plate with its colour in front, such as "蓝皖A12345". After a delete
        // it gives null, as deleteVehicles asserts.
        return backend.store.find("vehicles", "cardVehplate", plate);
    }

    /** The seeded vehicle shows; syncing brings in the account's other ETC card. */
    @Test
    public void browseAndSyncEtc() {
        MyGarageListActivity garage = garage();
        assertEquals("我的车库", text(garage, R.id.title_text));
        // The list shows plates without the colour, so "蓝皖A12345" shows as "皖A12345".
        assertEquals(Arrays.asList("皖A12345"), rows(garage));
        assertEquals(View.VISIBLE, row(garage, 0).findViewById(R.id.default_tv).getVisibility());

        garage.findViewById(R.id.cartb_button).performClick();
        waitToast("同步成功!");
        until("both cards' vehicles show", () -> rows(garage).size() == 2);
        assertEquals(Arrays.asList("皖A12345", "皖C24680"), rows(garage));
        // The sync request carries the account id that signIn set up.
        assertEquals("A1", backend.requests("syncEtcInfo").get(0).p("account_id"));
        assertEquals("34011234567890124680", stored("黄皖C24680").getString("etcCardNo"));
    }

    /** Editing and the default vehicle: each of two vehicles in turn is edited and made the default. */
    @Test
    public void editAndSetDefault() {
        MyGarageListActivity garage = syncedGarage();
        // Each row holds the stored plate, the plate field's text without colour or province, the
        // colour label and the new model.
        String[][] cars = {{"黄皖C24680", "C24680", "黄牌", "比亚迪秦"}, {"蓝皖A12345", "A12345", "蓝牌", "大众朗逸2020"}};
        for (String[] car : cars) {
            // Drops the colour character, so "黄皖C24680" becomes "皖C24680", as the list shows it.
            String shown = car[0].substring(1);
            // The index is looked up on each pass, since making a vehicle the default reorders the
            // list.
            row(garage, rows(garage).indexOf(shown)).findViewById(R.id.edit_tv).performClick();
            MyGarageEditVehicleActivity edit = follow(garage, MyGarageEditVehicleActivity.class);
            assertEquals("编辑车辆", text(edit, R.id.title_text));
            // The plate field holds only "C24680". The province shows separately in sjc_tv.
            until("the vehicle loads", () -> text(edit, R.id.cph_et).equals(car[1]));
            assertEquals(car[2], text(edit, R.id.cpys_tv));
            assertEquals("皖", text(edit, R.id.sjc_tv));

            type(edit, R.id.ppxh_et, car[3]);
            ((CheckBox) edit.findViewById(R.id.is_defaule_cb)).setChecked(true);
            edit.findViewById(R.id.submit_tv).performClick();
            // The edit screen finishing marks that the save has returned.
            until("saved", edit::isFinishing);
            List<Req> saves = backend.requests("saveAppVehicleBind");
            // Each pass adds a save request, so the last one belongs to this pass. Its
            // oldCardVehplate is the full stored plate.
            assertEquals(car[0], saves.get(saves.size() - 1).p("oldCardVehplate"));
            assertEquals("1", saves.get(saves.size() - 1).p("isDefault"));
            // The first pass brings 皖C24680 to the top, and the second moves 皖A12345 back there.
            until("the default comes first", () -> rows(garage).get(0).equals(shown));
            assertEquals(View.VISIBLE, row(garage, 0).findViewById(R.id.default_tv).getVisibility());
            // Only the top row shows the default mark.
            assertEquals(View.GONE, row(garage, 1).findViewById(R.id.default_tv).getVisibility());
            assertEquals(car[3], text(row(garage, 0), R.id.model_tv));
        }
        // The last vehicle made default wins in the store, and the other's flag is cleared.
        assertEquals(1, stored("蓝皖A12345").getIntValue("isDefault"));
        assertEquals(0, stored("黄皖C24680").getIntValue("isDefault"));
    }

    /** Adding: two vehicles added from photos of their licences; each then shows in the garage. */
    @Test
    public void addWithLicenceRecognition() throws Exception {
        MyGarageListActivity garage = garage();
        // Each row holds the colour picked in the dialog, the licence plate, the plate field's
        // text, the VIN, the model and the stored key.
        String[][] cars = {{"蓝色", "皖B67890", "B67890", "LSVCD4567E8901234", "比亚迪汉EV", "蓝皖B67890"},
                {"渐变绿色", "皖AD24680", "AD24680", "LNBSC1234F5678902", "蔚来ES6", "绿皖AD24680"}};
        for (String[] car : cars) {
            garage.findViewById(R.id.title_right_iv).performClick();
            MyGarageEditVehicleActivity add = follow(garage, MyGarageEditVehicleActivity.class);
            assertEquals("添加车辆", text(add, R.id.title_text));
            add.findViewById(R.id.cpys_tv).performClick();
            tapInDialog(car[0]);
            // Clears earlier toasts, so the second pass's wait cannot be met by the first pass's
            // 识别成功.
            clearToasts();
            // The engine number is built from the plate text, so "B67890" gives "ENB67890".
            byte[] photo = licence("cardvehplate", car[1], "vehiclevin", car[3], "vehicleenginenum", "EN" + car[2],
                    "vehiclemodel", car[4], "vehicleregisterdate", "2021-03-15", "loadNum", "5");
            // The first licence comes from the album, the second from the camera.
            if (car == cars[0]) pickPhoto(add, R.id.xsz_tv, photo); else takePhoto(add, R.id.xsz_tv, photo);
            waitToast("识别成功");
            assertEquals(car[2], text(add, R.id.cph_et));
            assertEquals(car[3], text(add, R.id.cjh_et));
            assertEquals(car[4], text(add, R.id.ppxh_et));

            add.findViewById(R.id.submit_tv).performClick();
            until("saved", add::isFinishing);
            JSONObject saved = stored(car[5]);
            assertEquals(car[3], saved.getString("vin"));
            assertEquals("2021-03-15", saved.getString("registerDate"));
            // The path under /upload/BindCar/ shows that the licence photo was uploaded with the
            // vehicle.
            assertTrue(saved.getString("vehicleFacePath").startsWith("/upload/BindCar/"));
            until("the garage shows it", () -> rows(garage).contains(car[1]));
        }
        // The seeded vehicle plus the two added ones.
        assertEquals(3, rows(garage).size());
    }

    /** Two vehicles deleted by a long press and 是; 否 keeps one. */
    @Test
    public void deleteVehicles() {
        MyGarageListActivity garage = syncedGarage();
        longPress(garage, "皖C24680");
        tapInDialog("否");
        // Answering 否 sends no delete request.
        assertEquals(0, backend.requests("delVehicleBind").size());

        for (String plate : new String[]{"皖C24680", "皖A12345"}) {
            longPress(garage, plate);
            // The confirmation text is read from the dialog's own view tree.
            assertEquals("您确定要删除该辆车吗？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tip_tv));
            tapInDialog("是");
            // The synced vehicle is deleted first and then the default one.
            until(plate + " is gone", () -> !rows(garage).contains(plate));
        }
        assertNull(stored("蓝皖A12345"));
        // With no vehicles left, the no-data layout takes the list's place.
        assertEquals(View.VISIBLE, garage.findViewById(R.id.nodata_ly).getVisibility());
        assertEquals(View.GONE, garage.findViewById(R.id.listview).getVisibility());
    }

    /** The vehicles of two cards just read, one typed in, one from its licence photo. */
    @Test
    public void addVehicleOfReadCard() throws Exception {
        // Both screens are kept so that their results can be checked after they finish.
        Activity[] screens = new Activity[2];
        for (int i = 0; i < 2; i++) {
            // The card-check dialog's add button opens the screen so.
            VehicleOperationActivity op = open(VehicleOperationActivity.class, new Intent().putExtra("operation", "add"));
            screens[i] = op;
            assertEquals("添加车辆", text(op, R.id.title_text));
            if (i == 0) {
                // Colour, province and the rest of the plate are entered through their pickers and
                // field.
                plate(op, "蓝色", "皖", "E24680");
                type(op, R.id.cjh_et, "LSVAB123");
                type(op, R.id.fdjh_et, "123456");
            } else {
                op.findViewById(R.id.cpys_tv).performClick();
                tapInDialog("黄色");
                pickPhoto(op, R.id.select_photo_tv, licence("cardvehplate", "苏F13579",
                        "vehiclevin", "LHGCM5678", "vehicleenginenum", "654321", "vehicletype", "小型轿车"));
                until("recognised", () -> text(op, R.id.cjh_et).equals("LHGCM5678"));
                // The province comes from the recognised plate "苏F13579".
                assertEquals("苏", text(op, R.id.sjc_tv));
            }
            op.findViewById(R.id.submit_tv).performClick();
            until("saved", op::isFinishing);
        }
        // The first screen hands the full plate back as its result, with the picked colour in
        // front.
        assertEquals("蓝皖E24680", shadowOf(screens[0]).getResultIntent().getStringExtra("cardvehplate"));
        assertEquals(Activity.RESULT_OK, shadowOf(screens[1]).getResultCode());
        assertEquals("123456", stored("蓝皖E24680").getString("engineNo"));
        // The stored key joins the picked colour 黄 with the recognised plate.
        assertEquals("LHGCM5678", stored("黄苏F13579").getString("vin"));
    }

    /** Two added vehicles that hold another's ETC card are confirmed by the SMS code to its phone. */
    @Test
    public void confirmEtcVehicleBySms() {
        MyGarageListActivity garage = garage();
        // Each row holds the colour, the plate text, the phone number the backend holds for that
        // card and the stored key.
        String[][] cars = {{"蓝色", "D13579", "13700000001", "蓝皖D13579"}, {"渐变绿色", "AD12345", "13700000002", "绿皖AD12345"}};
        for (String[] car : cars) {
            garage.findViewById(R.id.title_right_iv).performClick();
            MyGarageEditVehicleActivity add = follow(garage, MyGarageEditVehicleActivity.class);
            plate(add, car[0], "皖", car[1]);
            type(add, R.id.cjh_et, "LVIN" + car[1]);
            add.findViewById(R.id.submit_tv).performClick();
            until("saved", add::isFinishing);

            // The SMS screen is started by the add screen after the save, not by the garage.
            EtcVehicleValidateActivity sms = follow(add, EtcVehicleValidateActivity.class);
            assertEquals("短信验证", text(sms, R.id.title_text));
            type(sms, R.id.phoneNumber_et, "13800000000");
            sms.findViewById(R.id.vcode_tv).performClick();
            // A phone number other than the reserved one is refused with a toast before any code
            // is sent.
            assertEquals("请输入正确的预留手机号码", toast());

            type(sms, R.id.phoneNumber_et, car[2]);
            sms.findViewById(R.id.vcode_tv).performClick();
            waitToast("验证码已发送,请注意查收");
            // The backend gives back the code it issued for that phone.
            type(sms, R.id.vcode_et, backend.smsCode(car[2]));
            assertTrue(sms.findViewById(R.id.v_btn).isEnabled());
            // Requests are counted before confirming, so the garage's reload can be seen
            // afterwards.
            int loads = backend.requests("listAppVehicleBinds").size();
            sms.findViewById(R.id.v_btn).performClick();
            until("confirmed", sms::isFinishing);
            assertEquals(1, stored(car[3]).getIntValue("etcValidateFlag"));
            until("the garage reloads", () -> backend.requests("listAppVehicleBinds").size() > loads);
        }
    }
}
