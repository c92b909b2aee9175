/*
 * Checks where each menu entry and push leads, and the rules RouteManager applies before opening a
 * module. The grid tests tap every entry and reduce each tap to a string through outcome(). That
 * method waits for a started activity, a new toast or a new dialog, acknowledges a disclaimer and
 * follows on. The rule tests build an AppModule, hand it to RouteManager by reflection with a bare
 * Activity as host, and read what that host started. setUp clears the announcement list and
 * MyApplication's static user and push message, so each test starts signed out with no dialog over
 * the screen.
 */
package com.dranevo.etc.start;

import static com.dranevo.etc.Screens.app;
import static com.dranevo.etc.Screens.shown;
import static com.dranevo.etc.Screens.signIn;
import static com.dranevo.etc.Screens.text;
import static com.dranevo.etc.start.StartTesting.all;
import static com.dranevo.etc.start.StartTesting.closeAll;
import static com.dranevo.etc.start.StartTesting.dialog;
import static com.dranevo.etc.start.StartTesting.follow;
import static com.dranevo.etc.start.StartTesting.open;
import static com.dranevo.etc.start.StartTesting.tab;
import static com.dranevo.etc.start.StartTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.Screens;
import com.dranevo.etc.bean.AppModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Req;

/** Menu items, pushes and the routing rules (maintenance, sign-in, disclaimer, web links). */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {

    private Backend backend;
    private Application app;

    @Before
    public void setUp() {
        backend = Backend.start();
        backend.store.list("appAnnounces").clear();
        app = RuntimeEnvironment.getApplication();
        MyApplication.user = null;
        MyApplication.customMsg = null;
        ShadowToast.reset();
        ShadowDialog.reset();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** A dialog shown since before, other than a progress dialog that only waits for an answer. */
    private static boolean newDialog(Dialog before) {
        // The dialog is compared by identity with the one that was latest before the tap.
        // ProgressDialogs are ignored because they only show while an answer is pending.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != before && d != null && !(d instanceof ProgressDialog);
    }

    /** What a tap led to: the screen opened, the toast shown, or "dialog" for a dialog. */
    private String outcome(Activity host, int toasts, Dialog before) {
        // Waits for any of the three signs. peek leaves the intent queued, so
        // getNextStartedActivity below can still take it.
        waitFor("the route's answer", () -> shadowOf(host).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts
                || newDialog(before));
        Intent next = shadowOf(host).getNextStartedActivity();
        if (next != null) {
            // The greedy regex drops the package, so "com.dranevo.etc.activity.FillCardActivity"
            // becomes "FillCardActivity". A "name" extra is appended, which is how
            // FaultReportMainActivity's kinds are told apart.
            String name = next.getComponent().getClassName().replaceAll(".*\\.", "");
            return next.hasExtra("name") ? name + " " + next.getStringExtra("name") : name;
        }
        // A started activity is checked first, then a toast, then a dialog, so when one tap causes
        // several, the result names the first found in that order.
        if (ShadowToast.shownToastCount() > toasts) return "toast " + ShadowToast.getTextOfLatestToast();
        Dialog d = ShadowDialog.getLatestDialog();
        View ok = d.findViewById(R.id.ok_tv);
        // A dialog with an ok_tv is a disclaimer. It is acknowledged, and outcome recurs with that
        // dialog as the new "before", so the result reads "disclaimer, then …".
        if (ok != null) {
            ok.performClick();
            return "disclaimer, then " + outcome(host, toasts, d);
        }
        // Any other dialog is dismissed, so the next tap starts with none showing.
        d.dismiss();
        return "dialog";
    }

    /** Taps each entry of the grids under root and notes where each one led. */
    private void tapAll(Activity host, View root, Map<String, String> led) {
        for (GridView grid : all(root, GridView.class)) {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                // getView builds each entry afresh, so taps land on views that are not on screen,
                // while the listeners the adapter sets still run.
                View item = grid.getAdapter().getView(i, null, grid);
                // Menu entries are tapped on item_ly. Entries without one are tapped on icon_iv,
                // and a hidden target is skipped.
                View tap = item.findViewById(R.id.item_ly) != null ? item.findViewById(R.id.item_ly) : item.findViewById(R.id.icon_iv);
                if (tap.getVisibility() != View.VISIBLE) continue;
                TextView label = (TextView) item.findViewById(R.id.label_tv);
                // Entries without a label get keys by position: "consult 0", "consult 1", and so
                // on.
                String key = label != null ? label.getText().toString() : "consult " + i;
                // The toast count and the latest dialog are taken just before the tap, so outcome
                // sees only what this tap caused.
                int toasts = ShadowToast.shownToastCount();
                Dialog before = ShadowDialog.getLatestDialog();
                tap.performClick();
                led.put(key, outcome(host, toasts, before));
            }
        }
    }

    @Test
    public void eachHomeAndEtcMenuEntryOpensItsModulesScreen() {
        signIn(backend, "A1");
        FragmentActivity main = open("activity.MainActivity", null);
        View home = tab(main, 0);
        waitFor("the home menu", () -> shown(home, R.id.hp_home_gv) && shown(home, R.id.hp_consult_gv));
        View etc = tab(main, 2);
        waitFor("the ETC menus", () -> all(etc.findViewById(R.id.menu_ly), GridView.class).size() == 2);
        Map<String, String> led = new LinkedHashMap<>();
        tapAll(main, home.findViewById(R.id.hp_home_gv), led);
        tapAll(main, home.findViewById(R.id.hp_consult_gv), led);
        tapAll(main, etc.findViewById(R.id.menu_ly), led);

        Map<String, String> want = new LinkedHashMap<>();
        want.put("ETC办理", "ETCIntroduceActivity");
        want.put("充值", "SelectRechargeTypeNewActivity");
        want.put("账单", "dialog");
        want.put("OBU激活", "ActivationObuCardMainActivity");
        want.put("费率计算", "RateCalculationActivity");
        want.put("常见问题", "CommonProblemActivity");
        want.put("积分商城", "IntegralMallActivity");
        want.put("全部", "AllMenuActivity");
        want.put("consult 0", "ServiceNetworkActivity");
        want.put("consult 1", "ChatUnavailableActivity");
        want.put("consult 2", "FaultReportMainActivity 投诉受理");
        want.put("补卡", "FillCardActivity");
        want.put("信息变更", "InformationChangeActivity");
        want.put("卡片续期", "CardRenewalActivity");
        want.put("ETC检测", "SelectRechargeTypeNewActivity");
        want.put("小额支付", "disclaimer, then EtcXezfActivity");
        want.put("车牌申诉", "PlateNumberAppealActivity");
        want.put("ETC客服", "FaultReportMainActivity");
        want.put("圈存机故障", "FaultReportMainActivity 圈存机故障");
        want.put("黑名单解除", "FaultReportMainActivity 黑名单解除");
        want.put("投诉受理", "FaultReportMainActivity 投诉受理");
        want.put("服务网点", "ServiceNetworkActivity");
        want.put("教学视频", "toast ETC教学视频维护中，请稍后再试");
        // Map equality ignores order, so this compares which labels exist and where each one
        // leads. A repeated label would have overwritten its earlier entry.
        assertEquals(want, led);
        List<String> asked = new ArrayList<>();
        for (Req r : backend.requests("getModuleDetail")) asked.add(r.p("moduleCd"));
        // The full-menu entry never asks for a module detail. The teaching video does, and its
        // answer produces the maintenance toast.
        assertFalse(asked.contains("ALL"));
        assertTrue(asked.contains("EtcTeachVideo"));
    }

    /** The labels of a grid's entries, as its adapter draws them. */
    private static List<String> labels(GridView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) out.add(text(grid.getAdapter().getView(i, null, grid), R.id.label_tv));
        return out;
    }

    /** Taps the entry of the grids under root that shows the label. */
    private static void tapEntry(View root, String label) {
        for (GridView grid : all(root, GridView.class)) {
            int i = labels(grid).indexOf(label);
            if (i >= 0) {
                // Only the first grid holding the label is tapped, and the label must match
                // exactly.
                grid.getAdapter().getView(i, null, grid).findViewById(R.id.item_ly).performClick();
                return;
            }
        }
        throw new AssertionError("no entry " + label);
    }

    @Test
    public void theFullMenuListsTheHomeAndEtcEntriesOnceAndRoutesThem() {
        signIn(backend, "A1");
        FragmentActivity main = open("activity.MainActivity", null);
        View home = tab(main, 0);
        waitFor("the home menu", () -> shown(home, R.id.hp_home_gv));
        tapEntry(home.findViewById(R.id.hp_home_gv), "全部");
        Activity menu = follow(main);
        assertEquals("全部", text(menu, R.id.title_text));
        GridView grid = menu.findViewById(R.id.menu_gv);
        // More than seven entries means the ETC page's entries have been appended after the home
        // page's. The list then shows each entry once and leaves out "全部" itself.
        waitFor("the ETC page's entries after the home page's", () -> grid.getAdapter().getCount() > 7);
        assertEquals(java.util.Arrays.asList("ETC办理", "充值", "账单", "OBU激活", "费率计算", "常见问题", "积分商城", "补卡", "信息变更",
                "卡片续期", "ETC检测", "小额支付", "车牌申诉", "ETC客服", "圈存机故障", "黑名单解除", "投诉受理", "服务网点", "教学视频"), labels(grid));
        tapEntry(grid, "补卡");
        assertEquals("com.dranevo.etc.activity.FillCardActivity", StartTesting.nextScreen(menu));
    }

    @Test
    public void anOpenedPushWaitsForTheStartAndThenOpensItsScreen() {
        // With isFirstOpen false the guide is skipped, so the splash leads straight to the main
        // screen.
        app.getSharedPreferences("dranevo_etc", Context.MODE_PRIVATE).edit().putBoolean("isFirstOpen", false).commit();
        Intent push = new Intent(app, Screens.<Activity>app("activity.PopupPushActivity"));
        push.putExtra("custom_module_cd", "Mall");
        push.putExtra("custom_ref_type", "Commodity");
        push.putExtra("custom_app_bid", "C001");
        Activity popup = open(Screens.<Activity>app("activity.PopupPushActivity"), push);
        Activity splash = follow(popup);
        assertEquals("SplashActivity", splash.getClass().getSimpleName());
        // The push screen hands over to the splash and records the message in customMsg, marked as
        // a push.
        assertTrue(MyApplication.customMsg.isPush);
        splash.findViewById(R.id.skip_tv).performClick();
        Activity main = follow(splash);
        // MainActivity acts on the pending push after it starts, asking for the module detail and
        // then opening the commodity named by custom_app_bid. isPush is cleared afterwards, so the
        // push is handled only once.
        waitFor("the commodity", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent shown = shadowOf(main).getNextStartedActivity();
        assertEquals("com.dranevo.etc.activity.CommodityDetailActivity", shown.getComponent().getClassName());
        assertEquals("C001", shown.getStringExtra("commodityNo"));
        assertEquals("Commodity", backend.requests("getModuleDetail").get(0).p("refType"));
        assertFalse(MyApplication.customMsg.isPush);
    }

    // ---- the routing rules, asked of RouteManager as a screen asks it ----

    private Activity host() {
        // A plain Activity serves as host, so the routing is seen apart from any screen's own
        // behaviour, and its shadow records what gets started.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void route(Activity host, String moduleCd, String refType, String refId, String h5Url) {
        AppModule m = new AppModule();
        m.moduleCd = moduleCd;
        m.refType = refType;
        m.refId = refId;
        m.h5Url = h5Url;
        try {
            // RouteManager is looked up through Screens.app and called by reflection. getInstance
            // is invoked on null because it is static.
            Class<?> manager = app("route.RouteManager");
            Object routes = manager.getMethod("getInstance").invoke(null);
            manager.getMethod("route", AppModule.class, Context.class).invoke(routes, m, host);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure, including an exception thrown inside route and wrapped by
            // invoke, fails the test.
            throw new AssertionError(e);
        }
    }

    @Test
    public void aModuleUnderMaintenanceSaysSoAndOpensNothingEvenBeforeSignIn() {
        Activity host = host();
        // Nobody is signed in yet, but the module still answers with its maintenance notice rather
        // than the sign-in screen, so maintenance is checked first.
        route(host, "EtcTeachVideo", "", "", null);
        waitFor("the notice", () -> ShadowToast.shownToastCount() == 1);
        assertEquals("ETC教学视频维护中，请稍后再试", ShadowToast.getTextOfLatestToast());

        // Setting maintCon on the stored Bill module puts it under maintenance, with that text as
        // its toast.
        backend.store.find("modules", "moduleCd", "Bill").put("maintCon", "账单查询系统升级中");
        route(host, "Bill", "", "", null);
        waitFor("the notice", () -> ShadowToast.shownToastCount() == 2);
        assertEquals("账单查询系统升级中", ShadowToast.getTextOfLatestToast());
        // Neither of the two calls started an activity.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aModuleThatNeedsTheAccountAsksToSignInFirst() {
        Activity host = host();
        // Signed out, Recharge leads to LoginActivity. After signIn, the same call opens the
        // recharge screen.
        route(host, "Recharge", "", "", null);
        assertEquals("com.dranevo.etc.activity.LoginActivity", StartTesting.nextScreen(host));

        signIn(backend, "A1");
        route(host, "Recharge", "", "", null);
        assertEquals("com.dranevo.etc.recharge.SelectRechargeTypeNewActivity", StartTesting.nextScreen(host));
    }

    @Test
    public void aDisclaimerMustBeAcknowledgedBeforeTheModuleOpens() {
        signIn(backend, "A1");
        Activity host = host();
        route(host, "MicroPay", "", "", null);
        Dialog tip = dialog();
        assertEquals("小额支付从本人ETC账户扣款，仅限本人使用，请妥善保管支付密码。", text(tip.getWindow().getDecorView(), R.id.tip_tv));
        assertEquals("我知道了", text(tip.getWindow().getDecorView(), R.id.ok_tv));
        // Nothing opens until the tip is acknowledged.
        assertNull(shadowOf(host).getNextStartedActivity());
        tip.findViewById(R.id.ok_tv).performClick();
        assertEquals("com.dranevo.etc.activity.EtcXezfActivity", StartTesting.nextScreen(host));
    }

    @Test
    public void aWebLinkOpensTheWebPageDirectlyOrAsTheBackendNamesIt() {
        Activity host = host();
        // An H5 module with an h5Url opens WebViewActivity on that URL without any backend lookup.
        route(host, "H5", "", "", "http://example.org/a.html");
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals("com.dranevo.etc.activity.WebViewActivity", web.getComponent().getClassName());
        assertEquals("http://example.org/a.html", web.getStringExtra("url"));
        assertTrue(backend.requests("getModuleDetail").isEmpty());

        // a home carousel picture: the backend names its page
        route(host, "Message", "Detail", "102", null);
        // Message with Detail 102 has its page URL given by the backend's answer, so the screen
        // starts only after that arrives.
        waitFor("the page", () -> shadowOf(host).peekNextStartedActivity() != null);
        web = shadowOf(host).getNextStartedActivity();
        assertEquals("com.dranevo.etc.activity.WebViewActivity", web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/h5/discount.html"));

        // a Weex module: its page and the web page to fall back on
        route(host, "Weex", "", "", null);
        // For a Weex module the backend gives both the script URL and the web page to fall back
        // on.
        waitFor("the Weex page", () -> shadowOf(host).peekNextStartedActivity() != null);
        Intent weex = shadowOf(host).getNextStartedActivity();
        assertEquals("com.dranevo.etc.weex.WeexActivity", weex.getComponent().getClassName());
        assertTrue(weex.getStringExtra("weexUrl").endsWith("/weex/travel.js"));
        assertTrue(weex.getStringExtra("h5Url").endsWith("/h5/travel.html"));
    }
}
