/*
 * Shows a page in a WebView and takes the address from the intent extras. The header title follows
 * whatever page has loaded. onCreate wires the views, the page client and the first load.
 * onBackPressed goes back through the WebView's history before leaving the activity, and onDestroy
 * releases the WebView.
 */
package com.dranevo.etc.weex;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.StatusWordColor;
import com.dranevo.etc.utils.StringUtil;

/**
 * A Weex page (route moduleType "Weex"): extras "weexUrl", the page's bundle, and "h5Url", the
 * web page to show where the bundle cannot be rendered. This build has no Weex engine, so the
 * bundle is never rendered and the web page is shown; with no web page given, the bundle's
 * address is opened as it is.
 */
public class WeexActivity extends BaseActivity {

    WebView webView;
    TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weex);
        setStatusBarWordColor(StatusWordColor.wBlack);
        titleTv = (TextView) findViewById(R.id.title_tv);
        webView = (WebView) findViewById(R.id.weex_webview);
        back(findViewById(R.id.title_back_img));

        webView.getSettings().setJavaScriptEnabled(true);
        // After each page finishes loading, its document title replaces the header text. An empty
        // or missing title leaves the header alone, so a page without a title keeps the previous
        // one.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                String title = view.getTitle();
                if (!StringUtil.removeNull(title).equals("")) {
                    titleTv.setText(title);
                }
            }
        });

        String weexUrl = StringUtil.removeNull(getIntent().getStringExtra("weexUrl"));
        String h5Url = StringUtil.removeNull(getIntent().getStringExtra("h5Url"));
        // The web page is used whenever it is non-empty. With both extras absent, nothing is
        // loaded and the WebView stays blank.
        String url = h5Url.equals("") ? weexUrl : h5Url;
        if (!url.equals("")) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the pages visited inside the WebView. It only closes the
        // activity once there is no history left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the superclass teardown runs, because the activity owns
        // it.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
