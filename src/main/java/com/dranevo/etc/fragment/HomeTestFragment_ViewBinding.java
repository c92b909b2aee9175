/*
 * Copies ten views from an inflated home layout into the matching fields of a HomeTestFragment,
 * and later clears them. The constructor must run after the layout exists. Each lookup goes
 * through Butter Knife's Utils.findRequiredViewAsType, which throws an exception naming the field
 * when an id is absent or its view has another type. unbind is meant to run once, when the views
 * are no longer used. It drops every reference so the fragment no longer holds the old view tree.
 */
package com.dranevo.etc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranevo.etc.R;
import com.dranevo.etc.custom.HomeBannersView;
import com.dranevo.etc.custom.HpConsultView;
import com.dranevo.etc.custom.HpDailyView;
import com.dranevo.etc.custom.HpHomeGridView;
import com.dranevo.etc.custom.HpNewsMallTabView;
import com.dranevo.etc.custom.HpTextBroadcast;
import com.dranevo.etc.widget.MyListView;
import com.dranevo.etc.widget.ObservableScrollView;

public class HomeTestFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here. unbind sets it to null, which also marks the binding as
   * spent.
   */
  private HomeTestFragment target;

  @UiThread
  public HomeTestFragment_ViewBinding(HomeTestFragment target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message when this lookup fails.
    target.observableScrollView = Utils.findRequiredViewAsType(source, R.id.observableScrollView, "field 'observableScrollView'", ObservableScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.hpDailyView = Utils.findRequiredViewAsType(source, R.id.hp_daily_view, "field 'hpDailyView'", HpDailyView.class);
    target.hpHomeGv = Utils.findRequiredViewAsType(source, R.id.hp_home_gv, "field 'hpHomeGv'", HpHomeGridView.class);
    target.hpConsultGv = Utils.findRequiredViewAsType(source, R.id.hp_consult_gv, "field 'hpConsultGv'", HpConsultView.class);
    target.hpTextBroadcast = Utils.findRequiredViewAsType(source, R.id.hp_text_broadcast, "field 'hpTextBroadcast'", HpTextBroadcast.class);
    target.homeBannerView = Utils.findRequiredViewAsType(source, R.id.home_banner_view, "field 'homeBannerView'", HomeBannersView.class);
    target.advert_listview = Utils.findRequiredViewAsType(source, R.id.advert_listview, "field 'advert_listview'", MyListView.class);
    target.hpNewsMallTabView = Utils.findRequiredViewAsType(source, R.id.hp_new_mall_tab_view, "field 'hpNewsMallTabView'", HpNewsMallTabView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTestFragment target = this.target;
    // A second unbind finds target already null and throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.observableScrollView = null;
    target.refreshLayout = null;
    target.titleTv = null;
    target.hpDailyView = null;
    target.hpHomeGv = null;
    target.hpConsultGv = null;
    target.hpTextBroadcast = null;
    target.homeBannerView = null;
    target.advert_listview = null;
    target.hpNewsMallTabView = null;
  }
}
