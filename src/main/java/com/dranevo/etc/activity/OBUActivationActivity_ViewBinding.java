/*
 * Attaches seven views of an OBU activation screen to fields of an OBUActivationActivity and
 * releases them on unbind. Lookups start from the window decor view unless a root is passed, so
 * binding must follow setting the layout.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class OBUActivationActivity_ViewBinding implements Unbinder {
  private OBUActivationActivity target;

  @UiThread
  public OBUActivationActivity_ViewBinding(OBUActivationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OBUActivationActivity_ViewBinding(OBUActivationActivity target, View source) {
    this.target = target;

    // Each lookup fails with IllegalStateException naming the field if the id is missing or the
    // view is not the declared ImageView or TextView.
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.icon_iv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'icon_iv'", ImageView.class);
    target.bluetooth_iv = Utils.findRequiredViewAsType(source, R.id.bluetooth_iv, "field 'bluetooth_iv'", ImageView.class);
    target.obu_card_iv = Utils.findRequiredViewAsType(source, R.id.obu_card_iv, "field 'obu_card_iv'", ImageView.class);
    target.tip_tv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tip_tv'", TextView.class);
    target.submit_tv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submit_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OBUActivationActivity target = this.target;
    // target is nulled before the fields, so only the first unbind succeeds and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_img = null;
    target.title_text = null;
    target.icon_iv = null;
    target.bluetooth_iv = null;
    target.obu_card_iv = null;
    target.tip_tv = null;
    target.submit_tv = null;
  }
}
