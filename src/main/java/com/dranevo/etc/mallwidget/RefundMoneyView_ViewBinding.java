/*
 * Binds RefundMoneyView's priceEt, ktjeTv and sqqeTv by id and type under a source view. unbind
 * nulls them and the target, and throws IllegalStateException on a repeat call.
 */
package com.dranevo.etc.mallwidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class RefundMoneyView_ViewBinding implements Unbinder {
  private RefundMoneyView target;

  @UiThread
  public RefundMoneyView_ViewBinding(RefundMoneyView target) {
    // With only the target given, its own hierarchy is searched.
    this(target, target);
  }

  @UiThread
  public RefundMoneyView_ViewBinding(RefundMoneyView target, View source) {
    this.target = target;

    target.priceEt = Utils.findRequiredViewAsType(source, R.id.price_et, "field 'priceEt'", EditText.class);
    target.ktjeTv = Utils.findRequiredViewAsType(source, R.id.ktje_tv, "field 'ktjeTv'", TextView.class);
    target.sqqeTv = Utils.findRequiredViewAsType(source, R.id.sqqe_tv, "field 'sqqeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundMoneyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first is what makes a repeated unbind throw.
    this.target = null;

    target.priceEt = null;
    target.ktjeTv = null;
    target.sqqeTv = null;
  }
}
