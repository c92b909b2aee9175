/*
 * Fills each bound field of the view by finding its id in a source view, with a type check, and
 * sets those fields back to null on unbind. The one-argument constructor uses the view itself as
 * the source, since its children were inflated into it. unbind works only once; a second call
 * throws IllegalStateException because the stored target has already been cleared.
 */
package com.dranevo.etc.faultreport.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class TrapMachineInfoView_ViewBinding implements Unbinder {
  private TrapMachineInfoView target;

  @UiThread
  public TrapMachineInfoView_ViewBinding(TrapMachineInfoView target) {
    // The view is both target and source, since its children live inside it.
    this(target, target);
  }

  @UiThread
  public TrapMachineInfoView_ViewBinding(TrapMachineInfoView target, View source) {
    this.target = target;

    // Each lookup fails immediately if the id is missing or the view has the wrong class, instead
    // of leaving the field null.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.serviceNameTv = Utils.findRequiredViewAsType(source, R.id.service_name_tv, "field 'serviceNameTv'", TextView.class);
    target.startTv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'startTv'", TextView.class);
    target.changeIv = Utils.findRequiredViewAsType(source, R.id.change_iv, "field 'changeIv'", ImageView.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.end_tv, "field 'endTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrapMachineInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields are, so a repeated unbind hits the check
    // above.
    this.target = null;

    target.timeTv = null;
    target.serviceNameTv = null;
    target.startTv = null;
    target.changeIv = null;
    target.endTv = null;
  }
}
