/*
 * Shows a web page inside the app under a title bar whose title, share icon, close text and back
 * behaviour all come from the opening intent. onCreate reads the extras first, because initView
 * needs the title and the module's barHidden; it then sets up the view and finally loads the page.
 * The WebViewClient keeps web links in the view, hands other schemes to other apps, and shows
 * close once there is history to step back through. The back arrow and the back key both go
 * through goBack, so they behave the same way.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.widget.MyWebView;

/**
 * A web page in the app. Opened by many screens, which name the page under one of two keys:
 * "url" (RouteManager, CommonProblemActivity, RouteTypeRateCalc, product and FAQ links) or
 * "loadUrl" (BaseRouteType, RouteTypeH5). Other extras: "title" (the title bar text; without it
 * the module's name, else the page's own title), "isLocalBack" (the back arrow and key step back
 * through the pages opened inside first, and "close" appears to leave at once), "isShare" (the
 * share icon), and the module that led here: "appModuleJson" (RouteTypeH5, the whole AppModule)
 * or "moduleCd", "refType", "refId". A module with barHidden shows the page without the title bar.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.close_tv)
    TextView close_tv;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.title_right_iv)
    ImageView title_right_iv;
    @BindView(R.id.title_right_tv)
    TextView rightTv;
    @BindView(R.id.s_webview)
    MyWebView webview;

    /** The page first opened. */
    String url = "";
    /** Title given by the opener; empty means the page's own title is shown. */
    String title = "";
    boolean isLocalBack = false;
    boolean isShare = false;
    /** The module that led here (from appModuleJson or moduleCd/refType/refId). */
    AppModule appModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        readExtras();
        initView();
        bindListener();
        webview.loadUrl(url);
    }

    private void readExtras() {
        Intent intent = getIntent();
        // "url" wins; "loadUrl" is read only when "url" is missing or empty.
        url = StringUtil.removeNull(intent.getStringExtra("url"));
        if (url.equals("")) {
            url = StringUtil.removeNull(intent.getStringExtra("loadUrl"));
        }
        title = StringUtil.removeNull(intent.getStringExtra("title"));
        isLocalBack = intent.getBooleanExtra("isLocalBack", false);
        isShare = intent.getBooleanExtra("isShare", false);

        String appModuleJson = StringUtil.removeNull(intent.getStringExtra("appModuleJson"));
        if (!appModuleJson.equals("")) {
            appModule = JSON.parseObject(appModuleJson, AppModule.class);
        }
        // Taken when no JSON was given or parsing yielded null; the module is then built from the
        // separate extras, with h5Url set to the page being opened.
        if (appModule == null) {
            appModule = new AppModule();
            appModule.moduleCd = intent.getStringExtra("moduleCd");
            appModule.refType = intent.getStringExtra("refType");
            appModule.refId = intent.getStringExtra("refId");
            appModule.h5Url = url;
        }
        // A title from the opener beats the module name; if both are empty, title stays empty and
        // the page's own title fills the bar later.
        if (title.equals("")) {
            title = StringUtil.removeNull(appModule.name);
        }
    }

    private void initView() {
        title_text.setText(title);
        title_right_iv.setVisibility(isShare ? View.VISIBLE : View.GONE);
        close_tv.setVisibility(View.GONE);
        // Hides the parent of the title text, so the bar goes with it.
        if (appModule.barHidden) {
            ((View) title_text.getParent()).setVisibility(View.GONE);
        }

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Web links stay in this view; other schemes (tel:, mailto:, an app's own) go to
                // the app that handles them.
                if (link.startsWith("http://") || link.startsWith("https://")) {
                    // Returning false lets the WebView load the link itself.
                    return false;
                }
                try {
                    // When no app handles the scheme, startActivity throws; the exception is
                    // printed and the link is still claimed (true), so the WebView never tries to
                    // load it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String link) {
                super.onPageFinished(view, link);
                // Recomputed after every page; for example, after one link is followed inside,
                // canGoBack becomes true and close appears.
                close_tv.setVisibility(isLocalBack && view.canGoBack() ? View.VISIBLE : View.GONE);
            }
        });
        webview.setWebChromeClient(webview.new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // Checked for every received title, so when no title was given, each new page
                // replaces the bar text.
                if (title.equals("")) {
                    title_text.setText(StringUtil.removeNull(pageTitle));
                }
            }
        });
    }

    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_right_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    /** A page opened inside comes first when isLocalBack; otherwise the screen closes. */
    private void goBack() {
        // With isLocalBack and two pages in history, the first press returns to the first page and
        // the second press closes the screen.
        if (isLocalBack && webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    /** Shares the page shown (its title and address) through the apps that take text. */
    private void share() {
        // Shares the current page, not the first one, and falls back to url when the view has no
        // address yet.
        String link = StringUtil.removeNull(webview.getUrl());
        if (link.equals("")) {
            link = url;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title_text.getText().toString());
        send.putExtra(Intent.EXTRA_TEXT, title_text.getText() + " " + link);
        startActivity(Intent.createChooser(send, getString(R.string.news_share)));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key acts, so holding back does not step through several
        // pages; the event is consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped and the view destroyed before super.onDestroy.
        webview.stopLoading();
        webview.destroy();
        super.onDestroy();
    }
}
