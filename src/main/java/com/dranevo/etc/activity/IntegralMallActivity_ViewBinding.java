/*
 * Connects an IntegralMallActivity's view fields to views found by resource id under a root view,
 * and later clears them. The constructor does every lookup at once through ButterKnife's
 * Utils.findRequiredViewAsType, which throws if a view is missing or is not of the requested
 * class, so the layout must already be inflated before binding. unbind may run only once; after it
 * the activity holds none of these view references.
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
import com.dranevo.etc.mallwidget.MallRecommendCommodityView;
import com.dranevo.etc.widget.ObservableScrollView;
import com.dranevo.etc.widget.RoundAngleImageView;

public class IntegralMallActivity_ViewBinding implements Unbinder {
  private IntegralMallActivity target;

  @UiThread
  public IntegralMallActivity_ViewBinding(IntegralMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralMallActivity_ViewBinding(IntegralMallActivity target, View source) {
    // The target is kept only so that unbind can clear the same fields later.
    this.target = target;

    // The quoted field description appears in the exception when the id is absent or the view has
    // another type, and each class passed here must match the field's declared type.
    target.headLy = Utils.findRequiredViewAsType(source, R.id.head_ly, "field 'headLy'", LinearLayout.class);
    target.titleBackImg = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.observableScrollView = Utils.findRequiredViewAsType(source, R.id.observableScrollView, "field 'observableScrollView'", ObservableScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.photoIv = Utils.findRequiredViewAsType(source, R.id.photo_iv, "field 'photoIv'", RoundAngleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.integralTv = Utils.findRequiredViewAsType(source, R.id.integral_tv, "field 'integralTv'", TextView.class);
    target.jfmxTv = Utils.findRequiredViewAsType(source, R.id.jfmx_tv, "field 'jfmxTv'", TextView.class);
    target.jfgzTv = Utils.findRequiredViewAsType(source, R.id.jfgz_tv, "field 'jfgzTv'", TextView.class);
    target.mallRecommendView = Utils.findRequiredViewAsType(source, R.id.mall_recommend_view, "field 'mallRecommendView'", MallRecommendCommodityView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after the binder drops its own
    // reference.
    IntegralMallActivity target = this.target;
    // A second unbind throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code that touches these fields gets a NullPointerException.
    target.headLy = null;
    target.titleBackImg = null;
    target.titleText = null;
    target.observableScrollView = null;
    target.refreshLayout = null;
    target.photoIv = null;
    target.nameTv = null;
    target.integralTv = null;
    target.jfmxTv = null;
    target.jfgzTv = null;
    target.mallRecommendView = null;
  }
}
