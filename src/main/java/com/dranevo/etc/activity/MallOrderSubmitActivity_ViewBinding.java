/*
 * Binds the eight @BindView fields of MallOrderSubmitActivity to views found under a root view,
 * and clears them on unbind. The one-argument constructor uses the window's decor view as that
 * root; the other takes any view that contains the layout. unbind may run only once per binding
 * object.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranevo.etc.R;
import com.dranevo.etc.mallwidget.AddressView;
import com.dranevo.etc.mallwidget.CommodityView;
import com.dranevo.etc.mallwidget.FreightCouponView;

public class MallOrderSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private MallOrderSubmitActivity target;

  @UiThread
  public MallOrderSubmitActivity_ViewBinding(MallOrderSubmitActivity target) {
    // The decor view is the top of the window, so every view in the activity's content view can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallOrderSubmitActivity_ViewBinding(MallOrderSubmitActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class; the quoted field
    // name is used in that error message.
    target.titleBackImg = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", AddressView.class);
    target.commodityView = Utils.findRequiredViewAsType(source, R.id.commodity_view, "field 'commodityView'", CommodityView.class);
    target.freightCouponView = Utils.findRequiredViewAsType(source, R.id.freight_coupon_view, "field 'freightCouponView'", FreightCouponView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallOrderSubmitActivity target = this.target;
    // Reached by any second unbind call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImg = null;
    target.titleText = null;
    target.refreshLayout = null;
    target.addressView = null;
    target.commodityView = null;
    target.freightCouponView = null;
    target.priceTv = null;
    target.submitTv = null;
  }
}
