/*
 * Butter Knife view binding for SubmitCompleteActivity: it finds six views by id under a root
 * view, casts each to its declared type and stores it in the matching activity field. unbind nulls
 * them again. The one-argument constructor uses the window's decor view as the root, so it needs
 * the content view to be set first. A missing id or a mismatched type throws, with the field name
 * in the message.
 */
package com.dranevo.etc.faultreport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class SubmitCompleteActivity_ViewBinding implements Unbinder {
  private SubmitCompleteActivity target;

  @UiThread
  public SubmitCompleteActivity_ViewBinding(SubmitCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitCompleteActivity_ViewBinding(SubmitCompleteActivity target, View source) {
    this.target = target;

    target.titleBackImg = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.iconTv = Utils.findRequiredViewAsType(source, R.id.icon_tv, "field 'iconTv'", ImageView.class);
    target.tip_tv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tip_tv'", TextView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitCompleteActivity target = this.target;
    // A second unbind call finds target already cleared and throws here, so the fields are nulled
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImg = null;
    target.titleText = null;
    target.iconTv = null;
    target.tip_tv = null;
    target.infoTv = null;
    target.submitTv = null;
  }
}
