/*
 * Connects MyCouponDetailActivity's @BindView fields to views in its layout. The constructor finds
 * each view by id and stores it in the activity's package-private field, and unbind clears them
 * again. ButterKnife.bind(this) in the activity creates this binding.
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

public class MyCouponDetailActivity_ViewBinding implements Unbinder {
  private MyCouponDetailActivity target;

  @UiThread
  public MyCouponDetailActivity_ViewBinding(MyCouponDetailActivity target) {
    // Without an explicit root, views are searched in the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponDetailActivity_ViewBinding(MyCouponDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent from source or the view has another type. A layout change therefore fails here, at
    // bind time.
    target.titleBackImg = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.spxztjTv = Utils.findRequiredViewAsType(source, R.id.spxztj_tv, "field 'spxztjTv'", TextView.class);
    target.shxztjTv = Utils.findRequiredViewAsType(source, R.id.shxztj_tv, "field 'shxztjTv'", TextView.class);
    target.yhtjTv = Utils.findRequiredViewAsType(source, R.id.yhtj_tv, "field 'yhtjTv'", TextView.class);
    target.yxqTv = Utils.findRequiredViewAsType(source, R.id.yxq_tv, "field 'yxqTv'", TextView.class);
    target.shareIv = Utils.findRequiredViewAsType(source, R.id.share_iv, "field 'shareIv'", ImageView.class);
    target.sygzTv = Utils.findRequiredViewAsType(source, R.id.sygz_tv, "field 'sygzTv'", TextView.class);
    target.ljsyTv = Utils.findRequiredViewAsType(source, R.id.ljsy_tv, "field 'ljsyTv'", TextView.class);
    target.fxTv = Utils.findRequiredViewAsType(source, R.id.fx_tv, "field 'fxTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponDetailActivity target = this.target;
    // A second unbind fails here because the first cleared target. The fields are then nulled so
    // the activity no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImg = null;
    target.titleText = null;
    target.priceTv = null;
    target.nameTv = null;
    target.spxztjTv = null;
    target.shxztjTv = null;
    target.yhtjTv = null;
    target.yxqTv = null;
    target.shareIv = null;
    target.sygzTv = null;
    target.ljsyTv = null;
    target.fxTv = null;
  }
}
