/*
 * Assigns ReduceAddView's reduceTv, numTv and addTv by id and type from a source view. unbind
 * nulls them and its target, and throws when called a second time.
 */
package com.dranevo.etc.mallwidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class ReduceAddView_ViewBinding implements Unbinder {
  private ReduceAddView target;

  @UiThread
  public ReduceAddView_ViewBinding(ReduceAddView target) {
    // The one-argument form searches the target's own children.
    this(target, target);
  }

  @UiThread
  public ReduceAddView_ViewBinding(ReduceAddView target, View source) {
    this.target = target;

    target.reduceTv = Utils.findRequiredViewAsType(source, R.id.reduce_tv, "field 'reduceTv'", ImageView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.addTv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'addTv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReduceAddView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is nulled before the fields, so a later unbind can tell the bindings are gone.
    this.target = null;

    target.reduceTv = null;
    target.numTv = null;
    target.addTv = null;
  }
}
