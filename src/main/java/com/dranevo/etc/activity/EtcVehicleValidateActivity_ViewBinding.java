/*
 * Links EtcVehicleValidateActivity's annotated view fields to the views in its layout. The
 * one-argument constructor searches the window's decor view. The two-argument constructor resolves
 * each id with Utils.findRequiredViewAsType, which fails if a view is missing or has the wrong
 * type. unbind releases the target and nulls every view field. A second unbind call throws
 * IllegalStateException.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class EtcVehicleValidateActivity_ViewBinding implements Unbinder {
  private EtcVehicleValidateActivity target;

  @UiThread
  public EtcVehicleValidateActivity_ViewBinding(EtcVehicleValidateActivity target) {
    // Uses the whole window hierarchy as the lookup root, so setContentView must already have run
    // or the lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EtcVehicleValidateActivity_ViewBinding(EtcVehicleValidateActivity target, View source) {
    // The target is kept so that unbind can clear the same instance's fields later.
    this.target = target;

    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.phoneNumber_et = Utils.findRequiredViewAsType(source, R.id.phoneNumber_et, "field 'phoneNumber_et'", EditText.class);
    target.sjh_clean_iv = Utils.findRequiredViewAsType(source, R.id.sjh_clean_iv, "field 'sjh_clean_iv'", ImageView.class);
    target.vcode_et = Utils.findRequiredViewAsType(source, R.id.vcode_et, "field 'vcode_et'", EditText.class);
    target.vcode_tv = Utils.findRequiredViewAsType(source, R.id.vcode_tv, "field 'vcode_tv'", TextView.class);
    target.v_clean_iv = Utils.findRequiredViewAsType(source, R.id.v_clean_iv, "field 'v_clean_iv'", ImageView.class);
    target.v_btn = Utils.findRequiredViewAsType(source, R.id.v_btn, "field 'v_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EtcVehicleValidateActivity target = this.target;
    // A null target means unbind already ran, and the exception rejects the repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call trips the null
    // check above.
    this.target = null;

    // Nulling each view means the activity stops referencing the views after unbinding, and any
    // later access to these fields throws.
    target.title_text = null;
    target.title_back_img = null;
    target.phoneNumber_et = null;
    target.sjh_clean_iv = null;
    target.vcode_et = null;
    target.vcode_tv = null;
    target.v_clean_iv = null;
    target.v_btn = null;
  }
}
