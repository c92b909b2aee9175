/*
 * Connects UploadApplyEtcCardMsgActivity's 22 view fields to views in its layout and later
 * releases them. The fields are one ImageView, eight RecyclableImageView, five EditText, seven
 * TextView and one LinearLayout. The one-argument constructor uses the activity window's decor
 * view as the search root. The two-argument constructor requires each id to exist and to match its
 * field's type, and it reports failures by field name. unbind clears all the fields once and
 * refuses a second call.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;
import com.dranevo.etc.widget.RecyclableImageView;

public class UploadApplyEtcCardMsgActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private UploadApplyEtcCardMsgActivity target;

  @UiThread
  public UploadApplyEtcCardMsgActivity_ViewBinding(UploadApplyEtcCardMsgActivity target) {
    // The decor view is the top of the window's hierarchy, so every id in the activity's layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadApplyEtcCardMsgActivity_ViewBinding(UploadApplyEtcCardMsgActivity target,
      View source) {
    // Stored first so unbind can reach the same activity whose fields are filled below.
    this.target = target;

    // The quoted field name appears only in the error raised when this id is missing or has the
    // wrong type.
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    // These eight image fields are typed as RecyclableImageView, so a plain ImageView under these
    // ids fails the type check.
    target.sfz1Iv = Utils.findRequiredViewAsType(source, R.id.sfz1_iv, "field 'sfz1Iv'", RecyclableImageView.class);
    target.sfz2Iv = Utils.findRequiredViewAsType(source, R.id.sfz2_iv, "field 'sfz2Iv'", RecyclableImageView.class);
    target.jsz1Iv = Utils.findRequiredViewAsType(source, R.id.jsz1_iv, "field 'jsz1Iv'", RecyclableImageView.class);
    target.jsz2Iv = Utils.findRequiredViewAsType(source, R.id.jsz2_iv, "field 'jsz2Iv'", RecyclableImageView.class);
    target.jsz3Iv = Utils.findRequiredViewAsType(source, R.id.jsz3_iv, "field 'jsz3Iv'", RecyclableImageView.class);
    target.jsz4Iv = Utils.findRequiredViewAsType(source, R.id.jsz4_iv, "field 'jsz4Iv'", RecyclableImageView.class);
    target.jsxIv = Utils.findRequiredViewAsType(source, R.id.jsx_iv, "field 'jsxIv'", RecyclableImageView.class);
    target.yyzzIv = Utils.findRequiredViewAsType(source, R.id.yyzz_iv, "field 'yyzzIv'", RecyclableImageView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'phoneNumberEt'", EditText.class);
    target.zjlxTv = Utils.findRequiredViewAsType(source, R.id.zjlx_tv, "field 'zjlxTv'", TextView.class);
    target.idCardNumEt = Utils.findRequiredViewAsType(source, R.id.id_card_num_et, "field 'idCardNumEt'", EditText.class);
    target.cpysTv = Utils.findRequiredViewAsType(source, R.id.cpys_tv, "field 'cpysTv'", TextView.class);
    target.sjcTv = Utils.findRequiredViewAsType(source, R.id.sjc_tv, "field 'sjcTv'", TextView.class);
    target.cphEt = Utils.findRequiredViewAsType(source, R.id.cph_et, "field 'cphEt'", EditText.class);
    target.rjjc_tv = Utils.findRequiredViewAsType(source, R.id.rjjc_tv, "field 'rjjc_tv'", TextView.class);
    target.cllxEt = Utils.findRequiredViewAsType(source, R.id.cllx_et, "field 'cllxEt'", EditText.class);
    target.syrlxTv = Utils.findRequiredViewAsType(source, R.id.syrlx_tv, "field 'syrlxTv'", TextView.class);
    // The only layout container bound here; all other entries are single widgets.
    target.jsxLy = Utils.findRequiredViewAsType(source, R.id.jsx_ly, "field 'jsxLy'", LinearLayout.class);
    target.submit_tv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submit_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadApplyEtcCardMsgActivity target = this.target;
    // Reading target into a local before clearing lets the method null the fields after marking
    // the binding cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call stops at the check above.
    this.target = null;

    // Every field set in the constructor is reset here, leaving the activity with no view
    // references.
    target.title_back_img = null;
    target.title_text = null;
    target.sfz1Iv = null;
    target.sfz2Iv = null;
    target.jsz1Iv = null;
    target.jsz2Iv = null;
    target.jsz3Iv = null;
    target.jsz4Iv = null;
    target.jsxIv = null;
    target.yyzzIv = null;
    target.nameEt = null;
    target.phoneNumberEt = null;
    target.zjlxTv = null;
    target.idCardNumEt = null;
    target.cpysTv = null;
    target.sjcTv = null;
    target.cphEt = null;
    target.rjjc_tv = null;
    target.cllxEt = null;
    target.syrlxTv = null;
    target.jsxLy = null;
    target.submit_tv = null;
  }
}
