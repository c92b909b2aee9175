/*
 * Looks up nine views of MessageCenterActivity by id, assigns them to its fields and nulls them in
 * unbind. The one-argument constructor uses the window's decor view, so setContentView must
 * already have run. Each lookup checks both that the view exists and that it has the expected
 * class. The scroll view and tab group must be the project's SyncHorizontalScrollView and
 * XRadioGroup. unbind clears target first, so calling it twice throws IllegalStateException.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;
import com.dranevo.etc.view.SyncHorizontalScrollView;
import com.dranevo.etc.widget.XRadioGroup;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind.
   */
  private MessageCenterActivity target;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    // The activity is stored before any lookup, so unbind can still clear it even if a later
    // lookup throws.
    this.target = target;

    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.rl_nav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rl_nav'", RelativeLayout.class);
    // A plain HorizontalScrollView under this id would fail the class check.
    target.mHsv = Utils.findRequiredViewAsType(source, R.id.mHsv, "field 'mHsv'", SyncHorizontalScrollView.class);
    target.rg_nav_content = Utils.findRequiredViewAsType(source, R.id.rg_nav_content, "field 'rg_nav_content'", XRadioGroup.class);
    target.iv_nav_indicator = Utils.findRequiredViewAsType(source, R.id.iv_nav_indicator, "field 'iv_nav_indicator'", ImageView.class);
    target.iv_nav_left = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'iv_nav_left'", ImageView.class);
    target.iv_nav_right = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'iv_nav_right'", ImageView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.mViewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterActivity target = this.target;
    // Signals a double unbind instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.title_back_img = null;
    target.rl_nav = null;
    target.mHsv = null;
    target.rg_nav_content = null;
    target.iv_nav_indicator = null;
    target.iv_nav_left = null;
    target.iv_nav_right = null;
    target.mViewpager = null;
  }
}
