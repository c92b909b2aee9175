/*
 * Runs each user job end to end against a fresh Backend and a signed-in account A1, checking what
 * the screens show and which requests reached the backend. The tests drive the screens through
 * BillsDriver and wait with until for asynchronous answers before asserting. The location tests
 * set the static MyApplication.lat and lng before opening a screen, because the screens read them
 * at start. The static helpers below (bills, count, month, last, markers, fix) are also used by
 * BillsRulesTest.
 */
package com.dranevo.etc.bills;

import static com.dranevo.etc.Screens.row;
import static com.dranevo.etc.Screens.tapInDialog;
import static com.dranevo.etc.Screens.text;
import static com.dranevo.etc.Until.until;
import static com.dranevo.etc.bills.BillsDriver.fragment;
import static com.dranevo.etc.bills.BillsDriver.open;
import static com.dranevo.etc.bills.BillsDriver.pickStation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.baidu.mapapi.map.Marker;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.AreaPActivity;
import com.dranevo.etc.activity.BillingActivity;
import com.dranevo.etc.activity.NavigationMapActivity;
import com.dranevo.etc.base.Area;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.Backend;
import backend.Req;

/** The bill, rate, region and outlet jobs (A1 to A5, M2) as a user drives them. */
@RunWith(RobolectricTestRunner.class)
public class BillsJobsTest {

    private Backend backend;

    @Before
    public void setUp() {
        // Every test gets a newly started backend, so the request lists checked later hold only
        // that test's calls.
        backend = Backend.start();
        BillsDriver.signIn(backend);
        // lat and lng are static and stay set between tests, so they are reset here, and each test
        // that needs a position sets its own before opening a screen.
        MyApplication.lat = 0;
        MyApplication.lng = 0;
    }

    /** This month's bill of a card, its top-ups only, then last month, then an empty month. */
    @Test
    public void monthlyBillByMonthAndType() {
        // The plate is passed with its first character, and the screen shows it without that
        // character, as the cph_tv check below expects.
        Intent intent = new Intent().putExtra("plateCode", "蓝皖A12345");
        final FragmentActivity screen = Robolectric.buildActivity(BillingActivity.class, intent).setup().get();
        final View v = screen.getWindow().getDecorView();
        // count returns -1 while the tab's fragment has no view, so this stays false until the
        // list exists and has loaded both rows.
        until("this month's bills", () -> count(bills(screen, 0)) == 2 && text(v, R.id.unread_tv).equals("共有2条记录")
                && text(v, R.id.rechargeMoney_tv).equals("100.00") && text(v, R.id.consumeMoney_tv).equals("25.50"));
        assertEquals("皖A12345", text(v, R.id.cph_tv));
        assertEquals(month(0), text(v, R.id.calendar_tv));
        assertEquals("100.00", text(v, R.id.rechargeMoney_tv));
        assertEquals("25.50", text(v, R.id.consumeMoney_tv));
        // Row 0 is the passage with entry and exit stations, and row 1 is the top-up, whose amount
        // carries a leading plus sign.
        View passage = row(bills(screen, 0), 0);
        assertEquals("入口:合肥西", text(passage, R.id.jk_tv));
        assertEquals("出口:南京东", text(passage, R.id.ck_tv));
        assertEquals("25.50", text(passage, R.id.money_tv));
        assertEquals("+100.00", text(row(bills(screen, 0), 1), R.id.money_tv));

        ((RadioGroup) v.findViewById(R.id.rg_nav_content)).getChildAt(1).performClick();
        // The second radio button shows the tab whose fragment has billType 1, which lists only
        // top-ups.
        until("the top-ups only", () -> count(bills(screen, 1)) == 1 && text(v, R.id.unread_tv).equals("共有1条记录"));
        assertEquals("+100.00", text(row(bills(screen, 1), 0), R.id.money_tv));

        // Going back one month reloads both the list and the month totals, so the wait checks all
        // three before the month label is compared.
        v.findViewById(R.id.pre_iv).performClick();
        until("last month's top-up", () -> count(bills(screen, 1)) == 1
                && text(row(bills(screen, 1), 0), R.id.money_tv).equals("+200.00") && text(v, R.id.rechargeMoney_tv).equals("200.00")
                && text(v, R.id.consumeMoney_tv).equals("78.00"));
        assertEquals(month(-1), text(v, R.id.calendar_tv));
        assertEquals("78.00", text(v, R.id.consumeMoney_tv));

        // This second step back reaches two months ago, which has no data in this backend.
        v.findViewById(R.id.pre_iv).performClick();
        // Tab 1 is current, so its fragment already has a view and getView is not null here.
        final View tab = fragment(screen, "billType", 1).getView();
        until("an empty month", () -> tab.findViewById(R.id.nodata_tv).getVisibility() == View.VISIBLE
                && text(v, R.id.rechargeMoney_tv).equals("0.00"));
        assertEquals("暂无充值记录", text(tab, R.id.nodata_tv));
        // When a month is empty the list is hidden (GONE) and the nodata text is shown instead.
        assertEquals(View.GONE, bills(screen, 1).getVisibility());
        assertEquals("0.00", text(v, R.id.rechargeMoney_tv));
    }

