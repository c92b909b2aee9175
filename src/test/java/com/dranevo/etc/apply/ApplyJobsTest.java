/*
 * Drives the ETC card application jobs end to end against a fresh Backend, with A1 signed in
 * through ApplyDriver. A journey opens its first screen with open, then opens each next screen
 * with follow, or with open plus started, using the intent the previous screen launched. Results
 * delivered between screens are passed back by hand with receiveResult. After the steps on screen,
 * each test checks the requests the backend recorded and the store records those requests changed.
 * The expected rows, prices and texts depend on the seeded applications 901 to 904 and the coupons
 * C1 and C2. tearDown's closeAll is required because the driver's controller list and
 * FileProvider's roots are static.
 */
package com.dranevo.etc.apply;

import static com.dranevo.etc.Screens.click;
import static com.dranevo.etc.Screens.plate;
import static com.dranevo.etc.Screens.shown;
import static com.dranevo.etc.Screens.started;
import static com.dranevo.etc.Screens.tapInDialog;
import static com.dranevo.etc.Screens.text;
import static com.dranevo.etc.Screens.type;
import static com.dranevo.etc.Screens.waitToast;
import static com.dranevo.etc.Until.until;
import static com.dranevo.etc.apply.ApplyDriver.closeAll;
import static com.dranevo.etc.apply.ApplyDriver.document;
import static com.dranevo.etc.apply.ApplyDriver.follow;
import static com.dranevo.etc.apply.ApplyDriver.open;
import static com.dranevo.etc.apply.ApplyDriver.rows;
import static com.dranevo.etc.apply.ApplyDriver.signIn;
import static com.dranevo.etc.apply.ApplyDriver.takePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.dranevo.etc.R;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Backend;
import backend.Req;

