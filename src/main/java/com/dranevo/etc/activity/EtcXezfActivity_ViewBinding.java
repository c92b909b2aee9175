/*
 * Links EtcXezfActivity's annotated view fields to the views in its layout. The one-argument
 * constructor looks them up under the window's decor view. The two-argument constructor resolves
 * each of the ten ids with Utils.findRequiredViewAsType, which fails if a view is absent or has
 * the wrong type. unbind drops the stored target and nulls all ten fields. A second unbind call
 * throws IllegalStateException instead of clearing twice.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class EtcXezfActivity_ViewBinding implements Unbinder {
  private EtcXezfActivity target;

  @UiThread
  public EtcXezfActivity_ViewBinding(EtcXezfActivity target) {
    // Delegates with the full window hierarchy as the lookup root, which requires the layout to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EtcXezfActivity_ViewBinding(EtcXezfActivity target, View source) {
    // The target is stored for unbind, which clears this same instance's fields.
    this.target = target;

    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.cph_tv = Utils.findRequiredViewAsType(source, R.id.cph_tv, "field 'cph_tv'", TextView.class);
    target.ghclTv = Utils.findRequiredViewAsType(source, R.id.ghclTv, "field 'ghclTv'", TextView.class);
    target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
    target.stateIv = Utils.findRequiredViewAsType(source, R.id.stateIv, "field 'stateIv'", ImageView.class);
    target.updatePwd_ly = Utils.findRequiredViewAsType(source, R.id.updatePwd_ly, "field 'updatePwd_ly'", LinearLayout.class);
    target.updatePwd_tv = Utils.findRequiredViewAsType(source, R.id.updatePwd_tv, "field 'updatePwd_tv'", TextView.class);
    target.hasDataLy = Utils.findRequiredViewAsType(source, R.id.hasDataLy, "field 'hasDataLy'", LinearLayout.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noDataTv, "field 'noDataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EtcXezfActivity target = this.target;
    // A null target shows the bindings were already released, so a repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind hit the null check.
    this.target = null;

    // The views are released here, so any code touching these fields after unbinding will see
    // null.
    target.title_back_img = null;
    target.title_text = null;
    target.cph_tv = null;
    target.ghclTv = null;
    target.state_tv = null;
    target.stateIv = null;
    target.updatePwd_ly = null;
    target.updatePwd_tv = null;
    target.hasDataLy = null;
    target.noDataTv = null;
  }
}
