/*
 * Assigns the view's five bound fields by looking up their ids in a source view, with a type
 * check, and nulls them again on unbind. The radio group and its two buttons are bound as separate
 * fields. The one-argument constructor passes the view as its own source. A second unbind throws
 * IllegalStateException because the target reference is already cleared.
 */
package com.dranevo.etc.faultreport.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class UserInfoView_ViewBinding implements Unbinder {
  private UserInfoView target;

  @UiThread
  public UserInfoView_ViewBinding(UserInfoView target) {
    // The view serves as its own source, because its layout was inflated into it.
    this(target, target);
  }

  @UiThread
  public UserInfoView_ViewBinding(UserInfoView target, View source) {
    this.target = target;

    // The lookup throws at once if the id is absent or the view is not an EditText, so a layout
    // mismatch surfaces during construction.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", EditText.class);
    target.mrb = Utils.findRequiredViewAsType(source, R.id.mrb, "field 'mrb'", RadioButton.class);
    target.wrb = Utils.findRequiredViewAsType(source, R.id.wrb, "field 'wrb'", RadioButton.class);
    target.sexRg = Utils.findRequiredViewAsType(source, R.id.sexRg, "field 'sexRg'", RadioGroup.class);
    target.phoneNumberTv = Utils.findRequiredViewAsType(source, R.id.phone_number_tv, "field 'phoneNumberTv'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes the check above reject any later unbind call.
    this.target = null;

    target.nameTv = null;
    target.mrb = null;
    target.wrb = null;
    target.sexRg = null;
    target.phoneNumberTv = null;
  }
}
