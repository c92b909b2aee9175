/*
 * Drives the app's main activity under Robolectric and checks its bottom menu and the home, ETC
 * and my tabs against data from a Backend started before each test. Each test opens the activity
 * with open, switches pages by clicking a menu item, reaches a page's view with tab, and polls
 * with waitFor until the asynchronously loaded parts appear. It then asserts on texts, adapter
 * counts and the requests the Backend recorded. setUp clears the announcements, the static
 * signed-in user and custom message, and the toast and dialog shadows, so no test inherits
 * another's state; tearDown calls closeAll.
 */
package com.dranevo.etc.start;

import static com.dranevo.etc.Screens.shown;
import static com.dranevo.etc.Screens.signIn;
import static com.dranevo.etc.Screens.text;
import static com.dranevo.etc.start.StartTesting.all;
import static com.dranevo.etc.start.StartTesting.closeAll;
import static com.dranevo.etc.start.StartTesting.dialog;
import static com.dranevo.etc.start.StartTesting.open;
import static com.dranevo.etc.start.StartTesting.page;
import static com.dranevo.etc.start.StartTesting.tab;
import static com.dranevo.etc.start.StartTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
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

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Req;
import q.rorbin.badgeview.QBadgeView;

/** The bottom tabs and what the home, ETC and "我的" tabs show. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Seeds data through its store and, through requests(name), lists the calls the screens made,
     * which tests assert on.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        // no announcement over the tabs
        backend.store.list("appAnnounces").clear();
        // These are static fields, so a user signed in by one test would still be signed in for
        // the next; clearing them makes every test start signed out.
        MyApplication.user = null;
        MyApplication.customMsg = null;
        // Resets the recorded toasts and dialogs so the later checks see only this test's.
        ShadowToast.reset();
        ShadowDialog.reset();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * A menu item counts as chosen only when its menu_tv label is visible and drawn in #52a8ff;
     * failing either condition means unchosen, which the negated check after switching tabs relies
     * on.
     */
    private static boolean chosen(FragmentActivity main, int menu) {
        TextView label = (TextView) main.findViewById(menu).findViewById(R.id.menu_tv);
        return label.getVisibility() == View.VISIBLE && label.getCurrentTextColor() == Color.parseColor("#52a8ff");
    }

    @Test
    public void theBottomMenuSwitchesTheTabsAndItsServiceMenuOpensTheChat() {
        FragmentActivity main = open("activity.MainActivity", null);
        // Page indices follow the menu order: home 0, news 1, ETC 2, mall 3, my 4.
        assertEquals(0, page(main));
        assertTrue(chosen(main, R.id.home_menu));

        main.findViewById(R.id.news_menu).performClick();
        assertEquals(1, page(main));
        assertTrue(chosen(main, R.id.news_menu));
        assertTrue(!chosen(main, R.id.home_menu));

        main.findViewById(R.id.etc_menu).performClick();
        assertEquals(2, page(main));

        // The mall item starts the chat library's ChatUnavailableActivity instead of switching
        // pages, so the page stays at 2.
        main.findViewById(R.id.mall_menu).performClick();
        assertEquals("com.meiqia.meiqiasdk.util.ChatUnavailableActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, page(main));

        main.findViewById(R.id.my_menu).performClick();
        assertEquals(4, page(main));
        main.findViewById(R.id.home_menu).performClick();
        assertEquals(0, page(main));
    }

    /** The card banner takes a shorter list after a longer one. */
    @Test
    public void theCardBannerTakesAShorterList() {
        // A bare FragmentActivity hosts the banner so it is tested apart from the home tab.
        FragmentActivity host = org.robolectric.Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.dranevo.etc.custom.HomeBannerView banner = new com.dranevo.etc.custom.HomeBannerView(host, null);
        host.setContentView(banner);
        List<com.dranevo.etc.bean.HomePageItem> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) items.add(new com.dranevo.etc.bean.HomePageItem());
        banner.initBanner(items);
        // Idling the main looper after each initBanner runs the banner's posted work before the
        // next list replaces it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        banner.initBanner(items.subList(0, 1));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The adapter must report 1, the shorter list's size, not the earlier 3.
        assertEquals(1, ((android.support.v4.view.ViewPager) banner.findViewById(R.id.card_viewpager)).getAdapter().getCount());
        banner.onDestory();
    }

    @Test
    public void theHomeTabFillsFromTheBackendAndAnotherCityReloadsIt() {
        FragmentActivity main = open("activity.MainActivity", null);
        View home = tab(main, 0);
        // The home parts load asynchronously, so no text is read until both the menu grid and the
        // mall tab view are shown.
        waitFor("the home parts", () -> shown(home, R.id.hp_home_gv) && shown(home, R.id.hp_new_mall_tab_view));
        assertEquals("合肥 出行顺利", text(home, R.id.daily_title_tv));
        assertEquals("今天 晴 24℃ 18~27℃ 适宜穿薄外套", text(home, R.id.weather_tv));
        assertEquals("ETC通行费九五折优惠继续执行        线上办理ETC，包邮到家", text(home, R.id.broadcast_tv));
        assertTrue(shown(home, R.id.home_banner_view));
        // The menu grid is the first GridView found under hp_home_gv; it must hold 8 entries.
        GridView menu = all(home.findViewById(R.id.hp_home_gv), GridView.class).get(0);
        assertEquals(8, menu.getAdapter().getCount());
        assertEquals("便民服务", text(home, R.id.consult_title_tv));
        ListView news = (ListView) home.findViewById(R.id.home_news_view).findViewById(R.id.listview);
        assertEquals(2, news.getAdapter().getCount());
        // Builds the first row straight from the adapter so its texts can be read without laying
        // out the list.
        View first = news.getAdapter().getView(0, null, news);
        assertEquals("高速公路ETC通行费九五折优惠延续", text(first, R.id.name_tv));
        assertEquals("2条评论", text(first, R.id.comments_tv));
        assertEquals(1, ((ListView) home.findViewById(R.id.advert_listview)).getAdapter().getCount());

        home.findViewById(R.id.city_name_tv).performClick();
        Dialog cities = dialog();
        GridView grid = (GridView) cities.findViewById(R.id.city_gv);
        // The city grid fills asynchronously; once it holds two cities, clicking position 1 picks
        // 芜湖, which must close the dialog and rename the city.
        waitFor("the cities", () -> grid.getAdapter().getCount() == 2);
        grid.performItemClick(null, 1, 1);
        assertTrue(!cities.isShowing());
        assertEquals("芜湖", text(home, R.id.city_name_tv));
        waitFor("the page of 芜湖", () -> "芜湖 出行顺利".equals(text(home, R.id.daily_title_tv)));
        List<String> asked = new ArrayList<>();
        // Keeps only Page_Home config requests, as pageCd plus cityName, to prove exactly one
        // request per city in order: 合肥 at start, then 芜湖 after the choice.
        for (Req r : backend.requests("getPagePartConfig")) if (r.p("pageCd").equals("Page_Home")) asked.add(r.p("pageCd") + r.p("cityName"));
        assertEquals("[Page_Home合肥, Page_Home芜湖]", asked.toString());
        assertEquals("340000", backend.requests("getXzqhList").get(0).p("xzqhCode"));
    }

    @Test
    public void theEtcTabShowsTheCardOfTheChosenVehicleAndTheEtcMenus() {
        // With account A1 signed in, the ETC tab must show a bound card (has_bind_rl) rather than
        // the add-vehicle picture.
        signIn(backend, "A1");
        FragmentActivity main = open("activity.MainActivity", null);
        main.findViewById(R.id.etc_menu).performClick();
        View etc = tab(main, 2);
        waitFor("the card", () -> shown(etc, R.id.has_bind_rl));
        assertEquals("88.50", text(etc, R.id.balance_tv));
        assertEquals("持卡人：张三", text(etc, R.id.cardholder_tv));
        assertEquals("卡号：34011234567890123456", text(etc, R.id.cardno_tv));
        assertEquals("卡片类型：储值卡", text(etc, R.id.cardtype_tv));
        assertEquals("皖A12345", text(etc, R.id.cph_tv));
        assertTrue(!shown(etc, R.id.hmd_iv));
        // The menus load after the card, so this waits until menu_ly holds two grids; the first
        // must hold 9 entries.
        waitFor("the ETC menus", () -> all(etc.findViewById(R.id.menu_ly), GridView.class).size() == 2);
        assertEquals(9, all(etc.findViewById(R.id.menu_ly), GridView.class).get(0).getAdapter().getCount());

        // Tapping the plate lists A1's two vehicles; choosing position 1 must switch the card
        // details to the second one.
        etc.findViewById(R.id.cph_tv).performClick();
        Dialog cars = dialog();
        ListView list = (ListView) cars.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        assertEquals("卡片类型：记账卡", text(etc, R.id.cardtype_tv));
        assertEquals("皖C24680", text(etc, R.id.cph_tv));

        etc.findViewById(R.id.balance_tip_tv).performClick();
        assertEquals("由于系统信息上传有延迟，查询余额与卡片实际金额可能会不一致，当前查询结果仅供参考", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theEtcTabOfASignedOutUserOffersToSignIn() {
        FragmentActivity main = open("activity.MainActivity", null);
        // With no user signed in, the tab shows no_bind_iv, and tapping it must start
        // LoginActivity.
        View etc = tab(main, 2);
        waitFor("the add-vehicle picture", () -> shown(etc, R.id.no_bind_iv));
        etc.findViewById(R.id.no_bind_iv).performClick();
        assertEquals("com.dranevo.etc.activity.LoginActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMyTabShowsTheAccountsNumbersAndSignsInOnceADay() {
        signIn(backend, "A1");
        // One mall order of A1 with status 1 is stored, so exactly one visible badge reading 1 is
        // expected later.
        JSONObject unpaid = new JSONObject();
        unpaid.put("account_id", "A1");
        unpaid.put("orderId", "O1");
        unpaid.put("status", 1);
        backend.store.add("mallOrders", unpaid);
        FragmentActivity main = open("activity.MainActivity", null);
        main.findViewById(R.id.my_menu).performClick();
        View my = tab(main, 4);
        // A jf_tv starting with 100 marks the numbers as loaded; each number is then shown as
        // value, newline, label.
        waitFor("the numbers", () -> text(my, R.id.jf_tv).startsWith("100"));
        assertEquals("Tester", text(my, R.id.name_tv));
        assertEquals("100\n积分", text(my, R.id.jf_tv));
        assertEquals("3\n优惠券", text(my, R.id.yhq_tv));
        assertEquals("1", text(my, R.id.wdck_tv));
        assertEquals("签到", text(my, R.id.sign_tv));
        // Badges appear independently of the numbers, so they get their own wait.
        waitFor("the order badge", () -> visibleBadges(my).equals("[1]"));
        assertEquals("[1]", visibleBadges(my));

        my.findViewById(R.id.sign_tv).performClick();
        // Signing in must change the button to 已签到, raise the points from 100 to 105, and send the
        // signIn request as a POST.
        waitFor("signed in", () -> "已签到".equals(text(my, R.id.sign_tv)));
        assertEquals("105\n积分", text(my, R.id.jf_tv));
        assertEquals("POST", backend.requests("system/signIn").get(0).method);
        closeAll();

        // A fresh activity on the same Backend must already read 已签到; a tap then only toasts
        // 今日已签到, and the Backend still holds exactly one signIn request.
        FragmentActivity later = open("activity.MainActivity", null);
        later.findViewById(R.id.my_menu).performClick();
        View again = tab(later, 4);
        waitFor("the numbers", () -> "已签到".equals(text(again, R.id.sign_tv)));
        again.findViewById(R.id.sign_tv).performClick();
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.requests("system/signIn").size());
    }

    /**
     * Joins the texts of the visible QBadgeViews under root in the order all returns them, for
     * example "[1]"; hidden badges are skipped, so a badge that exists but is hidden does not
     * count.
     */
    private static String visibleBadges(View root) {
        List<String> shown = new ArrayList<>();
        for (QBadgeView b : all(root, QBadgeView.class)) if (b.getVisibility() == View.VISIBLE) shown.add(b.getText().toString());
        return shown.toString();
    }
}
