/*
 * Binds the detail activity's thirteen annotated fields to views found by id and clears them again
 * on unbind. Construction does all lookups at once, so every listed view must exist in the
 * inflated layout with the stated type. unbind then drops the references to the activity and its
 * views, and may be called only once per binding.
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
import com.dranevo.etc.mallwidget.AfterSaleProgressView;
import com.dranevo.etc.mallwidget.CommodityView;
import com.dranevo.etc.mallwidget.RefundOrReasonView;
import com.dranevo.etc.mallwidget.SendBackView;
import com.dranevo.etc.mallwidget.StateView;

public class MallAfterSaleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private MallAfterSaleDetailActivity target;

  @UiThread
  public MallAfterSaleDetailActivity_ViewBinding(MallAfterSaleDetailActivity target) {
    // Uses the window's decor view as the search root, so it covers the whole content; the
    // activity must have called setContentView first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallAfterSaleDetailActivity_ViewBinding(MallAfterSaleDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and puts
    // the field description passed here into the message.
    target.titleBackImg = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", StateView.class);
    target.afterSaleProgress = Utils.findRequiredViewAsType(source, R.id.after_sale_progress, "field 'afterSaleProgress'", AfterSaleProgressView.class);
    target.sendBackView = Utils.findRequiredViewAsType(source, R.id.send_back_view, "field 'sendBackView'", SendBackView.class);
    target.commodityView = Utils.findRequiredViewAsType(source, R.id.commodity_view, "field 'commodityView'", CommodityView.class);
    target.refundOrReasonView = Utils.findRequiredViewAsType(source, R.id.refund_reason_view, "field 'refundOrReasonView'", RefundOrReasonView.class);
    target.operationLy = Utils.findRequiredViewAsType(source, R.id.operation_ly, "field 'operationLy'", LinearLayout.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submitTv'", TextView.class);
    target.reapplyTv = Utils.findRequiredViewAsType(source, R.id.reapply_tv, "field 'reapplyTv'", TextView.class);
    target.logisticsTv = Utils.findRequiredViewAsType(source, R.id.logistics_tv, "field 'logisticsTv'", TextView.class);
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallAfterSaleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second call fails at the check above
    // instead of touching the released activity.
    this.target = null;

    // Nulling each view field removes the activity's references into the view tree.
    target.titleBackImg = null;
    target.titleText = null;
    target.refreshLayout = null;
    target.stateView = null;
    target.afterSaleProgress = null;
    target.sendBackView = null;
    target.commodityView = null;
    target.refundOrReasonView = null;
    target.operationLy = null;
    target.submitTv = null;
    target.reapplyTv = null;
    target.logisticsTv = null;
    target.confirmTv = null;
  }
}
