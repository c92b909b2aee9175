/*
 * Binds the freight row, freight text, coupon text and arrow of a FreightCouponView, and clears
 * them. The single-argument constructor searches inside the view itself, so the layout must
 * already be inflated into it. Each required lookup fails on a missing id or a mismatched type.
 * unbind nulls the fields once and throws IllegalStateException on a second call.
 */
package com.dranevo.etc.mallwidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class FreightCouponView_ViewBinding implements Unbinder {
  private FreightCouponView target;

  @UiThread
  public FreightCouponView_ViewBinding(FreightCouponView target) {
    this(target, target);
  }

  @UiThread
  public FreightCouponView_ViewBinding(FreightCouponView target, View source) {
    this.target = target;

    target.yfLy = Utils.findRequiredViewAsType(source, R.id.yf_ly, "field 'yfLy'", LinearLayout.class);
    target.yfTv = Utils.findRequiredViewAsType(source, R.id.yf_tv, "field 'yfTv'", TextView.class);
    target.yhqTv = Utils.findRequiredViewAsType(source, R.id.yhq_tv, "field 'yhqTv'", TextView.class);
    target.nextIv = Utils.findRequiredViewAsType(source, R.id.next_iv, "field 'nextIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreightCouponView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yfLy = null;
    target.yfTv = null;
    target.yhqTv = null;
    target.nextIv = null;
  }
}
