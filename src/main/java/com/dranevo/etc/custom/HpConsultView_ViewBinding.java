/*
 * Butter Knife binding for HpConsultView: finds the required title TextView and ViewPager in the
 * source view and assigns them to the target's fields. unbind clears both and marks the binding as
 * spent.
 */
package com.dranevo.etc.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class HpConsultView_ViewBinding implements Unbinder {
  private HpConsultView target;

  @UiThread
  public HpConsultView_ViewBinding(HpConsultView target) {
    // Searches for child views within the target view itself.
    this(target, target);
  }

  @UiThread
  public HpConsultView_ViewBinding(HpConsultView target, View source) {
    this.target = target;

    target.consult_title_tv = Utils.findRequiredViewAsType(source, R.id.consult_title_tv, "field 'consult_title_tv'", TextView.class);
    target.consult_viewpager = Utils.findRequiredViewAsType(source, R.id.consult_viewpager, "field 'consult_viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HpConsultView target = this.target;
    // A second unbind call throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consult_title_tv = null;
    target.consult_viewpager = null;
  }
}
