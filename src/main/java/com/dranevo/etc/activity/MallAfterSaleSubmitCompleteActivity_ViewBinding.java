/*
 * Binds the four annotated views of the submit-complete activity and releases them. All lookups
 * happen in the constructor against the decor view. unbind nulls the target and each field, and
 * throws if called twice.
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

public class MallAfterSaleSubmitCompleteActivity_ViewBinding implements Unbinder {
  private MallAfterSaleSubmitCompleteActivity target;

  @UiThread
  public MallAfterSaleSubmitCompleteActivity_ViewBinding(MallAfterSaleSubmitCompleteActivity target) {
    // A decor-view root requires the content view to be set already, as onCreate does before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallAfterSaleSubmitCompleteActivity_ViewBinding(MallAfterSaleSubmitCompleteActivity target,
      View source) {
    this.target = target;

    // A missing id or wrong view type throws here, at bind time, not at first use.
    target.baseHeadRl = Utils.findRequiredViewAsType(source, R.id.base_head_rl, "field 'baseHeadRl'", RelativeLayout.class);
    target.titleBackImg = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallAfterSaleSubmitCompleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call hits the IllegalStateException above.
    this.target = null;

    target.baseHeadRl = null;
    target.titleBackImg = null;
    target.titleText = null;
    target.submitTv = null;
  }
}
