/*
 * Runs the mall's flows up to payment against the Backend started for each test, as seeded account
 * A1. Each test opens a screen through MallDriver, waits with until for asynchronous loads to
 * land, then checks both what the screen shows and the requests and store records the backend
 * kept. Screens hand off through the intents they start, which follow or start turn into the next
 * live activity, so a test walks browse, cart, order, address, payment or seckill in the order a
 * user would. PayTask.setPaid decides whether payments succeed and is reset to unpaid before each
 * test, and closeAll tears down every screen a test opened.
 */
package com.dranevo.etc.mall;

import static com.dranevo.etc.Screens.row;
import static com.dranevo.etc.Screens.started;
import static com.dranevo.etc.Screens.tapInDialog;
import static com.dranevo.etc.Screens.text;
import static com.dranevo.etc.Screens.waitToast;
import static com.dranevo.etc.Until.until;
import static com.dranevo.etc.mall.MallDriver.column;
import static com.dranevo.etc.mall.MallDriver.dialog;
import static com.dranevo.etc.mall.MallDriver.follow;
import static com.dranevo.etc.mall.MallDriver.labels;
import static com.dranevo.etc.mall.MallDriver.longPress;
import static com.dranevo.etc.mall.MallDriver.open;
import static com.dranevo.etc.mall.MallDriver.start;
import static com.dranevo.etc.mall.MallDriver.tapAgain;
import static com.dranevo.etc.mall.MallDriver.tapRow;
import static com.dranevo.etc.mall.MallDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.donkingliang.labels.LabelsView;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.AreaPActivity;
import com.dranevo.etc.activity.CommodityDetailActivity;
import com.dranevo.etc.activity.MallClassifyActivity;
import com.dranevo.etc.activity.MallOrderDetailActivity;
import com.dranevo.etc.activity.MallOrderSubmitActivity;
import com.dranevo.etc.activity.MallPayCompleteAcitity;
import com.dranevo.etc.activity.MallReceivingAddressActivity;
import com.dranevo.etc.activity.MallReceivingAddressEditActivity;
import com.dranevo.etc.activity.MallSearchActivity;
import com.dranevo.etc.activity.MallSecondKillListActivity;
import com.dranevo.etc.activity.SecondKillCommodityDetailActivity;
import com.dranevo.etc.activity.ShoppingCartActivity;
import com.dranevo.etc.fragment.MallFragment;
import com.dranevo.etc.fragment.MallSecondKillRecordFragment;
import com.dranevo.etc.mallwidget.SelectCouponDialog;
import com.dranevo.etc.mallwidget.SelectPayTypeDialog;
import com.dranevo.etc.mallwidget.SelectSpecDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.Backend;
import backend.Req;

