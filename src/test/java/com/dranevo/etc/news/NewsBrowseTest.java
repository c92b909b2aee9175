/*
 * Hosts the news fragment in a bare FragmentActivity with no user signed in, then drives its tab
 * strip and the pages held in the fragment's child fragment manager. page waits for the nth
 * NewsSenseFragment to have a view and returns that fragment's list, and pullUp starts load-more
 * on the refresh layout so the list can be paged to its end. One test walks the tabs, the paging
 * and a row's click; the other checks that the record button asks a signed-out user to sign in.
 */
package com.dranevo.etc.news;

import static com.dranevo.etc.Screens.row;
import static com.dranevo.etc.Screens.text;
import static com.dranevo.etc.news.NewsTesting.count;
import static com.dranevo.etc.news.NewsTesting.fragment;
import static com.dranevo.etc.news.NewsTesting.pullUp;
import static com.dranevo.etc.news.NewsTesting.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.Until;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The 资讯 tab, one page of news per tab, paging to the end, a row opens the item. */
@RunWith(RobolectricTestRunner.class)
public class NewsBrowseTest {

    private FragmentActivity host;
    private Fragment news;

    @Before
    public void setUp() {
        Backend.start();
        // Signed out, so the record button has to lead to sign-in.
        MyApplication.user = null;
        news = fragment("NewsFragment");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment right away, so host.findViewById sees the fragment's
        // views as soon as setUp returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
    }

    /** The list of the news page (NewsSenseFragment) at a tab's position. */
    private ListView page(int position) {
        // The pages are made lazily, so both the fragment and its view must exist before the list
        // is looked up.
        Until.until("page " + position, () -> pageFragment(position) != null && pageFragment(position).getView() != null);
        return pageFragment(position).getView().findViewById(R.id.listview);
    }

    private Fragment pageFragment(int position) {
        int seen = 0;
        // The pages live in the news fragment's child fragment manager, not the host's.
        for (Fragment f : news.getChildFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals("NewsSenseFragment") && seen++ == position) return f;
        }
        return null;
    }

    @Test
    public void browsesTabsAndPagesToTheEnd() {
        RadioGroup tabs = host.findViewById(R.id.rg_nav_content);
        Until.until("tabs", () -> tabs.getChildCount() == 2);
        assertEquals("资讯", text(tabs, 0));

        ListView list = page(0);
        // The first load brings 20 rows.
        Until.until("first page", () -> count(list) == 20);
        assertEquals("2条评论", text(row(list, 0), R.id.comments_tv));
        assertEquals("高速公路ETC通行费九五折优惠延续", text(row(list, 0), R.id.name_tv));

        View refresh = pageFragment(0).getView().findViewById(R.id.refreshLayout);
        pullUp(refresh);
        // 20 + 3 = 23: the second page is appended to the first rather than replacing it.
        Until.until("second page", () -> count(list) == 23);
        pullUp(refresh);
        // A pull with no page left shows this toast instead of adding rows.
        Until.until("the end", () -> "没有更多了!".equals(ShadowToast.getTextOfLatestToast()));

        // Row 4 is the fifth item, whose id is expected to be s5.
        row(list, 4).findViewById(R.id.item_ly).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals("com.dranevo.etc.activity.NewsDetailActivity", detail.getComponent().getClassName());
        assertEquals("s5", detail.getStringExtra("senseId"));

        // Clicking the second tab builds the page at position 1, with its own list.
        tabs.getChildAt(1).performClick();
        ListView policy = page(1);
        Until.until("policy page", () -> count(policy) == 3);
        assertEquals("高速公路收费标准调整公告", text(row(policy, 0), R.id.name_tv));
    }

    @Test
    public void theRecordAsksASignedOutUserToSignIn() {
        // The user was cleared in setUp, so the click should start LoginActivity.
        host.findViewById(R.id.record_iv).performClick();
        assertEquals("com.dranevo.etc.activity.LoginActivity", shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
