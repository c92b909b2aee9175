/*
 * Binds the seven views of the device-selection screen for ButterKnife, looking each one up by id
 * under the window's decor view and storing it in the activity's field of the same name. unbind
 * can run once; it clears the stored activity and sets every bound field to null.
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

public class SelectDeviceActivity_ViewBinding implements Unbinder {
  private SelectDeviceActivity target;

  @UiThread
  public SelectDeviceActivity_ViewBinding(SelectDeviceActivity target) {
    // The decor view is used as the root, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDeviceActivity_ViewBinding(SelectDeviceActivity target, View source) {
    this.target = target;

    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.jy_tv = Utils.findRequiredViewAsType(source, R.id.jy_tv, "field 'jy_tv'", TextView.class);
    target.wq_tv = Utils.findRequiredViewAsType(source, R.id.wq_tv, "field 'wq_tv'", TextView.class);
    target.jyhz_tv = Utils.findRequiredViewAsType(source, R.id.jyhz_tv, "field 'jyhz_tv'", TextView.class);
    target.atshz_tv = Utils.findRequiredViewAsType(source, R.id.atshz_tv, "field 'atshz_tv'", TextView.class);
    target.cg_tv = Utils.findRequiredViewAsType(source, R.id.cg_tv, "field 'cg_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDeviceActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_img = null;
    target.title_text = null;
    target.jy_tv = null;
    target.wq_tv = null;
    target.jyhz_tv = null;
    target.atshz_tv = null;
    target.cg_tv = null;
  }
}
