/*
 * Fills the five view fields of a CountDownHPView from its inflated layout and clears them again.
 * The one-argument constructor uses the view itself as the search root. Each lookup through
 * Utils.findRequiredViewAsType fails when the id is missing or the view has another type. unbind
 * works once: it drops the target and nulls every field, and a second call throws
 * IllegalStateException.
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

public class CountDownHPView_ViewBinding implements Unbinder {
  private CountDownHPView target;

  @UiThread
  public CountDownHPView_ViewBinding(CountDownHPView target) {
    this(target, target);
  }

  @UiThread
  public CountDownHPView_ViewBinding(CountDownHPView target, View source) {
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
    CountDownHPView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelTv = null;
    target.time_ly = null;
    target.hourTv = null;
    target.minTv = null;
    target.secondTv = null;
  }
}