    /** A toll for a car (客二类) between two stations, then for a truck the other way. */
    @Test
    public void tollForCarThenTruck() {
        // The screen picks its start station from these coordinates, and the first wait expects
        // 合肥西收费站 to be the nearest.
        MyApplication.lat = 31.85;
        MyApplication.lng = 117.19;
        final Activity screen = open("RateCalculationActivity", new Intent());
        until("the nearest station as start", () -> text(screen.getWindow().getDecorView(), R.id.start_tv).equals("合肥西收费站"));
        // The form area yes_ly only becomes visible once the tariff check has answered, so picking
        // the end station before this could race it.
        until("the rate form (validateCalcEtcRate's answer)", () -> screen.findViewById(R.id.yes_ly).getVisibility() == View.VISIBLE);
        pickStation(screen, R.id.end_tv, "南京", "南京东收费站");
        assertEquals("南京东收费站", text(screen.getWindow().getDecorView(), R.id.end_tv));

        until("the car form", () -> fragment((FragmentActivity) screen, "carKind", 1) != null);
        final View car = fragment((FragmentActivity) screen, "carKind", 1).getView();
        car.findViewById(R.id.rb2).performClick();
        car.findViewById(R.id.searchTv).performClick();
        until("the car's toll", () -> car.findViewById(R.id.jfbgLy).getVisibility() == View.VISIBLE);
        // The two fees keep the same ratio: 85.50 is 95% of 90 and 153.90 is 95% of 162.
        assertEquals("180公里", text(car, R.id.sjlcTv));
        assertEquals("90元", text(car, R.id.gstxfTv));
        assertEquals("85.50元", text(car, R.id.etczkTv));
        Req sent = last(backend.requests("calcEtcRate"));
        // The seven parameters are joined into one string so that a mismatch shows them all at
        // once. Car with rb2 sends carKind 1 and vehicleType Car2, with weight and axle fields at
        // 0.
        assertEquals("101 202 1 Car2 0 0 0", sent.p("inStationId") + " " + sent.p("outStationId") + " " + sent.p("carKind")
                + " " + sent.p("vehicleType") + " " + sent.p("weight") + " " + sent.p("axleLimit") + " " + sent.p("axleNumber"));

        // The swap exchanges start and end, so the truck request below carries the station ids the
        // other way round (202 then 101).
        screen.findViewById(R.id.change_iv).performClick();
        assertEquals("南京东收费站", text(screen.getWindow().getDecorView(), R.id.start_tv));
        ((RadioGroup) screen.findViewById(R.id.rg_nav_content)).getChildAt(1).performClick();
        until("the truck form", () -> fragment((FragmentActivity) screen, "carKind", 2) != null);
        final View truck = fragment((FragmentActivity) screen, "carKind", 2).getView();
        // After a weight is typed in, the axle count is chosen from a dialog opened by clzs.
        truck.findViewById(R.id.rb2).performClick();
        ((EditText) truck.findViewById(R.id.clds)).setText("10");
        truck.findViewById(R.id.clzs).performClick();
        tapInDialog("3轴");
        truck.findViewById(R.id.searchTv).performClick();
        until("the truck's toll", () -> truck.findViewById(R.id.jfbgLy).getVisibility() == View.VISIBLE);
        assertEquals("180公里", text(truck, R.id.sjlcTv));
        assertEquals("162元", text(truck, R.id.gstxfTv));
        assertEquals("153.90元", text(truck, R.id.etczkTv));
        sent = last(backend.requests("calcEtcRate"));
        // The truck request carries carKind 2, vehicleType Truck2, the typed weight 10 and the 3
        // axles, while axleLimit stays 0.
        assertEquals("202 101 2 Truck2 10 0 3", sent.p("inStationId") + " " + sent.p("outStationId") + " " + sent.p("carKind")
                + " " + sent.p("vehicleType") + " " + sent.p("weight") + " " + sent.p("axleLimit") + " " + sent.p("axleNumber"));
    }

