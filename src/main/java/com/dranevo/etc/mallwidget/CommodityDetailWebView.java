/*
 * Hosts a WebView that shows a commodity's detail page, with a bound title TextView that this
 * class never sets. The constructor turns on JavaScript and DOM storage, fits pages to the screen,
 * and routes taps on http or https links to a new WebViewActivity instead of navigating in place.
 * setUrl loads a page, and onDestroy tears the WebView down for good, so it should be called once,
 * when the host is finished.
 */
package com.dranevo.etc.mallwidget;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.activity.WebViewActivity;
import com.dranevo.etc.utils.StringUtil;

public class CommodityDetailWebView extends RelativeLayout {
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.title_tv)
    TextView titleTv;

    Context context;


    public CommodityDetailWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.mall_commodity_detail_webview, this);
        ButterKnife.bind(this);
        this.context = context;

        // This plain client is replaced by the overriding client set at the end of the
        // constructor.
        webView.setWebViewClient(new WebViewClient());


        // JavaScript and DOM storage are enabled so scripted detail pages run and can keep local
        // storage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Network images are allowed, so pictures in the page load together with the text.
        webView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode exists only from Lollipop; it keeps http resources from loading
            // inside https pages.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }



        //自适应手机屏幕-------------start---------------
        webView.getSettings().setUseWideViewPort(true);
        // Wide viewport plus overview mode scale the page so its full width fits the screen.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient());

        // http(s) 链接在新的 WebViewActivity 中打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The "http" prefix matches both http and https; other schemes go to the default
                // handler, which returns false and lets this WebView load them.
                if (StringUtil.removeNull(url).startsWith("http")) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // The new screen gets an empty title, sharing on, module "H5", and the URL as
                    // both url and refId. Returning true stops this WebView from navigating
                    // itself.
                    intent.putExtra("title", "");
                    intent.putExtra("url", url);
                    intent.putExtra("isLocalBack", false);
                    intent.putExtra("isShare", true);
                    intent.putExtra("moduleCd", "H5");
                    intent.putExtra("refType", "");
                    intent.putExtra("refId", url);
                    context.startActivity(intent);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }


        });
    }


    /**
     * The URL is passed straight to the WebView with no check.
     */
    public void setUrl(String url) {
        webView.loadUrl(url);

    }


    //在回收时  停止加载
    public void onDestroy() {
        // Hides the view, turns off JavaScript, clears history, stops loading and removes child
        // views before destroy. The WebView cannot be used after this call.
        if (webView != null) {
            webView.setVisibility(GONE);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
    }
}
