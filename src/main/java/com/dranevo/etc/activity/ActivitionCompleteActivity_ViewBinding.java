/*
 * Binds ActivitionCompleteActivity's view fields to its layout with ButterKnife. A constructor
 * looks up each id in a root view and stores the view, cast to the field's type, and unbind sets
 * the same fields to null.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class ActivitionCompleteActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are set. unbind clears it, and that is how a repeated unbind is
   * detected.
   */
  private ActivitionCompleteActivity target;

  @UiThread
  public ActivitionCompleteActivity_ViewBinding(ActivitionCompleteActivity target) {
    // Without an explicit root, the window's decor view is searched, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitionCompleteActivity_ViewBinding(ActivitionCompleteActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view is not of the given class,
    // so a layout missing any of these views fails at bind time rather than at first use.
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    // The field title_tv is bound to the id title_text; the names differ, so a change to either
    // side has to be matched on the other.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_tv'", TextView.class);
    target.state_rl = Utils.findRequiredViewAsType(source, R.id.state_rl, "field 'state_rl'", RelativeLayout.class);
    target.cg_state_tv = Utils.findRequiredViewAsType(source, R.id.cg_state_tv, "field 'cg_state_tv'", TextView.class);
    target.sb_state_ly = Utils.findRequiredViewAsType(source, R.id.sb_state_ly, "field 'sb_state_ly'", LinearLayout.class);
    target.msg_ly = Utils.findRequiredViewAsType(source, R.id.msg_ly, "field 'msg_ly'", LinearLayout.class);
    target.xm_tv = Utils.findRequiredViewAsType(source, R.id.xm_tv, "field 'xm_tv'", TextView.class);
    target.dzbqh_tv = Utils.findRequiredViewAsType(source, R.id.dzbqh_tv, "field 'dzbqh_tv'", TextView.class);
    target.cph_tv = Utils.findRequiredViewAsType(source, R.id.cph_tv, "field 'cph_tv'", TextView.class);
    target.jtkh_tv = Utils.findRequiredViewAsType(source, R.id.jtkh_tv, "field 'jtkh_tv'", TextView.class);
    target.tip_tv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tip_tv'", TextView.class);
    target.error_tip = Utils.findRequiredViewAsType(source, R.id.error_tip, "field 'error_tip'", TextView.class);
    target.submit_tv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submit_tv'", TextView.class);
    target.lxkf_tv = Utils.findRequiredViewAsType(source, R.id.lxkf_tv, "field 'lxkf_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitionCompleteActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this object no longer refers to the activity.
    this.target = null;

    target.title_back_img = null;
    target.title_tv = null;
    target.state_rl = null;
    target.cg_state_tv = null;
    target.sb_state_ly = null;
    target.msg_ly = null;
    target.xm_tv = null;
    target.dzbqh_tv = null;
    target.cph_tv = null;
    target.jtkh_tv = null;
    target.tip_tv = null;
    target.error_tip = null;
    target.submit_tv = null;
    target.lxkf_tv = null;
  }
}
