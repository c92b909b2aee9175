/*
 * Opens the web page screen in two ways and checks the loaded URL, the title bar and its buttons.
 * A link passes url, title and flags for back and share directly; the share button sends the URL
 * through a chooser, and back finishes the screen. A route passes loadUrl together with an
 * appModuleJson whose name becomes the title. Its share button is hidden, and barHidden hides the
 * whole title bar.
 */
package com.dranevo.etc.news;

import static com.dranevo.etc.Screens.text;
import static com.dranevo.etc.news.NewsTesting.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dranevo.etc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A web page opened from a link ("url") or a route ("loadUrl" with the module). */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void opensALinkWithItsTitleAndShares() {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), screen("WebViewActivity"));
        link.putExtra("url", "http://localhost/h5/faq/recharge.html");
        link.putExtra("title", "常见问题");
        // isLocalBack and isShare are set so the back and share buttons can be checked below.
        link.putExtra("isLocalBack", true);
        link.putExtra("isShare", true);
        Activity web = Robolectric.buildActivity(screen("WebViewActivity"), link).setup().get();

        assertEquals("http://localhost/h5/faq/recharge.html", shadowOf((WebView) web.findViewById(R.id.s_webview)).getLastLoadedUrl());
        assertEquals("常见问题", text(web.getWindow().getDecorView(), R.id.title_text));
        web.findViewById(R.id.title_right_iv).performClick();
        // Sharing starts a chooser that wraps the send intent, whose text has to end with the
        // page's URL.
        Intent share = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://localhost/h5/faq/recharge.html"));

        web.findViewById(R.id.title_back_img).performClick();
        // Back finishes the screen.
        assertTrue(web.isFinishing());
    }

    @Test
    public void opensARoutedPageUnderTheModulesName() {
        Intent route = new Intent(RuntimeEnvironment.getApplication(), screen("WebViewActivity"));
        // The title shown comes from the module's name, not from a title extra.
        route.putExtra("appModuleJson", "{\"moduleCd\":\"H5\",\"name\":\"ETC办理指南\",\"h5Url\":\"http://localhost/h5/guide.html\"}");
        route.putExtra("loadUrl", "http://localhost/h5/guide.html");
        Activity web = Robolectric.buildActivity(screen("WebViewActivity"), route).setup().get();

        assertEquals("http://localhost/h5/guide.html", shadowOf((WebView) web.findViewById(R.id.s_webview)).getLastLoadedUrl());
        assertEquals("ETC办理指南", text(web.getWindow().getDecorView(), R.id.title_text));
        // The routed page has no share button.
        assertEquals(View.GONE, web.findViewById(R.id.title_right_iv).getVisibility());

        Intent bare = new Intent(RuntimeEnvironment.getApplication(), screen("WebViewActivity"));
        bare.putExtra("appModuleJson", "{\"moduleCd\":\"H5\",\"barHidden\":true}");
        bare.putExtra("loadUrl", "http://localhost/h5/game.html");
        Activity full = Robolectric.buildActivity(screen("WebViewActivity"), bare).setup().get();
        // With barHidden, the parent of title_text, the whole bar, is GONE.
        assertEquals(View.GONE, ((View) full.findViewById(R.id.title_text).getParent()).getVisibility());
    }
}
