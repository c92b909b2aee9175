/*
 * Connects FillCardCheckActivity's annotated view fields to views in its layout, and clears them
 * again. The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor looks up each id in the given source and assigns the view, cast to the field's type.
 * unbind sets every field and the stored target to null, and a second call throws.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class FillCardCheckActivity_ViewBinding implements Unbinder {
    /**
     * target is non-null only between construction and unbind, and unbind uses null here to detect
     * that bindings are already cleared.
     */
    private FillCardCheckActivity target;

    @UiThread
    public FillCardCheckActivity_ViewBinding(FillCardCheckActivity target) {
        // The decor view holds the content set by setContentView, so this constructor only finds
        // the views once the layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FillCardCheckActivity_ViewBinding(FillCardCheckActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and
        // the quoted field name appears in that error.
        target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'textView'", TextView.class);
        target.cph_tv = Utils.findRequiredViewAsType(source, R.id.cph_tv, "field 'cph_tv'", TextView.class);
        target.kplx_tv = Utils.findRequiredViewAsType(source, R.id.kplx_tv, "field 'kplx_tv'", TextView.class);
        target.etckh_tv = Utils.findRequiredViewAsType(source, R.id.etckh_tv, "field 'etckh_tv'", TextView.class);
        target.yhlx_tv = Utils.findRequiredViewAsType(source, R.id.yhlx_tv, "field 'yhlx_tv'", TextView.class);
        target.xm_tv = Utils.findRequiredViewAsType(source, R.id.xm_tv, "field 'xm_tv'", TextView.class);
        target.zjlx_tv = Utils.findRequiredViewAsType(source, R.id.zjlx_tv, "field 'zjlx_tv'", TextView.class);
        target.zjhm_tv = Utils.findRequiredViewAsType(source, R.id.zjhm_tv, "field 'zjhm_tv'", TextView.class);
        target.cpys_tv = Utils.findRequiredViewAsType(source, R.id.cpys_tv, "field 'cpys_tv'", TextView.class);
        target.sjh_tv = Utils.findRequiredViewAsType(source, R.id.sjh_tv, "field 'sjh_tv'", TextView.class);
        target.gsxx_ly = Utils.findRequiredViewAsType(source, R.id.gsxx_ly, "field 'gsxx_ly'", LinearLayout.class);
        target.gslx_tv = Utils.findRequiredViewAsType(source, R.id.gslx_tv, "field 'gslx_tv'", TextView.class);
        target.gsyy_tv = Utils.findRequiredViewAsType(source, R.id.gsyy_tv, "field 'gsyy_tv'", TextView.class);
        target.cpzt_iv = Utils.findRequiredViewAsType(source, R.id.cpzt_iv, "field 'cpzt_iv'", ImageView.class);
        target.cpzt_rl = Utils.findRequiredViewAsType(source, R.id.cpzt_rl, "field 'cpzt_rl'", RelativeLayout.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
        target.submitTv = Utils.findRequiredViewAsType(source, R.id.submitTv, "field 'submitTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local first so its fields can still be cleared after
        // this.target is set to null.
        FillCardCheckActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, any access to these fields in the activity throws
        // NullPointerException, so no handler may run after unbind.
        target.title_back_img = null;
        target.textView = null;
        target.cph_tv = null;
        target.kplx_tv = null;
        target.etckh_tv = null;
        target.yhlx_tv = null;
        target.xm_tv = null;
        target.zjlx_tv = null;
        target.zjhm_tv = null;
        target.cpys_tv = null;
        target.sjh_tv = null;
        target.gsxx_ly = null;
        target.gslx_tv = null;
        target.gsyy_tv = null;
        target.cpzt_iv = null;
        target.cpzt_rl = null;
        target.tip = null;
        target.submitTv = null;
    }
}
