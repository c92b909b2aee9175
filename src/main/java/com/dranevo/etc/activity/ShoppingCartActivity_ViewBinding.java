/*
 * Connects ShoppingCartActivity's twelve view fields to the views in its layout and clears them
 * again. The one-argument constructor searches from the window's decor view, so the content view
 * must already be set. The two-argument constructor assigns each field from
 * findRequiredViewAsType, which throws if an ID is missing or the view has another type. unbind
 * nulls every field and the stored target, and a second call throws IllegalStateException.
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
import com.dranevo.etc.mallwidget.MallRecommendView;
import com.dranevo.etc.widget.MyListView;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  private ShoppingCartActivity target;

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target, View source) {
    this.target = target;

    target.titleBackImg = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The field is declared as MyListView, so the view with this ID in the layout must be that
    // class or a subclass, or the lookup throws.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.nodataLy = Utils.findRequiredViewAsType(source, R.id.nodata_ly, "field 'nodataLy'", LinearLayout.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.nodata_tv, "field 'nodataTv'", TextView.class);
    // MallRecommendView is also looked up as a required view, so the layout must always contain
    // it, even though it is only filled when the cart is empty.
    target.mallRecommendView = Utils.findRequiredViewAsType(source, R.id.mall_recommend_view, "field 'mallRecommendView'", MallRecommendView.class);
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
    target.allSelectCb = Utils.findRequiredViewAsType(source, R.id.all_select_cb, "field 'allSelectCb'", CheckBox.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.yfTv = Utils.findRequiredViewAsType(source, R.id.yf_tv, "field 'yfTv'", TextView.class);
    target.settlementTv = Utils.findRequiredViewAsType(source, R.id.settlement_tv, "field 'settlementTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means only one unbind can succeed, and the check above rejects the
    // next one.
    this.target = null;

    // After these assignments the activity no longer references its views, and any code that reads
    // these fields later gets null.
    target.titleBackImg = null;
    target.titleText = null;
    target.refreshLayout = null;
    target.listview = null;
    target.nodataLy = null;
    target.nodataTv = null;
    target.mallRecommendView = null;
    target.bottomLy = null;
    target.allSelectCb = null;
    target.priceTv = null;
    target.yfTv = null;
    target.settlementTv = null;
  }
}
