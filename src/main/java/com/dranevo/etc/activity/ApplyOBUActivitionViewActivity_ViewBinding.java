/*
 * Connects the annotated view fields of the OBU activation detail activity to views in its layout,
 * and later releases them. The one-argument constructor uses the window's decor view as the root
 * and hands over to the two-argument constructor. That constructor looks up each id under the root
 * and assigns the view to the matching field. unbind clears the stored target first and then nulls
 * every field, so a second call throws IllegalStateException. Construction has to happen after the
 * activity's content view is set, because the lookups search the existing view hierarchy.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;
import com.dranevo.etc.widget.RecyclableImageView;

public class ApplyOBUActivitionViewActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can reach the fields; set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private ApplyOBUActivitionViewActivity target;

  @UiThread
  public ApplyOBUActivitionViewActivity_ViewBinding(ApplyOBUActivitionViewActivity target) {
    // The decor view is the root of the whole window, so every view inflated by setContentView can
    // be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyOBUActivitionViewActivity_ViewBinding(ApplyOBUActivitionViewActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to be present under the root and to have the given type;
    // otherwise it fails with an error that uses the quoted field description.
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.sj_tv = Utils.findRequiredViewAsType(source, R.id.sj_tv, "field 'sj_tv'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", TextView.class);
    target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'phoneNumberEt'", TextView.class);
    target.zjlxTv = Utils.findRequiredViewAsType(source, R.id.zjlx_tv, "field 'zjlxTv'", TextView.class);
    target.idCardNumEt = Utils.findRequiredViewAsType(source, R.id.id_card_num_et, "field 'idCardNumEt'", TextView.class);
    target.cphEt = Utils.findRequiredViewAsType(source, R.id.cph_et, "field 'cphEt'", TextView.class);
    target.cllxTv = Utils.findRequiredViewAsType(source, R.id.cllx_tv, "field 'cllxTv'", TextView.class);
    target.syrlxTv = Utils.findRequiredViewAsType(source, R.id.syrlx_tv, "field 'syrlxTv'", TextView.class);
    target.sfz1Iv = Utils.findRequiredViewAsType(source, R.id.sfz1_iv, "field 'sfz1Iv'", RecyclableImageView.class);
    target.sfz2Iv = Utils.findRequiredViewAsType(source, R.id.sfz2_iv, "field 'sfz2Iv'", RecyclableImageView.class);
    target.jsz1Iv = Utils.findRequiredViewAsType(source, R.id.jsz1_iv, "field 'jsz1Iv'", RecyclableImageView.class);
    target.jsz2Iv = Utils.findRequiredViewAsType(source, R.id.jsz2_iv, "field 'jsz2Iv'", RecyclableImageView.class);
    target.jsz3Iv = Utils.findRequiredViewAsType(source, R.id.jsz3_iv, "field 'jsz3Iv'", RecyclableImageView.class);
    target.jsz4Iv = Utils.findRequiredViewAsType(source, R.id.jsz4_iv, "field 'jsz4Iv'", RecyclableImageView.class);
    target.jsxIv = Utils.findRequiredViewAsType(source, R.id.jsx_iv, "field 'jsxIv'", RecyclableImageView.class);
    target.yyzzIv = Utils.findRequiredViewAsType(source, R.id.yyzz_iv, "field 'yyzzIv'", RecyclableImageView.class);
    // jsx_ly is bound as a LinearLayout because the activity only toggles its visibility, while
    // the other fields are text views or image views.
    target.jsxLy = Utils.findRequiredViewAsType(source, R.id.jsx_ly, "field 'jsxLy'", LinearLayout.class);
    target.obu1Iv = Utils.findRequiredViewAsType(source, R.id.obu1_iv, "field 'obu1Iv'", RecyclableImageView.class);
    target.obu2Iv = Utils.findRequiredViewAsType(source, R.id.obu2_iv, "field 'obu2Iv'", RecyclableImageView.class);
    target.obu3Iv = Utils.findRequiredViewAsType(source, R.id.obu3_iv, "field 'obu3Iv'", RecyclableImageView.class);
    target.obu4Iv = Utils.findRequiredViewAsType(source, R.id.obu4_iv, "field 'obu4Iv'", RecyclableImageView.class);
    target.obu5Iv = Utils.findRequiredViewAsType(source, R.id.obu5_iv, "field 'obu5Iv'", RecyclableImageView.class);
    target.obu6Iv = Utils.findRequiredViewAsType(source, R.id.obu6_iv, "field 'obu6Iv'", RecyclableImageView.class);
    target.submit_tv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submit_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyOBUActivitionViewActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any later unbind hit the guard above.
    this.target = null;

    // Nulling each field leaves the activity holding no bound views once it is unbound.
    target.title_back_img = null;
    target.title_text = null;
    target.sj_tv = null;
    target.nameEt = null;
    target.phoneNumberEt = null;
    target.zjlxTv = null;
    target.idCardNumEt = null;
    target.cphEt = null;
    target.cllxTv = null;
    target.syrlxTv = null;
    target.sfz1Iv = null;
    target.sfz2Iv = null;
    target.jsz1Iv = null;
    target.jsz2Iv = null;
    target.jsz3Iv = null;
    target.jsz4Iv = null;
    target.jsxIv = null;
    target.yyzzIv = null;
    target.jsxLy = null;
    target.obu1Iv = null;
    target.obu2Iv = null;
    target.obu3Iv = null;
    target.obu4Iv = null;
    target.obu5Iv = null;
    target.obu6Iv = null;
    target.submit_tv = null;
  }
}
