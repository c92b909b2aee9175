/*
 * Fills LoginActivity's view fields with views looked up by id in a root view, and nulls them
 * again in unbind. The fields fall into a password-entry group, a verification-code group with its
 * own phone field and get-code button, two image buttons and a text link, all bound in one pass.
 * Every lookup is required, so a layout without any one of these ids makes construction throw. The
 * binder holds the target until unbind, which must be called at most once.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is used as the search root, so the content view has to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The field name differs from its id: backIv is filled from title_back_img. Renaming the id in
    // the layout means changing it here, not where a backIv id would be.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'backIv'", ImageView.class);
    target.pwdLoginLy = Utils.findRequiredViewAsType(source, R.id.pwd_login_ly, "field 'pwdLoginLy'", LinearLayout.class);
    target.pwdSjhEt = Utils.findRequiredViewAsType(source, R.id.pwd_sjh_et, "field 'pwdSjhEt'", EditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwdEt'", EditText.class);
    // Requested as a CheckBox, so the view with this id must be a CheckBox or a subclass of it.
    target.pwdCb = Utils.findRequiredViewAsType(source, R.id.pwd_cb, "field 'pwdCb'", CheckBox.class);
    target.pwdLoginTv = Utils.findRequiredViewAsType(source, R.id.pwd_login_tv, "field 'pwdLoginTv'", TextView.class);
    target.yzmdlTv = Utils.findRequiredViewAsType(source, R.id.yzmdl_tv, "field 'yzmdlTv'", TextView.class);
    target.wjmmTv = Utils.findRequiredViewAsType(source, R.id.wjmm_tv, "field 'wjmmTv'", TextView.class);
    target.vcodeLoginLy = Utils.findRequiredViewAsType(source, R.id.vcode_login_ly, "field 'vcodeLoginLy'", LinearLayout.class);
    target.vcodeSjhEt = Utils.findRequiredViewAsType(source, R.id.vcode_sjh_et, "field 'vcodeSjhEt'", EditText.class);
    // The quoted name in the error text must stay in step with the field name so that failures
    // point at the right field.
    target.getVocdeTv = Utils.findRequiredViewAsType(source, R.id.get_vocde_tv, "field 'getVocdeTv'", TextView.class);
    target.vcodeEt = Utils.findRequiredViewAsType(source, R.id.vcode_et, "field 'vcodeEt'", EditText.class);
    target.vcodeLoginTv = Utils.findRequiredViewAsType(source, R.id.vcode_login_tv, "field 'vcodeLoginTv'", TextView.class);
    target.mmdlTv = Utils.findRequiredViewAsType(source, R.id.mmdl_tv, "field 'mmdlTv'", TextView.class);
    target.wxIv = Utils.findRequiredViewAsType(source, R.id.wx_iv, "field 'wxIv'", ImageView.class);
    target.zfbIv = Utils.findRequiredViewAsType(source, R.id.zfb_iv, "field 'zfbIv'", ImageView.class);
    target.xyTv = Utils.findRequiredViewAsType(source, R.id.xy_tv, "field 'xyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear the fields of an activity that
    // is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; a field added above needs a matching
    // line below.
    target.backIv = null;
    target.pwdLoginLy = null;
    target.pwdSjhEt = null;
    target.pwdEt = null;
    target.pwdCb = null;
    target.pwdLoginTv = null;
    target.yzmdlTv = null;
    target.wjmmTv = null;
    target.vcodeLoginLy = null;
    target.vcodeSjhEt = null;
    target.getVocdeTv = null;
    target.vcodeEt = null;
    target.vcodeLoginTv = null;
    target.mmdlTv = null;
    target.wxIv = null;
    target.zfbIv = null;
    target.xyTv = null;
  }
}
