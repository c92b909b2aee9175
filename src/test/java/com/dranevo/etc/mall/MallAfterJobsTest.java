/*
 * Drives the mall screens that follow a purchase: the order list per state, confirming receipt,
 * asking for a refund, tracking a parcel, sending goods back for an after-sale, a refund-only
 * after-sale, coupons and the points mall. setUp signs in and adds orders and an after-sale
 * straight to the backend store. The tests then open screens with MallDriver.open, follow the
 * intents those screens start and poll with until. They check both the screen text and the store
 * rows that the screens' requests change. tearDown closes what MallDriver opened, so no screen
 * carries over into the next test.
 */
package com.dranevo.etc.mall;

import static com.dranevo.etc.Screens.inWindow;
import static com.dranevo.etc.Screens.row;
import static com.dranevo.etc.Screens.started;
import static com.dranevo.etc.Screens.tapInDialog;
import static com.dranevo.etc.Screens.text;
import static com.dranevo.etc.Screens.waitToast;
import static com.dranevo.etc.Until.until;
import static com.dranevo.etc.mall.MallDriver.column;
import static com.dranevo.etc.mall.MallDriver.dialog;
import static com.dranevo.etc.mall.MallDriver.follow;
import static com.dranevo.etc.mall.MallDriver.open;
import static com.dranevo.etc.mall.MallDriver.tapAgain;
import static com.dranevo.etc.mall.MallDriver.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.CommodityDetailActivity;
import com.dranevo.etc.activity.IntegralListActivity;
import com.dranevo.etc.activity.IntegralMallActivity;
import com.dranevo.etc.activity.MallAfterSaleDetailActivity;
import com.dranevo.etc.activity.MallAfterSaleSubmitCompleteActivity;
import com.dranevo.etc.activity.MallClassifyActivity;
import com.dranevo.etc.activity.MallLogisticsActivity;
import com.dranevo.etc.activity.MallOrderDetailActivity;
import com.dranevo.etc.activity.MallOrderRecordActivity;
import com.dranevo.etc.activity.MallOrderSubmitActivity;
import com.dranevo.etc.activity.MallRefundAndGoodsActivity;
import com.dranevo.etc.activity.MyCouponDetailActivity;
import com.dranevo.etc.activity.MyCouponListActivity;
import com.dranevo.etc.fragment.MallOrderRecordFragment;
import com.dranevo.etc.mallwidget.SelectSpecDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Backend;

/** The mall jobs after a purchase as a user drives them. */
@RunWith(RobolectricTestRunner.class)
public class MallAfterJobsTest {

    /**
     * Fresh per test; its store is also edited directly in setUp and, in some tests, before a
     * screen loads.
     */
    private Backend backend;

