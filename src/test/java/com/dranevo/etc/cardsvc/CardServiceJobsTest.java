package com.dranevo.etc.cardsvc;

import static com.dranevo.etc.Screens.inWindow;
import static com.dranevo.etc.Screens.started;
import static com.dranevo.etc.Screens.text;
import static com.dranevo.etc.Screens.type;
import static com.dranevo.etc.Until.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.dranevo.etc.R;
import com.dranevo.etc.Screens;
import com.dranevo.etc.Until;
import com.dranevo.etc.mallwidget.SelectPayTypeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * The card-service jobs, each driven from its screen against the backend stand-in. Art
 * is decoded for real (native graphics), as the information-change screens decode theirs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardServiceJobsTest {

    /**
     * The seeded account's card number, used to look up its etcCars, cardReissues and microPays
     * records.
     */
    static final String CARD = "34011234567890123456";
    /**
     * The phone that the card's SMS codes go to; smsCode waits on the backend for it.
     */
    static final String CARD_PHONE = "13700000000";

    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        Screens.signIn(backend, "A1");
    }

    /**
     * Besides the answers, the static pay result is reset; the replacement test sets it to paid,
     * and without the reset it would carry into later tests.
     */
    @After
    public void tearDown() {
        Until.dropAnswers();
        PayTask.setPaid(false);
    }

    /** Opens a screen by class name; a screen not in the app fails the test. */
    static Activity open(String name, Intent intent) {
        Class<? extends Activity> screen = Screens.app(name);
        if (intent == null) intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        else intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Sending the code follows the tap on the code button, so the backend is polled until it holds
     * a code for the phone. The code is then read once more, and is never null by then.
     */
    private String smsCode(String phone) {
        until("the SMS code for " + phone, () -> backend.smsCode(phone) != null);
        return backend.smsCode(phone);
    }

    /** A card reported lost with the code sent to its phone; an empty reason is refused first. */
    @Test
    public void reportCardLost() {
        final Activity screen = open("activity.FillCardActivity", null);
        until("the card", () -> text(screen, R.id.etckh_tv).equals(CARD));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.gsxx_ly).getVisibility());

        // The form's mode is drawn after the card, so the submit label is waited for before the
        // first tap.
        until("the loss form", () -> text(screen, R.id.submitTv).equals("申请挂失"));
        screen.findViewById(R.id.submitTv).performClick();
        // Validation runs only after the confirmation dialog is accepted, so the empty-reason
        // toast follows the tap on but_yes.
        ShadowDialog.getLatestDialog().findViewById(R.id.but_yes).performClick();
        assertEquals("请填写挂失原因！", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.gsyy_et, "丢失");
        type(screen, R.id.sfz_et, "340101199001011234");
        screen.findViewById(R.id.getVcodeTv).performClick();
        type(screen, R.id.yzm_et, smsCode(CARD_PHONE));
        ((CheckBox) screen.findViewById(R.id.checkCb)).setChecked(true);
        screen.findViewById(R.id.submitTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.but_yes).performClick();

        // peekNextStartedActivity leaves the started intent queued, so polling does not use it up.
        until("the check screen", () -> {
            Intent next = shadowOf(screen).peekNextStartedActivity();
            // The check screen's start is the sign that the loss went through. The stored record
            // must be at reviewState 1 and hold the reason and ID number typed.
            return next != null && next.getComponent().getClassName().endsWith("FillCardCheckActivity");
        });
        JSONObject rec = backend.store.find("cardReissues", "ecardNo", CARD);
        assertEquals(1, rec.getIntValue("reviewState"));
        assertEquals("丢失", rec.getString("reissueReason"));
        assertEquals("340101199001011234", rec.getString("ecertifiNo"));
    }

    /**
     * After the loss, the replacement is applied for with the delivery address; its fee is a
     * mall order, paid there, and once the card is sent its delivery is tracked.
     */
    @Test
    public void applyForReplacementCardPayItsFeeAndFollowIt() {
        JSONObject card = backend.store.find("etcCars", "ecarno", CARD);
        assertNotNull(card);
        // A loss record at reviewState 1 for this card, as reportCardLost leaves it, so the screen
        // opens the replacement form instead of the loss form.
        JSONObject lost = new JSONObject(true);
        lost.put("ecardNo", CARD);
        lost.put("account_id", "A1");
        lost.put("cardvehplate", "蓝皖A12345");
        lost.put("reviewState", 1);
        lost.put("ephonenumber", CARD_PHONE);
        backend.store.add("cardReissues", lost);

        final Activity screen = open("activity.FillCardActivity", null);
        until("the replacement form", () -> screen.findViewById(R.id.wlxx_ly).getVisibility() == View.VISIBLE
                && text(screen, R.id.submitTv).equals("补卡申请"));
        screen.findViewById(R.id.submitTv).performClick();
        // The first submit with an empty form must stop at the recipient's name.
        assertEquals("请填写收件人姓名！", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.sjr_et, "李四");
        type(screen, R.id.lxdh_et, "13900000000");
        ((TextView) screen.findViewById(R.id.szdq_tv)).setText("合肥市");
        type(screen, R.id.yjdz_et, "长江路1号");
        screen.findViewById(R.id.getVcodeTv).performClick();
        type(screen, R.id.yzm_et, smsCode(CARD_PHONE));
        screen.findViewById(R.id.submitTv).performClick();

        // the fee's order opens, to the card's delivery address, and is paid
        Intent toOrder = started(screen, "activity.MallOrderDetailActivity");
        // The test's own lost object is expected to have moved to reviewState 2 and to have gained
        // the orderId that the order screen is opened with.
        assertEquals(2, lost.getIntValue("reviewState"));
        assertEquals(lost.getString("orderId"), toOrder.getStringExtra("orderId"));
        final Activity order = open("activity.MallOrderDetailActivity", toOrder);
        until("the fee to pay", () -> order.findViewById(R.id.pay_tv).getVisibility() == View.VISIBLE);
        // The replacement fee is ¥20.00, and the order carries the recipient and the region joined
        // to the street address.
        assertEquals("¥20.00", text(order, R.id.hj_tv));
        assertEquals("李四", text(order, R.id.name_tv));
        assertEquals("地址:合肥市长江路1号", text(order, R.id.address_tv));
        // Set before the tap so the payment answers as paid.
        PayTask.setPaid(true);
        order.findViewById(R.id.pay_tv).performClick();
        until("the pay dialog", () -> ShadowDialog.getLatestDialog() instanceof SelectPayTypeDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_tv).performClick();
        final Activity paid = open("activity.MallPayCompleteAcitity", started(order, "activity.MallPayCompleteAcitity"));
        until("the payment", () -> text(paid, R.id.title_text).equals("支付成功"));
        // A fresh replacement screen is expected to show the paid application: the recipient drawn
        // and the submit button gone.
        final Activity waiting = open("activity.FillCardActivity", null);
        until("the fee paid", () -> text(waiting, R.id.sjr_tv).equals("李四") && waiting.findViewById(R.id.submitTv).getVisibility() == View.GONE);

        // the operator sends the card
        lost.put("reviewState", 4);
        // The shipment is written straight into the store objects: the reissue's state, the fee
        // order's status and its freight record with one tracking step.
        JSONObject fee = backend.store.find("mallOrders", "orderId", lost.getString("orderId"));
        fee.put("status", 5);
        fee.put("freight", JSON.parseObject("{'freightCom': '邮政EMS', 'freightNo': 'EMS123', 'comTelNo': '11183',"
                + " 'freightFlows': [{'updateTime': '2024-05-02 09:00:00', 'updateDesc': '已揽件'}]}"));
        final Activity shipped = open("activity.FillCardActivity", null);
        // the tracking button is in the layout from the start: wait for the record to be drawn
        until("the tracking", () -> text(shipped, R.id.sjr_tv).equals("李四") && shipped.findViewById(R.id.ckwl_tv).getVisibility() == View.VISIBLE);
        shipped.findViewById(R.id.ckwl_tv).performClick();
        final Activity logistics = open("activity.MallLogisticsActivity", started(shipped, "activity.MallLogisticsActivity"));
        until("the courier", () -> text(logistics, R.id.freight_com_tv).equals("邮政EMS"));
    }

    /** Why a card is blacklisted. */
    @Test
    public void seeWhyCardIsBlacklisted() {
        Intent intent = new Intent();
        // The plate is passed with its colour's short name in front.
        intent.putExtra("plateCode", "黄皖C24680");
        final Activity screen = open("activity.BlackStateActivity", intent);
        until("the record", () -> text(screen, R.id.reason_tv).equals("欠费"));
        assertEquals("黑名单", text(screen, R.id.state_tv));
        assertEquals("记账卡", text(screen, R.id.card_type_tv));
    }

    /** Micro-pay opened with a 6-digit password; a short password is refused. */
    @Test
    public void openMicroPay() {
        Intent intent = new Intent();
        // The extra key is spelled as the screen reads it; the request that saves the password
        // sends isFirstOpen as "1".
        intent.putExtra("isFristOpen", true);
        intent.putExtra("phoneNumber", CARD_PHONE);
        intent.putExtra("ecarno", CARD);
        intent.putExtra("ecardVehplate", "蓝皖A12345");
        intent.putExtra("operation", "open");
        final Activity screen = open("activity.EtcXezfPwdActivity", intent);
        // Three digits break the six-digit rule, so the screen refuses the submit with a toast
        // before anything is sent.
        type(screen, R.id.newPwdEt, "123");
        screen.findViewById(R.id.submitTv).performClick();
        assertEquals("请输入6位的数字密码！", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.newPwdEt, "123456");
        screen.findViewById(R.id.getVcodeTv).performClick();
        type(screen, R.id.vCodeEt, smsCode(CARD_PHONE));
        screen.findViewById(R.id.submitTv).performClick();
        // The password is saved after the submit returns, so the test waits for the record to
        // appear.
        until("the password saved", () -> backend.store.find("microPays", "ecarno", CARD) != null);
        JSONObject pay = backend.store.find("microPays", "ecarno", CARD);
        assertTrue(pay.getBooleanValue("open"));
        assertEquals("123456", pay.getString("password"));
        assertEquals("1", backend.requests("saveMicroPayPassword").get(0).p("isFirstOpen"));
    }

    /** Micro-pay closed with the SMS code; an empty code is refused. */
    @Test
    public void closeMicroPay() {
        // An open micro-pay record with a password, so the screen has something to close.
        JSONObject pay = new JSONObject(true);
        pay.put("ecarno", CARD);
        pay.put("open", true);
        pay.put("password", "654321");
        backend.store.add("microPays", pay);
        Intent intent = new Intent();
        intent.putExtra("phoneNumber", CARD_PHONE);
        intent.putExtra("ecarno", CARD);
        intent.putExtra("ecardVehplate", "蓝皖A12345");
        intent.putExtra("operation", "close");
        final Activity screen = open("activity.EtcXezfPwdActivity", intent);
        // The first submit is made with no code at all and must be refused.
        screen.findViewById(R.id.submitTv).performClick();
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.getVcodeTv).performClick();
        type(screen, R.id.vCodeEt, smsCode(CARD_PHONE));
        screen.findViewById(R.id.submitTv).performClick();
        until("micro-pay closed", () -> "关闭成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The stored record is this same object, so closing must have set its open flag to false.
        assertTrue(!pay.getBooleanValue("open"));
    }

    /** The appeal records, with the state and remark of each. */
    @Test
    public void trackPlateAppeals() {
        // An appeal record at reviewstate 1 with a remark. The list must draw it as not passed,
        // with the remark and a resubmit button.
        JSONObject a = new JSONObject(true);
        a.put("id", "AP1");
        a.put("account_id", "A1");
        a.put("cardvehplate", "蓝皖D13579");
        a.put("applytime", "2024-05-01 10:00:00");
        a.put("reviewstate", 1);
        a.put("reviewremark", "照片不清晰");
        backend.store.add("plateAppeals", a);
        final Activity screen = open("activity.PlateNumberAppealRecordListActivity", null);
        final android.widget.ListView list = (android.widget.ListView) screen.findViewById(R.id.listview);
        until("the record list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("审核不通过", ((TextView) row.findViewById(R.id.state_tv)).getText().toString());
        assertEquals("照片不清晰", ((TextView) row.findViewById(R.id.state_tip)).getText().toString());
        assertEquals("重新提交", ((TextView) row.findViewById(R.id.submit_tv)).getText().toString());
        row.findViewById(R.id.submit_tv).performClick();
        // getNextStartedActivity takes the resubmit's start from the queue; it must carry the
        // appeal's id as applyId.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("UploadApplyEtcCardMsgActivity"));
        assertEquals("AP1", next.getStringExtra("applyId"));
    }

    /** A blacklist-removal complaint for the bound card; a card still blacklisted is sent to the notice. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a 1080x1920 screen
    public void fileBlacklistRemovalComplaint() throws Exception {
        final Activity screen = open("faultreport.BlacklistActivity", null);
        until("the bound card", () -> text(screen, R.id.card_no_tv).equals(CARD));
        // The submit taps come only after the card number view is laid out in the window.
        until("the card number drawn in the window", () -> inWindow(screen.findViewById(R.id.card_no_tv)));
        screen.findViewById(R.id.submit_tv).performClick();
        assertEquals("请填写问题描述", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.content_et, "已补缴");
        // The first submit above opened the 2.5 s window, so a shorter sleep would let this tap be
        // dropped.
        Thread.sleep(2600); // the button drops clicks within 2.5 s of the last one
        screen.findViewById(R.id.submit_tv).performClick();
        // The complaint is stored after the submit returns, so the test waits for the work sheet
        // with that type name.
        until("the complaint stored", () -> backend.store.find("workSheets", "type_name", "黑名单解除") != null);
        JSONObject sheet = backend.store.find("workSheets", "type_name", "黑名单解除");
        assertNotNull(sheet);
        assertEquals("已补缴", sheet.getString("trouble_description"));
        assertEquals("蓝皖A12345", sheet.getString("plate_code"));
        // The result screen's start is recognised by its type extra of 0.
        until("the result screen", () -> {
            Intent next = shadowOf(screen).peekNextStartedActivity();
            return next != null && next.getIntExtra("type", -1) == 0;
        });
    }

    /** A plate held by another account is appealed; a short plate is refused. */
    @Test
    public void appealOccupiedPlate() {
        final Activity screen = open("activity.PlateNumberAppealActivity", null);
        ((TextView) screen.findViewById(R.id.cpys_tv)).setText("蓝");
        ((TextView) screen.findViewById(R.id.sjc_tv)).setText("皖");
        // The screen must refuse these four characters as an incomplete plate; the six characters
        // typed next are accepted.
        type(screen, R.id.cph_et, "d135");
        screen.findViewById(R.id.submit_tv).performClick();
        assertEquals("请输入完整的车牌信息", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.cph_et, "d13579");
        screen.findViewById(R.id.submit_tv).performClick();
        until("the upload screen", () -> {
            Intent next = shadowOf(screen).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith("UploadApplyEtcCardMsgActivity");
        });
        // The stored plate is the colour, the province and the typed characters upper-cased: 蓝 + 皖
        // + d13579 becomes 蓝皖D13579.
        JSONObject appeal = backend.store.find("plateAppeals", "cardvehplate", "蓝皖D13579");
        assertNotNull(appeal);
        // Only here is the peeked start taken, checking that the upload screen gets the stored
        // appeal's id.
        assertEquals(appeal.getString("id"), shadowOf(screen).getNextStartedActivity().getStringExtra("applyId"));
    }

    /** The information-change form, once it shows the signed-in account's card. */
    private Activity changeForm(Intent intent) {
        final Activity screen = open("activity.InformationChangeActivity", intent);
        until("the form", () -> screen.findViewById(R.id.no_ly).getVisibility() == View.VISIBLE
                && (intent != null || text(screen, R.id.phone_et).equals(CARD_PHONE))); // getInvoiceInfo's answer
        return screen;
    }

    /** Takes the four photos, fills the form with the SMS code and sends it; the change stored. */
    private JSONObject sendChange(Activity screen) throws Exception {
        java.io.File photo = new java.io.File(screen.getCacheDir(), "doc.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The shared image mode is set to 拍照 so each result is taken as a camera shot.
        com.dranevo.etc.widget.WidgetManager.getInstance().getImageMode = "拍照";
        java.lang.reflect.Method result = screen.getClass().getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        // uploads is code minus 99: code 100 waits for one upload, 103 for four. Waiting after
        // each call keeps the uploads one at a time, so the count tracks the loop.
        for (int code = 100; code <= 103; code++) {
            final int uploads = code - 99;
            // The handler is called with a null intent, so the picture path is put in the screen's
            // public path field before each call.
            screen.getClass().getField("path").set(screen, photo.getPath());
            result.invoke(screen, code, Activity.RESULT_OK, null);
            until("upload " + uploads, () -> backend.requests("uploadFile").size() == uploads);
        }
        type(screen, R.id.name_et, "张三");
        type(screen, R.id.idcard_et, "340101199001011234");
        type(screen, R.id.address_et, "合肥");
        type(screen, R.id.phone_et, "13800000000");
        type(screen, R.id.card_no_et, CARD);
        screen.findViewById(R.id.getVcode).performClick();
        type(screen, R.id.vcode_et, smsCode("13800000000"));
        ((CheckBox) screen.findViewById(R.id.bkxyCb)).setChecked(true);
        screen.findViewById(R.id.submit_tv).performClick();
        // The records screen's start marks a finished submit before the store is read.
        started(screen, "activity.InformationChangeListActivity");
        return backend.store.find("infoChanges", "cardvehplate", "蓝皖A12345");
    }

    /** The holder's information changed with four photos and the SMS code; no agreement is refused first. */
    @Test
    public void changeHolderInformation() throws Exception {
        final Activity screen = changeForm(null);
        // The first submit comes before the agreement is ticked and must be refused with the
        // agreement toast.
        screen.findViewById(R.id.submit_tv).performClick();
        assertEquals("请阅读并同意《安徽省高速公路电子收费安徽交通卡和ETC设备使用协议》", ShadowToast.getTextOfLatestToast());

        JSONObject change = sendChange(screen);
        assertEquals("1", change.getString("submit"));
        assertEquals(1, change.getIntValue("userType"));
        assertEquals("张三", change.getString("userName"));
        assertTrue(change.getString("idcardpic1").length() > 0);
    }

    /** A rejected change, re-edited from the records, is sent again with the photos it holds. */
    @Test
    public void reEditARejectedInformationChange() throws Exception {
        JSONObject change = sendChange(changeForm(null));
        // The stored change is marked rejected by hand, so the records list offers re-editing.
        change.put("reviewStatus", 1);
        final Activity records = open("activity.InformationChangeListActivity", null);
        final android.widget.ListView list = (android.widget.ListView) records.findViewById(R.id.listview);
        until("the record", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = Screens.row(list, 0);
        assertEquals("皖A12345", ((TextView) row.findViewById(R.id.cph_tv)).getText().toString());
        row.findViewById(R.id.redit_tv).performClick();
        // The re-edit opens the form with the records screen's intent, and the form must fill in
        // the saved address.
        final Activity form = changeForm(started(records, "activity.InformationChangeActivity"));
        until("the change in the form", () -> text(form, R.id.address_et).equals("合肥"));

        type(form, R.id.address_et, "芜湖");
        type(form, R.id.card_no_et, CARD);
        form.findViewById(R.id.getVcode).performClick();
        type(form, R.id.vcode_et, smsCode("13800000000"));
        ((CheckBox) form.findViewById(R.id.bkxyCb)).setChecked(true);
        // Read before the resend, to show that the photo the change already holds is kept without
        // a new upload.
        String photo = change.getString("idcardpic1Path");
        form.findViewById(R.id.submit_tv).performClick();
        started(form, "activity.InformationChangeListActivity");
        assertEquals("芜湖", change.getString("address"));
        assertEquals(0, change.getIntValue("reviewStatus"));
        assertEquals(photo, change.getString("idcardpic1Path"));
        // The resend must update the one record in place: still one change for A1, with the new
        // address and reviewStatus back to 0.
        assertEquals(1, backend.store.findAll("infoChanges", "account_id", "A1").size());
    }
}
