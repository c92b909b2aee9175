/*
 * Binds the seven views of the renewal result layout to fields of CardRenewalCompleteActivity,
 * using the window's decor view when no root is given, and nulls them again in unbind().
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
import com.dranevo.etc.widget.EtcCardMsgView;

public class CardRenewalCompleteActivity_ViewBinding implements Unbinder {
  private CardRenewalCompleteActivity target;

  @UiThread
  public CardRenewalCompleteActivity_ViewBinding(CardRenewalCompleteActivity target) {
    // The decor view is only usable as a root after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardRenewalCompleteActivity_ViewBinding(CardRenewalCompleteActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // appears only in that error.
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'textView'", TextView.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    target.etcCardMsgView = Utils.findRequiredViewAsType(source, R.id.etc_card_msg_view, "field 'etcCardMsgView'", EtcCardMsgView.class);
    target.lxkfTv = Utils.findRequiredViewAsType(source, R.id.lxkf_tv, "field 'lxkfTv'", TextView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardRenewalCompleteActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity must not touch these fields, because all of them are null.
    target.title_back_img = null;
    target.textView = null;
    target.errorTv = null;
    target.stateTv = null;
    target.etcCardMsgView = null;
    target.lxkfTv = null;
    target.backTv = null;
  }
}
