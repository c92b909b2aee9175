/*
 * Drives the mall screens against a started Backend with a signed-in user and checks the rules
 * they keep. Prices arrive in fen and show in yuan, and the cart total counts only ticked lines
 * that can be sold. Counts stay bounded and go back to the server's value when a change is
 * refused, and the address and order forms turn away incomplete input. Every check that depends on
 * a server answer polls with until, since the answers arrive asynchronously. The helper order
 * walks from a commodity page through the spec dialog to 确认订单, and total reads that screen's sum.
 */
package com.dranevo.etc.mall;

import static com.dranevo.etc.Screens.row;
import static com.dranevo.etc.Screens.started;
import static com.dranevo.etc.Screens.text;
import static com.dranevo.etc.Screens.waitToast;
import static com.dranevo.etc.Until.until;
import static com.dranevo.etc.mall.MallDriver.column;
import static com.dranevo.etc.mall.MallDriver.dialog;
import static com.dranevo.etc.mall.MallDriver.follow;
import static com.dranevo.etc.mall.MallDriver.open;
import static com.dranevo.etc.mall.MallDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.AreaPActivity;
import com.dranevo.etc.activity.CommodityDetailActivity;
import com.dranevo.etc.activity.MallClassifyActivity;
import com.dranevo.etc.activity.MallOrderSubmitActivity;
import com.dranevo.etc.activity.MallReceivingAddressEditActivity;
import com.dranevo.etc.activity.ShoppingCartActivity;
import com.dranevo.etc.mallwidget.SelectCouponDialog;
import com.dranevo.etc.mallwidget.SelectSpecDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.Backend;

/** The rules the mall jobs rest on: money in fen, the cart total, the checks of the order and address forms. */
@RunWith(RobolectricTestRunner.class)
public class MallRulesTest {

    /**
     * The fake server for each test; its request log and its store are read and edited directly to
     * see what the screens sent and to change what it will answer.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        // signIn is handed this backend, so the backend must be started first.
        MallDriver.signIn(backend);
    }

    @After
    public void tearDown() {
        // Closes every screen the test opened so none carries over into the next test.
        MallDriver.closeAll();
    }

    /** Amounts come in fen and show in yuan: without trailing zeros in lists, with two decimals on orders. */
    @Test
    public void pricesInFen() {
        // Opened with an empty category, the list is expected to hold seven goods.
        MallClassifyActivity screen = open(MallClassifyActivity.class, new Intent().putExtra("category", ""));
        ListView list = screen.findViewById(R.id.listview);
        // The list fills only after the server answers, so the test polls rather than asserting at
        // once.
        until("the goods", () -> list.getAdapter().getCount() == 7);
        // Lists drop trailing zeros, so prices show as ¥19.9 and ¥299 rather than ¥19.90 and
        // ¥299.00.
        assertEquals(Arrays.asList("¥19.9", "¥299", "¥5", "¥30", "¥9.9", "¥199", "¥39"), column(list, R.id.price_tv));
        // A struck-through original price only where there is one; a seckill shows its usual price.
        assertEquals("¥29.9", text(row(list, 0), R.id.origrnal_price_tv));
        // The second good has no original price, so its field is hidden rather than shown empty.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.origrnal_price_tv).getVisibility());
        assertEquals("¥35", text(row(list, 3), R.id.origrnal_price_tv));
        // Row 4 sells at ¥9.9 and still shows ¥19.9 as its struck price.
        assertEquals("¥19.9", text(row(list, 4), R.id.origrnal_price_tv));

        MallOrderSubmitActivity submit = order("C003");
        // On the order screen the same kind of amount shows with two decimals: the sum is ¥11.00,
        // with freight shown separately in yf_tv.
        until("the order", () -> total(submit).equals("¥11.00"));
        assertEquals("¥6.00", text(submit, R.id.yf_tv));
    }

    /** Only ticked lines that can be sold count; a count stays within the stock and the limit. */
    @Test
    public void theCartTotal() throws Exception {
        ShoppingCartActivity screen = open(ShoppingCartActivity.class, new Intent());
        ListView list = screen.findViewById(R.id.listview);
        View bottom = screen.findViewById(R.id.bottom_ly);
        until("the cart", () -> list.getAdapter().getCount() == 3);
        CheckBox all = screen.findViewById(R.id.all_select_cb);

        // Ticking the ¥5 line alone gives a total of ¥5 and a settle count of 1.
        row(list, 1).findViewById(R.id.is_select_cb).performClick();
        assertEquals("合计: ¥5", text(bottom, R.id.price_tv));
        assertEquals("去结算(1)", text(bottom, R.id.settlement_tv));
        assertFalse(all.isChecked());
        row(list, 0).findViewById(R.id.is_select_cb).performClick();
        assertEquals("合计: ¥44.8", text(bottom, R.id.price_tv));
        assertTrue("every line that can be sold is ticked", all.isChecked());
        row(list, 0).findViewById(R.id.is_select_cb).performClick();
        assertEquals("合计: ¥5", text(bottom, R.id.price_tv));

        // OBU电池 may be bought 5 at most: a sixth tap keeps 5.
        View battery = row(list, 1);
        for (int i = 2; i <= 5; i++) {
            // i * 5 is computed before the concatenation, so i = 3 gives "合计: ¥15", not "合计: ¥35".
            String total = "合计: ¥" + i * 5;
            battery.findViewById(R.id.add_tv).performClick();
            // Each tap updates the total asynchronously, so each step waits for its own sum before
            // the next tap.
            until("the count " + i, () -> text(bottom, R.id.price_tv).equals(total));
        }
        battery.findViewById(R.id.add_tv).performClick();
        assertEquals("5", text(battery, R.id.num_tv));
        // Five count updates reach the server, and the fifth carries count 5.
        until("the count kept", () -> backend.requests("updateShoppingCartCnt").size() == 5);
        assertEquals("5", backend.requests("updateShoppingCartCnt").get(4).p("count"));
        // The battery's cart row, found by snapVersion S2, must also hold 5.
        until("the stored count", () -> backend.store.findAll("mallCarts", "snapVersion", "S2").get(0).getIntValue("cnt") == 5);

        // A change that the server refuses puts back the count that it holds.
        Object counter = battery.findViewById(R.id.reduce_add_view);
        // Polls the counter's isClick field by reflection until it reads true, before the next
        // tap.
        until("the last answer taken", () -> org.robolectric.util.ReflectionHelpers.<Boolean>getField(counter, "isClick"));
        // With the cart row deleted, the server refuses the next count change.
        backend.store.remove("mallCarts", backend.store.findAll("mallCarts", "snapVersion", "S2").get(0));
        battery.findViewById(R.id.reduce_tv).performClick();
        // The screen shows 4 at once, before the server answers.
        assertEquals("4", text(battery, R.id.num_tv));
        until("the count put back", () -> text(battery, R.id.num_tv).equals("5"));
    }

