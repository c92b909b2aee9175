/*
 * Fills CountDownDetailView's five bound fields (the label, the time row and three digit
 * TextViews) from a source view, and nulls them on unbind. Each lookup throws if its id is missing
 * or of the wrong type, and a second unbind throws because the target is already cleared.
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

public class CountDownDetailView_ViewBinding implements Unbinder {
  private CountDownDetailView target;

  @UiThread
  public CountDownDetailView_ViewBinding(CountDownDetailView target) {
    // The view is its own lookup source, matching ButterKnife.bind(this) in the view's
    // constructor.
    this(target, target);
  }

  @UiThread
  public CountDownDetailView_ViewBinding(CountDownDetailView target, View source) {
    this.target = target;

    target.labelTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'labelTv'", TextView.class);
    // The time row is typed as a LinearLayout, not a TextView, so the cast checks for that type.
    target.time_ly = Utils.findRequiredViewAsType(source, R.id.time_ly, "field 'time_ly'", LinearLayout.class);
    target.hourTv = Utils.findRequiredViewAsType(source, R.id.hour_tv, "field 'hourTv'", TextView.class);
    target.minTv = Utils.findRequiredViewAsType(source, R.id.min_tv, "field 'minTv'", TextView.class);
    target.secondTv = Utils.findRequiredViewAsType(source, R.id.second_tv, "field 'secondTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountDownDetailView target = this.target;
    // Throws on a repeated unbind, since the stored target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelTv = null;
    target.time_ly = null;
    target.hourTv = null;
    target.minTv = null;
    target.secondTv = null;
  }
}
