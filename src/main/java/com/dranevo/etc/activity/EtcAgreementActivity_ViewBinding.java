/*
 * Connects EtcAgreementActivity's four view fields to its layout and clears them again. The
 * title_text id is bound to the field named textView. Each lookup throws if the view is missing or
 * of the wrong class. unbind clears the target before the fields, and a second call throws.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class EtcAgreementActivity_ViewBinding implements Unbinder {
  private EtcAgreementActivity target;

  @UiThread
  public EtcAgreementActivity_ViewBinding(EtcAgreementActivity target) {
    // Searches the activity's window decor view, so its content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EtcAgreementActivity_ViewBinding(EtcAgreementActivity target, View source) {
    this.target = target;

    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    // The layout id title_text fills the activity's textView field; the quoted name is the field
    // name used in error messages.
    target.textView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'textView'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submitTv, "field 'submitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy allows this.target to be nulled first; a later unbind then finds null and
    // throws.
    EtcAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_img = null;
    target.textView = null;
    target.webview = null;
    target.submitTv = null;
  }
}
