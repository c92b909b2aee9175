/*
 * ButterKnife view binding for AppSetActivity: the constructors find each bound view in the layout
 * and assign it to the activity's fields, and unbind sets those fields back to null.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class AppSetActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind clears it; null afterwards marks the binding as
   * released.
   */
  private AppSetActivity target;

  @UiThread
  public AppSetActivity_ViewBinding(AppSetActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppSetActivity_ViewBinding(AppSetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has a different type.
    target.titleBackImg = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.sysopenLy = Utils.findRequiredViewAsType(source, R.id.sysopen_ly, "field 'sysopenLy'", RelativeLayout.class);
    target.centerMsgSetRl = Utils.findRequiredViewAsType(source, R.id.center_msg_set_rl, "field 'centerMsgSetRl'", RelativeLayout.class);
    target.pushSwitch = Utils.findRequiredViewAsType(source, R.id.push_switch, "field 'pushSwitch'", CheckBox.class);
    target.updateMsgLy = Utils.findRequiredViewAsType(source, R.id.update_msg_ly, "field 'updateMsgLy'", LinearLayout.class);
    target.ghsjhTv = Utils.findRequiredViewAsType(source, R.id.ghsjh_tv, "field 'ghsjhTv'", TextView.class);
    target.ghmmTv = Utils.findRequiredViewAsType(source, R.id.ghmm_tv, "field 'ghmmTv'", TextView.class);
    target.qlhcRl = Utils.findRequiredViewAsType(source, R.id.qlhc_rl, "field 'qlhcRl'", RelativeLayout.class);
    target.qlhcTv = Utils.findRequiredViewAsType(source, R.id.qlhc_tv, "field 'qlhcTv'", TextView.class);
    target.yszcTv = Utils.findRequiredViewAsType(source, R.id.yszc_tv, "field 'yszcTv'", TextView.class);
    target.gywmTv = Utils.findRequiredViewAsType(source, R.id.gywm_tv, "field 'gywmTv'", TextView.class);
    target.logoutTv = Utils.findRequiredViewAsType(source, R.id.logout_tv, "field 'logoutTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppSetActivity target = this.target;
    // A second unbind call throws; target is cleared first so the binding no longer references the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImg = null;
    target.titleText = null;
    target.sysopenLy = null;
    target.centerMsgSetRl = null;
    target.pushSwitch = null;
    target.updateMsgLy = null;
    target.ghsjhTv = null;
    target.ghmmTv = null;
    target.qlhcRl = null;
    target.qlhcTv = null;
    target.yszcTv = null;
    target.gywmTv = null;
    target.logoutTv = null;
  }
}
