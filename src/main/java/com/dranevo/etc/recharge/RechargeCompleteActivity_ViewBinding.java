/*
 * Binds RechargeCompleteActivity's nine view fields to their layout ids and clears them in unbind.
 * A missing id or a wrong view type makes the constructor throw.
 */
package com.dranevo.etc.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class RechargeCompleteActivity_ViewBinding implements Unbinder {
  private RechargeCompleteActivity target;

  @UiThread
  public RechargeCompleteActivity_ViewBinding(RechargeCompleteActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeCompleteActivity_ViewBinding(RechargeCompleteActivity target, View source) {
    this.target = target;

    // The quoted field name only appears in the exception message when the lookup fails.
    target.titleBackImg = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.cardTv = Utils.findRequiredViewAsType(source, R.id.card_tv, "field 'cardTv'", TextView.class);
    target.cphTv = Utils.findRequiredViewAsType(source, R.id.cph_tv, "field 'cphTv'", TextView.class);
    target.completeTv = Utils.findRequiredViewAsType(source, R.id.complete_tv, "field 'completeTv'", TextView.class);
    target.beforeTv = Utils.findRequiredViewAsType(source, R.id.before_tv, "field 'beforeTv'", TextView.class);
    target.afterTv = Utils.findRequiredViewAsType(source, R.id.after_tv, "field 'afterTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeCompleteActivity target = this.target;
    // Guards against a second unbind, which throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImg = null;
    target.titleText = null;
    target.moneyTv = null;
    target.nameTv = null;
    target.cardTv = null;
    target.cphTv = null;
    target.completeTv = null;
    target.beforeTv = null;
    target.afterTv = null;
  }
}
