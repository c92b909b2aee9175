/*
 * Looks up each @BindView field of SelectPayTypeDialog in the dialog's views, and clears those
 * fields again on unbind. Every lookup is required, so a missing id or a view of the wrong type
 * fails during construction instead of leaving a null field.
 */
package com.dranevo.etc.mallwidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class SelectPayTypeDialog_ViewBinding implements Unbinder {
  private SelectPayTypeDialog target;

  @UiThread
  public SelectPayTypeDialog_ViewBinding(SelectPayTypeDialog target) {
    // Uses the window's decor view as the source, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPayTypeDialog_ViewBinding(SelectPayTypeDialog target, View source) {
    this.target = target;

    target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeIv'", ImageView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.zfbRb = Utils.findRequiredViewAsType(source, R.id.zfb_rb, "field 'zfbRb'", RadioButton.class);
    target.wxRb = Utils.findRequiredViewAsType(source, R.id.wx_rb, "field 'wxRb'", RadioButton.class);
    // payRg is the group whose checked button getPayWay reads; zfbRb and wxRb are expected to be
    // inside it.
    target.payRg = Utils.findRequiredViewAsType(source, R.id.pay_rg, "field 'payRg'", RadioGroup.class);
    target.payTv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'payTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPayTypeDialog target = this.target;
    // The target is nulled before the fields, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIv = null;
    target.priceTv = null;
    target.zfbRb = null;
    target.wxRb = null;
    target.payRg = null;
    target.payTv = null;
  }
}
