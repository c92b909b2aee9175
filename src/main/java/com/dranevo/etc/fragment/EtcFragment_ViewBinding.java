/*
 * Links EtcFragment's view fields to the views in its inflated layout and clears them again. The
 * constructor looks up each id in source and assigns the view to the matching field on the target.
 * unbind nulls those same fields and drops the target, so a second call throws.
 */
package com.dranevo.etc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class EtcFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind uses this as its
   * already-cleared flag.
   */
  private EtcFragment target;

  @UiThread
  public EtcFragment_ViewBinding(EtcFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view is not of the given class,
    // so a layout that is out of sync fails right away.
    target.kfTv = Utils.findRequiredViewAsType(source, R.id.kf_tv, "field 'kfTv'", ImageView.class);
    target.noBindIv = Utils.findRequiredViewAsType(source, R.id.no_bind_iv, "field 'noBindIv'", ImageView.class);
    target.hasBindRl = Utils.findRequiredViewAsType(source, R.id.has_bind_rl, "field 'hasBindRl'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.hmdIv = Utils.findRequiredViewAsType(source, R.id.hmd_iv, "field 'hmdIv'", ImageView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    target.balanceTipTv = Utils.findRequiredViewAsType(source, R.id.balance_tip_tv, "field 'balanceTipTv'", TextView.class);
    target.cphTv = Utils.findRequiredViewAsType(source, R.id.cph_tv, "field 'cphTv'", TextView.class);
    target.cardholderTv = Utils.findRequiredViewAsType(source, R.id.cardholder_tv, "field 'cardholderTv'", TextView.class);
    target.cardtypeTv = Utils.findRequiredViewAsType(source, R.id.cardtype_tv, "field 'cardtypeTv'", TextView.class);
    target.cardnoTv = Utils.findRequiredViewAsType(source, R.id.cardno_tv, "field 'cardnoTv'", TextView.class);
    target.bankTv = Utils.findRequiredViewAsType(source, R.id.bank_tv, "field 'bankTv'", TextView.class);
    target.menuLy = Utils.findRequiredViewAsType(source, R.id.menu_ly, "field 'menuLy'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EtcFragment target = this.target;
    // A second unbind finds target null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding holds no fragment
    // afterwards.
    this.target = null;

    target.kfTv = null;
    target.noBindIv = null;
    target.hasBindRl = null;
    target.progressBar = null;
    target.hmdIv = null;
    target.balanceTv = null;
    target.balanceTipTv = null;
    target.cphTv = null;
    target.cardholderTv = null;
    target.cardtypeTv = null;
    target.cardnoTv = null;
    target.bankTv = null;
    target.menuLy = null;
    target.scrollView = null;
  }
}
