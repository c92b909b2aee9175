/*
 * Fills the six bound TextView fields of CommodityDetailOperationView from a source view and
 * clears them on unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws when
 * an id is missing or is not a TextView, naming the field in the message. unbind nulls the target
 * first, so a second call throws rather than clearing twice.
 */
package com.dranevo.etc.mallwidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class CommodityDetailOperationView_ViewBinding implements Unbinder {
  private CommodityDetailOperationView target;

  @UiThread
  public CommodityDetailOperationView_ViewBinding(CommodityDetailOperationView target) {
    // The view serves as its own source, matching ButterKnife.bind(this) in the view's
    // constructor.
    this(target, target);
  }

  @UiThread
  public CommodityDetailOperationView_ViewBinding(CommodityDetailOperationView target, View source) {
    this.target = target;

    // Field order here does not matter; every field is assigned before the constructor returns.
    target.kfTv = Utils.findRequiredViewAsType(source, R.id.kf_tv, "field 'kfTv'", TextView.class);
    target.gwcTv = Utils.findRequiredViewAsType(source, R.id.gwc_tv, "field 'gwcTv'", TextView.class);
    target.redNumTv = Utils.findRequiredViewAsType(source, R.id.red_num_tv, "field 'redNumTv'", TextView.class);
    target.addGwcTv = Utils.findRequiredViewAsType(source, R.id.add_gwc_tv, "field 'addGwcTv'", TextView.class);
    target.buyTv = Utils.findRequiredViewAsType(source, R.id.buy_tv, "field 'buyTv'", TextView.class);
    target.discountBuyTv = Utils.findRequiredViewAsType(source, R.id.discount_buy_tv, "field 'discountBuyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityDetailOperationView target = this.target;
    // A second unbind throws, because the target reference is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kfTv = null;
    target.gwcTv = null;
    target.redNumTv = null;
    target.addGwcTv = null;
    target.buyTv = null;
    target.discountBuyTv = null;
  }
}