    /** Orders the shop has moved on (sent, finished with an after-sale, paid), as no app path makes them. */
    private static final String[][] ORDERS = {
            {"mallOrders", "{'orderId': 'OS1', 'orderNo': 'M20240501901', 'account_id': 'A1', 'createTime': '2024-05-01 09:00:00',"
                    + " 'createdAt': 1714525200000, 'status': 5, 'payResult': 2, 'couponId': '', 'addressId': '',"
                    + " 'lines': [{'commoditySpecNo': 'SP2', 'snapVersion': 'S2', 'cnt': 2, 'price': 500, 'msg': ''}],"
                    + " 'freight': {'freightCom': '顺丰', 'freightNo': 'SF123', 'comTelNo': '95338', 'freightFlows': ["
                    + " {'updateTime': '2024-05-02 09:00:00', 'updateDesc': '已揽件'}, {'updateTime': '2024-05-03 10:00:00', 'updateDesc': '已签收'}]}}"},
            {"mallOrders", "{'orderId': 'OS2', 'orderNo': 'M20240420902', 'account_id': 'A1', 'createTime': '2024-04-20 09:00:00',"
                    + " 'createdAt': 1713574800000, 'status': 15, 'payResult': 2, 'couponId': '', 'addressId': '', 'aftersaleId': 'AS1',"
                    + " 'lines': [{'commoditySpecNo': 'SP1', 'snapVersion': 'S1', 'cnt': 1, 'price': 1990, 'msg': ''}],"
                    + " 'freight': {'freightCom': '中通', 'freightNo': 'ZT456', 'comTelNo': '95311', 'freightFlows': ["
                    + " {'updateTime': '2024-04-21 09:00:00', 'updateDesc': '已揽件'}, {'updateTime': '2024-04-22 15:00:00', 'updateDesc': '已签收'}]}}"},
            {"mallOrders", "{'orderId': 'OS3', 'orderNo': 'M20240425903', 'account_id': 'A1', 'createTime': '2024-04-25 09:00:00',"
                    + " 'createdAt': 1714006800000, 'status': 4, 'payResult': 2, 'couponId': '', 'addressId': '',"
                    + " 'lines': [{'commoditySpecNo': 'SP4', 'snapVersion': 'S4', 'cnt': 1, 'price': 29900, 'msg': ''}]}"},
            {"mallAftersales", "{'id': 'AS1', 'aftersaleno': 'S20240423001', 'account_id': 'A1', 'orderId': 'OS2', 'type': 3, 'status': 1,"
                    + " 'number': 1990, 'description': '支架吸盘不牢', 'causeImgs': [], 'lines': [{'snapVersion': 'S1', 'cnt': 1}],"
                    + " 'userFreightCom': '', 'userFreightNo': '', 'finished': false,"
                    + " 'flows': [{'updateTime': '2024-04-23 12:00:00', 'updateDesc': '商家已同意退货，请寄回商品'},"
                    + " {'updateTime': '2024-04-23 10:00:00', 'updateDesc': '提交售后申请，等待商家审核'}]}"}
    };

