/*
 * Looks up each view of RateCalculationActivity by id inside a source view and stores it in the
 * matching field, then clears those fields again on unbind. Each lookup is required and typed, so
 * a missing id or a view of the wrong class fails at bind time with the field name in the message.
 * A binding is used once: unbind clears the target, and a second unbind throws.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;
import com.dranevo.etc.view.SyncHorizontalScrollView;

public class RateCalculationActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private RateCalculationActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    @UiThread
    public RateCalculationActivity_ViewBinding(RateCalculationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RateCalculationActivity_ViewBinding(RateCalculationActivity target, View source) {
        this.target = target;
        // Each of the activity's 21 BindView fields has one line here, so a bound field added
        // there needs a matching lookup and a matching null in unbind.
        target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
        target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
        target.start_tv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'start_tv'", TextView.class);
        target.s_ly = Utils.findRequiredViewAsType(source, R.id.s_ly, "field 's_ly'", LinearLayout.class);
        target.s_rk_iv = Utils.findRequiredViewAsType(source, R.id.s_rk_iv, "field 's_rk_iv'", ImageView.class);
        target.s_ck_iv = Utils.findRequiredViewAsType(source, R.id.s_ck_iv, "field 's_ck_iv'", ImageView.class);
        target.change_iv = Utils.findRequiredViewAsType(source, R.id.change_iv, "field 'change_iv'", ImageView.class);
        target.end_tv = Utils.findRequiredViewAsType(source, R.id.end_tv, "field 'end_tv'", TextView.class);
        target.e_ly = Utils.findRequiredViewAsType(source, R.id.e_ly, "field 'e_ly'", LinearLayout.class);
        target.e_rk_iv = Utils.findRequiredViewAsType(source, R.id.e_rk_iv, "field 'e_rk_iv'", ImageView.class);
        target.e_ck_iv = Utils.findRequiredViewAsType(source, R.id.e_ck_iv, "field 'e_ck_iv'", ImageView.class);
        target.rl_nav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rl_nav'", RelativeLayout.class);
        target.mHsv = Utils.findRequiredViewAsType(source, R.id.mHsv, "field 'mHsv'", SyncHorizontalScrollView.class);
        target.rg_nav_content = Utils.findRequiredViewAsType(source, R.id.rg_nav_content, "field 'rg_nav_content'", RadioGroup.class);
        target.iv_nav_indicator = Utils.findRequiredViewAsType(source, R.id.iv_nav_indicator, "field 'iv_nav_indicator'", ImageView.class);
        target.iv_nav_left = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'iv_nav_left'", ImageView.class);
        target.iv_nav_right = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'iv_nav_right'", ImageView.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.mViewpager, "field 'mViewpager'", ViewPager.class);
        target.yes_ly = Utils.findRequiredViewAsType(source, R.id.yes_ly, "field 'yes_ly'", LinearLayout.class);
        target.no_ly = Utils.findRequiredViewAsType(source, R.id.no_ly, "field 'no_ly'", LinearLayout.class);
        target.submit_tv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submit_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RateCalculationActivity target = this.target;
        // Unbinding a second time is refused rather than silently repeated.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so any later unbind fails at once.
        this.target = null;

        // Every view field is nulled, so any activity code that touches a view must run before
        // unbind.
        target.title_back_img = null;
        target.title_text = null;
        target.start_tv = null;
        target.s_ly = null;
        target.s_rk_iv = null;
        target.s_ck_iv = null;
        target.change_iv = null;
        target.end_tv = null;
        target.e_ly = null;
        target.e_rk_iv = null;
        target.e_ck_iv = null;
        target.rl_nav = null;
        target.mHsv = null;
        target.rg_nav_content = null;
        target.iv_nav_indicator = null;
        target.iv_nav_left = null;
        target.iv_nav_right = null;
        target.mViewpager = null;
        target.yes_ly = null;
        target.no_ly = null;
        target.submit_tv = null;
    }
}
