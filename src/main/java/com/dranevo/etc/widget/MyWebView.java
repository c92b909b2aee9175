/*
 * A WebView with a 3-pixel horizontal ProgressBar added as a child and pinned to the visible top
 * edge. Both constructors create the bar, install the inner WebChromeClient that feeds it page
 * progress, store the context and then call init to apply fixed WebSettings. onScrollChanged moves
 * the bar by the scroll offset so it does not scroll away with the page. A later
 * setWebChromeClient call from outside replaces the inner client, and the bar then stops updating.
 */
package com.dranevo.etc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class MyWebView extends android.webkit.WebView {

    private ProgressBar progressbar;

    Context context;

    public MyWebView(Context context) {
        super(context);
        // AbsoluteLayout.LayoutParams place the bar at x 0, y 0, full width and 3 pixels high.
        // onScrollChanged casts back to this type, so the params must stay AbsoluteLayout ones.
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, /* 填满 x 轴 */
                3,
                0, 0));

        addView(progressbar);
        // WebChromeClient here names the inner class below, not the platform class.
        setWebChromeClient(new WebChromeClient());
        // context must be set before init, which reads it to find the cache directory.
        this.context = context;
        init();
    }
    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, /* 填满 x 轴 */
                3,
                0, 0));

        addView(progressbar);
        setWebChromeClient(new WebChromeClient());

        this.context = context;
        init();
    }

    /**
     * Public and repeatable, since it only writes settings; it needs the context field set.
     * LOAD_NO_CACHE makes loads skip cached copies, while app cache storage still goes to the
     * app's cache directory.
     */
    public void init() {
        WebSettings settings = this.getSettings();
        //webView与js交互
        settings.setJavaScriptEnabled(true); // webview与js交互变量
        settings.setCacheMode(settings.LOAD_NO_CACHE);
        //   允 许 访 问 文 件
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        // 设置缓存路径
        settings.setAppCachePath(context.getApplicationContext().getCacheDir()
                .getAbsolutePath());
        settings.setAppCacheEnabled(true);

        // 设置编码
        settings.setDefaultTextEncodingName("utf-8");
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true); /* 支持 viewport */
        settings.setLoadWithOverviewMode(true);
        settings
                .setMediaPlaybackRequiresUserGesture(false); /* 不需要手势即可播放媒体 */
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // Children of a WebView scroll with its content, so the bar is moved to the current scroll
        // offset to stay at the top of the visible area. For example, after scrolling down 800 px,
        // y becomes 800.
        AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) progressbar.getLayoutParams();
        layoutParams.x = x;
        layoutParams.y = y;
        progressbar.setLayoutParams(layoutParams);
        super.onScrollChanged(x, y, oldx, oldy);
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // 100 hides the bar. Any lower value shows it again if it was hidden and sets it, so
            // the next page load brings the bar back.
            if (newProgress == 100) {
                progressbar.setVisibility(GONE);
            } else {
                if (progressbar.getVisibility() == GONE)
                    progressbar.setVisibility(VISIBLE);
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
