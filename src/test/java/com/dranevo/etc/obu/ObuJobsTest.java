/*
 * Drives the activation screens on either side of the Bluetooth step, against a fresh in-process
 * Backend with the seeded account signed in. Each test opens a screen, taps and fills it as a user
 * would, then checks three things: the intent the app started next, the requests the backend
 * received and the stored records those requests changed. Screens the app starts itself are
 * reached through follow, which replays the intent the previous screen started. tearDown closes
 * every screen and device, so no state carries into the next test.
 */
package com.dranevo.etc.obu;

import static com.dranevo.etc.Screens.click;
import static com.dranevo.etc.Screens.plate;
import static com.dranevo.etc.Screens.shown;
import static com.dranevo.etc.Screens.started;
import static com.dranevo.etc.Screens.text;
import static com.dranevo.etc.Screens.waitToast;
import static com.dranevo.etc.Until.until;
import static com.dranevo.etc.obu.ObuDriver.closeAll;
import static com.dranevo.etc.obu.ObuDriver.follow;
import static com.dranevo.etc.obu.ObuDriver.open;
import static com.dranevo.etc.obu.ObuDriver.picture;
import static com.dranevo.etc.obu.ObuDriver.requests;
import static com.dranevo.etc.obu.ObuDriver.row;
import static com.dranevo.etc.obu.ObuDriver.rows;
import static com.dranevo.etc.obu.ObuDriver.shoot;
import static com.dranevo.etc.obu.ObuDriver.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.dranevo.etc.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;
import backend.Req;

/** OBU self-activation (obu group O1-O3, O5, O6): the screens before and after the Bluetooth part. */
@RunWith(RobolectricTestRunner.class)
public class ObuJobsTest {

    private Backend backend;

    @Before
    public void setUp() {
        // A new backend per test, so store changes made by one test are gone in the next.
        backend = Backend.start();
        signIn(backend);
    }

    @After
    public void tearDown() {
        // Must run after every test, because ObuDriver keeps open screens and devices in static
        // lists.
        closeAll();
    }

    /** No vehicle waiting yet, so "立即激活" asks for one; its plate finds the issued OBU and the photos come next. */
    @Test
    public void startActivationForAnIssuedVehicle() {
        // With no activation stored, the main screen has no vehicle to resume and asks for a
        // plate.
        backend.store.list("obuActivations").clear();
        Activity main = open("activity.ActivationObuCardMainActivity", new Intent());
        // The first tap, before the agreement box is checked, only raises a toast.
        click(main, R.id.ljjh_tv);
        waitToast("请阅读并同意使用协议!");

        ((CheckBox) main.findViewById(R.id.isAgreeCb)).setChecked(true);
        click(main, R.id.ljjh_tv);
        Activity vehicle = follow(main, "activity.ActivationAddVehicleActivity");
        assertEquals("请添加您需要激活ETC的车辆", text(vehicle, R.id.tip_tv));
        // The plate is typed in lowercase; the check request below carries it uppercased with the
        // colour prefix.
        plate(vehicle, "蓝色", "皖", "c11111");
        click(vehicle, R.id.submit_tv);

        Intent photos = started(vehicle, "activity.OBUUploadImageActivity");
        // The plate the check sent is read from the first activityCheck request the backend saw.
        assertEquals("蓝皖C11111", backend.requests("activityCheck").get(0).p("cardvehplate"));
        JSONObject record = backend.store.find("obuActivations", "cardvehplate", "蓝皖C11111");
        assertEquals(record.getString("applyId"), photos.getStringExtra("applyId"));
        assertEquals("蓝皖C11111", photos.getStringExtra("cardvehplate"));
        // The new record starts with reviewStatus -1, and its applyId is the one handed to the
        // photo screen.
        assertEquals(-1, record.getIntValue("reviewStatus"));
    }

    /** A plate the operator issued nothing for is refused with the server's message; one waiting to activate goes to the brands. */
    @Test
    public void vehiclePlateDecidesTheNextStep() {
        Activity vehicle = open("activity.ActivationAddVehicleActivity", new Intent());
        // A plate with no issued OBU: the server's message shows as a toast and no screen is
        // started.
        plate(vehicle, "蓝色", "皖", "E99999");
        click(vehicle, R.id.submit_tv);
        waitToast("未查询到车辆皖E99999的ETC发行信息，请核对车牌");

        // On the same screen, the seeded application 9 is waiting to activate, so it skips the
        // photos and goes straight to device selection with type 2.
        plate(vehicle, "蓝色", "皖", "A12345");
        click(vehicle, R.id.submit_tv);
        Intent select = started(vehicle, "activity.SelectDeviceActivity");
        assertEquals("9", select.getStringExtra("applyId"));
        assertEquals(2, select.getIntExtra("type", 0));
    }

