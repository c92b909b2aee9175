/*
 * Connects UpdatePhoneNumberActivity's seven view fields to views in its layout and later releases
 * them. The one-argument constructor searches under the activity window's decor view. The
 * two-argument constructor looks up each view by id and type, naming the field in the error when a
 * view is missing or has another type. unbind clears every field and may run only once.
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

public class UpdatePhoneNumberActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private UpdatePhoneNumberActivity target;

  @UiThread
  public UpdatePhoneNumberActivity_ViewBinding(UpdatePhoneNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePhoneNumberActivity_ViewBinding(UpdatePhoneNumberActivity target, View source) {
    this.target = target;

    target.titleBackImg = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    target.vcodeSjhEt = Utils.findRequiredViewAsType(source, R.id.vcode_sjh_et, "field 'vcodeSjhEt'", EditText.class);
    target.sjhCleanIv = Utils.findRequiredViewAsType(source, R.id.sjh_clean_iv, "field 'sjhCleanIv'", ImageView.class);
    target.getVocdeTv = Utils.findRequiredViewAsType(source, R.id.get_vocde_tv, "field 'getVocdeTv'", TextView.class);
    target.vcodeEt = Utils.findRequiredViewAsType(source, R.id.vcode_et, "field 'vcodeEt'", EditText.class);
    target.vcodeCleanIv = Utils.findRequiredViewAsType(source, R.id.vcode_clean_iv, "field 'vcodeCleanIv'", ImageView.class);
    target.vcodeLoginTv = Utils.findRequiredViewAsType(source, R.id.vcode_login_tv, "field 'vcodeLoginTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePhoneNumberActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.titleBackImg = null;
    target.vcodeSjhEt = null;
    target.sjhCleanIv = null;
    target.getVocdeTv = null;
    target.vcodeEt = null;
    target.vcodeCleanIv = null;
    target.vcodeLoginTv = null;
  }
}
