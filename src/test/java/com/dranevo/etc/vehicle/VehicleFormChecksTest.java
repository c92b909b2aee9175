/*
 * Runs Robolectric checks of the input rules on three vehicle screens: the garage add form, the
 * card vehicle screen and the SMS validation screen. Before each test a backend is started and the
 * app is signed in against it, and after each test every opened screen is closed. Each test opens
 * a screen with an Intent, fills it through the shared helpers and clicks a view. It then checks
 * the toast, a field's text, a view's state or the requests the backend recorded, where zero save
 * requests shows that a check stopped the submit.
 */
package com.dranevo.etc.vehicle;

import static com.dranevo.etc.Screens.plate;
import static com.dranevo.etc.Screens.tapInDialog;
import static com.dranevo.etc.Screens.text;
import static com.dranevo.etc.Screens.toast;
import static com.dranevo.etc.Screens.type;
import static com.dranevo.etc.Screens.waitToast;
import static com.dranevo.etc.Until.until;
import static com.dranevo.etc.vehicle.VehicleDriver.licence;
import static com.dranevo.etc.vehicle.VehicleDriver.open;
import static com.dranevo.etc.vehicle.VehicleDriver.pickPhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dranevo.etc.R;
import com.dranevo.etc.activity.EtcVehicleValidateActivity;
import com.dranevo.etc.activity.MyGarageEditVehicleActivity;
import com.dranevo.etc.activity.VehicleOperationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The plate and form rules the vehicle jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class VehicleFormChecksTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        VehicleDriver.signIn(backend);
    }

    @After
    public void tearDown() {
        VehicleDriver.closeAll();
    }

    /** Submits the garage's add form with this plate and answers the toast it gives (null: none). */
    private String addWithPlate(String colour, String province, String number) {
        MyGarageEditVehicleActivity add = open(MyGarageEditVehicleActivity.class, new Intent().putExtra("operation", "add"));
        plate(add, colour, province, number);
        // Cleared just before the click so that toast() answers with what this submit raised, and
        // not with a toast left from opening the screen or from an earlier call.
        VehicleDriver.clearToasts();
        add.findViewById(R.id.submit_tv).performClick();
        return toast();
    }

    /** Length counts colour and province: 8 to 9, 9 for green and large new-energy; only letters and digits. */
    @Test
    public void garagePlateChecks() {
        // By the rule above, blue needs 8 characters counting colour and province: 1 + 1 + 4 = 6,
        // so the completeness message answers.
        assertEquals("请输入完整的车牌信息", addWithPlate("蓝色", "皖", "A123"));
        // 1 + 1 + 6 = 8 would do for blue, but the gradient green colour needs 9.
        assertEquals("请输入完整的车牌信息", addWithPlate("渐变绿色", "皖", "A12345"));
        // The length passes at 8, so the character rule answers: the hyphen is neither a letter
        // nor a digit.
        assertEquals("请输入正确的车牌号", addWithPlate("黄色", "皖", "A1-345"));
        assertEquals(0, backend.requests("saveAppVehicleBind").size());
        // The number is upper-cased as typed; the length filter of the colour cuts what is too long.
        MyGarageEditVehicleActivity add = open(MyGarageEditVehicleActivity.class, new Intent().putExtra("operation", "add"));
        plate(add, "蓝色", "皖", "a123456");
        // Seven characters were typed, but a blue plate leaves room for 6 after colour and
        // province (8 in all), so the trailing 6 is dropped.
        assertEquals("A12345", text(add, R.id.cph_et));
    }

    /** A black plate takes a 港/澳 mark from its own picker and sends it after the number. */
    @Test
    public void blackPlateWithArea() {
        MyGarageEditVehicleActivity add = open(MyGarageEditVehicleActivity.class, new Intent().putExtra("operation", "add"));
        plate(add, "黑色", "粤", "z1234");
        assertEquals(View.VISIBLE, add.findViewById(R.id.rjjc_tv).getVisibility());
        add.findViewById(R.id.rjjc_tv).performClick();
        tapInDialog("港");
        add.findViewById(R.id.submit_tv).performClick();
        // The screen finishing marks the save as done, so the recorded request is read only after
        // that.
        until("saved", add::isFinishing);
        // The colour's first character, then the province, the upper-cased number and the area
        // mark last.
        assertEquals("黑粤Z1234港", backend.requests("saveAppVehicleBind").get(0).p("cardVehplate"));
    }

    /** A licence photo the recognition reads no plate from fills nothing and says so. */
    @Test
    public void unreadableLicence() throws Exception {
        MyGarageEditVehicleActivity add = open(MyGarageEditVehicleActivity.class, new Intent().putExtra("operation", "add"));
        pickPhoto(add, R.id.xsz_tv, licence("vehiclevin", "LSVAB1234C5678901"));
        waitToast("未识别出信息,请重试或者手动填写");
        // Even the VIN that the photo carries is not filled in when no plate is read.
        assertEquals("", text(add, R.id.cjh_et));
        // The photo still went up, as one file in one upload request.
        assertEquals(1, backend.requests("v1/pagepart/uploadFile").get(0).files.size());
    }

    /** The card screen's plate, VIN and engine checks, in the code's order. */
    @Test
    public void cardVehicleChecks() {
        VehicleOperationActivity op = open(VehicleOperationActivity.class, new Intent().putExtra("operation", "add"));
        plate(op, "蓝色", "皖", "A123");
        type(op, R.id.cjh_et, "LSV12");
        type(op, R.id.fdjh_et, "12");
        op.findViewById(R.id.submit_tv).performClick();
        // All three fields are wrong, but the plate is checked first.
        assertEquals("请输入完整的车牌信息", toast());
        // Six characters make the plate complete (1 + 1 + 6 = 8), so the VIN check is reached
        // next.
        type(op, R.id.cph_et, "A12346");
        op.findViewById(R.id.submit_tv).performClick();
        assertEquals("请输入正确的车架号", toast());
        type(op, R.id.cjh_et, "LSV123");
        op.findViewById(R.id.submit_tv).performClick();
        // Six characters pass the VIN check, which leaves the two-digit engine number as the
        // failure.
        assertEquals("请输入正确的发动机号", toast());
        assertEquals(0, backend.requests("saveBizVehicle").size());
    }

    /** Submit waits for 11 phone digits and a 6-digit code; a wrong code shows the server's message. */
    @Test
    public void smsCheckRules() {
        Intent intent = new Intent().putExtra("module", "wdcl").putExtra("plateCode", "蓝皖A12345").putExtra("cPhoneNumber", "13700000000");
        EtcVehicleValidateActivity sms = open(EtcVehicleValidateActivity.class, intent);
        type(sms, R.id.phoneNumber_et, "13700000000");
        type(sms, R.id.vcode_et, "12345");
        // A 5-digit code is not enough, even with 11 phone digits typed.
        assertFalse(sms.findViewById(R.id.v_btn).isEnabled());
        sms.findViewById(R.id.vcode_tv).performClick();
        waitToast("验证码已发送,请注意查收");
        // Picks a code that surely differs from the one sent: 111111 when the backend's code is
        // 000000, otherwise 000000.
        String wrong = backend.smsCode("13700000000").equals("000000") ? "111111" : "000000";
        type(sms, R.id.vcode_et, wrong);
        assertTrue(sms.findViewById(R.id.v_btn).isEnabled());
        sms.findViewById(R.id.v_btn).performClick();
        waitToast("验证码错误");
        // The screen stays open after the server rejects the code.
        assertFalse(sms.isFinishing());
    }
}
