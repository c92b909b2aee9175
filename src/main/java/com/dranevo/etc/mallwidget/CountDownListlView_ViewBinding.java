/*
 * Binds the label, the clock row and the three time fields of a CountDownListlView, and clears
 * them. The single-argument constructor searches inside the view itself, so the layout must
 * already be inflated into it. Each required lookup fails on a missing id or a mismatched type.
 * unbind nulls the fields once and throws IllegalStateException on any repeat call.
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

public class CountDownListlView_ViewBinding implements Unbinder {
  private CountDownListlView target;

  @UiThread
  public CountDownListlView_ViewBinding(CountDownListlView target) {
    this(target, target);
  }

  @UiThread
  public CountDownListlView_ViewBinding(CountDownListlView target, View source) {
    this.target = target;

    target.labelTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'labelTv'", TextView.class);
    target.time_ly = Utils.findRequiredViewAsType(source, R.id.time_ly, "field 'time_ly'", LinearLayout.class);
    target.hourTv = Utils.findRequiredViewAsType(source, R.id.hour_tv, "field 'hourTv'", TextView.class);
    target.minTv = Utils.findRequiredViewAsType(source, R.id.min_tv, "field 'minTv'", TextView.class);
    target.secondTv = Utils.findRequiredViewAsType(source, R.id.second_tv, "field 'secondTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountDownListlView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelTv = null;
    target.time_ly = null;
    target.hourTv = null;
    target.minTv = null;
    target.secondTv = null;
  }
}