    /** A province then a city from the lists, and my own region from the location. */
    @Test
    public void pickRegionFromListOrLocation() {
        // isGetArea makes the picker return the region chosen as a result, which is checked below.
        Activity screen = Robolectric.buildActivity(AreaPActivity.class, new Intent().putExtra("isGetArea", true)).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.plistview);
        until("the provinces", () -> list.getAdapter().getCount() == 2);
        assertEquals("安徽省", text(row(list, 0), R.id.name_tv));
        list.performItemClick(null, 0, 0);
        until("the cities of 安徽省", () -> list.getAdapter().getCount() == 2
                && ((Area) list.getAdapter().getItem(0)).xzqhName.equals("合肥市"));
        list.performItemClick(null, 0, 0);
        // Tapping a city ends the picker with RESULT_OK and the province and city names joined by
        // a space.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("安徽省 合肥市", shadowOf(screen).getResultIntent().getStringExtra("areaName"));
        List<Req> asked = backend.requests("getXzqhList");
        // The province list is asked for with an empty code, and the city list of the tapped
        // province with that province's code.
        assertEquals("", asked.get(0).p("xzqhCode"));
        assertEquals("340000", asked.get(1).p("xzqhCode"));

        MyApplication.lat = 32.05;
        MyApplication.lng = 118.78;
        final Activity again = Robolectric.buildActivity(AreaPActivity.class, new Intent().putExtra("isGetArea", true)).setup().get();
        // With the given position the screen fills xzqhname_tv with the region it resolved, and
        // tapping it returns the same name as the result.
        until("my region", () -> text(again.getWindow().getDecorView(), R.id.xzqhname_tv).equals("江苏省 南京市"));
        again.findViewById(R.id.xzqhname_tv).performClick();
        assertEquals("江苏省 南京市", shadowOf(again).getResultIntent().getStringExtra("areaName"));
    }

    /** The outlets near me; call the first, navigate to the second without a map app. */
    @Test
    public void findOutletCallAndNavigate() {
        MyApplication.lat = 31.82;
        MyApplication.lng = 117.20;
        // The permission is granted first so that tapping the phone field starts an ACTION_CALL
        // intent, which is checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity screen = open("ServiceNetworkActivity", new Intent());
        final ListView list = (ListView) screen.findViewById(R.id.listview);
        until("two outlets", () -> list.getAdapter().getCount() == 2);
        View first = row(list, 0);
        View second = row(list, 1);
        assertEquals("合肥政务区ETC服务网点", text(first, R.id.name_tv));
        assertEquals("合肥市蜀山区潜山路100号", text(first, R.id.address_tv));
        assertEquals("0.9KM", text(first, R.id.distance_tv));
        assertEquals("合肥高新区ETC服务网点", text(second, R.id.name_tv));
        assertEquals("6.7KM", text(second, R.id.distance_tv));
        // The outlet request carries the area code qybm of the set position.
        assertEquals("340100", backend.requests("getKfStationPage").get(0).p("qybm"));

        first.findViewById(R.id.lxwd_tv).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:05511234567", call.getDataString());

        // Tapping the distance opens the map screen for that outlet, and the map is built from the
        // same intent to check its single marker at the outlet's position.
        second.findViewById(R.id.distance_tv).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(NavigationMapActivity.class.getName(), opened.getComponent().getClassName());
        Activity map = Robolectric.buildActivity(NavigationMapActivity.class, opened).setup().get();
        List<Marker> marked = markers((ViewGroup) map.findViewById(R.id.bmapview));
        assertEquals(1, marked.size());
        assertEquals(31.83, marked.get(0).getPosition().latitude, 1e-9);
        assertEquals(117.13, marked.get(0).getPosition().longitude, 1e-9);

        // checkActivities(true) makes Robolectric fail to start any intent that no installed
        // activity resolves, as on a device without that map app, so the screen falls back to the
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        map.findViewById(R.id.ll_go_navigation).performClick();
        tapInDialog("百度地图");
        assertEquals("未安装百度地图，请先安装百度地图才能使用此功能！", ShadowToast.getTextOfLatestToast());
    }

    /** The first fix loads the outlets as markers; a marker tap turns the pager; locate reloads. */
    @Test
    public void outletsOnTheMap() {
        // Both location permissions are granted so the screen registers for updates, and then no
        // outlet request is made until the first fix arrives.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        final Activity screen = open("GasStationMapActivity", new Intent());
        final ViewGroup map = (ViewGroup) screen.findViewById(R.id.bmapView);
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
        assertTrue(backend.requests("getKfStationPage").isEmpty());

        fix(31.82, 117.22);
        until("two markers", () -> markers(map).size() == 2);
        Req sent = last(backend.requests("getKfStationPage"));
        // The request carries the fix's coordinates and a page size of 30.
        assertEquals("31.82 117.22 30", sent.p("lat") + " " + sent.p("lng") + " " + sent.p("pageSize"));
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(117.21, markers(map).get(0).getPosition().longitude, 1e-9);

        // Marker views are found by their Marker tag among the map's children, so index 1 is the
        // second marker added, which turns the pager to item 1.
        markerView(map, 1).performClick();
        assertEquals(1, pager.getCurrentItem());

        // After locate is tapped, a new fix triggers a second outlet request, and the first marker
        // moves to the new set of outlets.
        screen.findViewById(R.id.map_location_img).performClick();
        fix(31.83, 117.12);
        until("the outlets around the new fix", () -> backend.requests("getKfStationPage").size() == 2
                && markers(map).size() == 2 && markers(map).get(0).getPosition().longitude == 117.13);
    }

    // ---- what the tests look at -----------------------------------------------------------------

    /** The bill list of the tab with that billType, once its view exists. */
    static ListView bills(FragmentActivity screen, int billType) {
        android.support.v4.app.Fragment f = fragment(screen, "billType", billType);
        // Returns null rather than throwing while the tab's fragment has no view yet, so it can be
        // used inside an until condition.
        return f == null ? null : (ListView) f.getView().findViewById(R.id.listview);
    }

    static int count(ListView list) {
        // -1 stands for a list that is not there yet and never equals a real count.
        return list == null ? -1 : list.getAdapter().getCount();
    }

    /** "yyyy-MM" of this month plus n months. */
    static String month(int n) {
        Calendar c = Calendar.getInstance();
        // Pinning the day to 1 before adding keeps the result in the intended month whatever day
        // it is today. For example, n = -13 lowers the year by one and the month by one, and from
        // January it goes back two years to December.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, n);
        return new SimpleDateFormat("yyyy-MM").format(c.getTime());
    }

    static Req last(List<Req> requests) {
        // Throws IndexOutOfBoundsException when no request of that kind was made.
        return requests.get(requests.size() - 1);
    }

    /** The markers the map view shows, in the order they were added. */
    static List<Marker> markers(ViewGroup map) {
        List<Marker> out = new ArrayList<>();
        for (int i = 0; i < map.getChildCount(); i++) {
            // Only direct children whose tag is a Marker count, so other views in the map are
            // skipped and the order is the child order.
            if (map.getChildAt(i).getTag() instanceof Marker) out.add((Marker) map.getChildAt(i).getTag());
        }
        return out;
    }

    static View markerView(ViewGroup map, int index) {
        int seen = 0;
        for (int i = 0; i < map.getChildCount(); i++) {
            // seen is compared before it is incremented, so index 0 matches the first
            // marker-tagged child and index 1 the second.
            if (map.getChildAt(i).getTag() instanceof Marker && seen++ == index) return map.getChildAt(i);
        }
        // Reached when the map has at most index marker views.
        throw new AssertionError("no marker " + index);
    }

    /** A location fix from the GPS, as the platform would deliver it. */
    static void fix(double lat, double lng) {
        // The main looper is first run two seconds ahead, so work that is posted or delayed, such
        // as listener registration, is done before the fix is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Accuracy, current wall time and elapsed-realtime nanos make the fix look fresh and
        // precise to code that checks these fields.
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // simulateLocation hands the fix to the listeners registered on the shadow
        // LocationManager.
        shadowOf(lm).simulateLocation(location);
    }
}
