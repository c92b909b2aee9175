/*
 * Connects VehicleOperationActivity's view fields to its layout. The constructor finds each view
 * by id, checks its type and stores it in the matching field; unbind sets those fields back to
 * null. Each instance can unbind only once.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class VehicleOperationActivity_ViewBinding implements Unbinder {
  private VehicleOperationActivity target;

  @UiThread
  public VehicleOperationActivity_ViewBinding(VehicleOperationActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleOperationActivity_ViewBinding(VehicleOperationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view has another type; the description strings appear only in that message.
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.cph_tv = Utils.findRequiredViewAsType(source, R.id.cph_tv, "field 'cph_tv'", TextView.class);
    target.add_cph_ly = Utils.findRequiredViewAsType(source, R.id.add_cph_ly, "field 'add_cph_ly'", LinearLayout.class);
    target.select_photo_tv = Utils.findRequiredViewAsType(source, R.id.select_photo_tv, "field 'select_photo_tv'", TextView.class);
    target.cpys_tv = Utils.findRequiredViewAsType(source, R.id.cpys_tv, "field 'cpys_tv'", TextView.class);
    target.sjc_tv = Utils.findRequiredViewAsType(source, R.id.sjc_tv, "field 'sjc_tv'", TextView.class);
    target.cph_et = Utils.findRequiredViewAsType(source, R.id.cph_et, "field 'cph_et'", EditText.class);
    target.rjjc_tv = Utils.findRequiredViewAsType(source, R.id.rjjc_tv, "field 'rjjc_tv'", TextView.class);
    target.cjh_tv = Utils.findRequiredViewAsType(source, R.id.cjh_tv, "field 'cjh_tv'", TextView.class);
    target.cjh_et = Utils.findRequiredViewAsType(source, R.id.cjh_et, "field 'cjh_et'", EditText.class);
    target.fdjh_tv = Utils.findRequiredViewAsType(source, R.id.fdjh_tv, "field 'fdjh_tv'", TextView.class);
    target.fdjh_et = Utils.findRequiredViewAsType(source, R.id.fdjh_et, "field 'fdjh_et'", EditText.class);
    target.submit_tv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submit_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleOperationActivity target = this.target;
    // A second unbind throws. target is cleared before the fields are reset, which marks this
    // binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.title_back_img = null;
    target.cph_tv = null;
    target.add_cph_ly = null;
    target.select_photo_tv = null;
    target.cpys_tv = null;
    target.sjc_tv = null;
    target.cph_et = null;
    target.rjjc_tv = null;
    target.cjh_tv = null;
    target.cjh_et = null;
    target.fdjh_tv = null;
    target.fdjh_et = null;
    target.submit_tv = null;
  }
}
