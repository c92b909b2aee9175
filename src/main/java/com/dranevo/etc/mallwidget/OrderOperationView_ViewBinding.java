/*
 * Connects the eight TextView fields of OrderOperationView to the views with the matching ids, and
 * clears them again on unbind.
 */
package com.dranevo.etc.mallwidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class OrderOperationView_ViewBinding implements Unbinder {
  private OrderOperationView target;

  @UiThread
  public OrderOperationView_ViewBinding(OrderOperationView target) {
    this(target, target);
  }

  @UiThread
  public OrderOperationView_ViewBinding(OrderOperationView target, View source) {
    this.target = target;

    // Throws if an id is missing or is not a TextView. The quoted field name appears in that error
    // message.
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.payTv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'payTv'", TextView.class);
    target.applyRefundTv = Utils.findRequiredViewAsType(source, R.id.apply_refund_tv, "field 'applyRefundTv'", TextView.class);
    target.applyAfterSaleTv = Utils.findRequiredViewAsType(source, R.id.apply_after_sale_tv, "field 'applyAfterSaleTv'", TextView.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    target.viewLogisticsTv = Utils.findRequiredViewAsType(source, R.id.view_logistics_tv, "field 'viewLogisticsTv'", TextView.class);
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    target.afterSaleDetailTv = Utils.findRequiredViewAsType(source, R.id.after_sale_detail_tv, "field 'afterSaleDetailTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws IllegalStateException. After unbind the button fields are null, so
    // initView or setDefault would fail.
    OrderOperationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelTv = null;
    target.payTv = null;
    target.applyRefundTv = null;
    target.applyAfterSaleTv = null;
    target.deleteTv = null;
    target.viewLogisticsTv = null;
    target.confirmTv = null;
    target.afterSaleDetailTv = null;
  }
}
