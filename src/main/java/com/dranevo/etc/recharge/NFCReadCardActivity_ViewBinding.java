/*
 * Binds NFCReadCardActivity's four annotated views. The one-argument constructor searches the
 * window's decor view; the two-argument one searches any given view and assigns each result to the
 * matching target field, and findRequiredViewAsType throws when a view is absent or of another
 * type. unbind clears those fields and the stored target.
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

public class NFCReadCardActivity_ViewBinding implements Unbinder {
  private NFCReadCardActivity target;

  @UiThread
  public NFCReadCardActivity_ViewBinding(NFCReadCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NFCReadCardActivity_ViewBinding(NFCReadCardActivity target, View source) {
    this.target = target;

    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
    target.nfc_card_view = Utils.findRequiredViewAsType(source, R.id.nfc_card_view, "field 'nfc_card_view'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NFCReadCardActivity target = this.target;
    // Clearing target first means a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.title_back_img = null;
    target.state_tv = null;
    target.nfc_card_view = null;
  }
}
