/*
 * Drives the message centre screen under Robolectric against a backend started fresh for each
 * test, with account A1 signed in. The helpers reach into the built activity: tabs finds the tab
 * strip, badge reads a tab's count view, radio digs the RadioButton out of a tab, and page waits
 * for the nth list fragment to get a view. The tabs and the lists fill in after setup, so each
 * test waits for the tab count before it reads a badge or a row. Two tests change backend.store
 * before building the screen, so the screen reads the changed data.
 */
package com.dranevo.etc.news;

import static com.dranevo.etc.Screens.row;
import static com.dranevo.etc.Screens.signIn;
import static com.dranevo.etc.Screens.started;
import static com.dranevo.etc.Screens.text;
import static com.dranevo.etc.news.NewsTesting.count;
import static com.dranevo.etc.news.NewsTesting.screen;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dranevo.etc.R;
import com.dranevo.etc.Until;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The message centre; the account's messages of each type open what they are about, and reading a type's messages clears its unread badge. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    /**
     * Kept so a test can change backend.store before the screen is built.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        // signIn is handed the backend, so the backend has to start first.
        signIn(backend, "A1");
    }

    private static ViewGroup tabs(Activity center) {
        return center.findViewById(R.id.rg_nav_content);
    }

    /** The badge of a tab (RedPointRadioButton's tv_info), or "" when hidden. */
    private static String badge(Activity center, int tab) {
        // Only the first tv_info under the tab is read. A hidden badge comes back as "", so a test
        // compares strings either way; a visible badge of two unread messages returns "2".
        View info = tabs(center).getChildAt(tab).findViewById(R.id.tv_info);
        return info.getVisibility() == View.VISIBLE ? text(tabs(center).getChildAt(tab), R.id.tv_info) : "";
    }

    private static View radio(View v) {
        // A depth-first search that returns the first RadioButton in the tab's subtree, or null
        // when the subtree has none.
        if (v instanceof android.widget.RadioButton) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = radio(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    private static View page(Activity center, int position) {
        // The page exists only once its fragment is attached, so this waits for it and then looks
        // it up a second time to return it.
        Until.until("page " + position, () -> pageOf(center, position) != null);
        return pageOf(center, position);
    }

    private static View pageOf(Activity center, int position) {
        int seen = 0;
        for (Fragment f : ((FragmentActivity) center).getSupportFragmentManager().getFragments()) {
            // Only fragments of the class MessageCenterListFragment are counted, in the fragment
            // manager's order. seen++ == position compares before it increments, so position 0
            // matches the first such fragment.
            if (f.getClass().getSimpleName().equals("MessageCenterListFragment") && seen++ == position) return f.getView();
        }
        return null;
    }

    @Test
    public void listsTheAccountsMessagesOpensTheirTargetsAndClearsTheCountsOnReading() {
        Activity center = Robolectric.buildActivity(screen("MessageCenterActivity")).setup().get();
        // The tabs are added after setup, so wait for two before reading badges.
        Until.until("tabs", () -> tabs(center).getChildCount() == 2);
        assertEquals("", badge(center, 0));
        // Before anything is read, the first tab shows no badge and the second shows 2 unread.
        assertEquals("2", badge(center, 1));
        Until.until("vehicle messages", () -> count((ListView) page(center, 0).findViewById(R.id.listview)) == 1);
        View bill = row(page(center, 0).findViewById(R.id.listview), 0);
        assertEquals("账单提醒", text(bill, R.id.title_tv));
        // Clicking a bill row's c_ly must start BillingActivity, with the vehicle's plate as the
        // plateCode extra.
        bill.findViewById(R.id.c_ly).performClick();
        assertEquals("蓝皖A12345", started(center, "activity.BillingActivity").getStringExtra("plateCode"));

        // The tab's RadioButton takes its index as id (MessageCenterActivity), so it is found by class.
        radio(tabs(center).getChildAt(1)).performClick();
        // Opening the second tab loads its two messages, and the check that follows expects its
        // badge to be gone.
        Until.until("system messages", () -> count((ListView) page(center, 1).findViewById(R.id.listview)) == 2);
        assertEquals("", badge(center, 1));
        View first = row(page(center, 1).findViewById(R.id.listview), 0);
        assertEquals("系统升级", text(first, R.id.title_tv));
        assertEquals("2024-05-06 10:00", text(first, R.id.time_tv));

        // A newly built centre still shows no badge on tab 1, so the read state lasts beyond the
        // first activity's views.
        Activity again = Robolectric.buildActivity(screen("MessageCenterActivity")).setup().get();
        Until.until("tabs again", () -> tabs(again).getChildCount() == 2);
        assertEquals("", badge(again, 1));
    }

    /** An account with one type of message gets that one tab. */
    @Test
    public void oneMessageTypeGetsOneTab() {
        // Removing the msg003 type leaves the account with one message type, which should give one
        // tab.
        backend.store.remove("pushMessageTypes", backend.store.find("pushMessageTypes", "key", "msg003"));
        Activity center = Robolectric.buildActivity(screen("MessageCenterActivity")).setup().get();
        Until.until("the tab", () -> tabs(center).getChildCount() == 1);
        assertEquals("车辆消息", ((android.widget.TextView) radio(tabs(center).getChildAt(0))).getText().toString());
    }

    @Test
    public void countsOverNinetyNineShowAsNinetyNinePlusAndTheFirstTabNever() {
        // 120 unread messages for each of two types, 240 in all, are stored before the screen is
        // built, so the first load already sees them.
        for (int i = 0; i < 120; i++) {
            for (String type : new String[]{"msg001", "msg003"}) {
                JSONObject m = new JSONObject();
                m.put("pushid", type + i);
                m.put("tokenId", "D1");
                m.put("account_id", "A1");
                m.put("messageType", type);
                m.put("title", "消息" + i);
                m.put("sendtime", "2024-04-01 08:00:00");
                m.put("read", false);
                backend.store.add("pushMessages", m);
            }
        }
        Activity center = Robolectric.buildActivity(screen("MessageCenterActivity")).setup().get();
        Until.until("tabs", () -> tabs(center).getChildCount() == 2);
        // Even with 120 unread, the first tab shows no badge. The second tab's count is over 99,
        // so it shows "99+".
        assertEquals("", badge(center, 0));
        assertEquals("99+", badge(center, 1));
    }
}
