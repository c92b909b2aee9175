/*
 * Connects ActivationObuCardMainActivity's view fields to its layout with ButterKnife. A
 * constructor finds each view by id and stores it in the matching field, and unbind sets those
 * fields back to null.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;
import com.youth.banner.Banner;

public class ActivationObuCardMainActivity_ViewBinding implements Unbinder {
  private ActivationObuCardMainActivity target;

  @UiThread
  public ActivationObuCardMainActivity_ViewBinding(ActivationObuCardMainActivity target) {
    // The one-argument form searches the window's decor view, so any view in the content layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivationObuCardMainActivity_ViewBinding(ActivationObuCardMainActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view with that id is missing or is of another class;
    // the text names the field in that error.
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.title_right_tv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'title_right_tv'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.bottom_ly = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottom_ly'", LinearLayout.class);
    target.isAgreeCb = Utils.findRequiredViewAsType(source, R.id.isAgreeCb, "field 'isAgreeCb'", CheckBox.class);
    target.agreementTv = Utils.findRequiredViewAsType(source, R.id.agreementTv, "field 'agreementTv'", TextView.class);
    target.ljjh_tv = Utils.findRequiredViewAsType(source, R.id.ljjh_tv, "field 'ljjh_tv'", TextView.class);
    target.cjwd_tv = Utils.findRequiredViewAsType(source, R.id.cjwd_tv, "field 'cjwd_tv'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivationObuCardMainActivity target = this.target;
    // A second unbind call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null; code that checks banner for null, such as
    // the carousel callback, then returns early.
    target.title_back_img = null;
    target.title_text = null;
    target.title_right_tv = null;
    target.banner = null;
    target.bottom_ly = null;
    target.isAgreeCb = null;
    target.agreementTv = null;
    target.ljjh_tv = null;
    target.cjwd_tv = null;
    target.webview = null;
  }
}