/** The mall jobs up to the purchase as a user drives them, each on two inputs and one harmless mistake. */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {

    /**
     * A fresh instance per test; its requests and store are what the assertions read.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        MallDriver.signIn(backend);
        // confirmAnOrderAndPay switches payments to paid partway, so every test starts again from
        // unpaid here.
        PayTask.setPaid(false);
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so no screen from one test outlives it.
        MallDriver.closeAll();
    }

    /**
     * The most recent request to path; with no request the index is -1 and get throws, so it is
     * only called after the request has happened.
     */
    private static Req last(Backend b, String path) {
        List<Req> all = b.requests(path);
        return all.get(all.size() - 1);
    }

    /** The amount to pay at the bottom of 确认订单 (each goods row has its own price too). */
    private static String total(MallOrderSubmitActivity submit) {
        // The lookup starts at the submit button's parent, the bottom bar, rather than the screen
        // root, so only the bar's price view is read.
        return text((View) submit.findViewById(R.id.submit_tv).getParent(), R.id.price_tv);
    }

    /** Picks an option of the classify drop-down that the button opens. */
    private static void choose(Activity a, int button, String option) {
        ListView drop = a.findViewById(R.id.slistview);
        CheckBox box = a.findViewById(button);
        // Each pass clicks the box again, which toggles it, so the loop ends only on a pass where
        // the box is left checked and the drop-down's options have arrived.
        until("the options of " + box.getText(), () -> {
            box.performClick();
            return box.isChecked() && drop.getAdapter().getCount() > 0;
        });
        // The row is found by its shown name, so the order in which the options arrive doesn't
        // matter.
        tapRow(drop, column(drop, R.id.name_tv).indexOf(option));
    }
    @Test
    public void browseByCategory() {
        // As route Mall/Category opens it from the mall page's menu.
        MallClassifyActivity screen = open(MallClassifyActivity.class, new Intent().putExtra("category", ""));
        ListView list = screen.findViewById(R.id.listview);
        // Seven rows means the unfiltered first load has arrived.
        until("all goods", () -> list.getAdapter().getCount() == 7);
        assertEquals("分类", text(screen, R.id.title_text));
        assertEquals(Arrays.asList("ETC支架", "行车记录仪", "OBU电池", "洗车服务券", "秒杀支架", "秒杀记录仪", "车载香薰"), column(list, R.id.name_tv));
        // get(0) is the load made before any drop-down choice; later requests are read through
        // last.
        Req first = backend.requests("commodity/listCommodities").get(0);
        assertEquals("", first.p("category"));
        assertEquals("0", first.p("sortBy"));
        assertEquals("1", first.p("pageNo"));

        choose(screen, R.id.all_type_cb, "车品");
        assertEquals("车品", text(screen, R.id.all_type_cb));
        until("the 车品 goods", () -> column(list, R.id.name_tv).equals(
                Arrays.asList("ETC支架", "行车记录仪", "秒杀支架", "秒杀记录仪", "车载香薰")));
        // Choosing a category sends 102 for 车品 and an empty sortBy, where the first load sent 0.
        assertEquals("102", last(backend, "commodity/listCommodities").p("category"));
        assertEquals("", last(backend, "commodity/listCommodities").p("sortBy"));

        choose(screen, R.id.sort_cb, "价格从高到低");
        // The sort choice keeps the 车品 filter: the same five goods come back in a new order.
        until("the 车品 goods by price", () -> column(list, R.id.name_tv).equals(
                Arrays.asList("行车记录仪", "秒杀记录仪", "车载香薰", "ETC支架", "秒杀支架")));

        choose(screen, R.id.all_type_cb, "ETC设备");
        // Switching category keeps the price sort and narrows the list to one good, whose row 0
        // opens its detail with commodity number C003.
        until("the ETC设备 goods", () -> column(list, R.id.name_tv).equals(Arrays.asList("OBU电池")));
        tapRow(list, 0);
        assertEquals("C003", started(screen, CommodityDetailActivity.class).getStringExtra("commodityNo"));
    }

    @Test
    public void theMallPageLeadsToItsScreens() {
        // The main tabs never show the mall page (its slot opens customer service); it is hosted here.
        FragmentActivity host = open(FragmentActivity.class, new Intent());
        // commitNow attaches the fragment synchronously, so getView on the next line is not null.
        MallFragment page = new MallFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View root = page.getView();
        // Polls until both sections are visible; a check made just after commitNow could run
        // before they are shown.
        until("the page parts", () -> root.findViewById(R.id.mall_recommend_view).getVisibility() == View.VISIBLE
                && root.findViewById(R.id.mall_second_kill_view).getVisibility() == View.VISIBLE);
        // 4 is A1's cart count; the detail screen's badge starts from the same figure in
        // addACommodityToTheCart.
        until("the cart badge", () -> text(root, R.id.red_num_tv).equals("4"));

        root.findViewById(R.id.classify_iv).performClick();
        // Only the started intents are checked here; none of these screens is opened.
        started(host, MallClassifyActivity.class);
        root.findViewById(R.id.search_ly).performClick();
        started(host, MallSearchActivity.class);
        root.findViewById(R.id.shoping_cart_iv).performClick();
        started(host, ShoppingCartActivity.class);

        // A menu item goes through the route: Mall/Category opens 分类 on its category.
        ViewPager menu = root.findViewById(R.id.viewpager);
        // One child is one grid page, which holds both menu items.
        until("the menu", () -> menu.getChildCount() == 1);
        GridView grid = (GridView) menu.getChildAt(0);
        assertEquals(Arrays.asList("车品", "秒杀"), column(grid, R.id.label_tv));
        // The click goes to item_ly inside the row rather than through the grid's item click.
        row(grid, 0).findViewById(R.id.item_ly).performClick();
        // The 车品 menu item opens 分类 with category 102, the code the classify drop-down sent for
        // 车品.
        assertEquals("102", started(host, MallClassifyActivity.class).getStringExtra("category"));
        row(grid, 1).findViewById(R.id.item_ly).performClick();
        started(host, MallSecondKillListActivity.class);
    }

    @Test
    public void searchKeepsTheHistory() {
        MallSearchActivity screen = open(MallSearchActivity.class, new Intent());
        LabelsView hot = screen.findViewById(R.id.tag_labels);
        LabelsView history = screen.findViewById(R.id.history_tag_labels);
        ListView list = screen.findViewById(R.id.listview);
        // Three hot keywords and one history entry, 洗车, are what A1 starts with.
        until("the keywords", () -> hot.getChildCount() == 3 && history.getChildCount() == 1);
        assertEquals(Arrays.asList("支架", "记录仪", "电池"), labels(hot));
        assertEquals(Arrays.asList("洗车"), labels(history));

        // Searching with an empty box only toasts, and no search request reaches the backend.
        screen.findViewById(R.id.search_tv).performClick();
        waitToast("请输入搜索关键词");
        assertTrue(backend.requests("searchCommodities").isEmpty());

        EditText box = screen.findViewById(R.id.search_et);
        box.setText("支架");
        // The keyboard's search action starts the search, with no tap on the search button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until("the 支架 goods", () -> column(list, R.id.name_tv).equals(Arrays.asList("ETC支架", "秒杀支架")));
        // Tapping the second hot keyword fills the box with it and searches again.
        hot.getChildAt(1).performClick();
        assertEquals("记录仪", box.getText().toString());
        until("the 记录仪 goods", () -> column(list, R.id.name_tv).equals(Arrays.asList("行车记录仪", "秒杀记录仪")));
        // Each new keyword goes to the front: 记录仪, then 支架, then the earlier 洗车.
        assertEquals(Arrays.asList("记录仪", "支架", "洗车"), labels(history));

        // The server kept them: the next visit shows the same history, and the bin empties it.
        MallSearchActivity again = open(MallSearchActivity.class, new Intent());
        LabelsView kept = again.findViewById(R.id.history_tag_labels);
        until("the kept history", () -> labels(kept).equals(Arrays.asList("记录仪", "支架", "洗车")));
        again.findViewById(R.id.delete_iv).performClick();
        until("an empty history", () -> kept.getChildCount() == 0);
        // The bin also clears A1's stored history, not only the labels on screen.
        assertTrue(backend.store.findAll("mallSearchHistories", "account_id", "A1").isEmpty());
    }

    /** Share in a commodity's detail opens the share sheet with what the backend says to share. */
    @Test
    public void shareACommodity() {
        CommodityDetailActivity detail = open(CommodityDetailActivity.class, new Intent().putExtra("commodityNo", "C002"));
        until("the commodity", () -> text(detail, R.id.name_tv).equals("行车记录仪"));
        detail.findViewById(R.id.title_right_iv).performClick();
        // peek leaves the intent queued; getNextStartedActivity on the next line takes it.
        until("the share sheet", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent sheet = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        // The chooser carries the intent being shared as its EXTRA_INTENT.
        Intent send = sheet.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("行车记录仪", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the start is checked: the name, a newline, the description, a newline, then a link
        // whose rest comes from the backend.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("行车记录仪\n1080P高清，停车监控\nhttp://"));
    }
    @Test
    public void addACommodityToTheCart() throws Exception {
        CommodityDetailActivity detail = open(CommodityDetailActivity.class, new Intent().putExtra("commodityNo", "C002"));
        until("the commodity", () -> text(detail, R.id.name_tv).equals("行车记录仪"));
        assertEquals("¥299", text(detail, R.id.price_tv));
        assertEquals("运费  包邮", text(detail, R.id.freight_desc_tv));
        // The badge fills from its own load, so it is waited for apart from the commodity.
        until("the cart badge", () -> text(detail, R.id.red_num_tv).equals("4"));

        detail.findViewById(R.id.add_gwc_tv).performClick();
        SelectSpecDialog spec = dialog(SelectSpecDialog.class);
        // The dialog fills its specs after it opens, so the stock line is waited for before
        // tapping.
        until("the specs", () -> text(spec.getWindow().getDecorView(), R.id.stock_tv).equals("库存5件"));
        assertEquals("(每人限购1件)", text(spec.getWindow().getDecorView(), R.id.max_tv));
        // The count starts at 1 and this commodity allows one per person, so the tap on add leaves
        // it at 1 and the badge goes from 4 to 5.
        spec.findViewById(R.id.add_tv).performClick();
        assertEquals("1", text(spec.getWindow().getDecorView(), R.id.num_tv));
        spec.findViewById(R.id.confirm_tv).performClick();
        waitToast("添加成功");
        assertEquals("5", text(detail, R.id.red_num_tv));
        // The added line is named by its spec's snapshot version, sent as snapversion.
        assertEquals("S4", last(backend, "addShoppingCart").p("snapversion"));

        CommodityDetailActivity battery = open(CommodityDetailActivity.class, new Intent().putExtra("commodityNo", "C003"));
        until("the battery", () -> text(battery, R.id.name_tv).equals("OBU电池"));
        battery.findViewById(R.id.add_gwc_tv).performClick();
        SelectSpecDialog spec2 = dialog(SelectSpecDialog.class);
        until("its spec", () -> text(spec2.getWindow().getDecorView(), R.id.stock_tv).equals("库存20件"));
        // From 1, two taps on add make 3: the badge goes from 5 to 8, and the stored S2 line,
        // which held 1, holds 4.
        spec2.findViewById(R.id.add_tv).performClick();
        spec2.findViewById(R.id.add_tv).performClick();
        spec2.findViewById(R.id.confirm_tv).performClick();
        until("the new count", () -> text(battery, R.id.red_num_tv).equals("8"));
        assertEquals(4, cart("S2").getIntValue("cnt"));

        // Every spec of this one is sold out: nothing is chosen, and confirming says so.
        CommodityDetailActivity soldOut = open(CommodityDetailActivity.class, new Intent().putExtra("commodityNo", "C005"));
        until("the sold-out commodity", () -> text(soldOut, R.id.name_tv).equals("车载香薰"));
        soldOut.findViewById(R.id.add_gwc_tv).performClick();
        SelectSpecDialog none = dialog(SelectSpecDialog.class);
        // The dialog is waited on until its one label is shown, so the toast below comes from
        // confirming with no spec chosen.
        until("its specs", () -> ((LabelsView) none.findViewById(R.id.tag_labels)).getChildCount() == 1);
        none.findViewById(R.id.confirm_tv).performClick();
        waitToast("请选择商品规格");
        // Still the two requests from C002 and C003; confirming the sold-out commodity sent none.
        assertEquals(2, backend.requests("addShoppingCart").size());
    }

    /**
     * The stored cart line of A1 with that snapshot version, or null once it is removed; the store
     * keys it snapVersion while requests send snapversion.
     */
    private JSONObject cart(String snapVersion) {
        for (JSONObject line : backend.store.findAll("mallCarts", "account_id", "A1")) {
            if (snapVersion.equals(line.getString("snapVersion"))) return line;
        }
        return null;
    }
    @Test
    public void theCartCountsSelectsTotalsAndRemoves() throws Exception {
        ShoppingCartActivity screen = open(ShoppingCartActivity.class, new Intent());
        ListView list = screen.findViewById(R.id.listview);
        // Three lines, and the third, sold out, shows no checkbox of its own.
        until("the cart", () -> list.getAdapter().getCount() == 3);
        assertEquals(Arrays.asList("ETC支架", "OBU电池", "ETC支架"), column(list, R.id.name_tv));
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.is_select_cb).getVisibility());

        // Settling with nothing ticked only toasts.
        screen.findViewById(R.id.settlement_tv).performClick();
        waitToast("请选择要结算的商品");

        screen.findViewById(R.id.all_select_cb).performClick();
        // The total is read from the bottom bar, since the rows hold price views with the same id.
        assertEquals("合计: ¥44.8", text(screen.findViewById(R.id.bottom_ly), R.id.price_tv));
        assertEquals("去结算(2)", text(screen, R.id.settlement_tv));

        // One more OBU电池 raises the total by 5.0, from 44.8 to 49.8, and its stored count from 1
        // to 2.
        row(list, 1).findViewById(R.id.add_tv).performClick();
        until("the new total", () -> text(screen.findViewById(R.id.bottom_ly), R.id.price_tv).equals("合计: ¥49.8"));
        assertEquals(2, cart("S2").getIntValue("cnt"));

        // Long-pressing a line asks first; 是 removes it on the server by its snapshot version S1,
        // and from the store.
        longPress(list, 0);
        tapInDialog("是");
        until("the line is gone", () -> list.getAdapter().getCount() == 2);
        assertEquals("S1", last(backend, "removeShoppingCarts").p("snapversions"));
        assertNull(cart("S1"));

        // Settlement was tapped once already, so this tap must fall outside the double-tap window.
        tapAgain(screen.findViewById(R.id.settlement_tv));
        Intent submit = started(screen, MallOrderSubmitActivity.class);
        // The sold-out line was ticked by 全选 and sent too; the order holds only what can be sold.
        assertEquals("SP2,SP3", last(backend, "buyShoppingCarts").p("commoditySpecNos"));
        // The order is read by the orderId the 确认订单 screen was started with.
        JSONObject order = backend.store.find("mallOrders", "orderId", submit.getStringExtra("orderId"));
        assertEquals(1, order.getJSONArray("lines").size());
    }
    @Test
    public void confirmAnOrderAndPay() throws Exception {
        CommodityDetailActivity detail = open(CommodityDetailActivity.class, new Intent().putExtra("commodityNo", "C001"));
        until("the commodity", () -> text(detail, R.id.name_tv).equals("ETC支架"));
        // Buying goes from the spec dialog straight to 确认订单, with no stop in the cart.
        detail.findViewById(R.id.buy_tv).performClick();
        SelectSpecDialog spec = dialog(SelectSpecDialog.class);
        until("the specs", () -> text(spec.getWindow().getDecorView(), R.id.stock_tv).equals("库存3件"));
        spec.findViewById(R.id.confirm_tv).performClick();
        MallOrderSubmitActivity submit = follow(detail, MallOrderSubmitActivity.class);
        // 暂无可用 means no coupon applies, so 27.90 is the amount to pay.
        until("the order", () -> total(submit).equals("¥27.90") && text(submit, R.id.yhq_tv).equals("暂无可用"));
        assertEquals("确认订单", text(submit, R.id.title_text));
        assertEquals("¥8.00", text(submit, R.id.yf_tv));
        assertEquals("地址:安徽省 合肥市xx路1号", text(submit, R.id.address_tv));

        ListView goods = submit.findViewById(R.id.sp_listview);
        // The message box is the one in the first goods row; focus is given first, as a user's tap
        // on it would.
        EditText message = goods.getChildAt(0).findViewById(R.id.mjly_et);
        message.requestFocus();
        message.setText("周末送");
        submit.findViewById(R.id.submit_tv).performClick();
        MallOrderDetailActivity order = follow(submit, MallOrderDetailActivity.class);
        Req confirm = last(backend, "order/confirmOrder");
        // needPay is in cents: ¥27.90 is sent as 2790.
        assertEquals("2790", confirm.p("needPay"));
        // snapAndMsgs is a JSON object from snapshot version to the buyer's message; S1 carries
        // the typed text.
        assertEquals("周末送", JSON.parseObject(confirm.p("snapAndMsgs")).getString("S1"));

        // The payment is offered at once; the Alipay stand-in answers unpaid.
        until("the pay dialog", () -> dialog(SelectPayTypeDialog.class) != null);
        // Behind the pay dialog the order detail already shows the order as waiting for payment.
        assertEquals("等待买家付款", text(order, R.id.state_tv));
        SelectPayTypeDialog pay = dialog(SelectPayTypeDialog.class);
        assertEquals("¥27.90", text(pay.getWindow().getDecorView(), R.id.price_tv));
        pay.findViewById(R.id.pay_tv).performClick();
        MallPayCompleteAcitity unpaid = follow(order, MallPayCompleteAcitity.class);
        // The provider and type of the pay request are checked as sent.
        assertEquals("1", last(backend, "payApply").p("payProvider"));
        assertEquals("3", last(backend, "payApply").p("payType"));
        until("the failed payment", () -> text(unpaid, R.id.title_text).equals("支付失败"));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.cxzf_tv).getVisibility());
        // orderIds holds the one order made here; its stored status is 1 after the failed payment
        // and 4 once it is paid below.
        String orderId = confirm.p("orderIds");
        assertEquals(1, backend.store.find("mallOrders", "orderId", orderId).getIntValue("status"));

        // Paid this time, from 重新支付 and the order's own pay button.
        PayTask.setPaid(true);
        // 重新支付 leads back to the order's detail rather than paying on the spot.
        unpaid.findViewById(R.id.cxzf_tv).performClick();
        MallOrderDetailActivity again = follow(unpaid, MallOrderDetailActivity.class);
        // The reopened detail shows its pay button only after the order loads.
        until("the pay button", () -> again.findViewById(R.id.pay_tv).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.pay_tv).performClick();
        // This pay dialog comes from the detail's button, and the payment now succeeds.
        dialog(SelectPayTypeDialog.class).findViewById(R.id.pay_tv).performClick();
        MallPayCompleteAcitity paid = follow(again, MallPayCompleteAcitity.class);
        until("the payment", () -> text(paid, R.id.title_text).equals("支付成功"));
        JSONObject stored = backend.store.find("mallOrders", "orderId", orderId);
        // The complete screen shows the stored order number, which is not the order id passed
        // around in requests.
        assertEquals(stored.getString("orderNo"), text(paid, R.id.ddh_tv));
        assertEquals("1", last(backend, "payBizConfirm").p("payStatus"));
        assertEquals(4, stored.getIntValue("status"));
    }

    @Test
    public void anOrderTakesTheCouponAndAnotherAddress() throws Exception {
        // A second, non-default address for A1 with id 77, stored before any screen loads so the
        // picker lists two; true keeps the keys in insertion order.
        JSONObject other = new JSONObject(true);
        other.put("id", "77");
        other.put("account_id", "A1");
        other.put("name", "李四");
        other.put("telNo", "13900000000");
        other.put("area", "江苏省 南京市");
        other.put("detailAddr", "中山路8号");
        other.put("isDefault", 0);
        backend.store.add("freightAddresses", other);
        CommodityDetailActivity detail = open(CommodityDetailActivity.class, new Intent().putExtra("commodityNo", "C002"));
        until("the commodity", () -> text(detail, R.id.name_tv).equals("行车记录仪"));
        detail.findViewById(R.id.buy_tv).performClick();
        SelectSpecDialog spec = dialog(SelectSpecDialog.class);
        until("the specs", () -> text(spec.getWindow().getDecorView(), R.id.stock_tv).equals("库存5件"));
        spec.findViewById(R.id.confirm_tv).performClick();
        MallOrderSubmitActivity submit = follow(detail, MallOrderSubmitActivity.class);
        // The coupon (满50减5) is taken at once; 不使用 puts it back.
        until("the coupon", () -> text(submit, R.id.yhq_tv).equals("-5.00元") && total(submit).equals("¥294.00"));
        // Declining the coupon raises the total by its 5.00, from 294.00 to 299.00, and the line
        // then counts one usable coupon.
        submit.findViewById(R.id.yhq_tv).performClick();
        dialog(SelectCouponDialog.class).findViewById(R.id.nouse_tv).performClick();
        until("no coupon", () -> text(submit, R.id.yhq_tv).equals("1张可用") && total(submit).equals("¥299.00"));

        submit.findViewById(R.id.address_view).performClick();
        Intent pick = started(submit, MallReceivingAddressActivity.class);
        // With isNeedBack the address list returns the tapped address as its result instead of
        // opening it.
        assertTrue(pick.getBooleanExtra("isNeedBack", false));
        // The picker is built from the very intent 确认订单 started, so it gets the same extras.
        ActivityController<MallReceivingAddressActivity> picker = start(MallReceivingAddressActivity.class, pick);
        ListView addresses = picker.get().findViewById(R.id.listview);
        until("the addresses", () -> addresses.getAdapter().getCount() == 2);
        tapRow(addresses, 1);
        // Robolectric does not pass a result between the two activities, so the picker's result
        // code and intent are handed to 确认订单 by hand.
        shadowOf(submit).receiveResult(pick, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        until("the new address", () -> backend.requests("updateOrderAddress").size() == 1);
        // Row 1 is the added address, id 77, and the order is moved to it on the server.
        assertEquals("77", last(backend, "updateOrderAddress").p("addressId"));
        // The order is drawn again for the new address, which takes the first coupon again.
        until("the redrawn order", () -> text(submit, R.id.address_tv).equals("地址:江苏省 南京市中山路8号")
                && text(submit, R.id.yhq_tv).equals("-5.00元") && total(submit).equals("¥294.00"));

        submit.findViewById(R.id.submit_tv).performClick();
        follow(submit, MallOrderDetailActivity.class);
        Req confirm = last(backend, "order/confirmOrder");
        // 29400 cents is the ¥294.00 with the coupon taken, and coupon MC1 is now tied to this
        // order.
        assertEquals("29400", confirm.p("needPay"));
        assertEquals(confirm.p("orderIds"), backend.store.find("mallCoupons", "id", "MC1").getString("orderId"));

        // Without any address the order is refused.
        for (JSONObject a : backend.store.findAll("freightAddresses", "account_id", "A1")) backend.store.remove("freightAddresses", a);
        // With every address of A1 gone from the store, 确认订单 for C003 loads none.
        CommodityDetailActivity battery = open(CommodityDetailActivity.class, new Intent().putExtra("commodityNo", "C003"));
        until("the battery", () -> text(battery, R.id.name_tv).equals("OBU电池"));
        battery.findViewById(R.id.buy_tv).performClick();
        SelectSpecDialog spec2 = dialog(SelectSpecDialog.class);
        until("its spec", () -> text(spec2.getWindow().getDecorView(), R.id.stock_tv).equals("库存20件"));
        spec2.findViewById(R.id.confirm_tv).performClick();
        MallOrderSubmitActivity noAddress = follow(battery, MallOrderSubmitActivity.class);
        // The total is waited for so the order has loaded before the empty-address view is
        // checked.
        until("the order", () -> total(noAddress).equals("¥11.00"));
        assertEquals(View.VISIBLE, noAddress.findViewById(R.id.no_data_tv).getVisibility());
        noAddress.findViewById(R.id.submit_tv).performClick();
        waitToast("请选择收货地址");
        // Refused means no screen was started from 确认订单.
        assertNull(shadowOf(noAddress).getNextStartedActivity());
    }
    @Test
    public void receivingAddresses() throws Exception {
        // The controller is kept so the list can be paused while an edit screen is up and resumed
        // after, which is when it shows the saved changes here.
        ActivityController<MallReceivingAddressActivity> listing = start(MallReceivingAddressActivity.class, new Intent());
        MallReceivingAddressActivity screen = listing.get();
        ListView list = screen.findViewById(R.id.listview);
        until("the address", () -> list.getAdapter().getCount() == 1);
        assertEquals("张三", text(row(list, 0), R.id.name_tv));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.default_tv).getVisibility());

        screen.findViewById(R.id.add_rl).performClick();
        // Pausing stands for the list leaving the foreground while the edit screen is up.
        listing.pause();
        MallReceivingAddressEditActivity add = follow(screen, MallReceivingAddressEditActivity.class);
        type(add.getWindow().getDecorView(), R.id.name_et, "李");
        type(add.getWindow().getDecorView(), R.id.phone_et, "13900000000");
        add.findViewById(R.id.area_tv).performClick();
        Intent area = started(add, AreaPActivity.class);
        // The area screen is not opened; its result, carrying the area name, goes straight to the
        // edit screen.
        shadowOf(add).receiveResult(area, Activity.RESULT_OK, new Intent().putExtra("areaName", "安徽省 合肥市"));
        type(add.getWindow().getDecorView(), R.id.address_et, "长江路1号");
        add.findViewById(R.id.save_tv).performClick();
        // With the name 李 the save is refused with the name toast, and no upsert is sent.
        waitToast("请输入收货人姓名");
        assertTrue(backend.requests("upsertFreightAddress").isEmpty());
        type(add.getWindow().getDecorView(), R.id.name_et, "李四");
        ((CheckBox) add.findViewById(R.id.default_cb)).setChecked(true);
        // save was tapped moments ago, so this second tap must fall outside the double-tap window.
        tapAgain(add.findViewById(R.id.save_tv));
        waitToast("保存成功");
        Req saved = last(backend, "upsertFreightAddress");
        // id 0 goes with a new address, and isDefault is sent as the text true.
        assertEquals(Arrays.asList("0", "李四", "13900000000", "安徽省 合肥市", "长江路1号", "true"), Arrays.asList(saved.p("id"),
                saved.p("name"), saved.p("telNo"), saved.p("area"), saved.p("detailAddr"), saved.p("isDefault")));
        assertTrue(add.isFinishing());

        // After the save, 李四 carries the default mark and 张三 has lost it.
        listing.resume();
        until("both addresses", () -> list.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("张三", "李四"), column(list, R.id.name_tv));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.default_tv).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.default_tv).getVisibility());

        // Edit the first: a new address and the default back.
        row(list, 0).findViewById(R.id.img_edit).performClick();
        // The edit screen opens filled from the address chosen in row 0.
        listing.pause();
        MallReceivingAddressEditActivity edit = follow(screen, MallReceivingAddressEditActivity.class);
        assertEquals("张三", text(edit, R.id.name_et));
        type(edit.getWindow().getDecorView(), R.id.address_et, "黄山路9号");
        ((CheckBox) edit.findViewById(R.id.default_cb)).setChecked(true);
        // Drops the 保存成功 of the first save, so the wait below sees only this one; this save is the
        // edit screen's first tap, so no wait is needed.
        ShadowToast.reset();
        edit.findViewById(R.id.save_tv).performClick();
        waitToast("保存成功");
        listing.resume();
        // The edited address keeps row 0, and the default moves back to it.
        until("the edited address", () -> column(list, R.id.address_tv).equals(Arrays.asList("黄山路9号", "长江路1号")));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.default_tv).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.default_tv).getVisibility());

        // Long-press and 删除 remove the second address, 长江路1号.
        longPress(list, 1);
        tapInDialog("删除");
        until("one address left", () -> list.getAdapter().getCount() == 1);
        assertEquals(1, backend.store.findAll("freightAddresses", "account_id", "A1").size());
    }
    @Test
    public void seckillListAndDetail() throws Exception {
        MallSecondKillListActivity screen = open(MallSecondKillListActivity.class, new Intent());
        assertEquals("秒杀抢购", text(screen, R.id.title_text));
        // State 1 selects the running tab's page, as passed in secSkillState.
        ListView running = page(screen, "1");
        until("the running seckill", () -> running.getAdapter().getCount() == 1);
        View k1 = row(running, 0);
        assertEquals("秒杀支架", text(k1, R.id.name_tv));
        assertEquals("¥ 9.9", text(k1, R.id.price_tv));
        assertEquals("距结束:", text(k1, R.id.label_tv));
        assertEquals(View.VISIBLE, k1.findViewById(R.id.qqg_tv).getVisibility());

        // Selecting the radio button brings up the coming tab, whose page is found by its state 0,
        // not by position.
        screen.findViewById(R.id.jjms_rb).performClick();
        ListView upcoming = page(screen, "0");
        until("the coming seckill", () -> upcoming.getAdapter().getCount() == 1);
        assertEquals("距开始:", text(row(upcoming, 0), R.id.label_tv));
        assertEquals("提醒我", text(row(upcoming, 0), R.id.tx_rb));
        // The reminder is set on the server for K2, and the button text changes to say so.
        row(upcoming, 0).findViewById(R.id.tx_rb).performClick();
        waitToast("设置提醒成功");
        assertEquals("K2", last(backend, "addCommodityRemind").p("commodityNo"));
        assertEquals("已设置提醒", text(row(upcoming, 0), R.id.tx_rb));
        // A second tap on a set reminder only toasts 已设置提醒.
        row(upcoming, 0).findViewById(R.id.tx_rb).performClick();
        waitToast("已设置提醒");

        row(running, 0).findViewById(R.id.item).performClick();
        SecondKillCommodityDetailActivity detail = follow(screen, SecondKillCommodityDetailActivity.class);
        until("the seckill commodity", () -> text(detail, R.id.name_tv).equals("秒杀支架"));
        assertEquals("¥9.9", text(detail, R.id.price_ms_tv));
        assertEquals("¥19.9", text(detail, R.id.origrnal_price_ms_tv));
        // Seckill goods have no add-to-cart: that button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.add_gwc_tv).getVisibility());
        detail.findViewById(R.id.buy_tv).performClick();
        SelectSpecDialog spec = dialog(SelectSpecDialog.class);
        until("the specs", () -> text(spec.getWindow().getDecorView(), R.id.stock_tv).equals("库存10件"));
        // One tap on add makes 2 at ¥9.9, so the order total is 27.80, sent as 2780 cents with
        // count 2.
        spec.findViewById(R.id.add_tv).performClick();
        spec.findViewById(R.id.confirm_tv).performClick();
        MallOrderSubmitActivity submit = follow(detail, MallOrderSubmitActivity.class);
        until("the order", () -> total(submit).equals("¥27.80"));
        submit.findViewById(R.id.submit_tv).performClick();
        follow(submit, MallOrderDetailActivity.class);
        // Seckill orders are confirmed through their own path, secKill/confirmOrder, not
        // order/confirmOrder.
        Req confirm = last(backend, "secKill/confirmOrder");
        assertEquals(Arrays.asList("2780", "K1", "SPK1", "2"), Arrays.asList(confirm.p("needPay"), confirm.p("commodityNo"),
                confirm.p("commoditySpecNo"), confirm.p("commodityCnt")));
        // The seckill record's stock falls by the 2 bought, from the 10 shown in the dialog to 8.
        assertEquals(8, backend.store.find("mallSecKills", "skillId", "MS1").getIntValue("stock"));

        // The coming one cannot be bought yet.
        SecondKillCommodityDetailActivity coming = open(SecondKillCommodityDetailActivity.class, new Intent().putExtra("commodityNo", "K2"));
        // K2 is the coming seckill, so its detail counts down to the start.
        until("the coming commodity", () -> text(coming, R.id.name_tv).equals("秒杀记录仪"));
        assertEquals("距开始:", text(coming, R.id.label_tv));
        assertFalse(coming.findViewById(R.id.buy_tv).isEnabled());
    }

    /** The list of the seckill tab built for that state. */
    private static ListView page(MallSecondKillListActivity screen, String state) {
        // An array of one lets the lambda hand back the fragment it finds.
        MallSecondKillRecordFragment[] found = new MallSecondKillRecordFragment[1];
        until("the page of state " + state, () -> {
            for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // Fragments with no view yet are skipped, since the view is read after the wait;
                // if several match, the last wins.
                if (f instanceof MallSecondKillRecordFragment && state.equals(f.getArguments().getString("secSkillState")) && f.getView() != null) {
                    found[0] = (MallSecondKillRecordFragment) f;
                }
            }
            return found[0] != null;
        });
        // The list is taken from the fragment's own view, so the two tabs' lists, which share an
        // id, are told apart.
        return found[0].getView().findViewById(R.id.listview);
    }
}
