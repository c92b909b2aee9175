/*
 * Binds the views of the order record screen into fields of a MallOrderRecordActivity and clears
 * them again. The one-argument constructor uses the activity window's decor view as the root and
 * passes it to the two-argument constructor, which assigns each field from that root. unbind nulls
 * the same fields and may run only once per binding object.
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

public class MallOrderRecordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null value here marks the binding as already cleared.
   */
  private MallOrderRecordActivity target;

  @UiThread
  public MallOrderRecordActivity_ViewBinding(MallOrderRecordActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content view
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallOrderRecordActivity_ViewBinding(MallOrderRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.titleBackImg = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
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
    MallOrderRecordActivity target = this.target;
    // A second call to unbind ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a failure below still leaves the
    // binding marked as cleared.
    this.target = null;

    target.titleBackImg = null;
    target.titleText = null;
    target.mHsv = null;
    target.rl_nav = null;
    target.rg_nav_content = null;
    target.iv_nav_indicator = null;
    target.iv_nav_left = null;
    target.iv_nav_right = null;
    target.mViewpager = null;
  }
}
