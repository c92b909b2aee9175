/*
 * Opens the FAQ screen against the test backend and checks four things: the keyword search, the
 * answer page a question opens, the category requested from the personal centre, and the no-data
 * view. The screen class is looked up by name through NewsTesting.screen. Every list check polls
 * with until, because the results of gam/getFaqList arrive asynchronously.
 */
package com.dranevo.etc.news;

import static com.dranevo.etc.Screens.row;
import static com.dranevo.etc.Screens.text;
import static com.dranevo.etc.news.NewsTesting.count;
import static com.dranevo.etc.news.NewsTesting.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dranevo.etc.R;
import com.dranevo.etc.Until;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** Frequently asked questions, searched by keyword; a question opens its answer page. */
@RunWith(RobolectricTestRunner.class)
public class CommonProblemActivityTest {

    private Backend backend;

    @Before
    public void setUp() {
        // The backend records every getFaqList request, and the tests read those requests by
        // index.
        backend = Backend.start();
    }

    @Test
    public void searchesQuestionsAndOpensTheAnswer() {
        Activity faq = Robolectric.buildActivity(screen("CommonProblemActivity")).setup().get();
        ListView list = faq.findViewById(R.id.listview);
        // The first load, with no keyword, returns four questions.
        Until.until("all questions", () -> count(list) == 4);

        ((EditText) faq.findViewById(R.id.keyword)).setText("充值");
        faq.findViewById(R.id.search).performClick();
        Until.until("one question", () -> count(list) == 1);
        // Request 0 is the first load, so the search is request 1.
        assertEquals("充值", backend.requests("gam/getFaqList").get(1).p("keyword"));
        assertEquals("如何充值", text(row(list, 0), R.id.title));

        // Tapping a question opens the web screen with the answer's URL and the fixed title 常见问题.
        list.performItemClick(row(list, 0), 0, 0);
        Intent web = shadowOf(faq).getNextStartedActivity();
        assertEquals("com.dranevo.etc.activity.WebViewActivity", web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/h5/faq/recharge.html"));
        assertEquals("常见问题", web.getStringExtra("title"));

        ((EditText) faq.findViewById(R.id.keyword)).setText("激活");
        faq.findViewById(R.id.search).performClick();
        // A second search replaces the list rather than adding to it.
        Until.until("another question", () -> count(list) == 1 && text(row(list, 0), R.id.title).equals("ETC设备如何激活"));
    }

    /** Opened from the personal centre ("pc"), the questions of category 2 are asked for. */
    @Test
    public void thePersonalCentreAsksForItsCategory() {
        Class<? extends Activity> faq = screen("CommonProblemActivity");
        // The origin extra pc is given in the start intent.
        Robolectric.buildActivity(faq, new Intent(RuntimeEnvironment.getApplication(), faq).putExtra("origin", "pc")).setup();
        Until.until("the questions asked", () -> backend.requests("gam/getFaqList").size() == 1);
        // Exactly one request is made, and it carries type 2.
        assertEquals("2", backend.requests("gam/getFaqList").get(0).p("type"));
    }

    @Test
    public void aKeywordThatMatchesNothingShowsNoData() {
        Activity faq = Robolectric.buildActivity(screen("CommonProblemActivity")).setup().get();
        ListView list = faq.findViewById(R.id.listview);
        Until.until("all questions", () -> count(list) == 4);

        ((EditText) faq.findViewById(R.id.keyword)).setText("违章");
        faq.findViewById(R.id.search).performClick();
        // With no match, the no-data text shows and the list is hidden.
        Until.until("no data", () -> faq.findViewById(R.id.ndata_tv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("暂无数据", text(faq.getWindow().getDecorView(), R.id.ndata_tv));
    }
}
