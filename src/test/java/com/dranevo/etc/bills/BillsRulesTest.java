/*
 * Robolectric tests for the toll-rate form, the monthly bill navigation and the region picker,
 * each against a Backend started fresh in setUp. Each test opens a real screen through BillsDriver
 * or Robolectric and waits with until for asynchronous results. It then checks toasts, view
 * visibility and texts, and the requests the backend recorded by name, such as calcEtcRate or
 * getMyEtcMonthStatistic.
 */
package com.dranevo.etc.bills;

import static com.dranevo.etc.Screens.tapInDialog;
import static com.dranevo.etc.Screens.text;
import static com.dranevo.etc.Until.until;
import static com.dranevo.etc.bills.BillsDriver.fragment;
import static com.dranevo.etc.bills.BillsDriver.open;
import static com.dranevo.etc.bills.BillsDriver.pickStation;
import static com.dranevo.etc.bills.BillsJobsTest.month;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.AreaPActivity;
import com.dranevo.etc.activity.BillingActivity;
import com.dranevo.etc.base.Area;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;
import backend.Req;

/** The rules the bill, rate and region jobs rest on: the rate form checks, the month handling. */
@RunWith(RobolectricTestRunner.class)
public class BillsRulesTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        BillsDriver.signIn(backend);
        // Set before any screen opens; rateScreen then waits for 合肥西收费站 to appear as the start
        // station.
        MyApplication.lat = 31.85;
        MyApplication.lng = 117.19;
    }

    /** Both stations are needed, to query or to swap, and they must differ by name. */
    @Test
    public void rateNeedsTwoDifferentStations() {
        final Activity screen = rateScreen();
        // The car form is a fragment found by tag "carKind" and index 1 that appears later, so the
        // test waits for it before reading its view.
        until("the car form", () -> fragment((FragmentActivity) screen, "carKind", 1) != null);
        View car = fragment((FragmentActivity) screen, "carKind", 1).getView();
        car.findViewById(R.id.searchTv).performClick();
        // With neither station chosen, the query is refused.
        assertEquals("请选择起点和终点收费站", ShadowToast.getTextOfLatestToast());
        // A swap with only the start chosen is refused, and the start keeps its value.
        screen.findViewById(R.id.change_iv).performClick();
        assertEquals("请选择终点收费站", ShadowToast.getTextOfLatestToast());
        assertEquals("合肥西收费站", text(screen.getWindow().getDecorView(), R.id.start_tv));

        // The end is set to the same station as the start, which the next query refuses.
        pickStation(screen, R.id.end_tv, "合肥西", "合肥西收费站");
        car.findViewById(R.id.searchTv).performClick();
        assertEquals("请勿选择相同的起点和终点收费站", ShadowToast.getTextOfLatestToast());
        // None of the three refused attempts reached the backend.
        assertTrue(backend.requests("calcEtcRate").isEmpty());
    }

    /** A truck needs its weight, then its axles; an overloaded one gets no rate. */
    @Test
    public void truckNeedsWeightAndAxles() {
        final Activity screen = rateScreen();
        pickStation(screen, R.id.end_tv, "南京", "南京东收费站");
        ((RadioGroup) screen.findViewById(R.id.rg_nav_content)).getChildAt(1).performClick();
        until("the truck form", () -> fragment((FragmentActivity) screen, "carKind", 2) != null);
        final View truck = fragment((FragmentActivity) screen, "carKind", 2).getView();
        assertEquals(View.VISIBLE, truck.findViewById(R.id.hcLy).getVisibility());
        assertEquals("货五类", text(truck, R.id.rb5));

        truck.findViewById(R.id.searchTv).performClick();
        // Weight is checked before axles: with neither filled, only the weight toast shows.
        assertEquals("请填写车辆重量", ShadowToast.getTextOfLatestToast());
        ((EditText) truck.findViewById(R.id.clds)).setText("30");
        truck.findViewById(R.id.searchTv).performClick();
        assertEquals("请选择车辆轴数", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests("calcEtcRate").isEmpty());

        truck.findViewById(R.id.clzs).performClick();
        tapInDialog("2轴");
        truck.findViewById(R.id.searchTv).performClick();
        // With 30 and 2 axles the backend gives no rate, and the refusal toast appears
        // asynchronously.
        until("the refusal", () -> "对不起,系统未能计算出费率,请重试!".equals(ShadowToast.getTextOfLatestToast()));
        // One assert on the first calcEtcRate request's three parameters; the expected text is
        // "Truck1 30 2".
        assertEquals("Truck1 30 2", backend.requests("calcEtcRate").get(0).p("vehicleType") + " "
                + backend.requests("calcEtcRate").get(0).p("weight") + " " + backend.requests("calcEtcRate").get(0).p("axleNumber"));
        // The rate detail layout stays hidden when no rate came back.
        assertEquals(View.GONE, truck.findViewById(R.id.jfbgLy).getVisibility());
    }

    /** Where the rate service is closed the form is hidden and the button closes the screen. */
    @Test
    public void rateServiceClosed() {
        // The service is closed in the backend store before the screen opens, so the screen's
        // first request already sees it closed.
        backend.store.object("tollTariff").put("open", false);
        final Activity screen = open("RateCalculationActivity", new Intent());
        until("the closed notice", () -> screen.findViewById(R.id.no_ly).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.yes_ly).getVisibility());
        screen.findViewById(R.id.submit_tv).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * ◀ steps back a month at a time, across the turn of the year; ▶ shows only before the
     * current month; the calendar opens at the shown month and answers with it.
     */
    @Test
    public void monthSteps() {
        Intent intent = new Intent().putExtra("plateCode", "蓝皖A12345");
        BillingActivity screen = Robolectric.buildActivity(BillingActivity.class, intent).setup().get();
        View v = screen.getWindow().getDecorView();
        // The screen starts at the current month, so the next arrow is hidden.
        assertEquals(View.INVISIBLE, v.findViewById(R.id.next_iv).getVisibility());
        // Thirteen steps back from the current month always cross a year boundary; month(-i) gives
        // the label expected after i steps.
        for (int i = 1; i <= 13; i++) {
            v.findViewById(R.id.pre_iv).performClick();
            assertEquals(month(-i), text(v, R.id.calendar_tv));
        }
        assertEquals(View.VISIBLE, v.findViewById(R.id.next_iv).getVisibility());
        // 14 requests are the opening month plus one for each of the 13 steps back.
        until("13 months asked", () -> backend.requests("getMyEtcMonthStatistic").size() == 14);
        List<Req> asked = backend.requests("getMyEtcMonthStatistic");
        for (int i = 0; i <= 13; i++) {
            assertTrue(month(-i) + " asked", contains(asked, month(-i)));
        }

        v.findViewById(R.id.calendar_tv).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Confirming the picker unchanged keeps the month shown before it opened.
        picker.findViewById(R.id.tv_select).performClick();
        assertEquals(month(-13), text(v, R.id.calendar_tv));

        // Thirteen steps forward return from month(-13) to the current month, where the next arrow
        // hides again.
        for (int i = 12; i >= 0; i--) {
            v.findViewById(R.id.next_iv).performClick();
            assertEquals(month(-i), text(v, R.id.calendar_tv));
        }
        assertEquals(View.INVISIBLE, v.findViewById(R.id.next_iv).getVisibility());
    }

    /** Back on the city list goes up to the provinces; back on the provinces closes the picker. */
    @Test
    public void regionBackGoesUpALevel() {
        // With isGetArea true the picker works as a chooser, and back only moves up a level until
        // the provinces list.
        Activity screen = Robolectric.buildActivity(AreaPActivity.class, new Intent().putExtra("isGetArea", true)).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.plistview);
        // The backend offers two provinces; position 1 is the second, whose cities start with 南京市.
        until("the provinces", () -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 1);
        until("the cities of 江苏省", () -> ((Area) list.getAdapter().getItem(0)).xzqhName.equals("南京市"));
        screen.findViewById(R.id.title_back_img).performClick();
        until("the provinces again", () -> ((Area) list.getAdapter().getItem(0)).xzqhName.equals("安徽省"));
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.title_back_img).performClick();
        assertTrue(screen.isFinishing());
    }

    /** Without isGetArea, my region goes to the profile; the name and nickname go as they are. */
    @Test
    public void myRegionKeepsTheNameAndNickname() {
        final Activity screen = Robolectric.buildActivity(AreaPActivity.class, new Intent()).setup().get();
        // A length above 1 means the user's region has loaded into the view.
        until("my region", () -> text(screen.getWindow().getDecorView(), R.id.xzqhname_tv).length() > 1);
        screen.findViewById(R.id.xzqhname_tv).performClick();
        until("the profile update", () -> !backend.requests("updateUserMsg").isEmpty());
        Req sent = backend.requests("updateUserMsg").get(0);
        // Nickname and name are sent back exactly as the profile had them.
        assertEquals("Tester 张三", sent.p("nickName") + " " + sent.p("name"));
    }

    private Activity rateScreen() {
        final Activity screen = open("RateCalculationActivity", new Intent());
        until("the nearest station as start", () -> text(screen.getWindow().getDecorView(), R.id.start_tv).equals("合肥西收费站"));
        return screen;
    }

    /**
     * Answers true if any recorded request's month parameter equals the given month label.
     */
    private static boolean contains(List<Req> asked, String month) {
        for (Req r : asked) if (r.p("month").equals(month)) return true;
        return false;
    }
}