/** The ETC card application jobs A1 to A6 as a user drives them. */
@RunWith(RobolectricTestRunner.class)
public class ApplyJobsTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        signIn(backend);
    }

    @After
    public void tearDown() {
        closeAll();
    }

    private JSONObject application(String id) {
        return backend.store.find("etcApplies", "id", id);
    }

    /** Intro, plate check, product, purchase; the coupon covers it all, so nothing is paid. */
    @Test
    public void applyForACardThatTheCouponPaysFor() {
        Activity intro = open("activity.ETCIntroduceActivity");
        // The first tap, made before the agreement box is checked, only raises a toast. The second
        // tap, after checking the box, moves on to the vehicle screen.
        click(intro, R.id.ljbl_tv);
        waitToast("请阅读并同意使用协议!");
        ((CheckBox) intro.findViewById(R.id.isAgreeCb)).setChecked(true);
        click(intro, R.id.ljbl_tv);

        Activity vehicle = follow(intro, "activity.ActivationAddVehicleActivity");
        assertEquals("请添加您需要办理ETC的车辆", text(vehicle, R.id.tip_tv));
        // The plate is typed with a lowercase a. The product list receives 蓝皖A12345, so the number
        // arrives upper-cased, with the colour's first character and the province in front.
        plate(vehicle, "蓝色", "皖", "a12345");
        click(vehicle, R.id.submit_tv);
        Activity products = follow(vehicle, "activity.ETCProductListActvity");
        assertEquals("蓝皖A12345", products.getIntent().getStringExtra("cardvehplate"));
        List<View> rows = rows(products, 2);
        assertEquals("ETC标签", text(rows.get(0), R.id.name_tv));
        assertEquals("15元", text(rows.get(0), R.id.oldprice_tv));
        // The tap goes to item_ly inside the detached row view from rows, not to the ListView.
        rows.get(0).findViewById(R.id.item_ly).performClick();

        Activity buy = follow(products, "activity.ETCProductBuyActivity");
        // The amount due is filled in asynchronously, so the test waits for the final figure
        // before checking the coupon and freight lines.
        until("the amount due", () -> text(buy, R.id.pay_price_tv).equals("0"));
        assertEquals("张三", text(buy, R.id.sjr_et));
        assertEquals("安徽省 合肥市", text(buy, R.id.q_szdq_tv));
        assertEquals("-10元", text(buy, R.id.yhq_tv));
        assertEquals("0元", text(buy, R.id.kdf_tv));
        click(buy, R.id.submit_tv);

        // The result screen is opened first, and only then is the purchase screen expected to be
        // finishing.
        Activity result = follow(buy, "activity.ETCPayCompleteActivity");
        assertTrue(buy.isFinishing());
        until("the result", () -> text(result, R.id.title_text).equals("支付成功"));
        assertTrue(shown(result, R.id.tjzl_tv));
        assertFalse(shown(result, R.id.cxzf_tv));
        assertEquals("ETC标签（单片式）", text(result, R.id.spmc_tv));

        // The first applyEtc request carries A1's phone and the recipient shown on the form.
        Req apply = backend.requests("v1/etc/handle/applyEtc").get(0);
        assertEquals("13800000000", apply.p("mobile"));
        assertEquals("张三", apply.p("recipients"));
        // The application is found by the order number on the result screen. Its id must equal the
        // bizRefId of the purchase, which links the purchase to the application.
        JSONObject made = backend.store.find("etcApplies", "applyno", text(result, R.id.ddh_tv));
        assertEquals(made.getString("id"), backend.requests("buyBizCommodity").get(0).p("bizRefId"));
        assertEquals(2, made.getIntValue("payResult"));
        assertTrue(backend.store.find("bizCoupons", "id", "C1").getBooleanValue("used"));
    }

    /** Another product sent to another province, paid with WeChat: cancelled first, then paid. */
    @Test
    public void applyForACardPaidWithWeChat() {
        // This is the purchase screen opened directly, with the extras a product tap would pass:
        // business type, plate, commodity kind 2 and tenant.
        Intent product = new Intent().putExtra("bizType", "ETC_APPLY").putExtra("bizRef", "黄皖B13579")
                .putExtra("commodityKind", "2").putExtra("tenantId", "vlife");
        Activity buy = open("activity.ETCProductBuyActivity", product);
        // The due amount is 18, with a 2-yuan coupon already applied.
        until("the amount due", () -> text(buy, R.id.pay_price_tv).equals("18"));
        assertEquals("-2元", text(buy, R.id.yhq_tv));

        click(buy, R.id.q_szdq_tv);
        // The area picker is started for a result. The test opens it with that intent, taps a
        // province and then a city, and delivers the picker's result intent back to the purchase
        // screen.
        Intent pick = started(buy, "activity.AreaPActivity");
        Activity area = open("activity.AreaPActivity", pick);
        tapRow(area, R.id.plistview, "江苏省");
        tapRow(area, R.id.plistview, "南京市");
        assertTrue(area.isFinishing());
        shadowOf(buy).receiveResult(pick, Activity.RESULT_OK, shadowOf(area).getResultIntent());
        // Picking a city outside Anhui adds 10 yuan of freight: 18 + 10 = 28.
        until("the freight outside Anhui", () -> text(buy, R.id.pay_price_tv).equals("28"));
        assertEquals("10元", text(buy, R.id.kdf_tv));

        // WXAPIFactory is still unpaid from signIn, so this first WeChat attempt ends as a user
        // cancel.
        click(buy, R.id.wx_rb);
        click(buy, R.id.submit_tv);
        Activity weChat = open("wxapi.WXPayEntryActivity", started(buy, "wxapi.WXPayEntryActivity"));
        until("the cancel is confirmed", weChat::isFinishing);
        assertEquals("-2:用户取消", text(weChat, R.id.tv));
        // The cancel is confirmed to the backend with payStatus "2".
        assertEquals("2", backend.requests("payBizConfirm").get(0).p("payStatus"));
        // The application created by this purchase is reached through the bizRefId of its
        // buyBizCommodity request.
        JSONObject made = application(backend.requests("buyBizCommodity").get(0).p("bizRefId"));
        assertEquals(3, made.getIntValue("payResult"));
        assertEquals("江苏省 南京市", made.getString("area"));

        WXAPIFactory.setPaid(true);
        click(buy, R.id.submit_tv);
        Activity paid = open("wxapi.WXPayEntryActivity", started(buy, "wxapi.WXPayEntryActivity"));
        Activity result = follow(buy, "activity.ETCPayCompleteActivity");
        assertTrue(paid.isFinishing());
        until("the result", () -> text(result, R.id.title_text).equals("支付成功"));
        assertEquals("¥ 28", text(result, R.id.price_tv));
        // Only one applyEtc request is made across both attempts, so the retry reuses the same
        // application. The second purchase passes that application's orderId as oldOrderId.
        assertEquals(1, backend.requests("v1/etc/handle/applyEtc").size());
        List<Req> buys = backend.requests("buyBizCommodity");
        assertEquals(2, buys.size());
        assertEquals(made.getString("orderId"), buys.get(1).p("oldOrderId"));
        assertEquals(2, made.getIntValue("payResult"));
    }

    /** An unpaid order paid from the records with Alipay, cancelled, then paid again from the result. */
    @Test
    public void payAgainFromTheResult() {
        Activity records = open("activity.ETCApplyListActivity");
        // The fourth row is the seeded unpaid application 901.
        View unpaid = rows(records, 4).get(3);
        assertEquals("ETC20240301901", text(unpaid, R.id.ddbh_tv));
        unpaid.findViewById(R.id.zf_tv).performClick();
        Activity order = follow(records, "activity.ETCApplyOrderPaymentActivity");
        // Submit becomes enabled only once the order has loaded, so the order number is read only
        // after that.
        until("the order", () -> order.findViewById(R.id.submit_tv).isEnabled());
        assertEquals("ETC20240301901", text(order, R.id.ddh_tv));
        // PayTask is unpaid from signIn, so this Alipay payment fails and the failure result
        // screen shows a pay-again action.
        click(order, R.id.submit_tv);

        Activity failed = follow(order, "activity.ETCPayCompleteActivity");
        until("the result", () -> text(failed, R.id.title_text).equals("支付失败"));
        assertTrue(shown(failed, R.id.cxzf_tv));
        assertEquals(3, application("901").getIntValue("payResult"));

        // Setting reviewstate to 5 in the store makes the pay-again request refused with a toast.
        // It is then set back to -1 so the next attempt can proceed.
        application("901").put("reviewstate", 5);
        click(failed, R.id.cxzf_tv);
        waitToast("申请已取消");
        application("901").put("reviewstate", -1);

        PayTask.setPaid(true);
        click(failed, R.id.cxzf_tv);
        Activity paid = follow(failed, "activity.ETCPayCompleteActivity");
        until("the result", () -> text(paid, R.id.title_text).equals("支付成功"));
        assertTrue(failed.isFinishing());
        // Index 2 is the third buyBizCommodity request of the test. It must carry the old order's
        // id, and the second payBizConfirm must report payStatus "1".
        assertEquals("O901", backend.requests("buyBizCommodity").get(2).p("oldOrderId"));
        assertEquals("1", backend.requests("payBizConfirm").get(1).p("payStatus"));
        assertEquals(2, application("901").getIntValue("payResult"));
    }

    /** Takes the six photos of a personal application: the ID card front and the licence are read. */
    private void takeTheSixPhotos(Activity form, String name, String idNo, String plate, String vehicleType) throws Exception {
        takePhoto(form, R.id.sfz1_iv, document("idCardName", name, "idCardNum", idNo, "idCardAddress", "安徽省合肥市xx路1号"));
        until("the ID card is read", () -> text(form, R.id.name_et).equals(name));
        takePhoto(form, R.id.sfz2_iv, document("side", "back"));
        takePhoto(form, R.id.jsz1_iv, document("cardvehplate", plate, "vehicletype", vehicleType,
                "vehiclevin", "LSVAM4187C2184847", "vehicleowner", name, "loadNum", "5"));
        until("the licence is read", () -> text(form, R.id.cllx_et).equals(vehicleType));
        takePhoto(form, R.id.jsz2_iv, document("page", "2"));
        takePhoto(form, R.id.jsz3_iv, document("page", "3"));
        takePhoto(form, R.id.jsz4_iv, document("page", "car"));
        until("six drafts are saved", () -> backend.requests("updateEtcApplyInfo").size() == 6);
    }

    /** The materials of a paid application, read from the photos, submitted with the account's own phone. */
    @Test
    public void submitTheMaterials() throws Exception {
        Activity form = open("activity.UploadApplyEtcCardMsgActivity",
                new Intent().putExtra("applyId", "904").putExtra("moduleCD", "OnlineCard"));
        until("the application loads", () -> backend.requests("getMyApplyDetail").size() == 1);
        // Submitting before any photo is taken stops at the first check, the real name.
        click(form, R.id.submit_tv);
        waitToast("请填写真实姓名");

        takeTheSixPhotos(form, "张三", "340101199001011234", "皖A12345", "小型普通客车");
        assertEquals("340101199001011234", text(form, R.id.id_card_num_et));
        assertEquals("A12345", text(form, R.id.cph_et));
        Req firstDraft = backend.requests("updateEtcApplyInfo").get(0);
        // Drafts are sent with submit "0". The final submission is the seventh request, index 6,
        // sent with submit "1" and the same ID front path.
        assertEquals("0", firstDraft.p("submit"));
        String idFront = firstDraft.p("idcardpic1");
        assertTrue(idFront.startsWith("/upload/OnlineCard/"));
        // The first upload's file part is keyed IdCardFront.
        assertEquals("IdCardFront", backend.requests("v1/pagepart/uploadFile").get(0).files.keySet().iterator().next());

        click(form, R.id.zjlx_tv);
        tapInDialog("身份证");
        // Typing A1's own number means no SMS check is made, so the submission carries an empty
        // smsCode.
        type(form, R.id.phone_number_et, "13800000000");
        click(form, R.id.submit_tv);
        follow(form, "activity.ETCApplyListActivity");
        Req submitted = backend.requests("updateEtcApplyInfo").get(6);
        assertEquals("1", submitted.p("submit"));
        assertEquals(idFront, submitted.p("idcardpic1"));
        assertEquals("", submitted.p("smsCode"));
        JSONObject apply = application("904");
        assertEquals(0, apply.getIntValue("reviewstate"));
        // The form shows the plate without its province, while the stored plate has colour,
        // province and number. The chosen ID type is stored as "1".
        assertEquals("蓝皖A12345", apply.getString("cardvehplate"));
        assertEquals("1", apply.getString("idcardtype"));
    }

    /** Another applicant's phone is verified with the SMS code sent to it; a wrong code is refused. */
    @Test
    public void submitTheMaterialsWithAnotherPhone() throws Exception {
        Activity form = open("activity.UploadApplyEtcCardMsgActivity",
                new Intent().putExtra("applyId", "903").putExtra("moduleCD", "OnlineCard"));
        // Application 903 is loaded with its stored name and plate before any photo is taken.
        until("the application loads", () -> text(form, R.id.name_et).equals("李四"));
        assertEquals("B24680", text(form, R.id.cph_et));
        takeTheSixPhotos(form, "李四", "340201199202022345", "皖B24680", "小型轿车");
        click(form, R.id.submit_tv);

        // A phone other than A1's opens a code dialog, and the code is expected at 13900000000.
        tapInDialog("获取验证码");
        waitToast("验证码已发送");
        // The wrong code is picked so it never matches the issued one: 111111 if the issued code
        // is 000000, and 000000 otherwise.
        typeCode(ShadowDialog.getLatestDialog(), "000000".equals(backend.smsCode("13900000000")) ? "111111" : "000000");
        tapInDialog("确定");
        waitToast("短信验证码错误");
        // After the refusal the application's reviewstate is still -1. A second submit reopens the
        // dialog for the right code.
        assertEquals(-1, application("903").getIntValue("reviewstate"));

        click(form, R.id.submit_tv);
        typeCode(ShadowDialog.getLatestDialog(), backend.smsCode("13900000000"));
        tapInDialog("确定");
        follow(form, "activity.ETCApplyListActivity");
        assertEquals(0, application("903").getIntValue("reviewstate"));
        assertEquals("340201199202022345", application("903").getString("idcardnum"));
    }

    private static void typeCode(android.app.Dialog dialog, String code) {
        ((android.widget.TextView) dialog.findViewById(R.id.code_et)).setText(code);
    }

    /** My applications with the actions each state allows; cancelling one; its delivery. */
    @Test
    public void seeMyApplicationsCancelOneAndFollowTheDelivery() {
        Activity records = open("activity.ETCApplyListActivity");
        List<View> rows = rows(records, 4);
        // Row 2 is the shipped application 902 and row 3 is the unpaid application 901. Each state
        // must show exactly the actions asserted below.
        View shipped = rows.get(2);
        View unpaid = rows.get(3);
        assertEquals("皖A54321", text(shipped, R.id.cph_tv));
        assertTrue(shown(shipped, R.id.ckwl_tv) && shown(shipped, R.id.ckxq_tv));
        assertFalse(shown(shipped, R.id.qxdd_tv) || shown(shipped, R.id.zf_tv) || shown(shipped, R.id.tjzl_tv));
        assertEquals("待提交", text(unpaid, R.id.lxr_tv));
        assertEquals("10 元", text(unpaid, R.id.je_tv));
        assertTrue(shown(unpaid, R.id.qxdd_tv) && shown(unpaid, R.id.zf_tv));
        assertFalse(shown(unpaid, R.id.ckxq_tv) || shown(unpaid, R.id.ckwl_tv) || shown(unpaid, R.id.tjzl_tv));
        assertEquals("重新提交", text(rows.get(1), R.id.tjzl_tv));
        assertEquals("提交资料", text(rows.get(0), R.id.tjzl_tv));

        unpaid.findViewById(R.id.qxdd_tv).performClick();
        tapInDialog("是");
        // Rows are re-fetched because the views from rows are detached copies that do not change
        // when the list redraws.
        until("the row loses its actions", () -> !shown(rows(records, 4).get(3), R.id.zf_tv));
        assertFalse(shown(rows(records, 4).get(3), R.id.qxdd_tv));
        assertEquals("901", backend.requests("cancelMyEtcApply").get(0).p("id"));
        // Cancelling sends application 901's id and leaves its reviewstate at 5.
        assertEquals(5, application("901").getIntValue("reviewstate"));

        shipped.findViewById(R.id.ckwl_tv).performClick();
        Activity delivery = follow(records, "activity.ETCApplyLogisticsActivity");
        // The delivery screen is opened with the shipped application's orderId. Its three steps
        // are listed with the latest step first.
        assertEquals("O902", delivery.getIntent().getStringExtra("orderId"));
        List<View> steps = rows(delivery, 3);
        assertEquals("顺丰速运", text(delivery, R.id.wlgs_tv));
        assertEquals("SF1234567890", text(delivery, R.id.wldh_tv));
        assertEquals("快件已到达合肥蜀山区营业点，派送中", text(steps.get(0), R.id.content_tv));
        assertEquals("顺丰速运已收取快件", text(steps.get(2), R.id.content_tv));

        // O904 has not shipped, so the screen toasts and shows its no-data view.
        Activity notShipped = open("activity.ETCApplyLogisticsActivity", new Intent().putExtra("orderId", "O904"));
        waitToast("订单暂未发货");
        assertTrue(shown(notShipped, R.id.nodata_tv));
    }

    /** The detail of a shipped application, and the reason a rejected one gives. */
    @Test
    public void seeAnApplicationsDetail() {
        Activity shipped = open("activity.UploadApplyEtcCardMsgViewActivity",
                new Intent().putExtra("id", "902").putExtra("moduleType", "ETC办理"));
        until("the detail", () -> text(shipped, R.id.state_tv).equals("已发货"));
        assertEquals("张三", text(shipped, R.id.sjr_tv));
        assertEquals("10元", text(shipped, R.id.sfje_tv));
        assertEquals("皖A54321", text(shipped, R.id.cph_et));
        assertEquals("身份证", text(shipped, R.id.zjlx_tv));
        assertEquals("个人", text(shipped, R.id.syrlx_tv));

        // This screen is opened with only an id. Tapping the state row then shows the rejection
        // reason in a dialog.
        Activity rejected = open("activity.UploadApplyEtcCardMsgViewActivity", new Intent().putExtra("id", "903"));
        until("the detail", () -> text(rejected, R.id.state_tv).equals("审核不通过"));
        assertEquals("李四", text(rejected, R.id.sjr_tv));
        click(rejected, R.id.state_ly);
        assertEquals("行驶证照片不清晰，请重新上传",
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.info_tv)).getText().toString());
    }

    /** The micro-payment agreement leads on to the password; the usage agreement only closes; the ETC one from the intro. */
    @Test
    public void readTheAgreements() {
        // type selects the agreement's title and button. The other extras are passed on to the
        // password screen.
        Intent opening = new Intent().putExtra("type", "开通协议").putExtra("url", "http://stub/p.html")
                .putExtra("phoneNumber", "13800000000").putExtra("ecarno", "34011234567890123456")
                .putExtra("ecardVehplate", "蓝皖A12345").putExtra("operation", "open");
        Activity agreement = open("activity.EtcAgreementActivity", opening);
        assertEquals("安徽交通卡(储值卡)小额支付开通服务协议", text(agreement, R.id.title_text));
        assertEquals("http://stub/p.html", shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("同意开通小额支付功能", text(agreement, R.id.submitTv));
        click(agreement, R.id.submitTv);
        // Agreeing to the opening agreement starts the password screen marked as a first opening,
        // with the same card number, and closes the agreement.
        Intent password = started(agreement, "activity.EtcXezfPwdActivity");
        assertTrue(password.getBooleanExtra("isFristOpen", false));
        assertEquals("34011234567890123456", password.getStringExtra("ecarno"));
        assertTrue(agreement.isFinishing());

        Activity usage = open("activity.EtcAgreementActivity",
                new Intent().putExtra("type", "使用协议").putExtra("url", "http://stub/use.html"));
        assertEquals("安徽省高速公路电子收费安徽交通卡使用协议", text(usage, R.id.title_text));
        assertEquals("确定", text(usage, R.id.submitTv));
        click(usage, R.id.submitTv);
        assertTrue(usage.isFinishing());
        // The usage agreement only closes and starts nothing.
        assertEquals(null, shadowOf(usage).getNextStartedActivity());

        Activity intro = open("activity.ETCIntroduceActivity");
        // The intro's web view loads its fixed note page. Its agreement link opens a
        // WebViewActivity whose url ends in /h5/agreement.html.
        assertEquals("https://app.etcportal.example/etc-oss/protocol/etc/userNote.html",
                shadowOf((WebView) intro.findViewById(R.id.webview)).getLastLoadedUrl());
        click(intro, R.id.agreementTv);
        assertTrue(started(intro, "activity.WebViewActivity").getStringExtra("url").endsWith("/h5/agreement.html"));
    }

    private static void tapRow(Activity a, int listId, String text) {
        // tapRow looks for a row whose name_tv equals the text and clicks it with its position as
        // both position and id. It returns false while the row is missing, so the check keeps
        // being retried until the list has loaded.
        ListView list = (ListView) a.findViewById(listId);
        until("a row " + text, () -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (text.equals(text(row, R.id.name_tv))) {
                    list.performItemClick(row, i, i);
                    return true;
                }
            }
            return false;
        });
    }
}
