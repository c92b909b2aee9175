/*
 * Binds a CommodityDetailWebView's web view and title text to its fields, and unbind clears them
 * so the widget no longer holds those views.
 */
package com.dranevo.etc.mallwidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

/**
 * Binds CommodityDetailWebView fields to views in its inflated layout (the binding ButterKnife
 * makes for its @BindView fields).
 */
public class CommodityDetailWebView_ViewBinding implements Unbinder {
    private CommodityDetailWebView target;

    @UiThread
    public CommodityDetailWebView_ViewBinding(CommodityDetailWebView target) {
        // The widget itself is the root searched, so its layout must already be inflated into it;
        // a missing id throws from findRequiredViewAsType.
        this(target, target);
    }

    @UiThread
    public CommodityDetailWebView_ViewBinding(CommodityDetailWebView target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommodityDetailWebView target = this.target;
        // Unbinding twice throws, since the first call has already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.titleTv = null;
    }
}
