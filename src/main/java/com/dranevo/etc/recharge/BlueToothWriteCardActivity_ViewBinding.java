package com.dranevo.etc.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

/**
 * Binds the write-card screen's three views for ButterKnife. The constructor looks each one up by
 * id in a source view and assigns the activity's field. unbind() sets the fields back to null and
 * can only succeed once.
 */
public class BlueToothWriteCardActivity_ViewBinding implements Unbinder {
  private BlueToothWriteCardActivity target;

  @UiThread
  public BlueToothWriteCardActivity_ViewBinding(BlueToothWriteCardActivity target) {
    // The default source is the activity window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlueToothWriteCardActivity_ViewBinding(BlueToothWriteCardActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type makes the lookup fail, naming the field in the message.
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.tip_tv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tip_tv'", TextView.class);
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlueToothWriteCardActivity target = this.target;
    // Unbinding twice throws. The target reference is cleared before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.tip_tv = null;
    target.title_back_img = null;
  }
}
