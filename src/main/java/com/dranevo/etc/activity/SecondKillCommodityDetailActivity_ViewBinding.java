/*
 * Binds the detail activity's views for ButterKnife. It looks up each view by id under a root view
 * and stores it in the activity's matching field, and unbind later sets those fields back to null.
 * The one-argument constructor uses the window's decor view as the root, and the two-argument one
 * does the lookups, so the layout must be set before binding. Each lookup requires the view to
 * exist with the expected type, and the field name passed with it identifies which view failed.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranevo.etc.R;
import com.dranevo.etc.mallwidget.CommodityDetailOperationView;
import com.dranevo.etc.mallwidget.CommodityDetailWebView;
import com.dranevo.etc.mallwidget.CountDownDetailView;
import com.dranevo.etc.widget.MyViewPager;
import com.dranevo.etc.widget.ObservableScrollView;

public class SecondKillCommodityDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null on unbind, which is how a second unbind is detected.
   */
  private SecondKillCommodityDetailActivity target;

  @UiThread
  public SecondKillCommodityDetailActivity_ViewBinding(SecondKillCommodityDetailActivity target) {
    // The decor view is the root of the whole window, so every id set by setContentView can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondKillCommodityDetailActivity_ViewBinding(SecondKillCommodityDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails binding if the id is missing or the view is of another class,
    // using the quoted field name in its message.
    target.headLy = Utils.findRequiredViewAsType(source, R.id.head_ly, "field 'headLy'", LinearLayout.class);
    target.titleBackImg = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    target.titleRightIv = Utils.findRequiredViewAsType(source, R.id.title_right_iv, "field 'titleRightIv'", ImageView.class);
    target.observableScrollView = Utils.findRequiredViewAsType(source, R.id.observableScrollView, "field 'observableScrollView'", ObservableScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.img_rl = Utils.findRequiredViewAsType(source, R.id.img_rl, "field 'img_rl'", RelativeLayout.class);
    target.imgViewpager = Utils.findRequiredViewAsType(source, R.id.img_viewpager, "field 'imgViewpager'", MyViewPager.class);
    target.imgIndexTv = Utils.findRequiredViewAsType(source, R.id.img_index_tv, "field 'imgIndexTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.freightTv = Utils.findRequiredViewAsType(source, R.id.freight_tv, "field 'freightTv'", TextView.class);
    target.freightDescTv = Utils.findRequiredViewAsType(source, R.id.freight_desc_tv, "field 'freightDescTv'", TextView.class);
    target.isSupportReturnCb = Utils.findRequiredViewAsType(source, R.id.is_support_return_cb, "field 'isSupportReturnCb'", CheckBox.class);
    target.isSupportExchangeCb = Utils.findRequiredViewAsType(source, R.id.is_support_exchange_cb, "field 'isSupportExchangeCb'", CheckBox.class);
    target.isSupportInvoiceCb = Utils.findRequiredViewAsType(source, R.id.is_support_invoice_cb, "field 'isSupportInvoiceCb'", CheckBox.class);
    target.commodityDetailWebView = Utils.findRequiredViewAsType(source, R.id.commodity_detail_webview, "field 'commodityDetailWebView'", CommodityDetailWebView.class);
    target.commodityDetailOperationView = Utils.findRequiredViewAsType(source, R.id.commodity_detail_operation_view, "field 'commodityDetailOperationView'", CommodityDetailOperationView.class);
    target.msLy = Utils.findRequiredViewAsType(source, R.id.ms_ly, "field 'msLy'", LinearLayout.class);
    target.priceMsTv = Utils.findRequiredViewAsType(source, R.id.price_ms_tv, "field 'priceMsTv'", TextView.class);
    target.origrnalPriceMsTv = Utils.findRequiredViewAsType(source, R.id.origrnal_price_ms_tv, "field 'origrnalPriceMsTv'", TextView.class);
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'countDownView'", CountDownDetailView.class);
    target.buyTip = Utils.findRequiredViewAsType(source, R.id.buy_tip, "field 'buyTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondKillCommodityDetailActivity target = this.target;
    // Unbinding twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to the views once the binding is
    // released.
    target.headLy = null;
    target.titleBackImg = null;
    target.titleRightIv = null;
    target.observableScrollView = null;
    target.refreshLayout = null;
    target.img_rl = null;
    target.imgViewpager = null;
    target.imgIndexTv = null;
    target.nameTv = null;
    target.descTv = null;
    target.freightTv = null;
    target.freightDescTv = null;
    target.isSupportReturnCb = null;
    target.isSupportExchangeCb = null;
    target.isSupportInvoiceCb = null;
    target.commodityDetailWebView = null;
    target.commodityDetailOperationView = null;
    target.msLy = null;
    target.priceMsTv = null;
    target.origrnalPriceMsTv = null;
    target.countDownView = null;
    target.buyTip = null;
  }
}
