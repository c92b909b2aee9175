/*
 * Binds SjcDialog's grid view from the dialog window's decor view and clears it on unbind; the
 * lookup expects setContentView to have run first.
 */
package com.dranevo.etc.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class SjcDialog_ViewBinding implements Unbinder {
  private SjcDialog target;

  @UiThread
  public SjcDialog_ViewBinding(SjcDialog target) {
    // The decor view holds the layout from setContentView, where careaselect_gv must already exist
    // or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SjcDialog_ViewBinding(SjcDialog target, View source) {
    this.target = target;

    target.careaselect_gv = Utils.findRequiredViewAsType(source, R.id.careaselect_gv, "field 'careaselect_gv'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SjcDialog target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.careaselect_gv = null;
  }
}
