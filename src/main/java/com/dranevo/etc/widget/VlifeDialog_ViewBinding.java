/*
 * Connects VlifeDialog's info and butYes fields to the views with ids info and but_yes. The
 * one-argument constructor searches the dialog window's decor view. findRequiredViewAsType throws
 * if a view is missing or has the wrong type. unbind nulls both fields and drops the target, and a
 * second call throws IllegalStateException.
 */
package com.dranevo.etc.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class VlifeDialog_ViewBinding implements Unbinder {
  private VlifeDialog target;

  @UiThread
  public VlifeDialog_ViewBinding(VlifeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VlifeDialog_ViewBinding(VlifeDialog target, View source) {
    this.target = target;

    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.butYes = Utils.findRequiredViewAsType(source, R.id.but_yes, "field 'butYes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VlifeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.info = null;
    target.butYes = null;
  }
}
