/*
 * Connects an OrderTabView to its layout's views. The constructor finds six child views by
 * resource id, checks each one's type and stores it in the target's fields. unbind clears those
 * fields and this object's own reference, so it must run after construction and only once.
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

public class OrderTabView_ViewBinding implements Unbinder {
  private OrderTabView target;

  /**
   * The one-argument form searches the target's own children.
   */
  @UiThread
  public OrderTabView_ViewBinding(OrderTabView target) {
    this(target, target);
  }

  @UiThread
  public OrderTabView_ViewBinding(OrderTabView target, View source) {
    this.target = target;

    target.itemLy = Utils.findRequiredViewAsType(source, R.id.item_ly, "field 'itemLy'", LinearLayout.class);
    target.myOrderTv = Utils.findRequiredViewAsType(source, R.id.my_order_tv, "field 'myOrderTv'", TextView.class);
    target.dfkTv = Utils.findRequiredViewAsType(source, R.id.dfk_tv, "field 'dfkTv'", TextView.class);
    target.dfhTv = Utils.findRequiredViewAsType(source, R.id.dfh_tv, "field 'dfhTv'", TextView.class);
    target.dshTv = Utils.findRequiredViewAsType(source, R.id.dsh_tv, "field 'dshTv'", TextView.class);
    target.thtkTv = Utils.findRequiredViewAsType(source, R.id.thtk_tv, "field 'thtkTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTabView target = this.target;
    // The reference is nulled before the fields, so a second unbind finds null and throws instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLy = null;
    target.myOrderTv = null;
    target.dfkTv = null;
    target.dfhTv = null;
    target.dshTv = null;
    target.thtkTv = null;
  }
}
