/*
 * Looks up the nine views of a MallPayCompleteAcitity screen by resource id and stores each in the
 * matching activity field, then clears those fields again in unbind. The one-argument constructor
 * searches the whole window, while the two-argument form searches under any given root view.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class MallPayCompleteAcitity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value means the bindings have already been cleared.
   */
  private MallPayCompleteAcitity target;

  @UiThread
  public MallPayCompleteAcitity_ViewBinding(MallPayCompleteAcitity target) {
    // The decor view covers the whole window, so the layout must already be set with
    // setContentView before this runs or the lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallPayCompleteAcitity_ViewBinding(MallPayCompleteAcitity target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated type; the quoted field description is what the
    // failure message reports when the id is absent or the type differs.
    target.baseHeadRl = Utils.findRequiredViewAsType(source, R.id.base_head_rl, "field 'baseHeadRl'", RelativeLayout.class);
    target.titleBackImg = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.ddhTv = Utils.findRequiredViewAsType(source, R.id.ddh_tv, "field 'ddhTv'", TextView.class);
    target.stateIv = Utils.findRequiredViewAsType(source, R.id.state_iv, "field 'stateIv'", ImageView.class);
    target.wcTv = Utils.findRequiredViewAsType(source, R.id.wc_tv, "field 'wcTv'", TextView.class);
    target.cxzfTv = Utils.findRequiredViewAsType(source, R.id.cxzf_tv, "field 'cxzfTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallPayCompleteAcitity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseHeadRl = null;
    target.titleBackImg = null;
    target.titleText = null;
    target.priceTv = null;
    target.nameTv = null;
    target.ddhTv = null;
    target.stateIv = null;
    target.wcTv = null;
    target.cxzfTv = null;
  }
}
