/*
 * Fills OrderView's noTv, timeTv and lxkfTv by finding each by id under a source view and checking
 * its type. unbind nulls them again and throws if it has already run.
 */
package com.dranevo.etc.mallwidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class OrderView_ViewBinding implements Unbinder {
  private OrderView target;

  @UiThread
  public OrderView_ViewBinding(OrderView target) {
    // With only a target, the target doubles as the view hierarchy searched.
    this(target, target);
  }

  @UiThread
  public OrderView_ViewBinding(OrderView target, View source) {
    this.target = target;

    target.noTv = Utils.findRequiredViewAsType(source, R.id.no_tv, "field 'noTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.lxkfTv = Utils.findRequiredViewAsType(source, R.id.lxkf_tv, "field 'lxkfTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first is what lets a repeated unbind be detected.
    this.target = null;

    target.noTv = null;
    target.timeTv = null;
    target.lxkfTv = null;
  }
}
