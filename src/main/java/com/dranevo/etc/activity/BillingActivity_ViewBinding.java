/*
 * Connects BillingActivity's sixteen view fields to its layout and releases them again. The
 * constructor fills each field with the view of the matching resource id, checked against the
 * field's type, and unbind nulls the same fields in the same order. ButterKnife.bind in the
 * activity's onCreate finds this class by its name.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;
import com.dranevo.etc.view.SyncHorizontalScrollView;

public class BillingActivity_ViewBinding implements Unbinder {
    private BillingActivity target;

    @UiThread
    public BillingActivity_ViewBinding(BillingActivity target) {
        // Without a given source, views are searched from the window's decor view, so
        // setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillingActivity_ViewBinding(BillingActivity target, View source) {
        // A missing view or a view of another type makes findRequiredViewAsType throw; the quoted
        // description names the field in that error, and the fields filled before it stay set.
        this.target = target;
        target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
        target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
        target.cph_tv = Utils.findRequiredViewAsType(source, R.id.cph_tv, "field 'cph_tv'", TextView.class);
        target.pre_iv = Utils.findRequiredViewAsType(source, R.id.pre_iv, "field 'pre_iv'", ImageView.class);
        target.next_iv = Utils.findRequiredViewAsType(source, R.id.next_iv, "field 'next_iv'", ImageView.class);
        target.calendar_tv = Utils.findRequiredViewAsType(source, R.id.calendar_tv, "field 'calendar_tv'", TextView.class);
        target.rechargeMoney_tv = Utils.findRequiredViewAsType(source, R.id.rechargeMoney_tv, "field 'rechargeMoney_tv'", TextView.class);
        target.consumeMoney_tv = Utils.findRequiredViewAsType(source, R.id.consumeMoney_tv, "field 'consumeMoney_tv'", TextView.class);
        target.unread_tv = Utils.findRequiredViewAsType(source, R.id.unread_tv, "field 'unread_tv'", TextView.class);
        // The layout must use the app's SyncHorizontalScrollView at this id, not a plain scroll
        // view.
        target.mHsv = Utils.findRequiredViewAsType(source, R.id.mHsv, "field 'mHsv'", SyncHorizontalScrollView.class);
        target.rl_nav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rl_nav'", RelativeLayout.class);
        target.rg_nav_content = Utils.findRequiredViewAsType(source, R.id.rg_nav_content, "field 'rg_nav_content'", RadioGroup.class);
        target.iv_nav_indicator = Utils.findRequiredViewAsType(source, R.id.iv_nav_indicator, "field 'iv_nav_indicator'", ImageView.class);
        target.iv_nav_left = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'iv_nav_left'", ImageView.class);
        target.iv_nav_right = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'iv_nav_right'", ImageView.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.mViewpager, "field 'mViewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillingActivity target = this.target;
        // Clearing the reference first makes a second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, every view field of the activity reads as null.
        target.title_back_img = null;
        target.title_text = null;
        target.cph_tv = null;
        target.pre_iv = null;
        target.next_iv = null;
        target.calendar_tv = null;
        target.rechargeMoney_tv = null;
        target.consumeMoney_tv = null;
        target.unread_tv = null;
        target.mHsv = null;
        target.rl_nav = null;
        target.rg_nav_content = null;
        target.iv_nav_indicator = null;
        target.iv_nav_left = null;
        target.iv_nav_right = null;
        target.mViewpager = null;
    }
}
