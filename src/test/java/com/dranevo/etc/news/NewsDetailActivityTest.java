/*
 * Opens the news detail screen for a given senseId and checks what it loads from the backend: the
 * article in its WebView, the replies list and the like count. Then it likes the item, sends a
 * reply, and checks the changed count and rows. An item with no news page is shown from its own
 * text through loadDataWithBaseURL instead of a URL. A signed-out user who tries to reply is sent
 * to LoginActivity, and no reply is stored.
 */
package com.dranevo.etc.news;

import static com.dranevo.etc.Screens.row;
import static com.dranevo.etc.Screens.signIn;
import static com.dranevo.etc.Screens.text;
import static com.dranevo.etc.news.NewsTesting.count;
import static com.dranevo.etc.news.NewsTesting.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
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

/** Read a news item, like it, reply to it. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        signIn(backend, "A1");
    }

    /**
     * Each call builds and sets up a new activity, with the item's id passed as the senseId extra.
     */
    private static Activity open(String senseId) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), screen("NewsDetailActivity"));
        it.putExtra("senseId", senseId);
        return Robolectric.buildActivity(screen("NewsDetailActivity"), it).setup().get();
    }

    @Test
    public void readsLikesAndRepliesToAnItem() {
        Activity detail = open("s1");
        ListView replies = detail.findViewById(R.id.reply_lv);
        WebView article = detail.findViewById(R.id.webview);
        // The article and the replies load on their own, so wait for both.
        Until.until("article and replies", () -> shadowOf(article).getLastLoadedUrl() != null && count(replies) == 2);
        assertTrue(shadowOf(article).getLastLoadedUrl().endsWith("/h5/news/s1.html"));
        // Exactly one request each for the detail and the replies: the screen fetches each only
        // once.
        assertEquals(1, backend.requests("/zing/sense/s1/detail").size());
        assertEquals(1, backend.requests("/zing/reply/sense/s1/detail").size());
        assertEquals("优惠什么时候结束？", text(row(replies, 0), R.id.comments_tv));
        assertEquals("1", text(detail.getWindow().getDecorView(), R.id.w_zan_tv));

        detail.findViewById(R.id.w_zan_tv).performClick();
        // The like raises the count shown in w_zan_tv from 1 to 2.
        Until.until("liked", () -> text(detail.getWindow().getDecorView(), R.id.w_zan_tv).equals("2"));

        ((EditText) detail.findViewById(R.id.send_msg_et)).setText("好消息");
        detail.findViewById(R.id.send_tv).performClick();
        // The sent reply is appended as a third row after the two loaded ones.
        Until.until("my reply", () -> count(replies) == 3);
        assertEquals("好消息", text(row(replies, 2), R.id.comments_tv));
        // Once the like and the reply are done, account A1 is expected to hold four newsRecords.
        assertEquals(4, backend.store.findAll("newsRecords", "account_id", "A1").size());

        // An item without a news page shows its own text and photos.
        Activity photos = open("s3");
        // For s3 the WebView is filled with data and a base URL, so the check reads
        // getLastLoadDataWithBaseURL rather than the loaded URL.
        Until.until("text article", () -> shadowOf((WebView) photos.findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) photos.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("/img/p3a.jpg"));
        // An item with no replies shows no_reply_tv.
        Until.until("no replies", () -> photos.findViewById(R.id.no_reply_tv).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void aSignedOutReplyIsSentToSignIn() {
        // setUp signed A1 in; clearing the user here makes the reply go to sign-in.
        MyApplication.user = null;
        Activity detail = open("s1");
        Until.until("replies", () -> count(detail.findViewById(R.id.reply_lv)) == 2);
        ((EditText) detail.findViewById(R.id.send_msg_et)).setText("好消息");
        detail.findViewById(R.id.send_tv).performClick();
        Until.until("sign-in", () -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("com.dranevo.etc.activity.LoginActivity", shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The count is still two, so the refused reply reached no storage.
        assertEquals(2, backend.store.findAll("newsReplies", "targetId", "s1").size());
    }
}
