/*
 * Finds PayView's six child views by id under a source view, checks each type and stores them in
 * the target's fields. unbind nulls the same six fields and drops the target; a second unbind
 * throws IllegalStateException.
 */
package com.dranevo.etc.mallwidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class PayView_ViewBinding implements Unbinder {
  private PayView target;

  @UiThread
  public PayView_ViewBinding(PayView target) {
    // Passing the target twice makes it its own search root.
    this(target, target);
  }

  @UiThread
  public PayView_ViewBinding(PayView target, View source) {
    this.target = target;

    // Every id listed must exist in the layout PayView inflates, since findRequiredViewAsType
    // fails on a missing view or one of the wrong type.
    target.spzeTv = Utils.findRequiredViewAsType(source, R.id.spze_tv, "field 'spzeTv'", TextView.class);
    target.yfLy = Utils.findRequiredViewAsType(source, R.id.yf_ly, "field 'yfLy'", LinearLayout.class);
    target.yfTv = Utils.findRequiredViewAsType(source, R.id.yf_tv, "field 'yfTv'", TextView.class);
    target.yhqZkLabel = Utils.findRequiredViewAsType(source, R.id.yhq_zk_label, "field 'yhqZkLabel'", TextView.class);
    target.yhqZkTv = Utils.findRequiredViewAsType(source, R.id.yhq_zk_tv, "field 'yhqZkTv'", TextView.class);
    target.hjTv = Utils.findRequiredViewAsType(source, R.id.hj_tv, "field 'hjTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spzeTv = null;
    target.yfLy = null;
    target.yfTv = null;
    target.yhqZkLabel = null;
    target.yhqZkTv = null;
    target.hjTv = null;
  }
}
