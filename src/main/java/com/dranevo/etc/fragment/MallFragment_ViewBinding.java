/*
 * Fills fourteen view fields of a MallFragment from its inflated mall layout, and nulls them again
 * on unbind. Each lookup finds the view by resource id inside source and casts it to the field's
 * type. It throws, with the quoted field name in the message, when the id is missing or the view
 * has another type. Binding happens once per inflated view, and unbind may run only once after
 * that. Once the fields are cleared, any later code touching them sees null.
 */
package com.dranevo.etc.fragment;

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
import com.dranevo.etc.mallwidget.MallBannerView;
import com.dranevo.etc.mallwidget.MallCouponVipView;
import com.dranevo.etc.mallwidget.MallMenuView;
import com.dranevo.etc.mallwidget.MallRecommendView;
import com.dranevo.etc.mallwidget.MallSecondKillView;
import com.dranevo.etc.widget.ObservableScrollView;

public class MallFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind so that it clears exactly the fragment it filled; null afterwards.
   */
  private MallFragment target;

  @UiThread
  public MallFragment_ViewBinding(MallFragment target, View source) {
    this.target = target;

    target.headLy = Utils.findRequiredViewAsType(source, R.id.head_ly, "field 'headLy'", LinearLayout.class);
    target.classifyIv = Utils.findRequiredViewAsType(source, R.id.classify_iv, "field 'classifyIv'", ImageView.class);
    target.searchIv = Utils.findRequiredViewAsType(source, R.id.search_iv, "field 'searchIv'", ImageView.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    target.searchLy = Utils.findRequiredViewAsType(source, R.id.search_ly, "field 'searchLy'", LinearLayout.class);
    target.shopingCartIv = Utils.findRequiredViewAsType(source, R.id.shoping_cart_iv, "field 'shopingCartIv'", ImageView.class);
    target.redNumTv = Utils.findRequiredViewAsType(source, R.id.red_num_tv, "field 'redNumTv'", TextView.class);
    // The scroll view and refresh layout share id names with the home layout binding, but each
    // lookup searches only inside its own source view.
    target.observableScrollView = Utils.findRequiredViewAsType(source, R.id.observableScrollView, "field 'observableScrollView'", ObservableScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mallBannerView = Utils.findRequiredViewAsType(source, R.id.mall_banner_view, "field 'mallBannerView'", MallBannerView.class);
    target.mallMenuView = Utils.findRequiredViewAsType(source, R.id.mall_menu_view, "field 'mallMenuView'", MallMenuView.class);
    target.mallSecondKillView = Utils.findRequiredViewAsType(source, R.id.mall_second_kill_view, "field 'mallSecondKillView'", MallSecondKillView.class);
    target.mallCouponVipView = Utils.findRequiredViewAsType(source, R.id.mall_coupon_vip_view, "field 'mallCouponVipView'", MallCouponVipView.class);
    target.mallRecommendView = Utils.findRequiredViewAsType(source, R.id.mall_recommend_view, "field 'mallRecommendView'", MallRecommendView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallFragment target = this.target;
    // Guards against a double unbind: the first call nulls target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old view hierarchy be collected while the fragment object itself
    // stays alive.
    target.headLy = null;
    target.classifyIv = null;
    target.searchIv = null;
    target.searchTv = null;
    target.searchLy = null;
    target.shopingCartIv = null;
    target.redNumTv = null;
    target.observableScrollView = null;
    target.refreshLayout = null;
    target.mallBannerView = null;
    target.mallMenuView = null;
    target.mallSecondKillView = null;
    target.mallCouponVipView = null;
    target.mallRecommendView = null;
  }
}
