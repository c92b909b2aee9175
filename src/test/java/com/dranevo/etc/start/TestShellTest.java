/*
 * Opens MainTestActivity against a Backend and checks that its first page shows the home grid, the
 * consult grid and the 合肥 title. It then checks that its 商城 menu item switches to page 3, marks
 * the item as chosen, and that the mall page loads the same parts. setUp clears the announcements
 * and the static user and message so the test starts signed out; tearDown calls closeAll.
 */
package com.dranevo.etc.start;

import static com.dranevo.etc.Screens.shown;
import static com.dranevo.etc.Screens.text;
import static com.dranevo.etc.start.StartTesting.closeAll;
import static com.dranevo.etc.start.StartTesting.open;
import static com.dranevo.etc.start.StartTesting.page;
import static com.dranevo.etc.start.StartTesting.tab;
import static com.dranevo.etc.start.StartTesting.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The test shell shows the home content and switches to its mall tab. */
@RunWith(RobolectricTestRunner.class)
public class TestShellTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        // Clears the announcements so none covers the tabs.
        backend.store.list("appAnnounces").clear();
        MyApplication.user = null;
        MyApplication.customMsg = null;
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void theShellShowsTheHomePartsAndItsMallMenuSwitchesToTheMallPage() {
        FragmentActivity shell = open("activity.MainTestActivity", null);
        View home = tab(shell, 0);
        // Home content arrives asynchronously, so the test polls until both grids are shown before
        // reading texts.
        waitFor("the home parts", () -> shown(home, R.id.hp_home_gv) && shown(home, R.id.hp_consult_gv));
        assertEquals("便民服务", text(home, R.id.consult_title_tv));
        assertEquals("合肥 出行顺利", text(home, R.id.daily_title_tv));

        View mall = shell.findViewById(R.id.mall_menu);
        assertEquals("商城", text(mall, R.id.default_iv));
        mall.performClick();
        assertEquals(3, page(shell));
        // A visible menu_tv label marks the mall item as chosen after the click.
        assertEquals(View.VISIBLE, mall.findViewById(R.id.menu_tv).getVisibility());
        // the page's content is made when it is first shown, and loads then
        View mallPage = tab(shell, 3);
        // Waits for the same two grids on page 3, since that page's content loads only after the
        // switch.
        waitFor("the mall page's parts", () -> shown(mallPage, R.id.hp_home_gv) && shown(mallPage, R.id.hp_consult_gv));
    }
}