    /** The address form asks for each field in turn; 确认订单 ignores what it cannot do and the server refuses a stale coupon. */
    @Test
    public void orderFormChecks() throws Exception {
        // Opened in add mode with every field empty.
        MallReceivingAddressEditActivity form = open(MallReceivingAddressEditActivity.class, new Intent().putExtra("operation", "add"));
        View root = form.getWindow().getDecorView();
        View save = form.findViewById(R.id.save_tv);
        save.performClick();
        // With nothing filled in, save asks for the name first.
        waitToast("请输入收货人姓名");
        type(root, R.id.name_et, "张三");
        type(root, R.id.phone_et, "1380000000");
        form.findViewById(R.id.area_tv).performClick();
        Intent area = started(form, AreaPActivity.class);
        // receiveResult hands the form the areaName that the picker would return.
        shadowOf(form).receiveResult(area, android.app.Activity.RESULT_OK, new Intent().putExtra("areaName", "安徽省 合肥市"));
        type(root, R.id.address_et, "长江路1号");
        // With name, area and address set, a 10-digit phone alone keeps save disabled.
        assertFalse("save waits for an 11-digit phone", save.isEnabled());
        type(root, R.id.phone_et, "13800000000");
        assertTrue(save.isEnabled());
        // A single space counts as no address.
        type(root, R.id.address_et, " ");
        assertFalse("save waits for the address", save.isEnabled());
        // None of these steps sent an address to the server.
        assertTrue(backend.requests("upsertFreightAddress").isEmpty());

        // The coupon row does nothing while none can be used.
        MallOrderSubmitActivity plain = order("C001");
        // C001 has no usable coupon, so its coupon row reads 暂无可用.
        until("the order", () -> text(plain, R.id.yhq_tv).equals("暂无可用"));
        plain.findViewById(R.id.yhq_tv).performClick();
        assertNull(dialog(SelectCouponDialog.class));

        // The coupon shown was used elsewhere meanwhile: the server refuses the order as shown.
        MallOrderSubmitActivity recorder = order("C002");
        // C002 arrives with a ¥5.00 coupon applied and a total of ¥294.00.
        until("the coupon", () -> text(recorder, R.id.yhq_tv).equals("-5.00元") && total(recorder).equals("¥294.00"));
        JSONObject coupon = backend.store.find("mallCoupons", "id", "MC1");
        // Marking MC1 used after the screen loaded makes the coupon it shows stale.
        coupon.put("used", true);
        recorder.findViewById(R.id.submit_tv).performClick();
        waitToast("优惠券不可用");
        // The refused order starts no further screen.
        assertNull(shadowOf(recorder).getNextStartedActivity());
    }

    /** 确认订单 for one of the first spec of a commodity, bought from its page. */
    private static MallOrderSubmitActivity order(String commodityNo) {
        // The commodity's name fills only after the server answers, hence the wait before tapping
        // buy.
        CommodityDetailActivity detail = open(CommodityDetailActivity.class, new Intent().putExtra("commodityNo", commodityNo));
        until("the commodity", () -> !text(detail, R.id.name_tv).isEmpty());
        detail.findViewById(R.id.buy_tv).performClick();
        SelectSpecDialog spec = dialog(SelectSpecDialog.class);
        // A stock line starting with 库存 shows that the specs have loaded, so confirming then takes
        // the first spec.
        until("the specs", () -> text(spec.getWindow().getDecorView(), R.id.stock_tv).startsWith("库存"));
        spec.findViewById(R.id.confirm_tv).performClick();
        // follow returns the 确认订单 screen that the detail page started.
        return follow(detail, MallOrderSubmitActivity.class);
    }

    /**
     * Reads the price_tv that shares a parent with submit_tv, so a price_tv elsewhere on the
     * screen is not picked up.
     */
    private static String total(MallOrderSubmitActivity submit) {
        return text((View) submit.findViewById(R.id.submit_tv).getParent(), R.id.price_tv);
    }
}
