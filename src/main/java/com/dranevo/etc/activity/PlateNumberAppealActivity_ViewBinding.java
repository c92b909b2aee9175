/*
 * Binds PlateNumberAppealActivity's annotated view fields when ButterKnife.bind(this) runs in its
 * onCreate. Each field is found by id under a root view and cast to its declared type. unbind
 * clears them all again, and a second call throws.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class PlateNumberAppealActivity_ViewBinding implements Unbinder {
  private PlateNumberAppealActivity target;

  @UiThread
  public PlateNumberAppealActivity_ViewBinding(PlateNumberAppealActivity target) {
    // The decor view is the root, so this works only after setContentView has installed the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlateNumberAppealActivity_ViewBinding(PlateNumberAppealActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the layout or the view is not the declared type.
    // The quoted field name appears in that error.
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.title_right_tv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'title_right_tv'", TextView.class);
    target.tip_tv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tip_tv'", TextView.class);
    target.cpys_tv = Utils.findRequiredViewAsType(source, R.id.cpys_tv, "field 'cpys_tv'", TextView.class);
    target.sjc_tv = Utils.findRequiredViewAsType(source, R.id.sjc_tv, "field 'sjc_tv'", TextView.class);
    target.cph_et = Utils.findRequiredViewAsType(source, R.id.cph_et, "field 'cph_et'", EditText.class);
    target.rjjc_tv = Utils.findRequiredViewAsType(source, R.id.rjjc_tv, "field 'rjjc_tv'", TextView.class);
    target.submit_tv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submit_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlateNumberAppealActivity target = this.target;
    // target is nulled below, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's hold on these views once bindings are released.
    target.title_back_img = null;
    target.title_text = null;
    target.title_right_tv = null;
    target.tip_tv = null;
    target.cpys_tv = null;
    target.sjc_tv = null;
    target.cph_et = null;
    target.rjjc_tv = null;
    target.submit_tv = null;
  }
}
