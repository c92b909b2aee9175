/*
 * ButterKnife binding for MallApplyAfterSaleActivity: the constructors find each view by id and
 * store it in the matching activity field, and unbind clears those fields again.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranevo.etc.R;

public class MallApplyAfterSaleActivity_ViewBinding implements Unbinder {
  private MallApplyAfterSaleActivity target;

  @UiThread
  public MallApplyAfterSaleActivity_ViewBinding(MallApplyAfterSaleActivity target) {
    // Searches from the window's decor view, so it must run after setContentView has installed the
    // layout, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallApplyAfterSaleActivity_ViewBinding(MallApplyAfterSaleActivity target, View source) {
    this.target = target;

    // Throws if the id is not in the layout or the view is not of the given class; the quoted text
    // names the field in that error.
    target.titleBackImg = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.advertLy = Utils.findRequiredViewAsType(source, R.id.advert_ly, "field 'advertLy'", LinearLayout.class);
    target.thtkLy = Utils.findRequiredViewAsType(source, R.id.thtk_ly, "field 'thtkLy'", LinearLayout.class);
    target.hhLy = Utils.findRequiredViewAsType(source, R.id.hh_ly, "field 'hhLy'", LinearLayout.class);
    target.tkLy = Utils.findRequiredViewAsType(source, R.id.tk_ly, "field 'tkLy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallApplyAfterSaleActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImg = null;
    target.titleText = null;
    target.refreshLayout = null;
    target.advertLy = null;
    target.thtkLy = null;
    target.hhLy = null;
    target.tkLy = null;
  }
}
