/*
 * Fills SelectPayTypeV2's four bound view fields from a view tree and clears them again on unbind.
 * The one-argument constructor uses the widget itself as the root, since it is a view, and this is
 * the path that ButterKnife.bind(this) in the widget's constructors takes.
 */
package com.dranevo.etc.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class SelectPayTypeV2_ViewBinding implements Unbinder {
  private SelectPayTypeV2 target;

  @UiThread
  public SelectPayTypeV2_ViewBinding(SelectPayTypeV2 target) {
    this(target, target);
  }

  @UiThread
  public SelectPayTypeV2_ViewBinding(SelectPayTypeV2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name appears in that error.
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
    target.zfbRb = Utils.findRequiredViewAsType(source, R.id.zfb_rb, "field 'zfbRb'", RadioButton.class);
    target.wxRb = Utils.findRequiredViewAsType(source, R.id.wx_rb, "field 'wxRb'", RadioButton.class);
    target.payRg = Utils.findRequiredViewAsType(source, R.id.pay_rg, "field 'payRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPayTypeV2 target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipTv = null;
    target.zfbRb = null;
    target.wxRb = null;
    target.payRg = null;
  }
}