    @Before
    public void setUp() {
        backend = Backend.start();
        MallDriver.signIn(backend);
        // Rows are added before any screen is opened, so every first load sees them.
        for (String[] o : ORDERS) backend.store.add(o[0], JSON.parseObject(o[1]));
    }

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed.
        MallDriver.closeAll();
    }

    /**
     * Reads the row as the store holds it, so polling through this sees changes made by the
     * screens' requests.
     */
    private JSONObject order(String id) {
        return backend.store.find("mallOrders", "orderId", id);
    }

    /** The order list of the tab the screen opened on, once it has loaded. */
    private ListView orders(FragmentActivity screen, int state) {
        // A one-slot array holds the result because the lambda below can capture only effectively
        // final locals.
        ListView[] list = new ListView[1];
        until("orders of state " + state, () -> {
            // Each poll scans every fragment and keeps the one whose stateType argument matches
            // and whose view exists. The wait ends only once that list has an adapter with at
            // least one row, so an empty tab times out instead of returning.
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof MallOrderRecordFragment && f.getArguments().getInt("stateType") == state && f.getView() != null) {
                    list[0] = (ListView) f.getView().findViewById(R.id.listview);
                }
            }
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() > 0;
        });
        return list[0];
    }

    @Test
    public void ordersByStateAndConfirmReceipt() {
        MallOrderRecordActivity all = open(MallOrderRecordActivity.class,
                new Intent().putExtra("stateType", 0));
        // stateType 0 lists all three seeded orders.
        until("all three orders", () -> orders(all, 0).getAdapter().getCount() == 3);

        // stateType 3 shows only OS1, the one order in status 5.
        MallOrderRecordActivity sent = open(MallOrderRecordActivity.class,
                new Intent().putExtra("stateType", 3));
        ListView list = orders(sent, 3);
        assertEquals(1, list.getAdapter().getCount());
        View row = row(list, 0);
        assertEquals("待收货", text(row, R.id.order_state_tv));
        // OS1's two items at 500 make ¥10.00, and the row's total of ¥16.00 includes the ¥6.00
        // freight.
        assertEquals("共计1件商品 实付款: ¥16.00 (含运费¥6.00)", text(row, R.id.fkxx_tv));
        row.findViewById(R.id.confirm_tv).performClick();
        tapInDialog("是");
        // Confirming moves OS1 to status 15, the status OS2 was seeded with.
        until("order received", () -> order("OS1").getIntValue("status") == 15);
    }

    @Test
    public void refundFromDetail() {
        MallOrderDetailActivity detail = open(MallOrderDetailActivity.class,
                new Intent().putExtra("orderId", "OS3"));
        View refund = detail.findViewById(R.id.apply_refund_tv);
        // The refund button appears only after the detail of OS3, in status 4, has loaded.
        until("refund offered", () -> refund.getVisibility() == View.VISIBLE);
        refund.performClick();
        tapInDialog("是");
        // The request sets refundStatus to 1 in the store, and the screen's state label follows
        // after that.
        until("refund asked", () -> order("OS3").getIntValue("refundStatus") == 1);
        until("state shows it", () -> "退款申请中".equals(text(detail, R.id.state_tv)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a 1080x1920 screen
    public void logisticsOfAnOrder() {
        MallLogisticsActivity screen = open(MallLogisticsActivity.class, new Intent().putExtra("orderId", "OS1"));
        // The two stored freight flows become two steps.
        until("steps", () -> ((ListView) screen.findViewById(R.id.listview)).getAdapter().getCount() == 2);
        assertEquals("顺丰", text(screen, R.id.freight_com_tv));
        assertEquals("SF123", text(screen, R.id.freight_no_tv));
        // The flows are stored oldest first, yet step 0 is 已签收, so the screen shows the newest
        // step first.
        assertEquals("已签收", column((ListView) screen.findViewById(R.id.listview), R.id.state_tv).get(0));
        ListView steps = screen.findViewById(R.id.listview);
        // inWindow needs the first step drawn inside the window, which depends on the screen size
        // the qualifier sets.
        until("a step drawn in the window", () -> steps.getChildCount() > 0 && inWindow(steps.getChildAt(0)));

        // A second screen for OS2 must show its own courier, not the first one's.
        MallLogisticsActivity other = open(MallLogisticsActivity.class, new Intent().putExtra("orderId", "OS2"));
        until("other courier", () -> "中通".equals(text(other, R.id.freight_com_tv)));
    }

    @Test
    public void sendGoodsBackForAfterSale() throws InterruptedException {
        MallAfterSaleDetailActivity screen = open(MallAfterSaleDetailActivity.class,
                new Intent().putExtra("aftersaleId", "AS1"));
        // AS1, seeded in status 1, reads as 待买家发货.
        until("state", () -> "待买家发货".equals(text(screen, R.id.state_tv)));
        assertEquals("x 1", text(row((ListView) screen.findViewById(R.id.sp_listview), 0), R.id.num_tv));
        View submit = screen.findViewById(R.id.submit_tv);
        submit.performClick();
        // Sending with no courier chosen is refused with a toast.
        waitToast("请选择快递公司");

        screen.findViewById(R.id.kdgs_tv).performClick();
        tapInDialog("顺丰");
        type(screen.getWindow().getDecorView(), R.id.kddh_et, "SF9");
        // The same submit button is tapped a second time through tapAgain rather than
        // performClick.
        tapAgain(submit);
        // The row is fetched once and then polled, so the wait sees its status go from 1 to 2.
        JSONObject as = backend.store.find("mallAftersales", "id", "AS1");
        until("sent back", () -> as.getIntValue("status") == 2);
        assertEquals("顺丰", as.getString("userFreightCom"));
        assertEquals("SF9", as.getString("userFreightNo"));
        // After sending, the screen reloads and shows the next state.
        until("state after reload", () -> "待商家收货".equals(text(screen, R.id.state_tv)));
    }

    @Test
    public void applyRefundOnly() throws InterruptedException {
        // type 2 with an empty aftersaleId and operation 0 opens the form for a new after-sale on
        // OS1.
        MallRefundAndGoodsActivity form = open(MallRefundAndGoodsActivity.class, new Intent()
                .putExtra("orderId", "OS1").putExtra("aftersaleId", "").putExtra("type", 2).putExtra("operation", 0));
        ListView goods = (ListView) form.findViewById(R.id.select_commodity_view).findViewById(R.id.listview);
        until("goods", () -> goods.getAdapter() != null && goods.getAdapter().getCount() == 1);
        View submit = form.findViewById(R.id.submit_tv);
        submit.performClick();
        // No good is checked yet, so sending stops at the goods check.
        waitToast("请选择售后商品");

        ((CheckBox) find(row(goods, 0), CheckBox.class)).setChecked(true);
        // The amount is typed as 5 and stored in hundredths as 500.
        type(form.getWindow().getDecorView(), R.id.price_et, "5");
        type(form.getWindow().getDecorView(), R.id.apply_reason_et, "不想要了");
        tapAgain(submit);
        // The completion screen's intent carries the new after-sale's id, which is used to find
        // its store row.
        Intent done = started(form, MallAfterSaleSubmitCompleteActivity.class);
        JSONObject as = backend.store.find("mallAftersales", "id", done.getStringExtra("aftersaleId"));
        assertEquals(2, as.getIntValue("type"));
        assertEquals(500, as.getIntValue("number"));
        assertEquals("不想要了", as.getString("description"));
    }

    /** 申请全额 asks for the whole refundable amount, fen included. */
    @Test
    public void theWholeAmountIsAskedForWithItsFen() {
        // OS4 is added before the form opens, with one line at 405 and status 5 like OS1.
        backend.store.add("mallOrders", JSON.parseObject("{'orderId': 'OS4', 'orderNo': 'M20240502904', 'account_id': 'A1',"
                + " 'createTime': '2024-05-02 09:00:00', 'createdAt': 1714611600000, 'status': 5, 'payResult': 2, 'couponId': '',"
                + " 'addressId': '', 'lines': [{'commoditySpecNo': 'SP2', 'snapVersion': 'S2', 'cnt': 1, 'price': 405, 'msg': ''}]}"));
        MallRefundAndGoodsActivity form = open(MallRefundAndGoodsActivity.class, new Intent()
                .putExtra("orderId", "OS4").putExtra("aftersaleId", "").putExtra("type", 2).putExtra("operation", 0));
        ListView goods = (ListView) form.findViewById(R.id.select_commodity_view).findViewById(R.id.listview);
        until("goods", () -> goods.getAdapter() != null && goods.getAdapter().getCount() == 1);
        ((CheckBox) find(row(goods, 0), CheckBox.class)).setChecked(true);
        // The expected 10.05 is the line's 4.05 plus ¥6.00, the freight OS1's row shows, so the
        // last two digits must come through unrounded.
        form.findViewById(R.id.sqqe_tv).performClick();
        assertEquals("10.05", text(form.getWindow().getDecorView(), R.id.price_et));
    }

    @Test
    public void couponsAndDetail() {
        MyCouponListActivity list = open(MyCouponListActivity.class, new Intent());
        // The tab title carries the count of unused coupons, and one is seeded.
        until("count", () -> "未使用(1)".equals(text(list, R.id.tab1)));
        ListView rows = (ListView) list.findViewById(R.id.listview);
        until("rows", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertEquals("满50元可用", text(row(rows, 0), R.id.yhtj_tv));
        row(rows, 0).findViewById(R.id.item_ly).performClick();
        // follow builds the activity that the list started.
        MyCouponDetailActivity detail = follow(list, MyCouponDetailActivity.class);
        until("detail", () -> "满50减5".equals(text(detail, R.id.name_tv)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ljsy_tv).getVisibility());
        detail.findViewById(R.id.ljsy_tv).performClick();
        // Using the coupon opens the classify screen with an empty category.
        assertEquals("", started(detail, MallClassifyActivity.class).getStringExtra("category"));
    }

    @Test
    public void pointsMallAndList() {
        IntegralMallActivity mall = open(IntegralMallActivity.class, new Intent());
        // The seeded account starts with 100 points.
        until("points", () -> "100积分".equals(text(mall, R.id.integral_tv)));
        mall.findViewById(R.id.jfmx_tv).performClick();
        IntegralListActivity list = follow(mall, IntegralListActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.listview);
        until("records", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // Row 0 is a 签到 record worth +20.
        assertEquals("签到", text(row(rows, 0), R.id.state_tv));
        assertEquals("+20积分", text(row(rows, 0), R.id.jf_tv));
    }

    /** A points good redeemed from 积分商城: its points leave the account, and the order asks for them; too few points are refused. */
    @Test
    public void redeemAPointsGood() {
        IntegralMallActivity mall = open(IntegralMallActivity.class, new Intent());
        RecyclerView goods = mall.findViewById(R.id.mall_recommend_rv);
        // Row 1 is the good costing 100 points plus ¥9.9, and row 0 is the one costing 200 points.
        until("the points goods", () -> goods.getChildCount() == 2);
        assertEquals("100积分 + ¥9.9", text(goods.getChildAt(1), R.id.price_tv));
        goods.getChildAt(1).findViewById(R.id.item).performClick();
        CommodityDetailActivity detail = follow(mall, CommodityDetailActivity.class);
        until("the points good", () -> "100积分 + ¥9.9".equals(text(detail, R.id.price_tv)));
        // For a points good the add_gwc_tv button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.add_gwc_tv).getVisibility());
        detail.findViewById(R.id.buy_tv).performClick();
        SelectSpecDialog spec = dialog(SelectSpecDialog.class);
        until("the spec", () -> text(spec.getWindow().getDecorView(), R.id.stock_tv).equals("库存10件"));
        spec.findViewById(R.id.confirm_tv).performClick();
        MallOrderSubmitActivity submit = follow(detail, MallOrderSubmitActivity.class);
        // The order screens show the cash part with two decimals, ¥9.90, where the list and the
        // detail show ¥9.9.
        until("the order", () -> "100积分 + ¥9.90".equals(text((View) submit.findViewById(R.id.submit_tv).getParent(), R.id.price_tv)));
        submit.findViewById(R.id.submit_tv).performClick();
        MallOrderDetailActivity order = follow(submit, MallOrderDetailActivity.class);
        until("the order's amount", () -> "100积分 + ¥9.90".equals(text(order, R.id.hj_tv)));
        // Placing the order spends all 100 points, leaving 0.
        assertEquals(0, backend.store.find("accounts", "account_id", "A1").getIntValue("integral"));

        // The mall screen is still open, so its list is reused for the second good.
        goods.getChildAt(0).findViewById(R.id.item).performClick();
        CommodityDetailActivity battery = follow(mall, CommodityDetailActivity.class);
        until("the 200 points good", () -> "200积分".equals(text(battery, R.id.price_tv)));
        battery.findViewById(R.id.buy_tv).performClick();
        SelectSpecDialog spec2 = dialog(SelectSpecDialog.class);
        until("its spec", () -> text(spec2.getWindow().getDecorView(), R.id.stock_tv).equals("库存10件"));
        spec2.findViewById(R.id.confirm_tv).performClick();
        // With 0 points left, the 200-point good is refused when its spec is confirmed, before any
        // order screen opens.
        waitToast("积分不足");
    }

    @Test
    public void afterSaleTabLeadsToItsDetail() {
        // stateType 5 lists only OS2, the order linked to AS1.
        MallOrderRecordActivity screen = open(MallOrderRecordActivity.class, new Intent().putExtra("stateType", 5));
        ListView list = orders(screen, 5);
        assertEquals(1, list.getAdapter().getCount());
        View row = row(list, 0);
        // An order that already has an after-sale offers no new application, only a link to its
        // detail.
        assertEquals(View.GONE, row.findViewById(R.id.apply_after_sale_tv).getVisibility());
        row.findViewById(R.id.after_sale_detail_tv).performClick();
        assertEquals("AS1", started(screen, MallAfterSaleDetailActivity.class).getStringExtra("aftersaleId"));
    }

    @Test
    public void expiredCouponLeavesTheUnusedTab() {
        // The coupon's end time is moved into the past in the store before the list loads.
        backend.store.find("mallCoupons", "id", "MC1").put("endtime", "2020-01-01 00:00:00");
        MyCouponListActivity list = open(MyCouponListActivity.class, new Intent());
        until("count", () -> "未使用(0)".equals(text(list, R.id.tab1)));
        ListView rows = (ListView) list.findViewById(R.id.listview);
        // the expired list loads quietly in the background: the tab shows what has arrived when it is tapped
        until("expired row", () -> {
            list.findViewById(R.id.tab3).performClick();
            return rows.getAdapter() != null && rows.getAdapter().getCount() == 1;
        });
        assertEquals("满50减5", text(row(rows, 0), R.id.name_tv));
    }

    /**
     * Depth-first search that returns the first view of the given type, the starting view
     * included, or null when there is none; it is used to reach a row's CheckBox without an id.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }
}
