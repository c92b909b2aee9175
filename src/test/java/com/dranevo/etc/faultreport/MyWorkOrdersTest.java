/*
 * Drives the work-order list and detail screens against a freshly started backend with a signed-in
 * user, and checks how the backend's seeded orders appear in each status tab and in the detail
 * screen. Each test builds activities through Robolectric and polls with until, because the lists
 * and details fill in only after the screens' requests are answered. orders(screen, state) reaches
 * the list fragment for a tab, list takes its ListView, and row and text read single rows.
 */
package com.dranevo.etc.faultreport;

import static com.dranevo.etc.Screens.row;
import static com.dranevo.etc.Screens.text;
import static com.dranevo.etc.Until.until;
import static com.dranevo.etc.faultreport.FaultDriver.list;
import static com.dranevo.etc.faultreport.FaultDriver.orders;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** My work orders by status and an order's detail, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class MyWorkOrdersTest {

    /**
     * Started fresh for each test in setUp; tests read the requests it has received to know when
     * an answer has arrived.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        // Sign-in follows start so the user belongs to this backend; signedOutSeesNoOrders clears
        // the user again afterwards.
        FaultDriver.signIn(backend);
    }

    /** My work orders under 全部 and 已完成, and one order's detail. */
    @Test
    public void myOrdersByStatusThenDetail() {
        MySubmitMainActivity screen = Robolectric.buildActivity(MySubmitMainActivity.class, new Intent()).setup().get();
        // The fragment for -1 (全部) may not exist yet and its adapter fills asynchronously, so both
        // conditions are part of the wait.
        until("全部 lists my two orders", () -> orders(screen, -1) != null && list(orders(screen, -1)).getAdapter().getCount() == 2);
        ListView all = list(orders(screen, -1));
        assertEquals("证明材料上传", text(row(all, 0), R.id.type_tv));
        assertEquals("待审核", text(row(all, 0), R.id.shzt_tv));
        assertEquals("圈存机故障", text(row(all, 1), R.id.type_tv));
        assertEquals("已完成", text(row(all, 1), R.id.shzt_tv));

        // Child 4 of the tab group brings up the fragment that orders reaches with 3, as child 1
        // brings up 0 in the proof test, so tab child i pairs with state i - 1.
        RadioGroup tabs = (RadioGroup) screen.findViewById(R.id.rg_nav_content);
        ((RadioButton) tabs.getChildAt(4)).performClick();
        until("已完成 lists one order", () -> orders(screen, 3) != null && list(orders(screen, 3)).getAdapter().getCount() == 1);
        View done = row(list(orders(screen, 3)), 0);
        assertEquals("提交时间：2024-04-20 18:05", text(done, R.id.time_tv));
        assertEquals("已退款至原银行卡", text(done, R.id.result_tv));

        // Tapping a row starts the detail through an intent rather than showing it, so the started
        // intent is taken from the shadow and built into a real activity before its content is
        // checked.
        done.findViewById(R.id.item).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(FaultReportViewActivity.class.getName(), opened.getComponent().getClassName());
        FaultReportViewActivity detail = Robolectric.buildActivity(FaultReportViewActivity.class, opened).setup().get();
        // The number label fills in only once the detail answer arrives, and every check below
        // reads the same decor view after that.
        until("the detail", () -> text(detail.getWindow().getDecorView(), R.id.trouble_no_tv).equals("投诉受理编号：902"));
        View d = detail.getWindow().getDecorView();
        assertEquals("已完成", text(d, R.id.auth_tv));
        assertEquals("张三(先生)", text(d, R.id.name_tv));
        assertEquals("故障照片", text(d, R.id.image_title_tv));
        // The two photos of the 已完成 order appear as two grid tiles.
        assertEquals(2, ((GridView) d.findViewById(R.id.image_gv)).getAdapter().getCount());
    }

    /** The detail shows the review note only when there is one, and never another user's order. */
    @Test
    public void detailShowsOnlyMyOrdersWithTheirReviewNote() {
        View waiting = detail("901");
        until("901", () -> text(waiting, R.id.trouble_no_tv).equals("投诉受理编号：901"));
        // 901 is still 待审核 and has no review note, so the note block stays hidden.
        assertEquals(View.GONE, waiting.findViewById(R.id.result_ly).getVisibility());
        assertEquals("收费站多扣款证明", text(waiting, R.id.clzm_tv));

        View done = detail("902");
        until("902", () -> text(done, R.id.trouble_no_tv).equals("投诉受理编号：902"));
        assertEquals(View.VISIBLE, done.findViewById(R.id.result_ly).getVisibility());
        assertEquals("已退款至原银行卡", text(done, R.id.result_tv));

        View other = detail("903");
        // A refused detail changes no label, so the wait counts detail requests instead: 901, 902
        // and 903 make three, and only then do the empty fields mean anything.
        until("the refusal", () -> backend.requests("getEtcWrokSheetDetail").size() == 3);
        assertEquals("", text(other, R.id.trouble_no_tv));
        assertEquals("", text(other, R.id.name_tv));
    }

    /**
     * Opens the detail for a trouble_id without going through the list and returns its decor view
     * at once; callers wait for the content themselves.
     */
    private View detail(String id) {
        Intent intent = new Intent().putExtra("trouble_id", id);
        return Robolectric.buildActivity(FaultReportViewActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    /** Signed out, the server gives no orders, and the list says there are none. */
    @Test
    public void signedOutSeesNoOrders() {
        // Clearing the user after setUp signed in makes the list request go out signed out.
        MyApplication.user = null;
        MySubmitMainActivity screen = Robolectric.buildActivity(MySubmitMainActivity.class, new Intent()).setup().get();
        // The wait needs the request sent, the fragment present and the empty label shown, because
        // a zero count read before the answer would pass the checks too early.
        until("the answer", () -> backend.requests("getUserEtcWrokSheetList").size() > 0 && orders(screen, -1) != null
                && orders(screen, -1).getView().findViewById(R.id.ndata_tv).getVisibility() == View.VISIBLE);
        assertEquals("暂无工单", text(orders(screen, -1).getView(), R.id.ndata_tv));
        assertEquals(0, list(orders(screen, -1)).getAdapter().getCount());
    }
}
