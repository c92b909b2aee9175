/*
 * Binds the read-card screen's views for ButterKnife. The constructor looks up each of the eight
 * views by id in a source view and assigns it to the activity's package-visible field. unbind()
 * sets those fields back to null and can only succeed once.
 */
package com.dranevo.etc.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class BlueToothReadCardActivity_ViewBinding implements Unbinder {
  private BlueToothReadCardActivity target;

  @UiThread
  public BlueToothReadCardActivity_ViewBinding(BlueToothReadCardActivity target) {
    // With no source view given, lookups run against the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlueToothReadCardActivity_ViewBinding(BlueToothReadCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type. The quoted
    // field name is only used in that error message.
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.icon_iv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'icon_iv'", ImageView.class);
    target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.connecting_iv = Utils.findRequiredViewAsType(source, R.id.connecting_iv, "field 'connecting_iv'", ImageView.class);
    target.obu_card_iv = Utils.findRequiredViewAsType(source, R.id.obu_card_iv, "field 'obu_card_iv'", ImageView.class);
    target.box_iv = Utils.findRequiredViewAsType(source, R.id.box_iv, "field 'box_iv'", ImageView.class);
    target.connect_device_tv = Utils.findRequiredViewAsType(source, R.id.connect_device_tv, "field 'connect_device_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlueToothReadCardActivity target = this.target;
    // A second unbind() throws here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity once
    // unbinding starts.
    this.target = null;

    target.title_text = null;
    target.icon_iv = null;
    target.state_tv = null;
    target.title_back_img = null;
    target.connecting_iv = null;
    target.obu_card_iv = null;
    target.box_iv = null;
    target.connect_device_tv = null;
  }
}
