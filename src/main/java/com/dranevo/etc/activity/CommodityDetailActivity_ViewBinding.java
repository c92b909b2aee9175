/*
 * Binds the product detail screen's views into the fields of CommodityDetailActivity and clears
 * them again later. The two-argument constructor looks up each view by id under a root view and
 * assigns it, cast to the field's type, to the activity. unbind sets the same fields to null and
 * drops the activity reference, so it can run only once per binding. Binding has to come after the
 * activity has set its layout, or the lookups find nothing.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranevo.etc.R;
import com.dranevo.etc.mallwidget.CommodityDetailOperationView;
import com.dranevo.etc.mallwidget.CommodityDetailWebView;
import com.dranevo.etc.widget.MyViewPager;
import com.dranevo.etc.widget.ObservableScrollView;

public class CommodityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings were already cleared.
   */
  private CommodityDetailActivity target;

  @UiThread
  public CommodityDetailActivity_ViewBinding(CommodityDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below must sit somewhere in the
    // activity's current content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityDetailActivity_ViewBinding(CommodityDetailActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the exception thrown when a required view is missing or
    // has another type, so a bad id fails here at bind time rather than later.
    target.headLy = Utils.findRequiredViewAsType(source, R.id.head_ly, "field 'headLy'", LinearLayout.class);
    target.titleBackImg = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    target.titleRightIv = Utils.findRequiredViewAsType(source, R.id.title_right_iv, "field 'titleRightIv'", ImageView.class);
    target.observableScrollView = Utils.findRequiredViewAsType(source, R.id.observableScrollView, "field 'observableScrollView'", ObservableScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.imgViewpager = Utils.findRequiredViewAsType(source, R.id.img_viewpager, "field 'imgViewpager'", MyViewPager.class);
    target.imgIndexTv = Utils.findRequiredViewAsType(source, R.id.img_index_tv, "field 'imgIndexTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    // The field name is used as it stands; it must match the activity's field exactly.
    target.origrnalPriceTv = Utils.findRequiredViewAsType(source, R.id.origrnal_price_tv, "field 'origrnalPriceTv'", TextView.class);
    target.freightTv = Utils.findRequiredViewAsType(source, R.id.freight_tv, "field 'freightTv'", TextView.class);
    target.freightDescTv = Utils.findRequiredViewAsType(source, R.id.freight_desc_tv, "field 'freightDescTv'", TextView.class);
    target.isSupportReturnCb = Utils.findRequiredViewAsType(source, R.id.is_support_return_cb, "field 'isSupportReturnCb'", CheckBox.class);
    target.isSupportExchangeCb = Utils.findRequiredViewAsType(source, R.id.is_support_exchange_cb, "field 'isSupportExchangeCb'", CheckBox.class);
    target.isSupportInvoiceCb = Utils.findRequiredViewAsType(source, R.id.is_support_invoice_cb, "field 'isSupportInvoiceCb'", CheckBox.class);
    // The web view and the operation view are the app's own widget classes, so the layout must
    // declare these exact types for the cast to succeed.
    target.commodityDetailWebView = Utils.findRequiredViewAsType(source, R.id.commodity_detail_webview, "field 'commodityDetailWebView'", CommodityDetailWebView.class);
    target.commodityDetailOperationView = Utils.findRequiredViewAsType(source, R.id.commodity_detail_operation_view, "field 'commodityDetailOperationView'", CommodityDetailOperationView.class);
    target.buyTip = Utils.findRequiredViewAsType(source, R.id.buy_tip, "field 'buyTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityDetailActivity target = this.target;
    // A second call to unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding can no longer reach the activity
    // even if a later step fails.
    this.target = null;

    // Nulling each field stops the activity from holding on to its view tree after unbind.
    target.headLy = null;
    target.titleBackImg = null;
    target.titleRightIv = null;
    target.observableScrollView = null;
    target.refreshLayout = null;
    target.imgViewpager = null;
    target.imgIndexTv = null;
    target.nameTv = null;
    target.descTv = null;
    target.priceTv = null;
    target.origrnalPriceTv = null;
    target.freightTv = null;
    target.freightDescTv = null;
    target.isSupportReturnCb = null;
    target.isSupportExchangeCb = null;
    target.isSupportInvoiceCb = null;
    target.commodityDetailWebView = null;
    target.commodityDetailOperationView = null;
    target.buyTip = null;
  }
}
