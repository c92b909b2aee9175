/*
 * Checks the rules the application jobs depend on, one test per rule, against a fresh Backend with
 * A1 signed in through ApplyDriver. The rules covered are plate checks both local and on the
 * server, the order of the purchase form's checks, pricing without coupons, checks on uploaded
 * materials, the actions each application state offers, refusals from the server, and where
 * payComplete sends a payment. Several tests change store records or static payment state
 * directly, to put the app in the state under test. tearDown's closeAll is required because
 * screens and FileProvider roots are held statically.
 */
package com.dranevo.etc.apply;

import static com.dranevo.etc.Screens.click;
import static com.dranevo.etc.Screens.plate;
import static com.dranevo.etc.Screens.shown;
import static com.dranevo.etc.Screens.started;
import static com.dranevo.etc.Screens.tapInDialog;
import static com.dranevo.etc.Screens.tapInGrid;
import static com.dranevo.etc.Screens.text;
import static com.dranevo.etc.Screens.type;
import static com.dranevo.etc.Screens.waitToast;
import static com.dranevo.etc.Until.until;
import static com.dranevo.etc.apply.ApplyDriver.closeAll;
import static com.dranevo.etc.apply.ApplyDriver.document;
import static com.dranevo.etc.apply.ApplyDriver.open;
import static com.dranevo.etc.apply.ApplyDriver.rows;
import static com.dranevo.etc.apply.ApplyDriver.screen;
import static com.dranevo.etc.apply.ApplyDriver.signIn;
import static com.dranevo.etc.apply.ApplyDriver.takePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;

/** The rules the application jobs rest on: plate, form and material checks, actions by state, where a payment ends. */
@RunWith(RobolectricTestRunner.class)
public class ApplyRulesTest {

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

    private void submitPlate(Activity vehicle, String colour, String number) {
        // The toast is cleared before each submit, so a wait can never match the previous
        // attempt's toast of the same text.
        ShadowToast.reset();
        plate(vehicle, colour, "皖", number);
        click(vehicle, R.id.submit_tv);
    }

