/*
 * Connects the edit-vehicle activity's view fields to the views in its layout, and later clears
 * them. The constructor finds each view by resource id below a root view, checks its type, and
 * stores it in the matching field of the activity. unbind sets the same fields back to null. The
 * fields are usable only between construction and unbind, and unbind may run only once.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class MyGarageEditVehicleActivity_ViewBinding implements Unbinder {
  private MyGarageEditVehicleActivity target;

  @UiThread
  public MyGarageEditVehicleActivity_ViewBinding(MyGarageEditVehicleActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGarageEditVehicleActivity_ViewBinding(MyGarageEditVehicleActivity target, View source) {
    // Kept so unbind can reach the same activity and tell a first call from a repeated one.
    this.target = target;

    // Each lookup searches below source for the id and throws if the view is missing or of another
    // type; the quoted text names the field in that error.
    target.titleBackImg = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.xszTv = Utils.findRequiredViewAsType(source, R.id.xsz_tv, "field 'xszTv'", TextView.class);
    target.cpysTv = Utils.findRequiredViewAsType(source, R.id.cpys_tv, "field 'cpysTv'", TextView.class);
    target.sjcTv = Utils.findRequiredViewAsType(source, R.id.sjc_tv, "field 'sjcTv'", TextView.class);
    target.cphEt = Utils.findRequiredViewAsType(source, R.id.cph_et, "field 'cphEt'", EditText.class);
    target.rjjc_tv = Utils.findRequiredViewAsType(source, R.id.rjjc_tv, "field 'rjjc_tv'", TextView.class);
    target.cjhTv = Utils.findRequiredViewAsType(source, R.id.cjh_tv, "field 'cjhTv'", TextView.class);
    target.cjhEt = Utils.findRequiredViewAsType(source, R.id.cjh_et, "field 'cjhEt'", EditText.class);
    target.fdjhTv = Utils.findRequiredViewAsType(source, R.id.fdjh_tv, "field 'fdjhTv'", TextView.class);
    target.fdjhEt = Utils.findRequiredViewAsType(source, R.id.fdjh_et, "field 'fdjhEt'", EditText.class);
    target.isDefauleCb = Utils.findRequiredViewAsType(source, R.id.is_defaule_cb, "field 'isDefauleCb'", CheckBox.class);
    target.zcrqTv = Utils.findRequiredViewAsType(source, R.id.zcrq_tv, "field 'zcrqTv'", TextView.class);
    target.bxrqTv = Utils.findRequiredViewAsType(source, R.id.bxrq_tv, "field 'bxrqTv'", TextView.class);
    target.ppxhEt = Utils.findRequiredViewAsType(source, R.id.ppxh_et, "field 'ppxhEt'", EditText.class);
    target.syxzTv = Utils.findRequiredViewAsType(source, R.id.syxz_tv, "field 'syxzTv'", TextView.class);
    target.hzrsEt = Utils.findRequiredViewAsType(source, R.id.hzrs_et, "field 'hzrsEt'", EditText.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first; a second unbind then sees null and
    // throws.
    MyGarageEditVehicleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference set in the constructor, so the activity no longer holds the
    // layout's views after unbinding.
    target.titleBackImg = null;
    target.titleText = null;
    target.xszTv = null;
    target.cpysTv = null;
    target.sjcTv = null;
    target.cphEt = null;
    target.rjjc_tv = null;
    target.cjhTv = null;
    target.cjhEt = null;
    target.fdjhTv = null;
    target.fdjhEt = null;
    target.isDefauleCb = null;
    target.zcrqTv = null;
    target.bxrqTv = null;
    target.ppxhEt = null;
    target.syxzTv = null;
    target.hzrsEt = null;
    target.submitTv = null;
  }
}
