/*
 * Looks up the eight views of MallReceivingAddressEditActivity by resource id, including the form
 * fields, checkbox and save button, and stores each in the activity field of the same name. unbind
 * sets every one of them back to null.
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

public class MallReceivingAddressEditActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value shows that the views have already been released.
   */
  private MallReceivingAddressEditActivity target;

  @UiThread
  public MallReceivingAddressEditActivity_ViewBinding(MallReceivingAddressEditActivity target) {
    // Uses the window's decor view as the search root, which requires setContentView to have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallReceivingAddressEditActivity_ViewBinding(MallReceivingAddressEditActivity target,
      View source) {
    this.target = target;

    // Each view must exist with the given type, or the lookup fails and its message names the
    // quoted field.
    target.titleBackImg = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'addressEt'", EditText.class);
    target.defaultCb = Utils.findRequiredViewAsType(source, R.id.default_cb, "field 'defaultCb'", CheckBox.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.save_tv, "field 'saveTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallReceivingAddressEditActivity target = this.target;
    // A repeated unbind throws IllegalStateException rather than clearing nothing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImg = null;
    target.titleText = null;
    target.nameEt = null;
    target.phoneEt = null;
    target.areaTv = null;
    target.addressEt = null;
    target.defaultCb = null;
    target.saveTv = null;
  }
}