    @Test
    public void platesAreCheckedBeforeAndByTheServer() {
        Activity vehicle = open("activity.ActivationAddVehicleActivity", new Intent().putExtra("fromPage", "Etc_Apply"));
        submitPlate(vehicle, "蓝色", "A1234");
        waitToast("请输入完整的车牌信息");
        submitPlate(vehicle, "渐变绿色", "A12345");
        waitToast("请输入完整的车牌信息");
        submitPlate(vehicle, "蓝色", "A123-5");
        waitToast("请输入正确的车牌号");
        assertTrue(backend.requests("applyEtcValidate").isEmpty());

        // The server refuses A88888 with a tip dialog, and nothing is started.
        submitPlate(vehicle, "蓝色", "A88888");
        until("the tip", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tip_tv) != null);
        assertEquals("车辆皖A88888已办理ETC，不能重复办理",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tip_tv)).getText().toString());
        assertNull(shadowOf(vehicle).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();

        // A54321 leads to the application records, and a gradient-green plate with seven
        // characters is passed on with the prefix 绿.
        submitPlate(vehicle, "蓝色", "A54321");
        started(vehicle, "activity.ETCApplyListActivity");
        submitPlate(vehicle, "渐变绿色", "AD12345");
        assertEquals("绿皖AD12345", started(vehicle, "activity.ETCProductListActvity").getStringExtra("cardvehplate"));
    }

    @Test
    public void thePurchaseFormIsCheckedInOrder() {
        Activity buy = open("activity.ETCProductBuyActivity", new Intent().putExtra("bizType", "ETC_APPLY")
                .putExtra("bizRef", "蓝皖A12345").putExtra("commodityKind", "2"));
        until("the amount due", () -> text(buy, R.id.pay_price_tv).equals("18"));
        // The fields are checked in order. Each step makes one field invalid and expects its toast
        // with submit still enabled. It then fills a valid value before the next step, so each
        // toast shows that the earlier fields already passed.
        int[] fields = {R.id.sjr_et, R.id.sjh_et, R.id.q_szdq_tv, R.id.q_xxdz_et};
        String[][] steps = {
                {"", "请填写收件人姓名", "王五"},
                {"1380000000", "请填写正确的收件人手机号码", "13700000000"},
                {"", "请选择收件地址省市", "安徽省 芜湖市"},
                {"", "请填写收件地址", "zz路3号"}};
        for (int i = 0; i < fields.length; i++) {
            type(buy, fields[i], steps[i][0]);
            click(buy, R.id.submit_tv);
            waitToast(steps[i][1]);
            assertTrue(buy.findViewById(R.id.submit_tv).isEnabled());
            type(buy, fields[i], steps[i][2]);
        }
        assertTrue(backend.requests("v1/etc/handle/applyEtc").isEmpty());
        click(buy, R.id.submit_tv);
        Activity result = open("activity.ETCPayCompleteActivity", started(buy, "activity.ETCPayCompleteActivity"));
        // PayTask is unpaid from signIn, so the payment fails.
        until("Alipay's answer", () -> text(result, R.id.title_text).equals("支付失败"));
        assertTrue(shown(result, R.id.cxzf_tv));
        assertEquals("王五", backend.requests("v1/etc/handle/applyEtc").get(0).p("recipients"));
        // The 18 due is stored on the payment as amount 1800, that is, in hundredths.
        assertEquals("1800", backend.store.find("bizPayments", "payId", backend.requests("payBizConfirm").get(0).p("payId")).getString("amount"));
    }

    @Test
    public void withoutCouponsTheFullPriceIsDue() {
        // With both coupons marked used, the full 10 is due, and tapping the coupon line opens no
        // dialog (the shown-dialog count stays the same).
        backend.store.find("bizCoupons", "id", "C1").put("used", true);
        backend.store.find("bizCoupons", "id", "C2").put("used", true);
        Activity buy = open("activity.ETCProductBuyActivity", new Intent().putExtra("bizType", "ETC_APPLY")
                .putExtra("bizRef", "蓝皖A12345").putExtra("commodityKind", "1"));
        until("the amount due", () -> text(buy, R.id.pay_price_tv).equals("10"));
        assertEquals("暂无可用", text(buy, R.id.yhq_tv));
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(buy, R.id.yhq_tv);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void materialsAreCheckedForProvinceVehicleAndOwner() throws Exception {
        Activity form = open("activity.UploadApplyEtcCardMsgActivity",
                new Intent().putExtra("applyId", "904").putExtra("moduleCD", "OnlineCard"));
        until("the application loads", () -> backend.requests("getMyApplyDetail").size() == 1);
        // The licence carries a Jiangsu plate and a heavy truck. The dialog that shows the
        // unsupported message displays MyApplication.applyCard.checkMsg, which signIn loaded.
        takePhoto(form, R.id.sfz1_iv, document("idCardName", "赵六", "idCardNum", "340101198001011111"));
        takePhoto(form, R.id.sfz2_iv, document("side", "back"));
        takePhoto(form, R.id.jsz1_iv, document("cardvehplate", "苏E12345", "vehicletype", "重型货车"));
        until("the licence is read", () -> text(form, R.id.cph_et).equals("E12345"));
        String notSupported = MyApplication.applyCard.checkMsg;
        assertEquals(notSupported, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.info)).getText().toString());
        takePhoto(form, R.id.jsz2_iv, document("page", "2"));
        takePhoto(form, R.id.jsz3_iv, document("page", "3"));
        takePhoto(form, R.id.jsz4_iv, document("page", "car"));
        until("six drafts are saved", () -> backend.requests("updateEtcApplyInfo").size() == 6);

        // The phone is checked first. Changing the province to 皖 alone still fails, because the
        // vehicle type is still unsupported.
        click(form, R.id.submit_tv);
        waitToast("请填写正确的手机号");
        type(form, R.id.phone_number_et, "13800000000");
        ShadowToast.reset();
        click(form, R.id.submit_tv);
        waitToast(notSupported);

        click(form, R.id.sjc_tv);
        tapInGrid("皖");
        ShadowToast.reset();
        click(form, R.id.submit_tv);
        waitToast(notSupported);

        type(form, R.id.cllx_et, "小型普通客车");
        // Choosing 单位 as the owner type shows jsx_ly, and submission then stops for the missing
        // business licence photo.
        click(form, R.id.syrlx_tv);
        tapInDialog("单位");
        assertTrue(shown(form, R.id.jsx_ly));
        click(form, R.id.submit_tv);
        waitToast("请上传营业执照照片");
        // Every draft sent during this test has submit "0"; none was submitted.
        for (int i = 0; i < backend.requests("updateEtcApplyInfo").size(); i++) {
            assertEquals("0", backend.requests("updateEtcApplyInfo").get(i).p("submit"));
        }
    }

    @Test
    public void eachApplicationOffersTheActionsItsStateAllows() {
        // Each pair is payResult then reviewstate. The id and applyno join both values, so {"1",
        // "-1"} gives applyno N1-1. The six added records plus the four seeded ones make ten rows.
        String[][] states = {{"1", "-1"}, {"3", "-1"}, {"2", "0"}, {"2", "2"}, {"2", "3"}, {"0", "5"}};
        for (String[] state : states) {
            JSONObject a = new JSONObject();
            a.put("id", "S" + state[0] + state[1]);
            a.put("applyno", "N" + state[0] + state[1]);
            a.put("account_id", "A1");
            a.put("payResult", Integer.parseInt(state[0]));
            a.put("reviewstate", Integer.parseInt(state[1]));
            backend.store.add("etcApplies", a);
        }
        Activity records = open("activity.ETCApplyListActivity");
        Map<String, String> actions = new HashMap<>();
        for (View row : rows(records, 10)) actions.put(text(row, R.id.ddbh_tv), visibleActions(row));
        assertEquals("", actions.get("N1-1"));
        assertEquals("取消订单 支付", actions.get("N3-1"));
        assertEquals("查看详情 重新提交", actions.get("N20"));
        assertEquals("查看详情", actions.get("N22"));
        assertEquals("查看详情", actions.get("N23"));
        assertEquals("", actions.get("N05"));
        assertEquals("查看物流 查看详情", actions.get("ETC20240302902"));
        assertEquals("提交资料", actions.get("ETC20240304904"));
    }

    private static String visibleActions(View row) {
        // Visible action texts are joined in a fixed order with single spaces, and a row with no
        // action yields an empty string.
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.qxdd_tv, R.id.zf_tv, R.id.ckwl_tv, R.id.ckxq_tv, R.id.tjzl_tv}) {
            if (shown(row, id)) s.append(s.length() > 0 ? " " : "").append(text(row, id));
        }
        return s.toString();
    }

    @Test
    public void aCancelOrPaymentTheServerNoLongerAllowsIsRefused() {
        Activity records = open("activity.ETCApplyListActivity");
        View unpaid = rows(records, 4).get(3);
        // The store changes after the list has been drawn, so the row still offers cancel. The
        // server refuses it with a toast and the pay action stays.
        backend.store.find("etcApplies", "id", "901").put("reviewstate", 0);
        unpaid.findViewById(R.id.qxdd_tv).performClick();
        tapInDialog("是");
        waitToast("当前状态不能取消订单");
        assertTrue(shown(rows(records, 4).get(3), R.id.zf_tv));

        backend.store.find("etcApplies", "id", "901").put("reviewstate", 5);
        // With reviewstate 5, the payment screen refuses to pay with a toast and starts nothing.
        Activity order = open("activity.ETCApplyOrderPaymentActivity", new Intent().putExtra("id", "901"));
        until("the order", () -> order.findViewById(R.id.submit_tv).isEnabled());
        click(order, R.id.submit_tv);
        waitToast("申请已取消");
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    @Test
    public void aPaymentEndsOnTheResultScreenOfItsBusiness() throws Exception {
        screen("activity.MallPayCompleteAcitity");
        Class<?> pay = Class.forName("com.dranevo.etc.utils.VlifePayUtil");
        Class<?> end = Class.forName("com.dranevo.etc.config.PayTypeConfig");
        // payParam is the static PayParam that signIn set. Its bizType is changed by reflection
        // before each call to payComplete.
        Object param = pay.getField("payParam").get(null);
        Activity payer = open("activity.ETCApplyOrderPaymentActivity", new Intent().putExtra("id", "901"));

        param.getClass().getField("bizType").set(param, "OTHER");
        // With bizType OTHER, payComplete starts no screen and leaves the payer open. With MALL,
        // it starts the mall result screen and finishes the payer.
        end.getMethod("payComplete", Activity.class).invoke(null, payer);
        assertNull(shadowOf(payer).getNextStartedActivity());
        assertFalse(payer.isFinishing());

        param.getClass().getField("bizType").set(param, "MALL");
        end.getMethod("payComplete", Activity.class).invoke(null, payer);
        started(payer, "activity.MallPayCompleteAcitity");
        assertTrue(payer.isFinishing());
    }
}
