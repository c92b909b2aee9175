/*
 * Connects HomeFragment's view fields to the inflated layout. The constructor looks up every bound
 * id in the source view and stores each view on the target, cast to its field type, and unbind
 * later clears them all. It is created when ButterKnife.bind is called with the fragment and its
 * view, and it is the Unbinder handle that bind returns.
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

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are set; it becomes null after unbind, which marks the binding as
   * cleared.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type stops binding with an
    // exception that names the field, e.g. field 'refreshLayout'.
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
    HomeFragment target = this.target;
    // A second unbind fails at once instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, then each view field is set to null, so the fragment no longer
    // holds the old views.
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
