/*
 * Searches news by keyword on the search screen, and compares the number of results with a count
 * taken from the backend's own newsSenses. It also checks that the keyword reached the server as
 * the q parameter and that every row shows it. Both keywords searched show up in the history
 * labels of a newly built screen. A keyword of only spaces is refused with a toast and leaves the
 * list empty.
 */
package com.dranevo.etc.news;

import static com.dranevo.etc.Screens.find;
import static com.dranevo.etc.Screens.row;
import static com.dranevo.etc.Screens.text;
import static com.dranevo.etc.news.NewsTesting.count;
import static com.dranevo.etc.news.NewsTesting.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dranevo.etc.R;
import com.dranevo.etc.Until;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Search news by keyword; the keyword is kept in the search history. */
@RunWith(RobolectricTestRunner.class)
public class NewsSearchActivityTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        // The search history is kept in these preferences; clearing them stops keywords from an
        // earlier test from showing up.
        RuntimeEnvironment.getApplication().getSharedPreferences("dranevo_etc", 0).edit().clear().commit();
    }

    /**
     * Counts the stored titles that contain q, so the expected result count follows the backend's
     * data. If three titles contain "高速", the list is awaited at 3 rows.
     */
    private int matching(String q) {
        int n = 0;
        for (Object o : backend.store.list("newsSenses")) {
            if (((JSONObject) o).getString("title").contains(q)) n++;
        }
        return n;
    }

    private static void search(Activity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.search_et)).setText(keyword);
        screen.findViewById(R.id.search_tv).performClick();
    }

    @Test
    public void findsMatchingNewsAndRemembersTheKeyword() {
        Activity screen = Robolectric.buildActivity(screen("NewsSearchActivity")).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        search(screen, "高速");
        Until.until("results", () -> count(list) == matching("高速"));
        // The first request to the search endpoint carries the keyword as q.
        assertEquals("高速", backend.requests("senses/community/search").get(0).p("q"));
        for (int i = 0; i < count(list); i++) {
            // News rows show their title in name_tv, photo rows (recType 1) in name3_tv.
            assertTrue(text(row(list, i), R.id.name_tv).contains("高速") || text(row(list, i), R.id.name3_tv).contains("高速"));
        }

        search(screen, "ETC卡");
        Until.until("other results", () -> count(list) == matching("ETC卡"));

        // A newly built screen reads the history back, so both keywords must have been saved.
        Activity again = Robolectric.buildActivity(screen("NewsSearchActivity")).setup().get();
        assertNotNull(find(again.findViewById(R.id.history_tag_labels), "高速"));
        assertNotNull(find(again.findViewById(R.id.history_tag_labels), "ETC卡"));
    }

    @Test
    public void aBlankKeywordIsRefused() {
        Activity screen = Robolectric.buildActivity(screen("NewsSearchActivity")).setup().get();
        // The keyword is all spaces, which the screen treats as blank.
        search(screen, "   ");
        Until.until("refusal", () -> "搜索关键字不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count(screen.findViewById(R.id.listview)));
    }
}
