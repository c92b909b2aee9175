/*
 * Opens the interaction record screen for signed-in account A1 and checks its rows. Each row shows
 * the user's name and a description made of the action and the item's title. Clicking a row opens
 * NewsDetailActivity for that item. When the session's token is refused, the screen starts
 * LoginActivity and the list stays empty.
 */
package com.dranevo.etc.news;

import static com.dranevo.etc.Screens.row;
import static com.dranevo.etc.Screens.signIn;
import static com.dranevo.etc.Screens.text;
import static com.dranevo.etc.news.NewsTesting.count;
import static com.dranevo.etc.news.NewsTesting.screen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.Until;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** My interaction record; a row opens its news item. */
@RunWith(RobolectricTestRunner.class)
public class NewsRecordActivityTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        signIn(backend, "A1");
    }

    @Test
    public void listsMyRecordsAndOpensOne() {
        Activity screen = Robolectric.buildActivity(screen("NewsRecordActivity")).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        Until.until("records", () -> count(list) == 2);
        assertEquals("Tester", text(row(list, 0), R.id.name_tv));
        // A row's desc_tv is the action followed by the item's title: liked for row 0, commented
        // for row 1.
        assertEquals("赞了ETC设备激活常见问题解答", text(row(list, 0), R.id.desc_tv));
        assertEquals("评论了圈存机在哪里？", text(row(list, 1), R.id.desc_tv));

        // The second row is the record of item s2.
        row(list, 1).findViewById(R.id.item_ly).performClick();
        // The detail is started through the application context, so the application's shadow is
        // checked, not the screen's.
        Until.until("the item", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.dranevo.etc.activity.NewsDetailActivity", detail.getComponent().getClassName());
        assertEquals("s2", detail.getStringExtra("senseId"));
    }

    @Test
    public void anExpiredSessionIsSentToSignIn() {
        // The signed-in user is kept but its server token is replaced, so the record request
        // should be refused.
        MyApplication.user.tokenServer = "expired";
        Activity screen = Robolectric.buildActivity(screen("NewsRecordActivity")).setup().get();
        Until.until("sign-in", () -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("com.dranevo.etc.activity.LoginActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // After the refusal the list is empty and has no adapter rows.
        assertEquals(0, count(screen.findViewById(R.id.listview)));
    }
}
