/*
 * Binds BlackStateActivity's eleven view fields by id and clears them again on unbind. The
 * one-argument constructor uses the window's decor view as the lookup root and delegates to the
 * two-argument one. That constructor finds each id under source with findRequiredViewAsType and
 * assigns the typed view to the matching field. unbind clears the stored target before nulling
 * every field, so a second call throws IllegalStateException.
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

public class BlackStateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as the marker that the bindings are
   * already cleared.
   */
  private BlackStateActivity target;

  @UiThread
  public BlackStateActivity_ViewBinding(BlackStateActivity target) {
    // The decor view covers the whole activity layout, so this constructor only finds the views
    // once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlackStateActivity_ViewBinding(BlackStateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.titleBackImg = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.yeTv = Utils.findRequiredViewAsType(source, R.id.ye_tv, "field 'yeTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.cardTypeTv = Utils.findRequiredViewAsType(source, R.id.card_type_tv, "field 'cardTypeTv'", TextView.class);
    target.cardNoTv = Utils.findRequiredViewAsType(source, R.id.card_no_tv, "field 'cardNoTv'", TextView.class);
    target.plateNumberTv = Utils.findRequiredViewAsType(source, R.id.plate_number_tv, "field 'plateNumberTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
    target.callTv = Utils.findRequiredViewAsType(source, R.id.call_tv, "field 'callTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the state is already marked as cleared when the
    // loop of assignments runs.
    this.target = null;

    target.titleBackImg = null;
    target.titleText = null;
    target.yeTv = null;
    target.nameTv = null;
    target.cardTypeTv = null;
    target.cardNoTv = null;
    target.plateNumberTv = null;
    target.stateTv = null;
    target.timeTv = null;
    target.reasonTv = null;
    target.callTv = null;
  }
}
