/*
 * Binds MallCouponVipView's ticket image by id for ButterKnife and clears the field again on
 * unbind.
 */
package com.dranevo.etc.mallwidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class MallCouponVipView_ViewBinding implements Unbinder {
  private MallCouponVipView target;

  @UiThread
  public MallCouponVipView_ViewBinding(MallCouponVipView target) {
    this(target, target);
  }

  @UiThread
  public MallCouponVipView_ViewBinding(MallCouponVipView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws during binding if the layout lacks ticket_iv or it is not an
    // ImageView, so the constructor's click setup never runs against a null field.
    target.ticketIv = Utils.findRequiredViewAsType(source, R.id.ticket_iv, "field 'ticketIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallCouponVipView target = this.target;
    // Unbinding twice throws, because the first call nulls target before clearing the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ticketIv = null;
  }
}
