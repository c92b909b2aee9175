/*
 * Finds the vehicle-entry screen's eight views (back image, title, tip, plate color, province,
 * number field, suffix and submit button) by id, assigns them to the activity's same-named fields,
 * and nulls them all on unbind so the activity no longer holds its views.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class ActivationAddVehicleActivity_ViewBinding implements Unbinder {
  private ActivationAddVehicleActivity target;

  @UiThread
  public ActivationAddVehicleActivity_ViewBinding(ActivationAddVehicleActivity target) {
    // With no explicit root, lookup starts at the window's decor view, so setContentView must run
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivationAddVehicleActivity_ViewBinding(ActivationAddVehicleActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails the lookup with an error that names the
    // field.
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.tip_tv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tip_tv'", TextView.class);
    target.cpys_tv = Utils.findRequiredViewAsType(source, R.id.cpys_tv, "field 'cpys_tv'", TextView.class);
    target.sjc_tv = Utils.findRequiredViewAsType(source, R.id.sjc_tv, "field 'sjc_tv'", TextView.class);
    target.cph_et = Utils.findRequiredViewAsType(source, R.id.cph_et, "field 'cph_et'", EditText.class);
    target.rjjc_tv = Utils.findRequiredViewAsType(source, R.id.rjjc_tv, "field 'rjjc_tv'", TextView.class);
    target.submit_tv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submit_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivationAddVehicleActivity target = this.target;
    // Clearing the target before the fields makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_img = null;
    target.title_text = null;
    target.tip_tv = null;
    target.cpys_tv = null;
    target.sjc_tv = null;
    target.cph_et = null;
    target.rjjc_tv = null;
    target.submit_tv = null;
  }
}