    /** The six installation photos (one retaken through the preview) go up and the brand choice opens. */
    @Test
    public void uploadInstallationPhotos() throws Exception {
        JSONObject issue = backend.store.find("obuIssues", "cardvehplate", "蓝皖C11111");
        // An ordered copy of the issue record, given a new applyId, this account and reviewStatus
        // 2. The list then shows it with the upload action.
        JSONObject record = new JSONObject(true);
        record.putAll(issue);
        record.put("applyId", "20");
        record.put("account_id", "A1");
        record.put("reviewStatus", 2);
        record.put("applyTime", "2024-06-02 10:00:00");
        backend.store.add("obuActivations", record);

        Activity list = open("activity.OBUActivationListActivity", new Intent().putExtra("targetName", "车辆信息"));
        // rows waits for three rows; the row for this plate offers the upload.
        View row = row(rows(list, 3), "皖C11111");
        assertEquals("上传照片", text(row, R.id.submit_tv));
        row.findViewById(R.id.submit_tv).performClick();
        Activity upload = follow(list, "activity.OBUUploadImageActivity");
        // Waits for the detail request so the upload screen holds the record before anything is
        // tapped.
        requests(backend, "getObuActivateApplyDetail", 1);

        // Submitting before any photo is taken names the first missing one.
        click(upload, R.id.title_right_tv);
        waitToast("请上传车头照片");

        int[] tiles = {R.id.image_1, R.id.image_2, R.id.image_3, R.id.image_4, R.id.image_5, R.id.image_6};
        // Each tile opens the camera, and every photo is uploaded as soon as it is taken, so the
        // request count grows by one per tile.
        for (int i = 0; i < tiles.length; i++) {
            click(upload, tiles[i]);
            shoot(upload, picture(i + 1));
            requests(backend, "updateActivityObuProve", i + 1);
        }
        // The sixth upload carries every path so far, including the first photo's.
        String firstPath = backend.requests("updateActivityObuProve").get(5).p("provePic1");

        // a filled tile opens its preview, where the photo is retaken
        click(upload, R.id.image_1);
        // A tile that already holds a photo starts the preview for a result instead of the camera.
        Intent previewIntent = shadowOf(upload).getNextStartedActivityForResult().intent;
        Activity preview = open("activity.PreviewPhoteActivity", previewIntent);
        click(preview, R.id.cp_tv);
        // Retaking in the preview shoots a new photo and finishes the preview.
        shoot(preview, picture(9));
        assertTrue(preview.isFinishing());
        // The preview runs under its own controller, so its result is delivered to the upload
        // screen by hand.
        shadowOf(upload).receiveResult(previewIntent, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        requests(backend, "updateActivityObuProve", 7);
        String retaken = backend.requests("updateActivityObuProve").get(6).p("provePic1");
        // The retaken photo is stored under a new path.
        assertNotEquals(firstPath, retaken);

        click(upload, R.id.title_right_tv);
        waitToast("提交成功!");
        Intent select = started(upload, "activity.SelectDeviceActivity");
        assertEquals("20", select.getStringExtra("applyId"));
        // The eighth request is the submission, carrying submit 1, the retaken first photo and the
        // other five paths.
        Req submit = backend.requests("updateActivityObuProve").get(7);
        assertEquals("1", submit.p("submit"));
        assertEquals(retaken, submit.p("provePic1"));
        for (int i = 2; i <= 6; i++) assertFalse(submit.p("provePic" + i).isEmpty());
        // Submitting sets the record to 4. The check relies on the store holding this same object.
        assertEquals(4, record.getIntValue("reviewStatus"));
    }

    /** A refused submission is corrected and sent again from the records; the records open. */
    @Test
    public void resubmitOwnerAndVehicleData() {
        JSONObject record = backend.store.find("obuActivations", "applyId", "11");
        // Marks record 11 as refused with a remark, and gives it six stored files owned by A1, so
        // the form can load the existing photos.
        record.put("reviewStatus", 1);
        record.put("reviewRemark", "行驶证照片不清晰");
        for (String k : new String[]{"idcardpic1", "idcardpic2", "drivinglicensepic", "drivinglicensepic2", "drivinglicensepic3", "drivinglicensepic4"}) {
            String path = "/upload/ObuActivity/" + k + ".jpg";
            JSONObject file = new JSONObject(true);
            file.put("path", path);
            file.put("url", "");
            file.put("account_id", "A1");
            backend.store.add("files", file);
            // The field named k plus Path ties each photo to its stored file.
            record.put(k + "Path", path);
        }

        Activity list = open("activity.OBUActivationListActivity", new Intent().putExtra("targetName", "激活记录"));
        View row = row(rows(list, 3), "皖D22222");
        // The row shows the refused state together with the reviewer's remark.
        assertEquals("审核不通过", text(row, R.id.state_tv));
        assertEquals("行驶证照片不清晰", text(row, R.id.state_tip));
        row.findViewById(R.id.submit_tv).performClick();
        Activity form = follow(list, "activity.UploadApplyEtcCardMsgActivity");
        requests(backend, "getObuActivateApplyDetail", 1);
        // Submitting without new input sends the loaded data again.
        click(form, R.id.submit_tv);

        Intent records = started(form, "activity.OBUActivationListActivity");
        assertEquals("激活记录", records.getStringExtra("targetName"));
        Req sent = backend.requests("updateActivityInfo").get(0);
        assertEquals("1", sent.p("submit"));
        assertEquals("李四", sent.p("username"));
        // Resubmission puts the record back to review status 0.
        assertEquals(0, record.getIntValue("reviewStatus"));
    }

    /** A finished activation offers the top-up with the device it was done with; a failed one its reason and the service. */
    @Test
    public void followUpFromTheResult() {
        Activity done = open("activity.ActivitionCompleteActivity", new Intent().putExtra("applyId", "10"));
        // until waits for the detail to load. The asserts after it repeat single checks, so a
        // failure names the field.
        until("the activation loaded", () -> shown(done, R.id.submit_tv) && "去充值".equals(text(done, R.id.submit_tv))
                && "0102030405060708".equals(text(done, R.id.dzbqh_tv)) && "张三".equals(text(done, R.id.xm_tv)));
        assertEquals("0102030405060708", text(done, R.id.dzbqh_tv));
        assertEquals("张三", text(done, R.id.xm_tv));
        click(done, R.id.submit_tv);
        Intent topUp = started(done, "recharge.BlueToothReadCardActivity");
        // The top-up screen opens with sdkType 2 and the OBU device type from the finished
        // activation.
        assertEquals(2, topUp.getIntExtra("sdkType", -1));
        assertEquals("OBU", topUp.getStringExtra("deviceType"));

        // The errMsg extra is shown as the failure, the contact action appears and the next-step
        // button is hidden.
        Activity failed = open("activity.ActivitionCompleteActivity",
                new Intent().putExtra("applyId", "9").putExtra("errMsg", "ETC卡与办理信息不符，请插入办理时发放的ETC卡"));
        until("the failure shown", () -> shown(failed, R.id.error_tip) && shown(failed, R.id.lxkf_tv) && !shown(failed, R.id.submit_tv)
                && "ETC卡与办理信息不符，请插入办理时发放的ETC卡".equals(text(failed, R.id.error_tip)));
        assertEquals("ETC卡与办理信息不符，请插入办理时发放的ETC卡", text(failed, R.id.error_tip));
        assertTrue(shown(failed, R.id.lxkf_tv));
        assertFalse(shown(failed, R.id.submit_tv));
    }

    /** A deposit waiting to be loaded is shown in yuan with its fen. */
    @Test
    public void aWaitingDepositKeepsItsFen() {
        // A stored deposit of 250 fen must show as 2.5: divided by 100, with the fraction kept and
        // no trailing zero.
        backend.store.find("obuActivations", "applyId", "10").put("depositeMoney", 250);
        Activity done = open("activity.ActivitionCompleteActivity", new Intent().putExtra("applyId", "10"));
        until("the deposit", () -> "您有一笔2.5元待圈存金额，请前往圈存".equals(text(done, R.id.tip_tv)));
        // A waiting deposit also switches the button to the deposit action.
        assertEquals("去圈存", text(done, R.id.submit_tv));
    }

    /** The records show what each state allows; an activated one opens its detail, a waiting one the brands. */
    @Test
    public void activationRecordsAndDetail() {
        Activity list = open("activity.OBUActivationListActivity", new Intent().putExtra("targetName", "激活记录"));
        // The seeded records give three rows, and each row's state decides its action text.
        List<View> rows = rows(list, 3);
        View waiting = row(rows, "皖A12345");
        assertEquals("待激活", text(waiting, R.id.state_tv));
        assertEquals("去激活", text(waiting, R.id.submit_tv));
        View activated = row(rows, "皖B54321");
        assertEquals("已激活", text(activated, R.id.state_tv));
        assertEquals("查看详情", text(activated, R.id.submit_tv));

        // An activated row opens the detail screen, which loads the record before filling its
        // fields.
        activated.findViewById(R.id.submit_tv).performClick();
        Activity detail = follow(list, "activity.ApplyOBUActivitionViewActivity");
        until("the detail loaded", () -> "张三".equals(text(detail, R.id.name_et)));
        assertEquals("皖B54321", text(detail, R.id.cph_et));
        assertEquals("个人", text(detail, R.id.syrlx_tv));

        // The list screen stays open, so the waiting row can still be tapped after the detail
        // opened. It leads to device selection just as a plate lookup does.
        waiting.findViewById(R.id.submit_tv).performClick();
        Intent select = started(list, "activity.SelectDeviceActivity");
        assertEquals("9", select.getStringExtra("applyId"));
        assertEquals(2, select.getIntExtra("type", 0));
    }
}
