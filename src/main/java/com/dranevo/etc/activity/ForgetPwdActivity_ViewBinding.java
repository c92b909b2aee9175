/*
 * Connects ForgetPwdActivity's eleven view fields to the views of its layout and clears them
 * again. The one-argument constructor searches the activity's decor view, the two-argument one
 * does the lookups, and unbind nulls each field.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Passing the decor view means the whole window is searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has the wrong type; the quoted field
    // name appears in that error.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'backIv'", ImageView.class);
    target.subTitleTv = Utils.findRequiredViewAsType(source, R.id.sub_title_tv, "field 'subTitleTv'", TextView.class);
    target.sjhEt = Utils.findRequiredViewAsType(source, R.id.sjh_et, "field 'sjhEt'", EditText.class);
    target.sjhCleanIv = Utils.findRequiredViewAsType(source, R.id.sjh_clean_iv, "field 'sjhCleanIv'", ImageView.class);
    target.getVocdeTv = Utils.findRequiredViewAsType(source, R.id.get_vocde_tv, "field 'getVocdeTv'", TextView.class);
    target.vcodeEt = Utils.findRequiredViewAsType(source, R.id.vcode_et, "field 'vcodeEt'", EditText.class);
    target.vcodeCleanIv = Utils.findRequiredViewAsType(source, R.id.vcode_clean_iv, "field 'vcodeCleanIv'", ImageView.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwdEt'", EditText.class);
    target.pwdCleanIv = Utils.findRequiredViewAsType(source, R.id.pwd_clean_iv, "field 'pwdCleanIv'", ImageView.class);
    target.pwdCb = Utils.findRequiredViewAsType(source, R.id.pwd_cb, "field 'pwdCb'", CheckBox.class);
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // The target is cleared first, so a second call to unbind throws instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.subTitleTv = null;
    target.sjhEt = null;
    target.sjhCleanIv = null;
    target.getVocdeTv = null;
    target.vcodeEt = null;
    target.vcodeCleanIv = null;
    target.pwdEt = null;
    target.pwdCleanIv = null;
    target.pwdCb = null;
    target.confirmTv = null;
  }
}
