/*
 * Connects EtcXezfPwdActivity's view fields to the views with matching ids and releases them
 * again. The one-argument constructor searches the activity window's decor view, so it only works
 * after setContentView. Each lookup goes through findRequiredView or findRequiredViewAsType, which
 * throw when an id is missing or has another type. A layout that drops one of these ids therefore
 * fails at bind time. unbind() clears the same fields and may run only once.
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

public class EtcXezfPwdActivity_ViewBinding implements Unbinder {
  private EtcXezfPwdActivity target;

  @UiThread
  public EtcXezfPwdActivity_ViewBinding(EtcXezfPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EtcXezfPwdActivity_ViewBinding(EtcXezfPwdActivity target, View source) {
    this.target = target;

    // textView is bound to the title_text id, so the field name differs from the id.
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'textView'", TextView.class);
    target.sjhTv = Utils.findRequiredViewAsType(source, R.id.sjhTv, "field 'sjhTv'", TextView.class);
    target.newPwdEt = Utils.findRequiredViewAsType(source, R.id.newPwdEt, "field 'newPwdEt'", EditText.class);
    target.eyeCb = Utils.findRequiredViewAsType(source, R.id.eyeCb, "field 'eyeCb'", CheckBox.class);
    target.vCodeEt = Utils.findRequiredViewAsType(source, R.id.vCodeEt, "field 'vCodeEt'", EditText.class);
    target.getVcodeTv = Utils.findRequiredViewAsType(source, R.id.getVcodeTv, "field 'getVcodeTv'", TextView.class);
    target.ktxyTv = Utils.findRequiredViewAsType(source, R.id.ktxyTv, "field 'ktxyTv'", TextView.class);
    // pwd_line is bound as a plain View, so no type is checked for it.
    target.pwd_line = Utils.findRequiredView(source, R.id.pwd_line, "field 'pwd_line'");
    target.pwd_ly = Utils.findRequiredViewAsType(source, R.id.pwd_ly, "field 'pwd_ly'", LinearLayout.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submitTv, "field 'submitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EtcXezfPwdActivity target = this.target;
    // A second unbind() throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_img = null;
    target.textView = null;
    target.sjhTv = null;
    target.newPwdEt = null;
    target.eyeCb = null;
    target.vCodeEt = null;
    target.getVcodeTv = null;
    target.ktxyTv = null;
    target.pwd_line = null;
    target.pwd_ly = null;
    target.submitTv = null;
  }
}
