/*
 * Connects ETCIntroduceActivity's annotated fields to the views of its layout and clears them
 * again. The one-argument constructor searches from the window's decor view, so it only works
 * after setContentView; the two-argument one assigns each of the ten fields by id through
 * Utils.findRequiredViewAsType, which throws if a view is missing or has another type. unbind
 * nulls the target and every field, and refuses a second call.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;
import com.youth.banner.Banner;

public class ETCIntroduceActivity_ViewBinding implements Unbinder {
    private ETCIntroduceActivity target;

    @UiThread
    public ETCIntroduceActivity_ViewBinding(ETCIntroduceActivity target) {
        // The decor view is the window's root, so every id in the content layout can be found
        // below it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ETCIntroduceActivity_ViewBinding(ETCIntroduceActivity target, View source) {
        this.target = target;

        target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
        target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
        target.title_right_tv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'title_right_tv'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.bottom_ly = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottom_ly'", LinearLayout.class);
        target.isAgreeCb = Utils.findRequiredViewAsType(source, R.id.isAgreeCb, "field 'isAgreeCb'", CheckBox.class);
        target.agreementTv = Utils.findRequiredViewAsType(source, R.id.agreementTv, "field 'agreementTv'", TextView.class);
        target.ljbl_tv = Utils.findRequiredViewAsType(source, R.id.ljbl_tv, "field 'ljbl_tv'", TextView.class);
        target.cjwd_tv = Utils.findRequiredViewAsType(source, R.id.cjwd_tv, "field 'cjwd_tv'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ETCIntroduceActivity target = this.target;
        // target is cleared before the fields, so a repeated unbind reaches this check and throws
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_back_img = null;
        target.title_text = null;
        target.title_right_tv = null;
        target.banner = null;
        target.bottom_ly = null;
        target.isAgreeCb = null;
        target.agreementTv = null;
        target.ljbl_tv = null;
        target.cjwd_tv = null;
        target.webview = null;
    }
}
