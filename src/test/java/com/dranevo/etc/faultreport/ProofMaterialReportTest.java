/*
 * Drives the proof-material form end to end: it picks plate colour, province, number and material
 * type through dialogs, attaches generated photos and sends, then follows the success and
 * my-orders screens to the new order's detail. Sending uploads every photo first and only then
 * creates the order. For that reason the tests count uploadFile and addEtcEvidenceWrokSheet
 * requests separately, to tell where a submission stopped. The backend store is read directly to
 * check the saved work sheets and files. proof and proofForm are the shared ways to fill the form.
 */
package com.dranevo.etc.faultreport;

import static com.dranevo.etc.Screens.row;
import static com.dranevo.etc.Screens.tapInDialog;
import static com.dranevo.etc.Screens.text;
import static com.dranevo.etc.Until.until;
import static com.dranevo.etc.faultreport.FaultDriver.addPhoto;
import static com.dranevo.etc.faultreport.FaultDriver.list;
import static com.dranevo.etc.faultreport.FaultDriver.orders;
import static com.dranevo.etc.faultreport.FaultDriver.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.io.File;
import java.util.List;

import backend.Backend;

/** Proof material for a complaint (证明材料上传), and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class ProofMaterialReportTest {

    /**
     * Fresh per test; its store starts with the seeded work sheets, three in all, as
     * refusedOrderShowsTheServersMessage counts them.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        FaultDriver.signIn(backend);
        FaultDriver.applySettings();
        // Storage is reported as mounted before any form is built, so every test adds photos under
        // the same storage state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Two proof-material orders, each listed as 待审核 with its photos; none without a photo. */
    @Test
    public void uploadProofMaterialShowsInMyOrders() throws Exception {
        ProofMaterialReportActivity empty = Robolectric.buildActivity(ProofMaterialReportActivity.class, new Intent()).setup().get();
        // Submitting with nothing filled in stops at the photo check, before any upload.
        empty.findViewById(R.id.submit_tv).performClick();
        assertEquals("请上传材料照片", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.requests("uploadFile").size());

        // The first report has one red photo and a note, and the second has two photos, an empty
        // note and a green plate, so the stored rows differ in colour, photo count and plate
        // length.
        String first = proof("蓝色", "皖", "A12345", "银行扣款明细单", "多扣10元", Color.RED);
        String second = proof("渐变绿色", "苏", "AD12345", "收费站多扣款证明", "", Color.BLUE, Color.GREEN);

        JSONObject one = backend.store.find("workSheets", "trouble_id", first);
        // The stored plate joins the colour's plate character, the province and the number: 蓝色 + 皖
        // + A12345 gives 蓝皖A12345, and 渐变绿色 contributes 绿 for the second.
        assertEquals("蓝皖A12345", one.getString("plate_code"));
        assertEquals("银行扣款明细单", one.getString("deposite_failure_reason"));
        // The name was left as the signed-in user's default; it is sent as 0 and shown as (先生) in
        // the detail.
        assertEquals("0", one.getString("user_sex"));
        JSONObject two = backend.store.find("workSheets", "trouble_id", second);
        assertEquals("绿苏AD12345", two.getString("plate_code"));
        // Two photos are stored as two comma-separated paths in file_path.
        assertEquals(2, two.getString("file_path").split(",").length);
        // Every path from both orders must carry the etc_point/ prefix and have a matching row in
        // the files collection, so each photo was uploaded before the order referred to it.
        for (String path : (one.getString("file_path") + "," + two.getString("file_path")).split(",")) {
            assertTrue(path, path.startsWith("etc_point/"));
            assertNotNull("stored " + path, backend.store.find("files", "path", path));
        }
    }

    /**
     * Fills and sends the proof form with one photo per colour, added one by one; then follows
     * 查看我的工单 to the 待审核 list and the new order's detail. Returns its id.
     */
    private String proof(String color, String province, String number, String type, String content,
                         Color... photos) throws Exception {
        // Each call builds a new form, so the two reports in the test share nothing but the
        // backend.
        ProofMaterialReportActivity form = Robolectric.buildActivity(ProofMaterialReportActivity.class, new Intent()).setup().get();
        form.findViewById(R.id.cpys_tv).performClick();
        // tapInDialog picks the entry with this text in the dialog the click just opened.
        tapInDialog(color);
        form.findViewById(R.id.sjc_tv).performClick();
        // The province picker is a grid inside the latest dialog rather than a list, so it is
        // tapped through tapItem.
        tapItem((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.careaselect_gv), province);
        ((EditText) form.findViewById(R.id.cph_et)).setText(number);
        form.findViewById(R.id.type_tv).performClick();
        tapInDialog(type);
        ((EditText) form.findViewById(R.id.content_et)).setText(content);
        // Photos are added one at a time, each as its own file named by its index, so n colours
        // give n grid tiles and n uploads.
        for (int i = 0; i < photos.length; i++) {
            File picture = FaultDriver.picture(form, "album" + i + ".jpg", photos[i]);
            addPhoto(form, form.imageInfoView, picture);
        }
        // Counting from here keeps uploads from earlier calls out of the comparison below.
        int uploadsBefore = backend.requests("uploadFile").size();
        form.findViewById(R.id.submit_tv).performClick();
        // Sending runs asynchronously, and the next started activity appears only after the
        // uploads and the order have been answered.
        until("提交成功", () -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(photos.length, backend.requests("uploadFile").size() - uploadsBefore);

        Intent done = shadowOf(form).getNextStartedActivity();
        assertEquals(SubmitCompleteActivity.class.getName(), done.getComponent().getClassName());
        SubmitCompleteActivity complete = Robolectric.buildActivity(SubmitCompleteActivity.class, done).setup().get();
        assertEquals("提交成功", text(complete.getWindow().getDecorView(), R.id.title_text));
        complete.findViewById(R.id.submit_tv).performClick();
        Intent mine = shadowOf(complete).getNextStartedActivity();
        assertEquals(MySubmitMainActivity.class.getName(), mine.getComponent().getClassName());

        // The newest sheet of account A1 is taken as the last one the store lists for it.
        List<JSONObject> sheets = backend.store.findAll("workSheets", "account_id", "A1");
        String id = sheets.get(sheets.size() - 1).getString("trouble_id");

        // The intent from 查看我的工单 is reused, so my-orders opens exactly as the success screen asks;
        // child 1 of the tabs is 待审核, reached below as state 0.
        MySubmitMainActivity orders = Robolectric.buildActivity(MySubmitMainActivity.class, mine).setup().get();
        ((RadioButton) ((RadioGroup) orders.findViewById(R.id.rg_nav_content)).getChildAt(1)).performClick();
        // 待审核 must list every A1 sheet except the seeded 已完成 one. After the first call A1 has
        // three sheets and the tab shows two; after the second, four and three. Waiting on that
        // count keeps the row check from reading a list left over from an earlier load.
        until("待审核 lists it first", () -> orders(orders, 0) != null && list(orders(orders, 0)).getAdapter().getCount() > 0
                && list(orders(orders, 0)).getAdapter().getCount() == backend.store.findAll("workSheets", "account_id", "A1").size() - 1);
        View newest = row(list(orders(orders, 0)), 0);
        assertEquals("证明材料上传", text(newest, R.id.type_tv));
        assertEquals("待审核", text(newest, R.id.shzt_tv));

        // The detail is built by hand from the intent that the row's click started.
        newest.findViewById(R.id.item).performClick();
        FaultReportViewActivity detail = Robolectric.buildActivity(FaultReportViewActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        View d = detail.getWindow().getDecorView();
        until("the detail", () -> text(d, R.id.trouble_no_tv).equals("投诉受理编号：" + id));
        assertEquals("材料信息", text(d, R.id.image_title_tv));
        assertEquals(type, text(d, R.id.clzm_tv));
        assertEquals("张三(先生)", text(d, R.id.name_tv));
        // Only the second call passes a 7-character number, so the length tells which plate to
        // expect; the detail shows the plate without its colour character.
        assertEquals(number.length() == 7 ? "苏AD12345" : "皖A12345", text(d, R.id.cph_tv));
        // The detail lists exactly the photos attached in this call.
        assertEquals(photos.length, ((GridView) d.findViewById(R.id.image_gv)).getAdapter().getCount());
        return id;
    }

    /**
     * Fills colour, province 皖, number and material type, but adds no photo and does not submit,
     * leaving those steps to each test.
     */
    private ProofMaterialReportActivity proofForm(String color, String number, String type) {
        ProofMaterialReportActivity form = Robolectric.buildActivity(ProofMaterialReportActivity.class, new Intent()).setup().get();
        form.findViewById(R.id.cpys_tv).performClick();
        tapInDialog(color);
        form.findViewById(R.id.sjc_tv).performClick();
        tapItem((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.careaselect_gv), "皖");
        ((EditText) form.findViewById(R.id.cph_et)).setText(number);
        form.findViewById(R.id.type_tv).performClick();
        tapInDialog(type);
        return form;
    }

    /** 绿 plates need 9 characters (checked after the uploads, and no order goes out); 黑 ones carry 港/澳. */
    @Test
    public void plateLengthDependsOnColourAndBlackPlatesCarryTheirMark() throws Exception {
        ProofMaterialReportActivity green = proofForm("渐变绿色", "A12345", "机动车行驶证");
        addPhoto(green, green.imageInfoView, FaultDriver.picture(green, "g.jpg", Color.GREEN));
        // One photo is attached so the submit gets past the photo check and reaches the plate
        // check.
        green.findViewById(R.id.submit_tv).performClick();
        until("the plate check", () -> "请填写完整的车牌号码".equals(ShadowToast.getTextOfLatestToast()));
        // The plate is judged only after the single photo has gone up, so there is one upload but
        // no order request.
        assertEquals(1, backend.requests("uploadFile").size());
        assertEquals(0, backend.requests("addEtcEvidenceWrokSheet").size());

        ProofMaterialReportActivity black = proofForm("黑色", "A1234", "现金通行费发票");
        // The mark picker shows for a black plate.
        View mark = black.findViewById(R.id.rjjc_tv);
        assertEquals(View.VISIBLE, mark.getVisibility());
        mark.performClick();
        tapInDialog("港");
        addPhoto(black, black.imageInfoView, FaultDriver.picture(black, "b.jpg", Color.BLACK));
        black.findViewById(R.id.submit_tv).performClick();
        until("the order", () -> backend.requests("addEtcEvidenceWrokSheet").size() == 1);
        // The chosen mark is appended after the number in the plate code that is sent.
        assertEquals("黑皖A1234港", backend.requests("addEtcEvidenceWrokSheet").get(0).p("plate_code"));
    }

    /** An order the server refuses (here: signed out) shows its message, and none is stored. */
    @Test
    public void refusedOrderShowsTheServersMessage() throws Exception {
        // The user is cleared before the form is built, so the contact fields below are filled by
        // hand.
        MyApplication.user = null;
        ProofMaterialReportActivity form = proofForm("蓝色", "A12345", "银行扣款明细单");
        form.userInfoView.nameTv.setText("王五");
        // Checking wrb changes the sex sent with the order from 0 to 1, as the request check below
        // shows.
        form.userInfoView.wrb.setChecked(true);
        form.userInfoView.phoneNumberTv.setText("13600000000");
        addPhoto(form, form.imageInfoView, FaultDriver.picture(form, "r.jpg", Color.RED));
        form.findViewById(R.id.submit_tv).performClick();
        until("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The order request was still sent and carries the form's values; the refusal comes back
        // from the server.
        assertEquals("1", backend.requests("addEtcEvidenceWrokSheet").get(0).p("user_sex"));
        // Three sheets means only the seeded ones exist, so the refused order was not stored.
        assertEquals(3, backend.store.list("workSheets").size());
    }

    /** The grid holds three photos: the "+" tile goes when it is full and comes back after a delete. */
    @Test
    public void photoGridKeepsTheAddTileLastUntilFull() throws Exception {
        ProofMaterialReportActivity form = Robolectric.buildActivity(ProofMaterialReportActivity.class, new Intent()).setup().get();
        // The adapter is read once, and the checks below rely on its count following every add and
        // delete.
        ListAdapter tiles = form.imageInfoView.imageGv.getAdapter();
        for (int i = 0; i < 3; i++) {
            addPhoto(form, form.imageInfoView, FaultDriver.picture(form, "p" + i + ".jpg", Color.GRAY));
        }
        // Three photos fill the grid, so there are three tiles and none of them is the add tile.
        assertEquals(3, tiles.getCount());
        // Tile 2 is a photo, as its visible delete button shows.
        View last = tiles.getView(2, null, form.imageInfoView.imageGv);
        assertEquals(View.VISIBLE, last.findViewById(R.id.delete_iv).getVisibility());

        // Deleting tile 0 leaves two photos, and the add tile comes back at the end, keeping the
        // count at 3.
        tiles.getView(0, null, form.imageInfoView.imageGv).findViewById(R.id.delete_iv).performClick();
        assertEquals(3, tiles.getCount());
        View add = tiles.getView(2, null, form.imageInfoView.imageGv);
        // The add tile has no delete button.
        assertEquals(View.GONE, add.findViewById(R.id.delete_iv).getVisibility());
    }

    /** 我的工单 opens my orders when signed in, the sign-in screen when not. */
    @Test
    public void myOrdersNeedSigningIn() {
        ProofMaterialReportActivity form = Robolectric.buildActivity(ProofMaterialReportActivity.class, new Intent()).setup().get();
        // The same button is tapped twice on one form, so the sign-in state is read on each tap,
        // not when the form was built.
        form.findViewById(R.id.title_right_tv).performClick();
        assertEquals(MySubmitMainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        MyApplication.user = null;
        form.findViewById(R.id.title_right_tv).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }
}
