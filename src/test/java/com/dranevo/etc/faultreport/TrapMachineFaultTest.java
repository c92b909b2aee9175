/*
 * Drives the deposit-machine fault form. It waits for the bound card to load, then picks the fault
 * time, a service area from a searched list, the bank and the number of top-ups, types one amount
 * per row and attaches a photo before sending. The tests then read the stored work sheet and the
 * my-orders list, and check that the amount rows follow the chosen count and that each amount is
 * required. Every form is built with the same wait for the bound card, since the card arrives
 * asynchronously.
 */
package com.dranevo.etc.faultreport;

import static com.dranevo.etc.Screens.row;
import static com.dranevo.etc.Screens.tapInDialog;
import static com.dranevo.etc.Screens.text;
import static com.dranevo.etc.Until.until;
import static com.dranevo.etc.faultreport.FaultDriver.addPhoto;
import static com.dranevo.etc.faultreport.FaultDriver.list;
import static com.dranevo.etc.faultreport.FaultDriver.orders;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dranevo.etc.R;
import com.dranevo.etc.bean.Facilities;
import com.dranevo.etc.bean.KVBean;
import com.dranevo.etc.fragment.FrSubmitFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.util.List;

import backend.Backend;

/** A failed top-up at a deposit machine (圈存机故障), and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class TrapMachineFaultTest {

    /**
     * Fresh per test; the work sheets of account A1 are counted before and after each send.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        FaultDriver.signIn(backend);
        FaultDriver.applySettings();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Two failed top-ups reported at 合肥服务区, listed in my orders; none without a service area. */
    @Test
    public void reportFailedTopUpAtDepositMachine() throws Exception {
        // Sending an untouched form stops at the fault-time check.
        TrapMachineFaultActivity missing = trapForm();
        missing.findViewById(R.id.submit_tv).performClick();
        assertEquals("请选择故障发生时间", ShadowToast.getTextOfLatestToast());

        // The first report has one top-up of 100 and the second has two, of 100 and 50, so the
        // second sheet shows the joined amounts, the count and their sum.
        String first = trap("交通银行", new String[]{"100"}, Color.ORANGE);
        String second = trap("工商银行", new String[]{"100", "50"}, Color.CYAN);

        JSONObject one = backend.store.find("workSheets", "trouble_id", first);
        assertEquals("交通银行", one.getString("deposite_bank"));
        assertEquals("100", one.getString("deposite_moneys"));
        assertEquals("合肥服务区", one.getString("location_name"));
        assertEquals("合肥", one.getString("direction_from"));
        assertEquals("南京", one.getString("direction_end"));
        JSONObject two = backend.store.find("workSheets", "trouble_id", second);
        // Amounts are stored joined by commas in row order.
        assertEquals("100,50", two.getString("deposite_moneys"));
        assertEquals(2, two.getIntValue("deposite_times"));
        // The recharge sum is 100 + 50 = 150, compared as a double within 0.001.
        assertEquals(150.0, two.getDoubleValue("deposite_recharge_money"), 0.001);
        assertEquals(2, two.getIntValue("type"));
    }

    /**
     * Returns the form only once etcCardInfoView has its vehicle, which every later step relies
     * on.
     */
    private TrapMachineFaultActivity trapForm() {
        TrapMachineFaultActivity form = Robolectric.buildActivity(TrapMachineFaultActivity.class, new Intent()).setup().get();
        until("the bound card", () -> form.etcCardInfoView.vehicle != null);
        return form;
    }

    /** Fills and sends the deposit-machine form, then finds the order in my orders. */
    private String trap(String bank, String[] amounts, Color photo) throws Exception {
        TrapMachineFaultActivity form = trapForm();
        form.trapMachineInfoView.timeTv.performClick();
        // Accepting the time picker with 确定 keeps the time it offers.
        tapInDialog("确定");
        form.trapMachineInfoView.serviceNameTv.performClick();
        ListView places = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // The service-area list fills asynchronously, so it is polled before being searched.
        until("服务区 found", () -> places.getAdapter().getCount() > 0);
        // Every row named 合肥服务区 is clicked, and the check below confirms that one was found.
        for (int i = 0; i < places.getAdapter().getCount(); i++) {
            if ("合肥服务区".equals(((Facilities) places.getAdapter().getItem(i)).name)) {
                places.performItemClick(null, i, i);
            }
        }
        assertEquals("合肥服务区", form.trapMachineInfoView.serviceNameTv.getText().toString());
        form.rechargeInfoView.bankTv.performClick();
        tapInDialog(bank);
        // One top-up is the default, so the count dialog is used only for more.
        if (amounts.length > 1) {
            form.rechargeInfoView.numTv.performClick();
            tapInDialog(String.valueOf(amounts.length));
        }
        ListView rows = form.rechargeInfoView.listView;
        // Each top-up gets its own amount row; waiting for the row views avoids typing into rows
        // not yet drawn.
        until("one row per top-up", () -> rows.getChildCount() == amounts.length);
        double total = 0;
        for (int i = 0; i < amounts.length; i++) {
            EditText amount = (EditText) rows.getChildAt(i).findViewById(R.id.eiEt);
            // Each amount field is focused before its text is set, as a user editing that row
            // would do.
            amount.requestFocus();
            amount.setText(amounts[i]);
            total += Double.parseDouble(amounts[i]);
        }
        // The form keeps a running total: for 100 and 50, total is 150.0 and String.valueOf gives
        // "150.0", which must match the total label.
        assertEquals(String.valueOf(total), form.rechargeInfoView.rechargeMoneyTv.getText().toString());
        addPhoto(form, form.imageInfoView, FaultDriver.picture(form, "fault.jpg", photo));

        // The count taken before sending lets the check below prove that exactly one sheet was
        // added.
        int before = backend.store.findAll("workSheets", "account_id", "A1").size();
        form.submitTv.performClick();
        until("提交成功", () -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(SubmitCompleteActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        List<JSONObject> sheets = backend.store.findAll("workSheets", "account_id", "A1");
        assertEquals(before + 1, sheets.size());
        String id = sheets.get(sheets.size() - 1).getString("trouble_id");
        // The card type comes from the bound card, not from anything typed.
        assertEquals("储值卡", sheets.get(sheets.size() - 1).getString("eacrd_type"));

        MySubmitMainActivity orders = Robolectric.buildActivity(MySubmitMainActivity.class, new Intent()).setup().get();
        // 全部 lists every A1 sheet, seeded and new, so its count equals the store's, and row 0 is
        // the newest.
        until("全部 lists it first", () -> orders(orders, -1) != null && list(orders(orders, -1)).getAdapter().getCount() == sheets.size());
        FrSubmitFragment all = orders(orders, -1);
        assertEquals("圈存机故障", text(row(list(all), 0), R.id.type_tv));
        assertEquals("待审核", text(row(list(all), 0), R.id.shzt_tv));
        return id;
    }

    /** Choosing a number of top-ups keeps that many amount rows, and each amount is asked for. */
    @Test
    public void topUpCountSetsTheAmountRowsAndEachIsRequired() throws Exception {
        // Built without trapForm, but with the same wait for the bound card.
        TrapMachineFaultActivity form = Robolectric.buildActivity(TrapMachineFaultActivity.class, new Intent()).setup().get();
        until("the bound card", () -> form.etcCardInfoView.vehicle != null);
        // rows is the form's own list of amount entries and is read again after the count changes.
        List<KVBean> rows = form.rechargeInfoView.list;
        ListView rowViews = form.rechargeInfoView.listView;
        form.rechargeInfoView.numTv.performClick();
        tapInDialog("3");
        until("three amount rows", () -> rowViews.getChildCount() == 3);
        // With three top-ups, the real-money block is shown.
        assertEquals(View.VISIBLE, form.rechargeInfoView.realMoneyLy.getVisibility());
        EditText first = (EditText) rowViews.getChildAt(0).findViewById(R.id.eiEt);
        first.requestFocus();
        first.setText("80");
        // FaultDriver.afterDoubleTapGuard runs between the two taps on numTv.
        FaultDriver.afterDoubleTapGuard();
        form.rechargeInfoView.numTv.performClick();
        tapInDialog("2");
        // Going from three rows to two keeps the first row's 80 and drops the rest, so the total
        // becomes 80.0.
        until("two amount rows", () -> rowViews.getChildCount() == 2);
        assertEquals(2, rows.size());
        assertEquals("80", rows.get(0).value);
        assertEquals("80.0", form.rechargeInfoView.rechargeMoneyTv.getText().toString());

        form.trapMachineInfoView.timeTv.performClick();
        tapInDialog("确定");
        form.trapMachineInfoView.serviceNameTv.performClick();
        ListView places = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        until("服务区 found", () -> places.getAdapter().getCount() > 0);
        // Any service area will do here, so the first one is clicked.
        places.performItemClick(null, 0, 0);
        form.rechargeInfoView.bankTv.performClick();
        tapInDialog("中国银行");
        form.submitTv.performClick();
        // Row 2 is still empty, so sending stops with its message and nothing is uploaded.
        assertEquals("请输入第2次充值金额", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.requests("uploadFile").size());
    }
}
